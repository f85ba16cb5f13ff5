/*
 * Drives the Settings screen under Robolectric and checks, through the preferences file
 * "AppPrefs", what each choice stores and how it changes both this screen and a converter screen.
 * Each test opens Settings and taps a row with choose, which picks a spinner entry in the dialog
 * that opens and presses a button. The test then reads the stored values and the rows rebuilt from
 * the adapter. Choices that restart the screen are followed by reloaded, which checks that the old
 * activity is finishing and builds the next one from the intent it started, so later steps act on
 * the new instance.
 */
package com.mirizo.notch.universalunitconverter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.mirizo.notch.universalunitconverter.measurements.Angle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Same file and mode (0, private) that the screen writes to, so the assertions read exactly
     * what a choice stored.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", 0);

    private static Settings open() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // list is laid out and can be clicked.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static TextView row(Settings settings, int position, int id) {
        ListView list = settings.findViewById(R.id.settingsListView);
        // Asks the adapter for a freshly bound view with nothing to recycle, so the text reflects
        // the adapter's data at this moment rather than a row drawn before a change.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static String row(Settings settings, int position) {
        // Shorthand for the value column of a row, e.g. "2" for the decimal places row after
        // option 2 is chosen.
        return row(settings, position, R.id.txtSettingValue).getText().toString();
    }

    private static String font(TextView view) {
        // Robolectric's typeface shadow keeps the family name or asset path the typeface was made
        // from, which is how the tests tell the bundled font from the system one.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /** Taps the row, picks the option in its dialog and presses the button; returns the option first shown. */
    private static int choose(Settings settings, int row, int option, int button) {
        ListView list = settings.findViewById(R.id.settingsListView);
        // The row index serves as both position and id, and no row view is passed.
        list.performItemClick(null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.dialog_spinner);
        // Read before the selection changes, so the caller can check which value the dialog
        // preselected.
        int shown = spinner.getSelectedItemPosition();
        spinner.setSelection(option);
        dialog.getButton(button).performClick();
        // Runs work that the button posted to the main looper, such as a restart, before the
        // caller inspects the result.
        ShadowLooper.idleMainLooper();
        return shown;
    }

    private static Settings reloaded(Activity old) {
        // A reload is expected to finish the current screen and start a new Settings; the intent
        // it started is reused, so the new instance is built the way the app would build it.
        assertTrue(old.isFinishing());
        Intent intent = shadowOf(old).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    @Test
    public void chosenDecimalPlacesAreStoredShownAndUsedByConverters() {
        Settings settings = open();
        assertEquals("Decimal Places", row(settings, 0, R.id.txtSettingLabel).getText().toString());
        // The dialog first shows 4, the default; option 2 is stored as the string "2" and shown in
        // the row.
        assertEquals(4, choose(settings, 0, 2, DialogInterface.BUTTON_POSITIVE));
        assertEquals("2", row(settings, 0));
        assertEquals("2", prefs.getString("decimal", null));

        // Cancelling discards option 7: the dialog had preselected the stored 2, and neither the
        // row nor the preference changes.
        assertEquals(2, choose(settings, 0, 7, DialogInterface.BUTTON_NEGATIVE));
        assertEquals("2", row(settings, 0));
        assertEquals("2", prefs.getString("decimal", null));

        Angle angle = Robolectric.buildActivity(Angle.class).setup().get();
        ((EditText) angle.findViewById(R.id.edtAngle1)).setText("180");
        // 180 degrees is pi radians, 3.14159..., which reads 3.14 at the stored 2 places.
        assertEquals("3.14", ((EditText) angle.findViewById(R.id.edtAngle2)).getText().toString());

        // Both back and the toolbar home item are expected to lead to MainActivity; the second
        // check also requires the screen to finish.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Settings again = open();
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void sameCharacterForSeparatorAndPointIsRefused() {
        // With this number format Settings shows six rows, row 4 for the decimal point and row 5
        // for the thousands separator; commit writes synchronously, before the screen reads it.
        prefs.edit().putString("number_format", "Thousands separator \teg 1,234.56").commit();
        Settings settings = open();
        // Option 2 of the separator row is expected to match the current decimal point, so the
        // choice is refused with a warning dialog that can't be cancelled, and nothing is stored.
        choose(settings, 5, 2, DialogInterface.BUTTON_POSITIVE);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CAUTION!", ((TextView) warning.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(warning).isCancelable());
        assertNull(prefs.getString("thousands_separator", null));

        // The reverse case: with "," as the separator, option 1 of the decimal point row is
        // refused the same way, and the warning is still showing.
        prefs.edit().putString("thousands_separator", ",").commit();
        choose(settings, 4, 1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(prefs.getString("decimal_point", null));
    }

    @Test
    public void changingTheNumberFormatResetsTheSeparatorsAndReloadsWithItsRows() {
        prefs.edit().putString("number_format", "Thousands separator \teg 1,234.56").putString("decimal_point", ",")
                .putString("thousands_separator", " ").commit();
        Settings thousands = open();
        assertEquals(6, ((ListView) thousands.findViewById(R.id.settingsListView)).getCount());

        // Choosing option 0 as the number format resets the separator to "None" but keeps the
        // decimal point, and the reloaded screen has five rows with the comma still in row 4.
        choose(thousands, 1, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("None", prefs.getString("thousands_separator", null));
        assertEquals(",", prefs.getString("decimal_point", null));
        Settings general = reloaded(thousands);
        assertEquals(5, ((ListView) general.findViewById(R.id.settingsListView)).getCount());
        assertEquals(",", row(general, 4));

        // Option 2 resets the decimal point to "." and its stored position to 0, and the reload
        // shows only four rows.
        choose(general, 1, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(".", prefs.getString("decimal_point", null));
        assertEquals(0, prefs.getInt("decimal_point_position", -1));
        assertEquals(4, ((ListView) reloaded(general).findViewById(R.id.settingsListView)).getCount());
    }

    @Test
    public void themeChangeReloadsInThatThemeAndFontChangeReloadsWithTheSystemFont() {
        Settings light = open();
        // Before any font choice, labels use the bundled Santana_Bold.ttf.
        assertEquals("Santana_Bold.ttf", font(row(light, 0, R.id.txtSettingLabel)));
        choose(light, 2, 1, DialogInterface.BUTTON_POSITIVE);
        // Option 1 of the theme row reloads in the dark theme: the toolbar background and the
        // theme's colorPrimaryDark both resolve to darkColorPrimary.
        Settings dark = reloaded(light);
        int darkColor = dark.getResources().getColor(R.color.darkColorPrimary);
        assertEquals(darkColor, ((ColorDrawable) ((Toolbar) dark.findViewById(R.id.settingsToolbar)).getBackground()).getColor());
        TypedValue primary = new TypedValue();
        dark.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, primary, true);
        assertEquals(darkColor, primary.data);

        // Writing "White theme" directly shows that converter screens read the theme when they are
        // created: the Angle toolbar is opaque white (0xFFFFFFFF) and the font is unchanged.
        prefs.edit().putString("theme", "White theme").commit();
        Angle angle = Robolectric.buildActivity(Angle.class).setup().get();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) ((Toolbar) angle.findViewById(R.id.angleToolbar)).getBackground()).getColor());
        assertEquals("Santana_Bold.ttf", font(angle.findViewById(R.id.txtConvertedAngle)));

        // Option 1 of the font row reloads with sans-serif, and a converter screen created
        // afterwards uses it too.
        choose(dark, 3, 1, DialogInterface.BUTTON_POSITIVE);
        Settings system = reloaded(dark);
        assertEquals("sans-serif", font(row(system, 0, R.id.txtSettingLabel)));
        angle = Robolectric.buildActivity(Angle.class).setup().get();
        assertEquals("sans-serif", font(angle.findViewById(R.id.txtConvertedAngle)));
    }
}
