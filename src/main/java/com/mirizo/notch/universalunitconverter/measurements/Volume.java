/*
 * Lets the user convert a typed volume from one unit to another on a single screen. Edits to the
 * first field and picks in either spinner all call convert. convert reads the unit pair from the
 * unit1 and unit2 fields and finds the matching branch in a long else-if chain. It multiplies or
 * divides the parsed input by that branch's fixed factor and passes the result to the helper's
 * displayResult. The spinner listeners keep unit1 and unit2 current; convert and the share action
 * read them. onCreate must set both unit fields before any listener or watcher can fire, and the
 * spinner positions are saved on pause and restored on resume.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.convert.ConverterUiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

/**
 * Activity that owns the widgets, the current unit pair and the conversion table. Every conversion
 * runs on the UI thread from a widget callback.
 */
public class Volume extends AppCompatActivity {

    /**
     * Shared helper used for theming, input setup, the swap button, parsing input1 and showing the
     * result. convert depends on its parseInput and displayResult for every branch.
     */
    ConversionHelper converter = new ConversionHelper();
    /**
     * Wrapper layouts for the two text fields, handed to setupInputs in onCreate together with the
     * fields themselves.
     */
    TextInputLayout inputLayout1;
    TextInputLayout inputLayout2;

    Toolbar toolbar;
    /**
     * Output view that convert hands to displayResult along with input2.
     */
    TextView resultView;
    EditText input1;
    EditText input2;
    Spinner spinner1;
    Spinner spinner2;
    /**
     * Unit names now selected in spinner1 and spinner2. Their text is compared with the constants
     * below, so they must hold the exact item strings from the volume_units array. They stay null
     * until onCreate sets them, and convert would throw on a null unit1.
     */
    String unit1;
    String unit2;
    /**
     * Raw adapter over the volume_units string array. Both spinners use it, so a position means
     * the same unit in either spinner, and the saved positions and the swap button depend on that.
     */
    ArrayAdapter unitAdapter;

    /**
     * Labels that convert matches against the spinner item text with equals, so the match is case-
     * and space-sensitive. If a string in R.array.volume_units differs from these by even one
     * character, selecting it reaches the final else and shows the "not catered for" toast.
     */
    final String imperialGallonUnit = "Imperial gallon",
            usGallonUnit = "US gallon",
            imperialQuartUnit = "Imperial quart",
            usQuartUnit = "US quart",
            imperialPintUnit = "Imperial pint",
            usPintUnit = "US pint",
            imperialCupUnit = "Imperial cup",
            usCupUnit = "US cup",
            imperialOunceUnit = "Imperial ounce",
            usOunceUnit = "US ounce",
            usTablespoonUnit = "US tablespoon",
            usTeaspoonUnit = "US teaspoon",
            litreUnit = "Litre",
            milliliterUnit = "Milliliter",
            cubicMeterUnit = "Cubic meter",
            cubicFootUnit = "Cubic foot",
            cubicInchUnit = "Cubic inch";

    /**
     * Preference keys for spinner1, passed to Settings when saving on pause. The position key is
     * also read back in onResume.
     */
    String spinner1PositionKey = "volume_spinner_1_position", spinner1Key = "volume_spinner_1";
    /**
     * Matching keys for spinner2, used in the same way as the spinner1 pair.
     */
    String spinner2PositionKey = "volume_spinner_2_position", spinner2Key = "volume_spinner_2";
    /**
     * Preference store used in onPause to save both spinner selections and in onResume to read the
     * positions back.
     */
    Settings settings = new Settings();
    /**
     * Holds the activity itself, set while the field is initialised. The toolbar, menu, action bar
     * and share helpers take it as their Context.
     */
    Context context = this;
    /**
     * Helper for toolbar, action bar and menu theming, and for building the share of the current
     * conversion.
     */
    ConverterUiHelper activityHelper = new ConverterUiHelper();

    // Converts the value of input1 from unit1 to unit2 and shows the result
    private void convert(TextView resultView, EditText input1, EditText input2, String unit1, String unit2) {

        // Both start at 0 so that an empty input or an unmatched pair still passes a defined value
        // to displayResult.
        double multiFactor = 0, result = 0;

        // Branches are grouped by source unit, then by target unit. Each condition tests both
        // names, so at most one branch runs. An empty input1 skips the parse and leaves result at
        // 0.
        if (unit1.equals(imperialGallonUnit) && unit2.equals(usGallonUnit)) {
            // Checking the length first means parseInput only ever sees non-empty text. For
            // example, a cleared field never reaches the parser and still shows a result of 0.
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: an input of 2 gives 2 × 1.20095042 = 2.40190084.
                result = multiFactor * 1.20095042;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact whole-number ratio: 3 imperial gallons become 3 × 4 = 12 imperial quarts.
                result = multiFactor * 4;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 4.80380168;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 8;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 0.5 gives 0.5 × 9.60760338 = 4.80380169.
                result = multiFactor * 9.60760338;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 16;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 19.2152068;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Whole-number ratio: 1.5 imperial gallons give 1.5 × 160 = 240 imperial ounces.
                result = multiFactor * 160;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 153.721654;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 307.443308;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 922.329924;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 10 imperial gallons give 10 × 0.00454609188 = 0.0454609188 cubic
                // metres. This factor is the litre factor two lines below, divided by 1000.
                result = multiFactor * 0.00454609188;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 imperial gallons give 2 × 4.54609188 = 9.09218376 litres.
                result = multiFactor * 4.54609188;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // The millilitre factor is the litre factor times 1000, so 1 imperial gallon shows
                // 4546.09188.
                result = multiFactor * 4546.09188;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.16054372;
            }
        } else if (unit1.equals(imperialGallonUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 277.419547;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 5 US gallons give 5 × 0.83267384 = 4.1633692 imperial gallons.
                result = multiFactor * 0.83267384;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3.33069536;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio within the US system: 2.5 US gallons give 10 US quarts.
                result = multiFactor * 4;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 6.66139072;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 8;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 13.3227814;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 16;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 133.227814;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 0.25 US gallon gives 0.25 × 128 = 32 US ounces.
                result = multiFactor * 128;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 256;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // 768 is 128 ounces × 6 teaspoons per ounce, so 0.5 US gallon gives 384 teaspoons.
                result = multiFactor * 768;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 100 US gallons give 100 × 0.003785411784 = 0.3785411784 cubic metres.
                result = multiFactor * 0.003785411784;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 US gallons give 2 × 3.785411784 = 7.570823568 litres.
                result = multiFactor * 3.785411784;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3785.411784;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.133680556;
            }
        } else if (unit1.equals(usGallonUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact whole-number factor: 2 US gallons give 462 cubic inches.
                result = multiFactor * 231;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.300237605;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact quarter: 6 imperial quarts give 1.5 imperial gallons.
                result = multiFactor * 0.25;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Same factor as gallon to gallon and pint to pint, because each imperial unit is
                // the same multiple of its US counterpart.
                result = multiFactor * 1.20095042;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2.40190085;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 4;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 4.8038017;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 2 imperial quarts give 80 imperial ounces.
                result = multiFactor * 40;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 38.4304135;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 76.860827;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 230.582481;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00113652297;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 4 imperial quarts give 4 × 1.13652297 = 4.54609188 litres, which
                // matches the imperial gallon to litre factor.
                result = multiFactor * 1.13652297;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1136.52297;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.04013593;
            }
        } else if (unit1.equals(imperialQuartUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 69.3548868;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact quarter: 8 US quarts give 2 US gallons.
                result = multiFactor * 0.25;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.83267384;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.20816846;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.66534768;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3.33069536;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 4;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 33.3069536;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 3 US quarts give 96 US ounces.
                result = multiFactor * 32;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 64;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 192;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.000946352946;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.946352946;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 946.352946;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.033420139;
            }
        } else if (unit1.equals(usQuartUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 4 US quarts give 4 × 57.75 = 231 cubic inches, the same as one US
                // gallon.
                result = multiFactor * 57.75;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.1501188025;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.5;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.60047521;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact eighth: 4 imperial pints give 0.5 imperial gallon.
                result = multiFactor * 0.125;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.20095042;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2.40190085;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 3 imperial pints give 60 imperial ounces.
                result = multiFactor * 20;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 19.2152068;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 38.4304135;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 115.291241;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.000568261485;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 imperial pints give 2 × 0.568261485 = 1.13652297 litres.
                result = multiFactor * 0.568261485;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 568.261485;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.020067965;
            }
        } else if (unit1.equals(imperialPintUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 34.6774434;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact eighth: 16 US pints give 2 US gallons.
                result = multiFactor * 0.125;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.41633692;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.5;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.83267384;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.10408423;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.66534768;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 16.6534768;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 2 US pints give 32 US ounces.
                result = multiFactor * 16;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 32;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 96;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.000473176473;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.473176475;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 473.176475;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0167100694;
            }
        } else if (unit1.equals(usPintUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 2 US pints give 57.75 cubic inches, which is one US quart.
                result = multiFactor * 28.875;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.07505940125;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.25;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.300237605;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.5;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.6004752113;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact sixteenth: 8 imperial cups give 0.5 imperial gallon.
                result = multiFactor * 0.0625;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.20095043;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 3 imperial cups give 30 imperial ounces.
                result = multiFactor * 10;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 9.60760338;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 19.2152068;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 57.6456203;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0002841307425;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 4 imperial cups give 4 × 0.2841307425 = 1.13652297 litres.
                result = multiFactor * 0.2841307425;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 284.130743;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0100339825;
            }
        } else if (unit1.equals(imperialCupUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 17.3387217;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0625;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.20816846;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.25;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.41633692;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Dividing by 2 gives the exact half: 3 US cups give 1.5 US pints.
                result = multiFactor / 2;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.83267384;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.052042115;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 8.3267384;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 2 US cups give 16 US ounces.
                result = multiFactor * 8;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 16;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 48;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // The factor is written as a mantissa times a power of ten. 2 US cups give 2 ×
                // 2.365882375008 × 1e-04 = 0.0004731764750016 cubic metres.
                result = multiFactor * 2.365882375008 * 1e-04;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 4 US cups give 4 × 0.2365882375008 = 0.9463529500032 litres.
                result = multiFactor * 0.2365882375008;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 236.5882375008;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0083550347222222;
            }
        } else if (unit1.equals(usCupUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 16 US cups give 16 × 14.4375 = 231 cubic inches, one US gallon.
                result = multiFactor * 14.4375;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.007505940125;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.025;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0300237605;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.05;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.06004752113;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact tenth: 25 imperial ounces give 2.5 imperial cups.
                result = multiFactor * 0.1;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.1200950425;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 160 imperial ounces give 160 × 0.00625 = 1 imperial gallon.
                result = multiFactor * 0.00625;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.9607603375;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.92152068;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 5.76456203;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Written as a mantissa times 1e-05: 100 imperial ounces give 100 × 2.841307425 ×
                // 1e-05 = 0.002841307425 cubic metres.
                result = multiFactor * 2.841307425 * 1e-05;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 10 imperial ounces give 10 × 0.02841307425 = 0.2841307425 litres, one
                // imperial cup.
                result = multiFactor * 0.02841307425;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 28.4130743;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00100339825;
            }
        } else if (unit1.equals(imperialOunceUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.73387217;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // 0.0078125 is 1/128: 64 US ounces give 0.5 US gallon.
                result = multiFactor * 0.0078125;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.02602105752;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.03125;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.05204211504;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Dividing keeps the exact ratio: 24 US ounces give 24 / 16 = 1.5 US pints.
                result = multiFactor / 16;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.1040842301;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 12 US ounces give 12 / 8 = 1.5 US cups.
                result = multiFactor / 8;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.0408423;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00650526438;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 2 US ounces give 12 US teaspoons.
                result = multiFactor * 6;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Written as a mantissa times 1e-05: 1000 US ounces give 1000 × 2.95735296875 ×
                // 1e-05 = 0.0295735296875 cubic metres.
                result = multiFactor * 2.95735296875 * 1e-05;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0295735296875;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 US ounces give 2 × 29.5735296875 = 59.147059375 millilitres.
                result = multiFactor * 29.5735296875;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00104437934;
            }
        } else if (unit1.equals(usOunceUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 128 US ounces give 128 × 1.8046875 = 231 cubic inches.
                result = multiFactor * 1.8046875;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00390625;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.01301052876;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.015625;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.02602105752;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact division: 48 tablespoons give 48 / 32 = 1.5 US pints.
                result = multiFactor / 32;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.05204211504;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 16;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.5204211504;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 5 tablespoons give 5 / 2 = 2.5 US ounces.
                result = multiFactor / 2;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00325263219;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio: 4 tablespoons give 12 teaspoons.
                result = multiFactor * 3;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Written as a mantissa times 1e-05: 100 tablespoons give 100 × 1.47867648438 ×
                // 1e-05 ≈ 0.00147867648438 cubic metres.
                result = multiFactor * 1.47867648438 * 1e-05;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0147867648438;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 14.7867648438;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // A short mantissa scaled by 1e-04: 10 tablespoons give 10 × 5.2219 × 1e-04 =
                // 0.0052219 cubic feet.
                result = multiFactor * 5.2219 * 1e-04;
            }
        } else if (unit1.equals(usTablespoonUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 256 tablespoons give 256 × 0.90234375 = 231 cubic inches.
                result = multiFactor * 0.90234375;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00130208333;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00433684292;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00520833332;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00867368584;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact division: 48 teaspoons give 48 / 96 = 0.5 US pint.
                result = multiFactor / 96;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.01734737168;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 48;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.1734737168;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 6;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 9 teaspoons give 9 / 3 = 3 tablespoons.
                result = multiFactor / 3;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.00108421073;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Written as a mantissa times 1e-06: 1000 teaspoons give 1000 × 4.9289216146 ×
                // 1e-06 = 0.0049289216146 cubic metres.
                result = multiFactor * 4.9289216146 * 1e-06;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0049289216146;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 3 teaspoons give 3 × 4.9289216146 = 14.7867648438 millilitres, which
                // matches one tablespoon.
                result = multiFactor * 4.9289216146;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Written as a mantissa times 1e-04: 100 teaspoons give 100 × 1.74063224 × 1e-04 =
                // 0.0174063224 cubic feet.
                result = multiFactor * 1.74063224 * 1e-04;
            }
        } else if (unit1.equals(usTeaspoonUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor: 768 teaspoons give 768 × 0.30078125 = 231 cubic inches.
                result = multiFactor * 0.30078125;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 0.5 cubic metre gives 0.5 × 264.172052358 = 132.086026179 US gallons.
                result = multiFactor * 264.172052358;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 879.876628;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1056.688209432;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1759.75326;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 2113.376418865;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3519.50651;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 4226.752819851;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 35195.0651;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 33814.02255892;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 67628.0451176;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 202884.135353;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 219.969157;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact power of ten: 0.25 cubic metre gives 250 litres.
                result = multiFactor * 1e3;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact power of ten: 0.002 cubic metre gives 2000 millilitres.
                result = multiFactor * 1e6;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 35.314666722;
            }
        } else if (unit1.equals(cubicMeterUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 0.001 cubic metre gives 61.023744094732 cubic inches.
                result = multiFactor * 61023.744094732;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 10 litres give 10 × 0.2642 = 2.642 US gallons.
                result = multiFactor * .2642;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .879876628;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.0568;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1.75975326;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US pint's size in litres: 1 litre gives 1 / 0.473176475 ≈ 2.1134
                // US pints.
                result = multiFactor / .473176475;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3.51950651;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US cup's size in litres, the same constant the US cup to litre
                // branch multiplies by. 1 litre gives ≈ 4.2268 US cups.
                result = multiFactor / 0.2365882375008;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 35.1950651;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US ounce's size in litres: 1 litre gives 1 / 0.0295735296875 ≈
                // 33.814 US ounces.
                result = multiFactor / 0.0295735296875;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 67.6280451176;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 202.884135353;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact power of ten: 250 litres give 0.25 cubic metre.
                result = multiFactor * 0.001;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.219969157;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 1.5 litres give 1500 millilitres.
                result = multiFactor * 1e3;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .0353146667;
            }
        } else if (unit1.equals(litreUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 61.023744094;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US gallon's size in millilitres: 3785.411784 mL gives exactly 1
                // US gallon.
                result = multiFactor / 3785.411784;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .000879876628;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0010566882096;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.001759753256;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.002113376522;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.003519506512;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US cup's size in millilitres: 473.1764750016 mL gives 2 US cups.
                result = multiFactor / 236.5882375008;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .03519506512;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 59.147059375 mL gives 59.147059375 / 29.5735296875 = 2 US ounces.
                result = multiFactor / 29.5735296875;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.0676280451176;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.202884135353;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact power of ten: 500000 mL gives 0.5 cubic metre.
                result = multiFactor * 1e-06;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.001;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.000219969157;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the cubic foot's size in millilitres: 56633.693184 mL gives 2 cubic
                // feet.
                result = multiFactor / 28316.846592;
            }
        } else if (unit1.equals(milliliterUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.061023744094;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 cubic feet give 2 × 7.48051948 = 14.96103896 US gallons.
                result = multiFactor * 7.48051948;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 24.9153418;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 29.92207792;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 49.830663;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 59.8441558;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 99.6613261;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 119.68831;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 996.613261;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 957.50649350649;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 1915.013;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 5745.039;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.028316846592;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 2 cubic feet give 2 × 28.316846592 = 56.633693184 litres.
                result = multiFactor * 28.316846592;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 28316.846592;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 6.22883288;
            }
        } else if (unit1.equals(cubicFootUnit) && unit2.equals(cubicInchUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact ratio of 12 × 12 × 12: 0.5 cubic foot gives 864 cubic inches.
                result = multiFactor * 1728;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact division: 462 cubic inches give 462 / 231 = 2 US gallons.
                result = multiFactor / 231;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(imperialQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.01441859464;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usQuartUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .01731601732;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(imperialPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .02883718928;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usPintUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Divides by the US pint's size in cubic inches: 57.75 cubic inches give 2 US
                // pints.
                result = multiFactor / 28.875;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(imperialCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.05767437856;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usCupUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 14.4375;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(imperialOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 0.5767437856;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usOunceUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 1.8046875;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usTablespoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor / 0.90234375;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(usTeaspoonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * 3.3246755;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(cubicMeterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact factor in exponent form: 1000 cubic inches give 1000 × 1.6387064e-05 =
                // 0.016387064 cubic metres.
                result = multiFactor * 1.6387064e-05;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(litreUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .016387064;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(milliliterUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Example: 10 cubic inches give 163.87064 millilitres.
                result = multiFactor * 16.387064;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(cubicFootUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Exact division: 3456 cubic inches give 3456 / 1728 = 2 cubic feet.
                result = multiFactor / 1728;
            }
        } else if (unit1.equals(cubicInchUnit) && unit2.equals(imperialGallonUnit)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                result = multiFactor * .00360464866;
            }
        } else if (unit1.equals(unit2)) {
            if (input1.length() > 0) {
                multiFactor = converter.parseInput(input1);
                // Identity: 7 in the first field shows 7 when both spinners name the same unit.
                result = multiFactor;
            }
        } else {
            // Any unit string that matches none of the constants ends up here, for example an item
            // text that differs from the constant spelling. The toast is shown and result stays 0,
            // which is still passed on below.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
        }

        // Runs for every outcome: a matched pair, identical units, an empty input (result 0) or
        // the toast branch (result 0). The result field is therefore refreshed on each call.
        converter.displayResult(this, resultView, input2, unit2, result);
    }

    /**
     * Builds the screen, wires the widgets and sets the starting units before any callback can
     * call convert.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first, ahead of super.onCreate and setContentView, so whatever it applies is
        // already in place when the layout is inflated.
        converter.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        // Runs after setContentView because it takes the inflated root content view.
        converter.applyToLayout(this, findViewById(android.R.id.content));

        /* Connect the widgets with their corresponding views */
        toolbar = findViewById(R.id.volumeToolbar);
        // These lookups must all finish before setupInputs, the listeners and convert use the
        // fields, since all of them read the widget fields directly.
        resultView = findViewById(R.id.txtConvertedVolume);
        input1 = findViewById(R.id.edtVolume1);
        input2 = findViewById(R.id.edtVolume2);
        spinner1 = findViewById(R.id.volumeSpinner1);
        spinner2 = findViewById(R.id.volumeSpinner2);
        inputLayout1 = findViewById(R.id.errorVolume1);
        inputLayout2 = findViewById(R.id.errorVolume2);
        // Themes the toolbar before it becomes the action bar further down.
        activityHelper.applyToolbarTheme(context, toolbar);

        // input2 only receives output through displayResult. Making it non-focusable stops the
        // keyboard from editing it.
        input2.setFocusable(false);
        // Both fields, their layouts and the result view go to the shared helper in one call, so
        // every converter screen sets them up the same way.
        converter.setupInputs(this, input1, input2, inputLayout1, inputLayout2, resultView);

        /* The different units the user can convert between */
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.volume_units, android.R.layout.simple_spinner_item);
        // The dropdown layout affects only the open list, while simple_spinner_item draws the
        // closed spinner.
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // spinner1 starts at position 0 of volume_units, which is also the default read back in
        // onResume.
        spinner1.setAdapter(unitAdapter);
        spinner1.setSelection(0);
        // unit1 is set here from the adapter instead of waiting for the listener. The text watcher
        // added later can then call convert with a non-null unit.
        unit1 = spinner1.getItemAtPosition(0).toString();
        spinner2.setAdapter(unitAdapter);
        // Position 1 gives spinner2 a different unit from spinner1 at start-up, matching the
        // default of 1 used in onResume.
        spinner2.setSelection(1);
        // unit2 is read straight from the adapter for the same reason as unit1, before any
        // listener is attached.
        unit2 = spinner2.getItemAtPosition(1).toString();

        FloatingActionButton fab = findViewById(R.id.fabVolume);
        // The helper gets both spinners, so if it changes their selections, the change reaches
        // convert through the listeners attached below.
        converter.setupSwapButton(fab, spinner1, spinner2);

        // Attached after unit1 and unit2 are set, so convert never sees a null unit when a
        // selection event arrives.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field is updated before convert runs, and convert is passed the field's
                // value. The share action later reads the same field.
                unit1 = parent.getItemAtPosition(position).toString();
                // Reconverts the current input1 text so the result follows the new source unit at
                // once. An empty field shows 0.
                convert(resultView, input1, input2, unit1, unit2);
            }

            // No selection leaves unit1 and the shown result unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the spinner1 listener: it updates the target unit and reconverts with the
        // current unit1.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: switching the target from one unit to another reruns convert with the
                // same input and the new unit2, choosing a different branch.
                unit2 = parent.getItemAtPosition(position).toString();
                convert(resultView, input1, input2, unit1, unit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /* Use the toolbar as the action bar */
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow and theming are guarded.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The home/up button enabled here is handled in onOptionsItemSelected through
            // android.R.id.home, which finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Themed only when the action bar exists, after setSupportActionBar has installed the
            // toolbar.
            activityHelper.applyActionBarTheme(context, actionBar);
        }

        // Added last in onCreate, after both units are set, so each edit to input1 converts with
        // valid units.
        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to input1, including the empty text set by the toolbar
                // clear action. That case passes 0 on to displayResult.
                convert(resultView, input1, input2, unit1, unit2);
            }
        });
    }

    //Inflating the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the clear and share items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        activityHelper.applyMenuTheme(context, menu);
        // Returning true makes the framework show the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //On selecting the menu item
        switch (item.getItemId()) {
            // Clearing the text fires the input1 watcher, which calls convert with an empty field,
            // so the shown result becomes 0.
            case R.id.toolbarClear:
                // The null check keeps a menu event from throwing if it arrives before onCreate
                // has assigned input1.
                if (input1 != null) input1.setText("");
                break;

            case R.id.toolbarShare:
                // Shares with the current unit1 and unit2 fields, which the spinner listeners keep
                // in step with the selections.
                activityHelper.shareConversionResult(context, input1, input2, unit1, unit2);
                break;
        }
        // Checked separately after the switch. The up arrow closes this screen, and true marks the
        // event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // The clear and share cases also reach this line after their break, so their return value
        // comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Saves the spinner state under the volume_ keys before the activity leaves the
        // foreground, so onResume can restore it.
        settings.saveSpinnerSelections(this, spinner1, spinner2,
                spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);
        // Called after the save, so the selections are written while the spinners still hold the
        // user's choices.
        super.onPause();
    }

    //Retrieving the saved indices of the spinners upon resuming
    @Override
    protected void onResume() {
        // The title is set on each resume rather than once in onCreate.
        setTitle("Volume");
        // The defaults 0 and 1 match the start-up selections in onCreate, so a first launch with
        // nothing saved keeps the same unit pair.
        int spin1Pos = settings.getIntPref(this, spinner1PositionKey, 0);
        int spin2Pos = settings.getIntPref(this, spinner2PositionKey, 1);
        // Changing the selection fires the spinner listeners, which update unit1 and unit2 and
        // reconvert, so the restored units do not need to be assigned here.
        spinner1.setSelection(spin1Pos);
        spinner2.setSelection(spin2Pos);
        // Runs after the selections are restored.
        super.onResume();
    }
}
