/*
 * Reads the field's text on each call, converts the whole part with BigInteger and the fraction by
 * repeated multiplication, and returns upper-case digits with any minus kept in front.
 */
package converter;

import android.widget.EditText;

import com.mirizo.notch.universalunitconverter.Settings;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts the decimal number in a field to another base; the fraction gets at most as many digits
 * as the "decimal" setting.
 */
public class BaseConverter {
    private final EditText input;
    private final Settings settings = new Settings();

    public BaseConverter(EditText input) {
        this.input = input;
    }

    public String toBinary() {
        return toBase(2);
    }

    public String toOctal() {
        return toBase(8);
    }

    public String toHexadecimal() {
        return toBase(16);
    }

    /**
     * Example in base 2 for "-2.5": sign "-", whole 2 gives "10", the fraction 0.5 times 2 is 1.0,
     * digit 1, remainder 0 stops the loop, giving "-10.1". Empty text gives "".
     */
    private String toBase(int base) {
        String text = input.getText().toString();
        if (text.isEmpty()) {
            return "";
        }
        String sign = text.startsWith("-") ? "-" : "";
        // The -1 limit keeps a trailing empty part, so "5." splits into "5" and "" and gets no
        // point; an empty whole part, as in ".5", reads as 0.
        String[] parts = text.substring(sign.length()).split("\\.", -1);
        StringBuilder result = new StringBuilder(sign)
                .append(new BigInteger(parts[0].isEmpty() ? "0" : parts[0]).toString(base).toUpperCase());
        if (parts.length > 1 && !parts[1].isEmpty()) {
            int places = Integer.parseInt(settings.getStringPref(input.getContext(), settings.decimalKey, settings.defaultDecimalPlaces));
            BigDecimal fraction = new BigDecimal("0." + parts[1]);
            result.append('.');
            // Stops early once the fraction is zero, so exact fractions are not padded with zeros.
            for (int i = 0; i < places && fraction.signum() != 0; i++) {
                fraction = fraction.multiply(BigDecimal.valueOf(base));
                int digit = fraction.intValue();
                result.append(Character.toUpperCase(Character.forDigit(digit, base)));
                fraction = fraction.subtract(BigDecimal.valueOf(digit));
            }
        }
        return result.toString();
    }
}
