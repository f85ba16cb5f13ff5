package app.convert;

import android.content.Context;

import com.mirizo.notch.universalunitconverter.Settings;

import java.util.Objects;

/**
 * Builds a DecimalFormat-style scientific pattern from the user's decimal digit and decimal point
 * preferences.
 */
public class ScientificPatternBuilder {
    private Context context;
    private Settings settings = new Settings();

    public ScientificPatternBuilder(Context context) {
        this.context = context;
    }

    public String buildScientificPattern() {
        Settings decimalSettings = this.settings;
        Context decimalContext = this.context;
        Objects.requireNonNull(decimalSettings);
        Objects.requireNonNull(this.settings);
        // The "decimal" preference defaults to 4; a non-numeric value throws
        // NumberFormatException, and zero or negative adds no fraction digits.
        int parseInt = Integer.parseInt(decimalSettings.getStringPref(decimalContext, "decimal", "4"));
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < parseInt; index++) {
            builder.append("0");
        }
        String str = builder.toString() + "E0";
        Settings pointSettings = this.settings;
        Context pointContext = this.context;
        Objects.requireNonNull(pointSettings);
        Objects.requireNonNull(this.settings);
        // Example: decimal 4 and point "." give "0.0000E0".
        return "0" + pointSettings.getStringPref(pointContext, "decimal_point", ".") + str;
    }
}
