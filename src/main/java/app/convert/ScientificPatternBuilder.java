/*
 * Builds a scientific-notation number pattern from the "decimal" and "decimal_point" preferences.
 */
package app.convert;

import android.content.Context;

import com.mirizo.notch.universalunitconverter.Settings;

public class ScientificPatternBuilder {
    private Context context;
    private Settings settings = new Settings();

    public ScientificPatternBuilder(Context context) {
        this.context = context;
    }

    public String buildScientificPattern() {
        // Example: decimal "4" and decimal_point "." give "0" + "." + "0000E0" = "0.0000E0". A
        // value of zero or below adds no zeros and gives "0.E0". A non-numeric value makes
        // parseInt throw NumberFormatException.
        int decimalPlaces = Integer.parseInt(this.settings.getStringPref(this.context, "decimal", "4"));
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < decimalPlaces; index++) {
            builder.append("0");
        }
        String exponentPart = builder.toString() + "E0";
        return "0" + this.settings.getStringPref(this.context, "decimal_point", ".") + exponentPart;
    }
}
