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

import java.util.Objects;

/**
 * Applies the chosen theme ("Light theme", "Dark theme", "White theme") to toolbars, menus and the
 * action bar, and shares results.
 */
public class ConverterUiHelper {
    private final int blackColor = Color.rgb(0, 0, 0);
    private ExternalLinks links = new ExternalLinks();
    private Settings settings = new Settings();
    private final int whiteColor = Color.rgb(255, 255, 255);

    /**
     * False when the connectivity service is unavailable or there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Tints both each item's own icon and the expand button image inside its action view, if any.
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
            // The drawable is mutated so tinting does not change other users of the same drawable
            // state.
            Drawable wrapped = DrawableCompat.wrap(icon);
            icon.mutate();
            DrawableCompat.setTint(wrapped, color);
            menuItem.setIcon(icon);
        }
    }

    private void tintActionViewIcon(int color, MenuItem menuItem) {
        View expandButton;
        ImageView imageView;
        // Skips silently when there is no action view, no expand button, or no image inside it.
        if (!(menuItem.getActionView() == null || (expandButton = menuItem.getActionView().findViewById(R.id.expand_activities_button)) == null || (imageView = (ImageView) expandButton.findViewById(R.id.image)) == null)) {
            Drawable drawable = imageView.getDrawable();
            Drawable wrapped = DrawableCompat.wrap(drawable);
            drawable.mutate();
            DrawableCompat.setTint(wrapped, color);
            imageView.setImageDrawable(drawable);
        }
    }

    public void shareConversionResult(Context context, EditText editText, EditText editText2, String str, String str2) {
        UnitSymbols unitSymbols = new UnitSymbols();
        String fromValue = editText.getText().toString();
        String toValue = editText2.getText().toString();
        // Both fields must hold text; otherwise a toast is shown and nothing is shared.
        if (fromValue.isEmpty() || toValue.isEmpty()) {
            Toast.makeText(context, "Please perform the conversion that you wish to share its result", 1).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // Unknown unit names map to an empty symbol, leaving the shared text with a bare value.
        String symbolFor = unitSymbols.symbolFor(str);
        String symbolFor2 = unitSymbols.symbolFor(str2);
        Objects.requireNonNull(this.links);
        intent.putExtra("android.intent.extra.SUBJECT", "Share Result");
        // Shared text looks like "5 kg = 11.0231 lb" followed by a link line.
        intent.putExtra("android.intent.extra.TEXT", fromValue + " " + symbolFor + " = " + toValue + " " + symbolFor2 + "\n\nConverted using: https://play.google.com/store/apps/details?id=com.example.unitconverter");
        context.startActivity(Intent.createChooser(intent, "Share result via"));
    }

    public void applyToolbarTheme(Context context, Toolbar toolbar) {
        Settings firstSettings = this.settings;
        Objects.requireNonNull(firstSettings);
        Objects.requireNonNull(this.settings);
        // The preference defaults to "Light theme" when unset.
        if (firstSettings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            toolbar.setTitleTextColor(Color.rgb(255, 255, 255));
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            return;
        }
        Settings secondSettings = this.settings;
        Objects.requireNonNull(secondSettings);
        Objects.requireNonNull(this.settings);
        if (secondSettings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
            toolbar.setTitleTextColor(Color.rgb(255, 255, 255));
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.darkColorPrimary));
            return;
        }
        Settings thirdSettings = this.settings;
        Objects.requireNonNull(thirdSettings);
        Objects.requireNonNull(this.settings);
        // Any value other than the three known themes leaves the toolbar unchanged.
        if (thirdSettings.getStringPref(context, "theme", "Light theme").equals("White theme")) {
            toolbar.setTitleTextColor(Color.rgb(0, 0, 0));
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public void applyMenuTheme(Context context, Menu menu) {
        Settings firstSettings = this.settings;
        Objects.requireNonNull(firstSettings);
        Objects.requireNonNull(this.settings);
        // Light and Dark themes both fall through to white tinting; White theme tints black.
        if (!firstSettings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            Settings secondSettings = this.settings;
            Objects.requireNonNull(secondSettings);
            Objects.requireNonNull(this.settings);
            if (!secondSettings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
                Settings thirdSettings = this.settings;
                Objects.requireNonNull(thirdSettings);
                Objects.requireNonNull(this.settings);
                if (thirdSettings.getStringPref(context, "theme", "Light theme").equals("White theme")) {
                    tintMenuItems(menu, this.blackColor);
                    return;
                }
                // An unrecognised theme value leaves menu icons untinted.
                return;
            }
        }
        tintMenuItems(menu, this.whiteColor);
    }

    public void applyActionBarTheme(Context context, ActionBar actionBar) {
        // Needed so the vector back arrow can be loaded from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Drawable backArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        Settings firstSettings = this.settings;
        Objects.requireNonNull(firstSettings);
        Objects.requireNonNull(this.settings);
        if (firstSettings.getStringPref(context, "theme", "Light theme").equals("Light theme")) {
            if (backArrow != null) {
                backArrow.setColorFilter(this.whiteColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            Settings secondSettings = this.settings;
            Objects.requireNonNull(secondSettings);
            Objects.requireNonNull(this.settings);
            if (secondSettings.getStringPref(context, "theme", "Light theme").equals("Dark theme")) {
                if (backArrow != null) {
                    backArrow.setColorFilter(this.whiteColor, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                Settings thirdSettings = this.settings;
                Objects.requireNonNull(thirdSettings);
                Objects.requireNonNull(this.settings);
                if (thirdSettings.getStringPref(context, "theme", "Light theme").equals("White theme") && backArrow != null) {
                    backArrow.setColorFilter(this.blackColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        // The indicator is set even when no theme matched, leaving the arrow unfiltered.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(backArrow);
        }
    }
}
