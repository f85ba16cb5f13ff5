/*
 * Converts a typed length between ten unit names and shows the result in a second, read-only
 * field. Typing, either spinner changing, or the menu Clear action all lead to updateConversion.
 * It reads the shared fromUnit and toUnit fields, picks a factor by comparing the two unit
 * strings, and hands the number to ConversionHelper.displayResult. Both spinners use one adapter,
 * so a position means the same unit in each. Their positions are saved through Settings in onPause
 * and put back in onResume, which runs after onCreate and so replaces the starting selections made
 * there.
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

public class Length extends AppCompatActivity {

    /**
     * The source field. Its text is parsed in updateConversion, cleared by the Clear menu item,
     * and watched so each edit converts again.
     */
    EditText inputText1;
    /**
     * The target field. It is made non-focusable in onCreate and is passed to displayResult as the
     * field that receives the converted value.
     */
    EditText inputText2;
    TextView convertedText;
    Spinner unitSpinner1;
    Spinner unitSpinner2;
    TextInputLayout errorLayout1;
    TextInputLayout errorLayout2;
    Toolbar toolbar;
    /**
     * The adapter is built from R.array.length_units and given to both spinners, so the item text
     * that comes back from a selection is the unit name that updateConversion compares.
     */
    ArrayAdapter unitAdapter;
    /**
     * Holds the text of the item selected in unitSpinner1. It is set in onCreate before any
     * listener is attached, so it is not null when updateConversion calls equals on it.
     */
    String fromUnit;
    String toUnit;
    /**
     * These names are compared with String.equals against spinner item text. A spinner entry whose
     * text differs from every name here only reaches the same-unit branch or the "not catered for"
     * toast.
     */
    final String kilometreName = "Kilometre";
    final String metreName = "Metre";
    final String centimeterName = "Centimeter";
    final String millimeterName = "Millimeter";
    final String micrometreName = "Micrometre";
    final String mileName = "Mile";
    final String yardName = "Yard";
    final String footName = "Foot";
    final String inchName = "Inch";
    final String nauticalMileName = "Nautical Mile";
    /**
     * Parses the source field and writes results for every branch of updateConversion. The input
     * setup, theme and swap button also go through it.
     */
    ConversionHelper converterHelper = new ConversionHelper();
    /**
     * The field initializer runs when the activity object is built, so this is simply a reference
     * to the activity. It is passed to the toolbar helper wherever a Context is needed.
     */
    Context context = this;
    /**
     * The two position keys are read back in onResume. All four keys are passed to
     * saveSpinnerSelections in onPause, so renaming one breaks the restore of earlier saved
     * selections.
     */
    String spinner1PositionKey = "length_spinner_1_position";
    String spinner1Key = "length_spinner_1";
    String spinner2PositionKey = "length_spinner_2_position";
    String spinner2Key = "length_spinner_2";
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    /**
     * Computes the value of fromText expressed in toUnitName and passes it to displayResult. Each
     * unit pair has its own branch with a fixed factor. For example, Kilometre to Metre with input
     * 2.5 gives 2.5 * 1000 = 2500. Each branch parses the input only when the field is not empty.
     */
    private void updateConversion(TextView resultView, EditText fromText, EditText toText, String fromUnitName, String toUnitName) {
        // The value stays 0 when the source field is empty or when no branch matches. It is still
        // sent to displayResult at the end.
        double convertedValue = 0;

        if (fromUnitName.equals(kilometreName) && toUnitName.equals(metreName)) {
            // parseInput runs only for non-empty text, so clearing the field never reaches it and
            // the result becomes 0.
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1000;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 100000;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1000000;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                // Integer literals are used as int. 1000000000 still fits under the int maximum of
                // 2147483647, and the product becomes a double because the int is widened to
                // parseInput's double. A larger factor here needs a long or double literal or it
                // will not compile.
                convertedValue = converterHelper.parseInput(fromText) * 1000000000;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                // The factor is miles per kilometre. For example, 10 km * 0.621371192 = 6.21371192
                // mi.
                convertedValue = converterHelper.parseInput(fromText) * 0.621371192;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1093.6;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 3280.8;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 39370.1;
            }
        } else if (fromUnitName.equals(kilometreName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.539956804;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                // The inverse of the Kilometre to Metre factor: 2500 m * 0.001 = 2.5 km.
                convertedValue = converterHelper.parseInput(fromText) * 0.001;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 100;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1000;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1000000;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                // Java multiplies left to right, so the input is scaled by 6.21371192 and then by
                // 0.0001. 1000 m gives 6213.71192 * 0.0001 = 0.621371192 mi.
                convertedValue = converterHelper.parseInput(fromText) * 6.21371192 * 0.0001;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                // Divides by the metres in one yard instead of multiplying by a factor: 1 m /
                // 0.9144 ≈ 1.0936 yd. The foot and inch branches below use 0.3048 and 0.0254 the
                // same way.
                convertedValue = converterHelper.parseInput(fromText) / 0.9144;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 0.3048;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 0.0254;
            }
        } else if (fromUnitName.equals(metreName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 5.39956804 * 0.0001;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                // parseInput yields a double, so dividing by the int 100 is floating-point
                // division and keeps fractions: 150 cm / 100 = 1.5 m.
                convertedValue = converterHelper.parseInput(fromText) / 100;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.00001;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 10;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 10000;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                // The literal is the metre-to-mile factor divided by 100, that is 6.21371192e-6
                // miles per centimetre.
                convertedValue = converterHelper.parseInput(fromText) * 0.0000062137119199999995;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 91.44;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 30.48;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 2.54;
            }
        } else if (fromUnitName.equals(centimeterName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                // One nautical mile is 1852 m, which is 185200 cm. For example, 370400 cm / 185200
                // = 2 nautical miles.
                convertedValue = converterHelper.parseInput(fromText) / 185200;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 1000;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 10;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                // A kilometre is 1000 * 1000 mm: 2500000 mm / 1000000 = 2.5 km.
                convertedValue = converterHelper.parseInput(fromText) / 1000000;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1000;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                // The metre-to-mile factor scaled down by a further 1000: 1000000 mm gives
                // 6.21371192 * 0.0000001 * 1000000 = 0.621371192 mi.
                convertedValue = converterHelper.parseInput(fromText) * 6.21371192 * 0.0000001;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 914.4;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 304.8;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 25.4;
            }
        } else if (fromUnitName.equals(millimeterName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 5.39956804 * 0.0000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.0001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                // Micrometres to kilometres is 1e-9 per unit: 1e9 µm gives 1 km.
                convertedValue = converterHelper.parseInput(fromText) * 0.000000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 6.21371192 * 0.0000000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.093613298 * 0.000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 3.280839895 * 0.000001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 3.937007874 * 0.00001;
            }
        } else if (fromUnitName.equals(micrometreName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                // The per-micrometre factor is split into a mantissa and a power of ten, as in the
                // neighbouring mile, yard, foot and inch branches.
                convertedValue = converterHelper.parseInput(fromText) * 5.39956803456 * 0.0000000001;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                // Miles go through kilometres first: 3 mi * 1.609344 * 1000 = 4828.032 m. The
                // centimetre and millimetre branches only change the power of ten.
                convertedValue = converterHelper.parseInput(fromText) * 1.609344 * 1000;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.609344 * 100000;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.609344 * 1000000;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                // Equals 1.609344 km written out in micrometres as a single literal. It also stays
                // below the int maximum, so it compiles as an int and is widened to double.
                convertedValue = converterHelper.parseInput(fromText) * 1609344000;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.609344;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                // An exact count: 2 mi * 1760 = 3520 yd. The foot branch below uses 5280 the same
                // way.
                convertedValue = converterHelper.parseInput(fromText) * 1760;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 5280;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                // 6.336 * 10000 = 63360 inches per mile, evaluated after the input is multiplied
                // by 6.336.
                convertedValue = converterHelper.parseInput(fromText) * 6.336 * 10000;
            }
        } else if (fromUnitName.equals(mileName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.868976242;
            }
        }else if (fromUnitName.equals(yardName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.9144;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 91.44;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 914.4;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 914400;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 5.682 * 0.0001;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 9.144 * 0.0001;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                // Exact conversion: 4 yd * 3 = 12 ft. The inch branch below uses 36.
                convertedValue = converterHelper.parseInput(fromText) * 3;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 36;
            }
        } else if (fromUnitName.equals(yardName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 4.93736501 * 0.0001;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.3048;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 30.48;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 304.8;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 304800;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.894 * 0.0001;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                // Dividing the double input by the int 3 keeps fractions: 10 ft / 3 ≈ 3.333 yd.
                convertedValue = converterHelper.parseInput(fromText) / 3;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 3.048 * 0.0001;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                // Exact conversion: 2 ft * 12 = 24 in.
                convertedValue = converterHelper.parseInput(fromText) * 12;
            }
        } else if (fromUnitName.equals(footName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.64578834 * 0.0001;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 0.0254;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 2.54;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 25.4;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 25400;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.578 * 0.00001;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) / 36;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                // The reverse of the foot-to-inch branch: 30 in / 12 = 2.5 ft.
                convertedValue = converterHelper.parseInput(fromText) / 12;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 2.54 * 0.00001;
            }
        } else if (fromUnitName.equals(inchName) && toUnitName.equals(nauticalMileName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1.37149028 * 0.00001;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(metreName)) {
            if (fromText.length() > 0) {
                // 1852 metres per nautical mile. It is also the base of the centimetre, millimetre
                // and micrometre factors in the next branches.
                convertedValue = converterHelper.parseInput(fromText) * 1852;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(centimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 185200;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(millimeterName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 1852000;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(micrometreName)) {
            if (fromText.length() > 0) {
                // 1852000000 is also under the int maximum, so like the Kilometre to Micrometre
                // literal it compiles as an int.
                convertedValue = converterHelper.parseInput(fromText) * 1852000000;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(mileName)) {
            if (fromText.length() > 0) {
                // The factor is statute miles per nautical mile: 2 * 1.15077945 ≈ 2.3016 mi.
                convertedValue = converterHelper.parseInput(fromText) * 1.15077945;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(yardName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 2025.37183;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(footName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 6076.11549;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(inchName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText) * 72913.3858;
            }
        } else if (fromUnitName.equals(nauticalMileName) && toUnitName.equals(kilometreName)) {
            if (fromText.length() > 0) {
                // 1.852 km per nautical mile: 5 nautical miles * 1.852 = 9.26 km.
                convertedValue = converterHelper.parseInput(fromText) * 1.852;
            }
        } else if (fromUnitName.equals(toUnitName)) {
            if (fromText.length() > 0) {
                convertedValue = converterHelper.parseInput(fromText);
            }
        } else {
            // Reached when neither name pair matches any branch. The toast shows, and the value 0
            // is still passed to displayResult below.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, including empty input and the toast case, so the target field is
        // always rewritten after a call.
        converterHelper.displayResult(this, resultView, toText, toUnitName, convertedValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies to the activity is
        // in place before the layout is inflated.
        converterHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_length);
        // Must follow setContentView, because only then does the content root hold the inflated
        // layout that the helper is given.
        converterHelper.applyToLayout(this, findViewById(android.R.id.content));


        //Match to xml layout
        toolbar = findViewById(R.id.lengthToolbar);
        // The views below come from activity_length, so these lookups only work after
        // setContentView.
        convertedText = findViewById(R.id.txtConvertedLength);
        inputText1 = findViewById(R.id.edtLength1);
        inputText2 = findViewById(R.id.edtLength2);
        unitSpinner1 = findViewById(R.id.lengthSpinner1);
        unitSpinner2 = findViewById(R.id.lengthSpinner2);
        errorLayout1 = findViewById(R.id.errorLength1);
        errorLayout2 = findViewById(R.id.errorLength2);

        toolbarHelper.applyToolbarTheme(context, toolbar);

        //Disable FocusableInTouchMode
        inputText2.setFocusable(false);

        // Gets both fields, their error layouts and the result view together, after inputText2 has
        // already been made non-focusable.
        converterHelper.setupInputs(this, inputText1, inputText2, errorLayout1, errorLayout2, convertedText);

        //spinner start
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.length_units, android.R.layout.simple_spinner_item);
        // Both spinners share one adapter, so position N means the same unit in each. The saved
        // positions and the swap done through setupSwapButton rely on this.
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both spinners are given the same adapter, which is what lets a single saved position, or
        // a swap, name the same unit in either spinner.
        unitSpinner1.setAdapter(unitAdapter);

        // fromUnit is read straight from the item at position 0 because no listener exists yet to
        // set it. Without this it would be null for the first updateConversion call.
        unitSpinner1.setSelection(0);
        fromUnit = unitSpinner1.getItemAtPosition(0).toString();

        unitSpinner2.setAdapter(unitAdapter);

        // Position 5 is the sixth entry of R.array.length_units. toUnit is read from the same
        // position, so it matches the selection from the start.
        unitSpinner2.setSelection(5);
        toUnit = unitSpinner2.getItemAtPosition(5).toString();
        //spinner end

        //Floating action button start
        FloatingActionButton fab = findViewById(R.id.fabLength);
        // Given both spinners after they share the adapter, so moving selections between them
        // keeps positions meaningful.
        converterHelper.setupSwapButton(fab, unitSpinner1, unitSpinner2);
        //Floating action button end

        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The field is assigned before updateConversion runs, so the recalculation uses
                // the newly chosen source unit and the current target unit.
                fromUnit = parent.getItemAtPosition(pos).toString();
                updateConversion(convertedText, inputText1, inputText2, fromUnit, toUnit);

            }

            // Left empty, so fromUnit keeps its last value when the selection is cleared.
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // This mirrors the first listener. toUnit is updated first, then the current input
                // is converted again into the new target unit.
                toUnit = parent.getItemAtPosition(pos).toString();
                updateConversion(convertedText, inputText1, inputText2, fromUnit, toUnit);

            }

            // Left empty, so toUnit keeps its previous unit.
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Installs the toolbar as the action bar, so the getSupportActionBar call below returns
        // the bar built from it.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The null check skips the Up button and the action bar theming when no action bar is
        // returned.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }
        //So's to show conversion as text is being typed without waiting for textfield to lose focus or Done button is clicked
        inputText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Converts on every edit, including the empty text set by the Clear menu item, which
            // gives a result of 0.
            @Override
            public void afterTextChanged(Editable s) {
                updateConversion(convertedText, inputText1, inputText2, fromUnit, toUnit);
            }
        });
        //Conversion while typing ending
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates toolbar_menu, the menu holding the Clear and Share item IDs that
        // onOptionsItemSelected checks.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Clear only empties the source field. Its TextWatcher then calls updateConversion, which
        // rewrites the target with 0.
        if (itemId == R.id.toolbarClear) {
            if (inputText1 != null) {
                inputText1.setText("");
            }
        } else if (itemId == R.id.toolbarShare) {
            // Shares using the current fields and the unit names last set by the spinner
            // listeners.
            toolbarHelper.shareConversionResult(context, inputText1, inputText2, fromUnit, toUnit);
        }
        // A separate check from the chain above. Clear and Share fall through to the super call,
        // while the Up button finishes the activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        // Items not consumed above, including Clear and Share, get the default handling and its
        // return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The selections are saved before super.onPause, whenever the activity leaves the
        // foreground.
        settings.saveSpinnerSelections(this, unitSpinner1, unitSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The title is set on each resume rather than once in onCreate.
        setTitle("Length");

        // The defaults 0 and 1 apply when nothing has been saved yet. Because onResume follows
        // onCreate, these positions replace the 0 and 5 selected there.
        int savedPosition1 = settings.getIntPref(this, spinner1PositionKey, 0);
        int savedPosition2 = settings.getIntPref(this, spinner2PositionKey, 1);

        // The saved values are indices into the shared adapter, so each one maps to the same unit
        // only while the order of R.array.length_units stays the same.
        unitSpinner1.setSelection(savedPosition1);
        unitSpinner2.setSelection(savedPosition2);

        super.onResume();
    }


}
