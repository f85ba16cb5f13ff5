/*
 * Checks the converter screens end to end under Robolectric: each test builds a screen, picks the
 * two units by their spinner text, types an amount and compares the converted field and the result
 * line. Screen bundles one activity with the five views it looks up by id. Its units, type and
 * shows steps are chained in that order, and type idles the main looper so that the conversion
 * triggered by the text change has run before shows reads the fields. Preferences written by
 * settings shape the number format of screens built after them, and the later tests cover
 * swapping, sharing, clearing, saved unit choices and bad input.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /** One converter screen, found by the ids its activity looks up. */
    private static class Screen {
        final Activity activity;
        final EditText input;
        final EditText output;
        final Spinner from;
        final Spinner to;
        final TextView result;

        /**
         * Builds and fully starts the activity, so the spinners already hold their unit lists when
         * units selects from them.
         */
        Screen(Class<? extends Activity> type, int input, int from, int output, int to, int result) {
            activity = Robolectric.buildActivity(type).setup().get();
            this.input = activity.findViewById(input);
            this.from = activity.findViewById(from);
            this.output = activity.findViewById(output);
            this.to = activity.findViewById(to);
            this.result = activity.findViewById(result);
        }

        Screen units(String fromUnit, String toUnit) {
            // Spinners.select fails the test if the text isn't an entry, so a renamed unit shows
            // up here rather than as a wrong number.
            Spinners.select(from, fromUnit);
            Spinners.select(to, toUnit);
            return this;
        }

        Screen type(String value) {
            input.setText(value);
            // Lets the conversion triggered by the text change, and anything it posted, finish
            // before the fields are read.
            ShadowLooper.idleMainLooper();
            return this;
        }

        /**
         * Compares both the converted field and the result line, which for most screens appends
         * the unit name, e.g. "3.1416 Radian".
         */
        void shows(String value, String line) {
            assertEquals(value, output.getText().toString());
            assertEquals(line, result.getText().toString());
        }
    }

    private static Screen angle() {
        return new Screen(Angle.class, R.id.edtAngle1, R.id.angleSpinner1, R.id.edtAngle2, R.id.angleSpinner2, R.id.txtConvertedAngle);
    }

    private static Screen frequency() {
        return new Screen(Frequency.class, R.id.edtFrequency1, R.id.frequencySpinner1, R.id.edtFrequency2, R.id.frequencySpinner2, R.id.txtConvertedFrequency);
    }

    /**
     * Arguments are key, value pairs written to "AppPrefs" with commit, so they are on disk before
     * the next screen reads them; keys not given keep what an earlier call in the same test
     * stored.
     */
    private static void settings(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", 0).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    @Test
    public void angle180DegreeIsPiRadianAndOneRadianIsGradians() {
        // 180 degrees is pi, 3.14159..., shown at the default four places as 3.1416; 1 radian is
        // 200/pi = 63.66198 gradians, which rounds to 63.6620 and is shown without the trailing
        // zero as 63.662.
        angle().units("Degree", "Radian").type("180").shows("3.1416", "3.1416 Radian");
        angle().units("Radian", "Gradian").type("1").shows("63.662", "63.662 Gradian");
    }

    @Test
    public void areaAcreInSquareMetres() {
        // One acre is 4046.8564224 square metres, rounded to four places.
        new Screen(Area.class, R.id.edtArea1, R.id.areaSpinner1, R.id.edtArea2, R.id.areaSpinner2, R.id.txtConvertedArea)
                .units("Acre", "SQ Metre").type("1").shows("4046.8564", "4046.8564 SQ Metre");
    }

    @Test
    public void energyKilocalorieInJoules() {
        new Screen(Energy.class, R.id.edtEnergy1, R.id.energySpinner1, R.id.edtEnergy2, R.id.energySpinner2, R.id.txtConvertedEnergy)
                .units("Kilocalorie", "Joule").type("1").shows("4186.8", "4186.8 Joule");
    }

    @Test
    public void frequencyMegahertzInKilohertz() {
        // 2.5 MHz is 2500 kHz, shown without a fraction.
        frequency().units("Megahertz", "Kilohertz").type("2.5").shows("2500", "2500 Kilohertz");
    }

    @Test
    public void fuelEconomyUsMpgInLitresPer100Km() {
        // 30 US miles per gallon is about 235.215 / 30 = 7.8405 litres per 100 km, so this pair
        // divides rather than multiplying by a factor.
        new Screen(FuelEconomy.class, R.id.edtFuel1, R.id.fuelSpinner1, R.id.edtFuel2, R.id.fuelSpinner2, R.id.txtConvertedFuel)
                .units("US MPG", "Litre per 100 km").type("30").shows("7.8405", "7.8405 Litre per 100 km");
    }

    @Test
    public void lengthMileInKilometres() {
        new Screen(Length.class, R.id.edtLength1, R.id.lengthSpinner1, R.id.edtLength2, R.id.lengthSpinner2, R.id.txtConvertedLength)
                .units("Mile", "Kilometre").type("1").shows("1.6093", "1.6093 Kilometre");
    }

    @Test
    public void numbers255DecimalIsFFHexadecimal() {
        // 255 is FF in base 16; the result line writes the base after the digits instead of a unit
        // name.
        new Screen(Numbers.class, R.id.edtNumber1, R.id.numberSpinner1, R.id.edtNumber2, R.id.numberSpinner2, R.id.txtConvertedNumber)
                .units("Decimal", "Hexadecimal").type("255").shows("FF", "FF16");
    }

    @Test
    public void pressureAtmosphereInPascals() {
        new Screen(Pressure.class, R.id.edtPressure1, R.id.pressureSpinner1, R.id.edtPressure2, R.id.pressureSpinner2, R.id.txtConvertedPressure)
                .units("Atmosphere", "Pascal").type("1").shows("101325", "101325 Pascal");
    }

    @Test
    public void speedKmPerHourInMetresPerSecond() {
        // 36 km/h divided by 3.6 is exactly 10 m/s.
        new Screen(Speed.class, R.id.edtSpeed1, R.id.speedSpinner1, R.id.edtSpeed2, R.id.speedSpinner2, R.id.txtConvertedSpeed)
                .units("KM per Hour", "Metre per Second").type("36").shows("10", "10 Metre per Second");
    }

    @Test
    public void temperatureCelsiusInKelvin() {
        // An offset conversion: 0 degrees Celsius plus 273.15.
        new Screen(Temperature.class, R.id.edtTemp1, R.id.tempSpinner1, R.id.edtTemp2, R.id.tempSpinner2, R.id.txtConvertedTemp)
                .units("Celsius", "Kelvin").type("0").shows("273.15", "273.15 Kelvin");
    }

    @Test
    public void timeDecadeInMilliseconds() {
        // A twelve-digit whole number is shown in full, not in scientific form, under the default
        // format.
        new Screen(Time.class, R.id.edtTime1, R.id.timeSpinner1, R.id.edtTime2, R.id.timeSpinner2, R.id.txtConvertedTime)
                .units("Decade", "Millisecond").type("1").shows("315569260000", "315569260000 Millisecond");
    }

    @Test
    public void volumeMillilitresInCubicInchesAndCubicFootInImperialQuarts() {
        Screen volume = new Screen(Volume.class, R.id.edtVolume1, R.id.volumeSpinner1, R.id.edtVolume2, R.id.volumeSpinner2, R.id.txtConvertedVolume);
        // The same screen is reused: 1000 ml is 1000 / 16.387064 = 61.0237 cubic inches, and 1
        // cubic foot (28.3168 litres) is 24.9153 imperial quarts of 1.1365225 litres each.
        volume.units("Milliliter", "Cubic inch").type("1000").shows("61.0237", "61.0237 Cubic inch");
        volume.units("Cubic foot", "Imperial quart").type("1").shows("24.9153", "24.9153 Imperial quart");
    }

    @Test
    public void weightStoneInPounds() {
        // There are 14 pounds to a stone; the whole result is shown without a fraction.
        new Screen(Weight.class, R.id.edtWeight1, R.id.weightSpinner1, R.id.edtWeight2, R.id.weightSpinner2, R.id.txtConvertedWeight)
                .units("Stone", "Pound").type("1").shows("14", "14 Pound");
    }

    @Test
    public void swapButtonSwapsTheUnitsAndConvertsBack() {
        Screen screen = angle().units("Degree", "Gradian").type("90");
        // The floating button swaps the two spinners but keeps the typed 90, which is now read as
        // 90 gradians, i.e. 81 degrees.
        screen.activity.findViewById(R.id.fabAngle).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Gradian", screen.from.getSelectedItem());
        assertEquals("Degree", screen.to.getSelectedItem());
        screen.shows("81", "81 Degree");
    }

    @Test
    public void clearEmptiesTheInputAndShareSendsBothValuesWithSymbols() {
        Screen screen = angle().units("Degree", "Radian");
        // Sharing before any conversion starts no activity and only shows a toast.
        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbarShare));
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
        assertEquals("Please perform the conversion that you wish to share its result", ShadowToast.getTextOfLatestToast());

        screen.type("180");
        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbarShare));
        // After a conversion, the share item starts a chooser wrapping an ACTION_SEND intent whose
        // text begins with both values and their unit symbols, "180 ° = 3.1416 rad".
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("180 ° = 3.1416 rad\n"));

        // Clear empties the input, and an empty input converts as 0.
        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbarClear));
        ShadowLooper.idleMainLooper();
        assertEquals("", screen.input.getText().toString());
        screen.shows("0", "0 Radian");
    }

    @Test
    public void chosenUnitsComeBackAfterLeavingTheScreen() {
        // A controller is kept so that the same activity can be taken through pause, stop and
        // destroy, where the choices are expected to be saved.
        ActivityController<Frequency> controller = Robolectric.buildActivity(Frequency.class).setup();
        Spinner from = controller.get().findViewById(R.id.frequencySpinner1);
        Spinner to = controller.get().findViewById(R.id.frequencySpinner2);
        // Positions 3 and 2 are Gigahertz and Megahertz in this screen's list, as the checks on
        // the new screen confirm.
        from.setSelection(3);
        to.setSelection(2);
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();

        // A fresh activity restores the saved positions instead of its defaults.
        Screen again = frequency();
        assertEquals("Gigahertz", again.from.getSelectedItem());
        assertEquals("Megahertz", again.to.getSelectedItem());
    }

    @Test
    public void numbersFromBinaryIsNotCateredFor() {
        // Binary input is refused: both fields stay empty and a toast says the pair isn't handled.
        new Screen(Numbers.class, R.id.edtNumber1, R.id.numberSpinner1, R.id.edtNumber2, R.id.numberSpinner2, R.id.txtConvertedNumber)
                .units("Binary", "Decimal").type("101").shows("", "");
        assertEquals("Conversion not catered for", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultFollowsDecimalPlacesAndNumberFormat() {
        // 1234.5678 kHz is 1234567.8 Hz; one place keeps the .8, and zero places rounds up to
        // 1234568.
        settings("decimal", "1");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1234567.8", "1234567.8 Hertz");
        settings("decimal", "0");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1234568", "1234568 Hertz");

        // With four places and a comma separator, grouping applies only to the integer part and
        // the trailing zeros of .8000 are dropped; the next calls change only the separator, to a
        // space and then to "None", which turns grouping off.
        settings("decimal", "4", "number_format", "Thousands separator \teg 1,234.56", "thousands_separator", ",");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1,234,567.8", "1,234,567.8 Hertz");
        settings("thousands_separator", " ");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1 234 567.8", "1 234 567.8 Hertz");
        settings("thousands_separator", "None");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1234567.8", "1234567.8 Hertz");

        // Scientific format with three places writes 1.2345678E6 as 1.235E6.
        settings("number_format", "Scientific \teg 1.23E+4", "decimal", "3");
        frequency().units("Kilohertz", "Hertz").type("1234.5678").shows("1.235E6", "1.235E6 Hertz");
    }

    @Test
    public void decimalCommaIsReadInTheInputAndWrittenInTheResult() {
        settings("decimal_point", ",", "number_format", "Thousands separator \teg 1,234.56", "thousands_separator", ".");
        // The comma is read as the decimal point in the typed "1234,5678", and the result uses the
        // dot as the separator, giving 1.234.567,8.
        frequency().units("Kilohertz", "Hertz").type("1234,5678").shows("1.234.567,8", "1.234.567,8 Hertz");
    }

    @Test
    public void textThatIsNoNumberGivesZeroAndAnError() {
        Screen screen = frequency().units("Kilohertz", "Hertz");
        TextInputLayout layout = screen.activity.findViewById(R.id.errorFrequency1);
        // A lone minus sign or point can't be parsed, so each gives 0 with an error on the input's
        // layout.
        for (String noNumber : new String[]{"-", "."}) {
            screen.type(noNumber).shows("0", "0 Hertz");
            assertEquals("Invalid number", layout.getError().toString());
        }
        // A valid number, -2 kHz = -2000 Hz, clears that error again.
        screen.type("-2").shows("-2000", "-2000 Hertz");
        assertNull(layout.getError());
    }
}
