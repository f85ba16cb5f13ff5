/*
 * Theme and sharing helpers for the converter screens. The toolbar, menu and action-bar methods
 * each read the "theme" preference, which defaults to "Light theme", and pick white or black for
 * titles, icons and the back arrow. shareConversionResult builds a plain-text share from two
 * fields and unit symbols looked up through UnitSymbols. isNetworkConnected is a standalone check
 * on the active network.
 */
package app.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

public class ConverterUiHelper {
    /**
     * Used for titles and icons under "White theme". The light and dark themes use whiteColor
     * instead.
     */
    private final int blackColor = Color.rgb(0, 0, 0);
    private ExternalLinks links = new ExternalLinks();
    private Settings settings = new Settings();
    private final int whiteColor = Color.rgb(255, 255, 255);

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts the same as having no active network, so the method
        // returns false instead of throwing.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each item is tinted twice: its own icon and, when it has one, the image inside its action
     * view.
     */
    private void tintMenuItems(Menu menu, int color) {
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            tintMenuItemIcon(color, item);
            tintActionViewIcon(color, item);
        }
    }

    private void tintMenuItemIcon(int color, MenuItem menuItem) {
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            Drawable wrapped = DrawableCompat.wrap(icon);
            // The drawable is mutated before tinting so the tint does not spread to other users of
            // the same drawable state.
            icon.mutate();
            DrawableCompat.setTint(wrapped, color);
            menuItem.setIcon(icon);
        }
    }

    private void tintActionViewIcon(int color, MenuItem menuItem) {
        View expandButton;
        ImageView imageView;
        // The short-circuit chain tints only when the action view, the expand_activities_button
        // child and its image child all exist. If any of them is missing, nothing happens.
        if (!(menuItem.getActionView() == null || (expandButton = menuItem.getActionView().findViewById(R.id.expand_activities_button)) == null || (imageView = expandButton.findViewById(R.id.image)) == null)) {
            Drawable drawable = imageView.getDrawable();
            Drawable wrapped = DrawableCompat.wrap(drawable);
            drawable.mutate();
            DrawableCompat.setTint(wrapped, color);
            imageView.setImageDrawable(drawable);
        }
    }

    public void shareConversionResult(Context context, EditText fromField, EditText toField, String fromUnit, String toUnit) {
        UnitSymbols unitSymbols = new UnitSymbols();
        String fromValue = fromField.getText().toString();
        String toValue = toField.getText().toString();
        // If either field is empty, a toast is shown and no share intent is started.
        if (fromValue.isEmpty() || toValue.isEmpty()) {
            Toast.makeText(context, "Please perform the conversion that you wish to share its result", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String fromSymbol = unitSymbols.symbolFor(fromUnit);
        String toSymbol = unitSymbols.symbolFor(toUnit);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share Result");
        // Example: fields "5" and "11.0231" with units "Kilogram" and "Pound" give "5 kg = 11.0231
        // lb", then a blank line and the Play Store link. An unknown unit adds an empty symbol,
        // which leaves a double space.
        intent.putExtra(Intent.EXTRA_TEXT, fromValue + " " + fromSymbol + " = " + toValue + " " + toSymbol + "\n\nConverted using: " + this.links.playStoreUrl);
        context.startActivity(Intent.createChooser(intent, "Share result via"));
    }

    public void applyToolbarTheme(Context context, Toolbar toolbar) {
        // The preference is read again for each branch. Any value other than the three known theme
        // names leaves the toolbar unchanged.
        if (this.settings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            toolbar.setTitleTextColor(this.whiteColor);
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            return;
        }
        if (this.settings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
            toolbar.setTitleTextColor(this.whiteColor);
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.darkColorPrimary));
            return;
        }
        if (this.settings.getStringPref(context, "theme", "Light theme").equals("White theme")) {
            toolbar.setTitleTextColor(this.blackColor);
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public void applyMenuTheme(Context context, Menu menu) {
        // Light and Dark themes both fall through to the white tint at the end, White theme tints
        // black, and any other value returns without tinting.
        if (!this.settings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            if (!this.settings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
                if (this.settings.getStringPref(context, "theme", "Light theme").equals("White theme")) {
                    tintMenuItems(menu, this.blackColor);
                    return;
                }
                return;
            }
        }
        tintMenuItems(menu, this.whiteColor);
    }

    public void applyActionBarTheme(Context context, ActionBar actionBar) {
        // Vector loading from resources is turned on before the back-arrow drawable is fetched, so
        // the arrow can be loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Drawable backArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (this.settings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            if (backArrow != null) {
                backArrow.setColorFilter(this.whiteColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (this.settings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
                if (backArrow != null) {
                    backArrow.setColorFilter(this.whiteColor, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                if (this.settings.getStringPref(context, "theme", "Light theme").equals("White theme") && backArrow != null) {
                    backArrow.setColorFilter(this.blackColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        // The arrow is set as the up indicator even when the theme value is unknown, in which case
        // it carries no colour filter. A null action bar skips this step.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(backArrow);
        }
    }
}
