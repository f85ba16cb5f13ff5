package com.mirizo.notch.universalunitconverter.measurements;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.convert.ScientificPatternBuilder;

/**
 * Shared behaviour of the converter screens: theme and font, input parsing and checking, the swap
 * button, and the result formatted by the settings in "AppPrefs".
 */
public class ConversionHelper {
    private final Settings settings = new Settings();

    /**
     * Must run before super.onCreate; an unknown theme name keeps the manifest theme.
     */
    public void applyTheme(Context context) {
        // The default is the light theme's name, so with no stored preference the "Light theme"
        // case runs.
        switch (settings.getStringPref(context, settings.themeKey, settings.lightThemeName)) {
            case "Light theme":
                context.setTheme(R.style.AppTheme);
                break;
            case "White theme":
                context.setTheme(R.style.AppThemeWhite);
                break;
            case "Dark theme":
                context.setTheme(R.style.AppThemeDark);
                break;
        }
    }

    /**
     * With the default font every TextView under the group gets the bundled typeface; "System
     * Font" leaves them as they are.
     */
    public void applyToLayout(Context context, ViewGroup group) {
        if (settings.getStringPref(context, settings.fontKey, settings.defaultFont).equals(settings.defaultFont)) {
            applyTypeface(group, Typeface.createFromAsset(context.getAssets(), "Santana_Bold.ttf"));
        }
    }

    private void applyTypeface(ViewGroup group, Typeface typeface) {
        // Depth-first over the whole tree. EditTexts and Buttons are TextViews, so they get the
        // typeface too.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                // Only groups are descended into; a TextView is never treated as a group.
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }

    private String decimalPoint(Context context) {
        return settings.getStringPref(context, settings.decimalPointKey, settings.defaultDecimalPoint);
    }

    /**
     * Reads the chosen decimal point as the separator; text that is no number, such as a lone "-"
     * or point, gives 0.
     */
    public double parseInput(EditText input) {
        // With "," as the point, "1,5" becomes "1.5" and parses to 1.5. Empty text, "-" or ","
        // alone give 0.
        Double value = toNumber(input.getText().toString(), decimalPoint(input.getContext()));
        return value == null ? 0 : value;
    }

    private static Double toNumber(String text, String point) {
        try {
            return Double.parseDouble(text.replace(point, "."));
        } catch (NumberFormatException e) {
            // Null rather than 0, so the watcher can tell bad text from a real zero.
            return null;
        }
    }

    /**
     * The input takes digits, a minus and the chosen decimal point, and its layout shows an error
     * while its text is no number.
     */
    public void setupInputs(Context context, final EditText input, EditText output, final TextInputLayout inputLayout,
                            TextInputLayout outputLayout, TextView result) {
        final String point = decimalPoint(context);
        // Only these characters can be typed, but sequences like "1-2" or "1..2" still get
        // through, hence the error check below.
        input.setKeyListener(DigitsKeyListener.getInstance("0123456789-" + point));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as valid so a cleared field shows no error.
                boolean number = s.length() == 0 || toNumber(s.toString(), point) != null;
                inputLayout.setError(number ? null : "Invalid number");
            }
        });
    }

    public void setupSwapButton(FloatingActionButton fab, final Spinner spinner1, final Spinner spinner2) {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before spinner1 changes; without it both spinners would end on the same
                // position.
                int position1 = spinner1.getSelectedItemPosition();
                spinner1.setSelection(spinner2.getSelectedItemPosition());
                spinner2.setSelection(position1);
            }
        });
    }

    /**
     * Shows the value formatted by the settings in the output field, and with its unit in the
     * result view.
     */
    public void displayResult(Context context, TextView result, EditText output, String unit, double value) {
        // One formatted string for both views, so output and result always agree.
        String text = format(context, value);
        output.setText(text);
        result.setText(text + " " + unit);
    }

    private String format(Context context, double value) {
        String point = decimalPoint(context);
        String numberFormat = settings.getStringPref(context, settings.numberFormatKey, settings.generalDecimalFormat);
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        // Only the first character of the setting is used as the separator.
        symbols.setDecimalSeparator(point.charAt(0));
        // These option strings must match the settings values exactly, tab included.
        if (numberFormat.equals("Scientific \teg 1.23E+4")) {
            // The builder writes the chosen point into the pattern, where DecimalFormat wants '.'.
            String pattern = new ScientificPatternBuilder(context).buildScientificPattern().replace(point, ".");
            return new DecimalFormat(pattern, symbols).format(value);
        }
        String separator = settings.getStringPref(context, settings.thousandsSeparatorKey, settings.noneValue);
        // Grouping applies only with the thousands format and a separator other than none.
        boolean grouped = numberFormat.equals("Thousands separator \teg 1,234.56") && !separator.equals(settings.noneValue);
        if (grouped) {
            symbols.setGroupingSeparator(separator.charAt(0));
        }
        // Pattern "0" prints no trailing zeros, so 212.0 shows as "212". With "," grouping and 2
        // places, 1234.5678 shows as "1,234.57". DecimalFormat rounds half-even.
        DecimalFormat format = new DecimalFormat(grouped ? "#,##0" : "0", symbols);
        // The setting is stored as text; a non-numeric value throws here.
        format.setMaximumFractionDigits(Integer.parseInt(settings.getStringPref(context, settings.decimalKey, settings.defaultDecimalPlaces)));
        return format.format(value);
    }
}
