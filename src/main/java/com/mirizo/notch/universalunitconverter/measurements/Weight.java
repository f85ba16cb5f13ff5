/*
 * Turns a number typed in the first field into another unit of weight and shows the result. Two
 * spinners share one adapter of unit names, and their listeners keep unit1 and unit2 in step with
 * what is selected. Every edit of the first field and every spinner change calls convert. convert
 * picks a factor by comparing those two names against the ten name constants, and hands the
 * product to ConversionHelper for display. Spinner positions are written to preferences in onPause
 * and read back in onResume, so the last pair of units survives leaving the screen.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

import app.convert.ConverterUiHelper;

/**
 * Weight-conversion screen; onCreate must run before convert, because convert uses the views and
 * unit names that onCreate assigns.
 */
public class Weight extends AppCompatActivity {

    /**
     * Spinner 1 chooses the source unit and spinner 2 the target unit, both filled from the same
     * adapter.
     */
    Spinner unitSpinner1, unitSpinner2;
    EditText inputEdit1, inputEdit2;
    TextInputLayout errorLayout1, errorLayout2;
    TextView convertedText;
    /**
     * Unit names of the current selections, compared by equals in convert; they must match the
     * name constants below exactly, or no branch fires.
     */
    String unit1, unit2;
    Toolbar toolbar;
    /**
     * Raw ArrayAdapter built from a string-array resource; its item strings become unit1 and unit2
     * through toString.
     */
    ArrayAdapter unitAdapter;
    /**
     * The ten name constants are the only names convert recognises. A spinner item spelled
     * differently from all of them reaches the final else branch.
     */
    final String tonneName = "Tonne";
    final String kilogramName = "Kilogram";
    final String microgramName = "Microgram";
    final String milligramName = "Milligram";
    final String gramName = "Gram";
    final String usTonName = "US Ton";
    final String imperialTonName = "Imperial Ton";
    final String stoneName = "Stone";
    final String poundName = "Pound";
    final String ounceName = "Ounce";

    /**
     * Preference keys for the saved spinner state. The position keys are read back in onResume,
     * and all four are passed to saveSpinnerSelections in onPause.
     */
    String spinner1PositionKey = "weight_spinner_1_position";
    String spinner1Key = "weight_spinner_1";
    String spinner2PositionKey = "weight_spinner_2_position";
    String spinner2Key = "weight_spinner_2";
    Settings settings = new Settings();
    /**
     * Holds the activity itself as a Context for the toolbar and share helpers; it is the same
     * object as this.
     */
    Context context = this;
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();
    /**
     * Shared helper that parses the input field, shows results and wires the inputs and swap
     * button for this screen.
     */
    ConversionHelper conversionHelper = new ConversionHelper();

    /**
     * Looks up a factor for the (input, output) pair in a chain of else-if tests and multiplies or
     * divides the parsed text of uiInput by it. For every unit name pair, the parse happens only
     * when uiInput holds text. The result is always passed to displayResult, even when no branch
     * matched.
     */
    private void convert(TextView resultView, EditText uiInput, EditText uiOutput, String input, String output) {
        // Stays 0 when the field is empty or the unit pair is not recognised, so the value
        // displayed in those cases is 0.
        double result = 0;

        // The branch order carries no meaning. Each of the ten units has one branch for each of
        // the other nine, and the same-unit case is tested last.
        if (input.equals(tonneName) && output.equals(kilogramName)) {
            // An empty field skips parseInput, so blank text is never parsed and the result stays
            // 0; clearing the field therefore shows 0.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e3;
            }
        }

        else if (input.equals(tonneName) && output.equals(microgramName)) {
            if(uiInput.length() > 0) {
                // Two factors combine to 1e12; for example, 2 tonnes gives 2 × 1e9 × 1e3 = 2e12
                // micrograms.
                result = conversionHelper.parseInput(uiInput) * 1e9 * 1e3;
            }
        }

        else if (input.equals(tonneName) && output.equals(gramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e6;
            }
        }

        else if (input.equals(tonneName) && output.equals(milligramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e9;
            }
        }

        else if (input.equals(tonneName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.10231131;
            }
        }

        else if (input.equals(tonneName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.9842065276;
            }
        }

        else if (input.equals(tonneName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 157.473044;
            }
        }

        else if (input.equals(tonneName) && output.equals(poundName)){
            // Divides by the pound's size in tonnes instead of multiplying; for example, 1 tonne
            // gives 1 / 0.00045359237 ≈ 2204.62 pounds.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 0.00045359237;
            }
        }

        else if (input.equals(tonneName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 0.0000283495231;
            }
        }


        else if (input.equals(kilogramName) && output.equals(tonneName)) {
            // Metric pairs are powers of ten; for example, 2500 kg × 0.001 = 2.5 tonnes.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.001;
            }
        }

        else if (input.equals(kilogramName) && output.equals(microgramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e9;
            }
        }

        else if (input.equals(kilogramName) && output.equals(gramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e3;
            }
        }

        else if (input.equals(kilogramName) && output.equals(milligramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e6;
            }
        }

        else if (input.equals(kilogramName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.001102311311;
            }
        }

        else if (input.equals(kilogramName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.0009842065276;
            }
        }

        else if (input.equals(kilogramName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.1574730444;
            }
        }

        else if (input.equals(kilogramName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                // Division by the kilogram value of one pound; for example, 10 kg / 0.45359237 ≈
                // 22.046 pounds.
                result = conversionHelper.parseInput(uiInput) / 0.45359237;
            }
        }

        else if (input.equals(kilogramName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 0.0283495231;
            }
        }


        else if (input.equals(microgramName) && output.equals(kilogramName)) {
            // Microgram-to-kilogram scales by 1e-9; for example, 5e9 µg gives 5 kg.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-9;
            }
        }

        else if (input.equals(microgramName) && output.equals(tonneName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-12;
            }
        }

        else if (input.equals(microgramName) && output.equals(gramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-6;
            }
        }

        else if (input.equals(microgramName) && output.equals(milligramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.001;
            }
        }

        else if (input.equals(microgramName) && output.equals(usTonName)){
            // Mantissa and exponent are split across two multiplications; the product is the same
            // as multiplying by 1.102311311e-12.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.102311311 * 1e-12;
            }
        }

        else if (input.equals(microgramName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 9.84206527679 * 1e-13;
            }
        }

        else if (input.equals(microgramName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.57473044429 * 1e-10;
            }
        }

        else if (input.equals(microgramName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2.204622622 * 1e-9;
            }
        }

        else if (input.equals(microgramName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 3.527396198 * 1e-8;
            }
        }


        else if (input.equals(gramName) && output.equals(kilogramName)){
            // Written as division by 1000.0 rather than multiplication by 0.001; for example, 750
            // g gives 0.75 kg.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 1000.0;
            }
        }

        else if (input.equals(gramName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e6;
            }
        }

        else if (input.equals(gramName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-6;
            }
        }

        else if (input.equals(gramName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e3;
            }
        }

        else if (input.equals(gramName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                // This literal equals 1.102311311e-6 as a double, one thousandth of the
                // kilogram-to-US-ton factor.
                result = conversionHelper.parseInput(uiInput) * 1.1023113109999999e-6;
            }
        }

        else if (input.equals(gramName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 9.842065276e-7;
            }
        }

        else if (input.equals(gramName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.0001574730444;
            }
        }

        else if (input.equals(gramName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 453.59237;
            }
        }

        else if (input.equals(gramName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) / 28.3495231;
            }
        }


        else if (input.equals(milligramName) && output.equals(kilogramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-6;
            }
        }

        else if (input.equals(milligramName) && output.equals(gramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.001;
            }
        }

        else if (input.equals(milligramName) && output.equals(microgramName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e3;
            }
        }

        else if (input.equals(milligramName) && output.equals(tonneName)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1e-9;
            }
        }

        else if (input.equals(milligramName) && output.equals(usTonName)){
            // The same split-factor form as the microgram branch, scaled by 1e-9 instead of 1e-12.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.102311311 * 1e-9;
            }
        }

        else if (input.equals(milligramName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 9.84206527611 * 1e-10;
            }
        }

        else if (input.equals(milligramName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.574730444e-7;
            }
        }

        else if (input.equals(milligramName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2.204622622 * 1e-6;
            }
        }

        else if (input.equals(milligramName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 3.52739619 * 1e-5;
            }
        }


        else if (input.equals(usTonName) && output.equals(kilogramName)){
            // US tons to kilograms; for example, 2 × 907.18474 = 1814.36948 kg.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 907.18474;
            }
        }

        else if (input.equals(usTonName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                // 9.0718474e8 × 1e3 gives 9.0718474e11 micrograms per US ton.
                result = conversionHelper.parseInput(uiInput) * 9.0718474e8 * 1e3;
            }
        }

        else if (input.equals(usTonName) && output.equals(gramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 907184.74;
            }
        }

        else if (input.equals(usTonName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 907184740.0;
            }
        }

        else if (input.equals(usTonName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.90718474;
            }
        }

        else if (input.equals(usTonName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                // US ton to imperial ton uses a rounded ratio; for example, 7 × 0.8928571429 ≈
                // 6.25.
                result = conversionHelper.parseInput(uiInput) * 0.8928571429;
            }
        }

        else if (input.equals(usTonName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 142.857143;
            }
        }

        else if (input.equals(usTonName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2000.0;
            }
        }

        else if (input.equals(usTonName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 32000.0;
            }
        }


        else if (input.equals(imperialTonName) && output.equals(kilogramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1016.04691;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                // 1.0160469088e7 × 1e5 gives about 1.016e12 micrograms per imperial ton.
                result = conversionHelper.parseInput(uiInput) * 1.0160469088e+7 * 100000.0;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(gramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.01604691e+6;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.016046909e+9;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(usTonName)){
            // Exact ratio between the two tons; for example, 5 imperial tons × 1.12 = 5.6 US tons.
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.12;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 1.01604691;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                // Whole-number factor; for example, 0.5 imperial ton × 160 = 80 stone.
                result = conversionHelper.parseInput(uiInput) * 160.0;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2240.0;
            }
        }

        else if (input.equals(imperialTonName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 35840.0;
            }
        }


        else if (input.equals(stoneName) && output.equals(kilogramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 6.35029318;
            }
        }

        else if (input.equals(stoneName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 6.35029318e6 * 1e3;
            }
        }

        else if (input.equals(stoneName) && output.equals(gramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 6350.29318;
            }
        }

        else if (input.equals(stoneName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 6350293.18;
            }
        }

        else if (input.equals(stoneName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                // Stone to US tons; for example, 100 stone × 0.007 = 0.7 US tons.
                result = conversionHelper.parseInput(uiInput) * 0.007;
            }
        }

        else if (input.equals(stoneName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.00625;
            }
        }

        else if (input.equals(stoneName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.00635029318;
            }
        }

        else if (input.equals(stoneName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                // For example, 2 stone × 14 = 28 pounds.
                result = conversionHelper.parseInput(uiInput) * 14.0;
            }
        }

        else if (input.equals(stoneName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 224.0;
            }
        }


        else if (input.equals(poundName) && output.equals(kilogramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.45359237;
            }
        }

        else if (input.equals(poundName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 453592370.0;
            }
        }

        else if (input.equals(poundName) && output.equals(gramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 453.59237;
            }
        }

        else if (input.equals(poundName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 453592.37;
            }
        }

        else if (input.equals(poundName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.0005;
            }
        }

        else if (input.equals(poundName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.0004464285714;
            }
        }

        else if (input.equals(poundName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.07142857143;
            }
        }

        else if (input.equals(poundName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                // The two factors multiply to 0.00045359237; for example, 1000 pounds gives about
                // 0.4536 tonnes.
                result = conversionHelper.parseInput(uiInput) * 4.5359237 * 0.0001;
            }
        }

        else if (input.equals(poundName) && output.equals(ounceName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 16.0;
            }
        }


        else if (input.equals(ounceName) && output.equals(kilogramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.0283495231;
            }
        }

        else if (input.equals(ounceName) && output.equals(microgramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 28349523.1;
            }
        }

        else if (input.equals(ounceName) && output.equals(gramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 28.3495231;
            }
        }

        else if (input.equals(ounceName) && output.equals(milligramName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 28349.5231;
            }
        }

        else if (input.equals(ounceName) && output.equals(usTonName)){
            if(uiInput.length() > 0) {
                // 3.125 × 0.00001 is 1/32000, the inverse of the US-ton-to-ounce branch; for
                // example, 64000 oz gives 2 US tons.
                result = conversionHelper.parseInput(uiInput) * 3.125 * 0.00001;
            }
        }

        else if (input.equals(ounceName) && output.equals(imperialTonName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2.790178571 * 0.00001;
            }
        }

        else if (input.equals(ounceName) && output.equals(stoneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 0.004464285714;
            }
        }

        else if (input.equals(ounceName) && output.equals(poundName)){
            if(uiInput.length() > 0) {
                // For example, 3 ounces / 16 = 0.1875 pounds.
                result = conversionHelper.parseInput(uiInput) / 16.0;
            }
        }

        else if (input.equals(ounceName) && output.equals(tonneName)){
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput) * 2.83495231 * 0.00001;
            }
        }

        else if (input.equals(output)) {
            if(uiInput.length() > 0) {
                result = conversionHelper.parseInput(uiInput);
            }
        }

        else {
            // Reached only when a name matches none of the constants. A short toast is shown, and
            // result stays 0, which is still displayed below.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
        }

        // Reached from every branch. The helper receives the result together with the output unit
        // name, the result label and the second field.
        conversionHelper.displayResult(this, resultView, uiOutput, output, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the theme is set before the layout
        // is inflated.
        conversionHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        // Runs right after inflation on the root content view, before any views are looked up.
        conversionHelper.applyToLayout(this, findViewById(android.R.id.content));

        toolbar = findViewById(R.id.weightToolbar);
        convertedText = findViewById(R.id.txtConvertedWeight);
        inputEdit1 = findViewById(R.id.edtWeight1);
        inputEdit2 = findViewById(R.id.edtWeight2);
        unitSpinner1 = findViewById(R.id.weightSpinner1);
        unitSpinner2 = findViewById(R.id.weightSpinner2);
        errorLayout1 = findViewById(R.id.errorWeight1);
        errorLayout2 = findViewById(R.id.errorWeight2);
        toolbarHelper.applyToolbarTheme(context, toolbar);
        // The second field is made non-focusable, so it is only written to; TextWatcher on
        // inputEdit1 is the only text path into convert.
        inputEdit2.setFocusable(false);
        // Must follow the findViewById calls, because it receives the field, error-layout and
        // result views.
        conversionHelper.setupInputs(this, inputEdit1, inputEdit2, errorLayout1, errorLayout2, convertedText);

        // One adapter serves both spinners, so both offer the same unit list in the same order.
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.weight_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner1.setAdapter(unitAdapter);
        unitSpinner1.setSelection(0);
        // unit1 and unit2 are filled directly from the adapter here. A convert call made before
        // any listener fires then compares real names rather than null.
        unit1 = unitSpinner1.getItemAtPosition(0).toString();
        unitSpinner2.setAdapter(unitAdapter);
        // The starting target is position 8. onResume later replaces both positions with the saved
        // ones, or with 0 and 1 when nothing is saved.
        unitSpinner2.setSelection(8);
        unit2 = unitSpinner2.getItemAtPosition(8).toString();

        FloatingActionButton fab = findViewById(R.id.fabWeight);
        // The swap button works on the spinners only. Any change in selection reaches convert
        // through the listeners below.
        conversionHelper.setupSwapButton(fab, unitSpinner1, unitSpinner2);


        // Each selection refreshes unit1 and then converts again with the current text, so
        // changing the source unit updates the shown result at once.
        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit1 = parent.getItemAtPosition(position).toString();
                // Passes unit1 and unit2 explicitly, so the pair reflects whichever spinner
                // changed last plus the stored value of the other.
                convert(convertedText, inputEdit1, inputEdit2, unit1, unit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the first listener for the target unit, updating unit2 before converting.
        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit2 = parent.getItemAtPosition(position).toString();
                convert(convertedText, inputEdit1, inputEdit2, unit1, unit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Toolbar
        setSupportActionBar(toolbar);
        // After setSupportActionBar this returns the toolbar as the action bar, or null; the back
        // arrow below is handled by onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow is set up only when an action bar exists.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }

        // Only afterTextChanged does work. Every edit, including the clear action in the menu,
        // triggers a full conversion.
        inputEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the stored unit names rather than reading the spinners, so it depends on
                // the spinner listeners having kept them current.
                convert(convertedText, inputEdit1, inputEdit2, unit1, unit2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu; the helper restyles its items after inflation.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clear and share are handled here, and the method then falls through to the check for the
        // home item instead of returning.
        if (item.getItemId() == R.id.toolbarClear) {
            if (inputEdit1 != null) {
                // Setting empty text fires the TextWatcher, so convert runs on an empty field and
                // displays 0.
                inputEdit1.setText("");
            }
        } else if (item.getItemId() == R.id.toolbarShare) {
            // Shares the contents of both fields together with the two current unit names.
            toolbarHelper.shareConversionResult(context, inputEdit1, inputEdit2, unit1, unit2);
        }

        // Toolbar back arrow closes this screen; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // Clear, share and any other item reach the superclass handler; only home returns early.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Saves the positions and values of both spinners under the four keys before the activity
        // leaves the foreground.
        settings.saveSpinnerSelections(
            this,
            unitSpinner1,
            unitSpinner2,
            spinner1PositionKey,
            spinner2PositionKey,
            spinner1Key,
            spinner2Key
        );

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Title is set again on every resume, not only on creation.
        setTitle("Weight");

        //Load spinner selections
        int position1 = settings.getIntPref(this, spinner1PositionKey, 0);
        // The fallbacks 0 and 1 apply when nothing is saved yet, so the first visit shows
        // positions 0 and 1 in place of the position 8 chosen in onCreate.
        int position2 = settings.getIntPref(this, spinner2PositionKey, 1);
        // A change of position here goes through the item-selected listeners, which update unit1
        // and unit2 and convert again with the current text.
        unitSpinner1.setSelection(position1);
        unitSpinner2.setSelection(position2);

        // The superclass call comes after the spinners are restored, unlike onPause, which saves
        // first and calls super last.
        super.onResume();
    }
}
