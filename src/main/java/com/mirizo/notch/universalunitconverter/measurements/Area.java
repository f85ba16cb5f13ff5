/*
 * Runs an area converter screen: the user types a value in input1, picks source and target units
 * in two spinners, and the converted value is handed to the conversion helper together with input2
 * and the result label. Every text edit and every spinner selection calls convertArea with the
 * labels currently held in selectedUnit1 and selectedUnit2. Those two fields are shared state:
 * onCreate seeds them and the spinner listeners keep them current. Spinner positions are saved
 * through Settings in onPause and read back in onResume, and the toolbar menu clears the input,
 * shares the result or closes the screen.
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

public class Area extends AppCompatActivity {

    /**
     * One adapter backs both spinners, so a given position means the same label in each spinner
     * and in the saved preferences.
     */
    ArrayAdapter unitAdapter;
    EditText input1, input2;
    Spinner unitSpinner1, unitSpinner2;
    TextView convertedText;
    TextInputLayout errorLayout1, errorLayout2;
    /**
     * These labels must match the strings in R.array.area_units exactly, because convertArea
     * compares them with case-sensitive equals. A spinner label that differs from all eight falls
     * through to the "not catered for" branch.
     */
    final String unitSqKilometre = "SQ Kilometre";
    final String unitSqMetre = "SQ Metre";
    final String unitSqMile = "SQ Mile";
    final String unitSqYard = "SQ Yard";
    final String unitSqFoot = "SQ Foot";
    final String unitSqInch = "SQ Inch";
    final String unitHectare = "Hectare";
    final String unitAcre = "Acre";
    Toolbar toolbar;
    /**
     * These hold the labels of the current spinner choices. The TextWatcher passes them to
     * convertArea, so they must be non-null before the first text change.
     */
    String selectedUnit1, selectedUnit2;
    ConversionHelper conversionHelper = new ConversionHelper();
    /**
     * The position keys are both written in onPause and read back in onResume, while spinner1Key
     * and spinner2Key are only handed to saveSpinnerSelections.
     */
    String spinner1PositionKey = "area_spinner_1_position";
    String spinner1Key = "area_spinner_1";
    String spinner2PositionKey = "area_spinner_2_position";
    String spinner2Key = "area_spinner_2";
    Settings settings = new Settings();
    /**
     * The field initializer runs while the activity is being constructed, so this is the activity
     * itself and can serve as the Context for helper calls.
     */
    Context context = this;
    ConverterUiHelper activityHelper = new ConverterUiHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Applied before super.onCreate so it takes effect on this activity
        conversionHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        // Runs after setContentView so that the content view returned by findViewById already
        // holds the inflated layout.
        conversionHelper.applyToLayout(this, findViewById(android.R.id.content));

        toolbar = findViewById(R.id.areaToolbar);
        convertedText = findViewById(R.id.txtConvertedArea);
        input1 = findViewById(R.id.edtArea1);
        input2 = findViewById(R.id.edtArea2);
        unitSpinner1 = findViewById(R.id.areaSpinner1);
        unitSpinner2 = findViewById(R.id.areaSpinner2);
        errorLayout1 = findViewById(R.id.errorArea1);
        errorLayout2 = findViewById(R.id.errorArea2);

        activityHelper.applyToolbarTheme(context, toolbar);

        // The second field is not focusable, so the user cannot type into it. It is only passed to
        // the helper calls that take it as the result field.
        input2.setFocusable(false);

        conversionHelper.setupInputs(this, input1, input2, errorLayout1, errorLayout2, convertedText);

        unitAdapter = ArrayAdapter.createFromResource(this, R.array.area_units,
                android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner1.setAdapter(unitAdapter);
        // The label is read straight from the spinner because no listener is attached yet. Without
        // this line selectedUnit1 would stay null until a selection event arrived. Position 7 is
        // an index into area_units.
        unitSpinner1.setSelection(7);
        selectedUnit1 = unitSpinner1.getItemAtPosition(7).toString();

        // This reuses the same adapter, so index 1 picks from the same label list as the first
        // spinner.
        unitSpinner2.setAdapter(unitAdapter);
        unitSpinner2.setSelection(1);
        selectedUnit2 = unitSpinner2.getItemAtPosition(1).toString();

        FloatingActionButton fab = findViewById(R.id.fabArea);

        // Both spinners are handed over, so any selection the helper changes passes through the
        // listeners below, which refresh the fields and the result.
        conversionHelper.setupSwapButton(fab, unitSpinner1, unitSpinner2);

        // The listener stores the new label before converting, so convertArea always sees the pair
        // of labels now shown in the spinners.
        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedUnit1 = parent.getItemAtPosition(position).toString();
                convertArea(convertedText, input1, input2, selectedUnit1, selectedUnit2);
            }

            // Left empty, so the last chosen label stays in selectedUnit1.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This mirrors the first listener and updates only selectedUnit2 before reconverting with
        // both current labels.
        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedUnit2 = parent.getItemAtPosition(position).toString();
                convertArea(convertedText, input1, input2, selectedUnit1, selectedUnit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The toolbar must be set as the support action bar first. Otherwise getSupportActionBar
        // has no toolbar to return, and the null check below guards that case.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            activityHelper.applyActionBarTheme(context, actionBar);
        }

        // Only afterTextChanged acts, so each completed edit reruns the conversion. This includes
        // clearing the field from the toolbar.
        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                convertArea(convertedText, input1, input2, selectedUnit1, selectedUnit2);

            }
        });
    }

    /**
     * Walks an if-else chain of the 56 ordered pairs of distinct labels. Each branch scales the
     * parsed input1 by one fixed factor, either by multiplying or by dividing. The parameters
     * shadow the fields of the same names, so the values the caller passes are the ones used.
     * Example: Acre to SQ Foot with input 2 gives 2 * 43560 = 87120, which is then passed to
     * displayResult.
     */
    private void convertArea(TextView convertedText, EditText input1, EditText input2, String selectedUnit1, String selectedUnit2){

        // Stays 0.0 when input1 is empty or the pair is unknown, and that 0.0 is still handed to
        // displayResult.
        double temp = 0.0;

        // Each branch checks for non-empty text before parsing, so an empty field never reaches
        // parseInput.
        if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1e6;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.38610215854245;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1.1959900463011e6;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                // Divides by 9.290304 after scaling by 1e8. For 3 the result is 3e8 / 9.290304 ≈
                // 32,291,736.
                temp = conversionHelper.parseInput(input1) * 1e8 / 9.290304;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1.5500031000062e9;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 100;
            }

        } else if (selectedUnit1.equals(unitSqKilometre) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 247.10538146717;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1e-6;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 3.8610215854245e-7;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 0.83612736;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 10.7639104;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 0.00064516;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.0001;
            }

        } else if (selectedUnit1.equals(unitSqMetre) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 4046.8564224;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                // Two factors are multiplied in turn. An input of 1 gives 2.58998811 * 1e6 =
                // 2,589,988.11.
                temp = conversionHelper.parseInput(input1) * 2.58998811 * 1e6;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                // This squares a length factor. An input of 1 gives 1.609344 * 1.609344 =
                // 2.589988110336.
                temp = conversionHelper.parseInput(input1) * 1.609344 * 1.609344;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 3.0976e6;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 2.78784e7;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                // Dividing by 0.01 multiplies by 100, so an input of 1 gives 4.0144896e9 =
                // 4,014,489,600.
                temp = conversionHelper.parseInput(input1) * 4.0144896e7 / 0.01;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 258.9988110336;
            }

        } else if (selectedUnit1.equals(unitSqMile) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                // Dividing by 0.0015625 is the same as multiplying by 640, so an input of 1 gives
                // 640. This is the inverse of the Acre to SQ Mile branch.
                temp = conversionHelper.parseInput(input1)/ 0.0015625;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.83612736;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 3.0976e6;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 8.3612736e-7;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 9;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1296;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 8.3612736e-5;
            }

        } else if (selectedUnit1.equals(unitSqYard) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 4840;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.09290304;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 2.78784e7;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 9;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 9.290304e-8;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 144;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 107639.104;
            }

        } else if (selectedUnit1.equals(unitSqFoot) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 43560;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.00064516;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                // This is the inverse of the SQ Mile to SQ Inch branch: the same two factors are
                // applied in reverse.
                temp = (conversionHelper.parseInput(input1) * 0.01)/ 4.0144896e7;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 1296;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 144;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                // The combined factor is 6.4516e-10, so 1e10 gives 6.4516.
                temp = conversionHelper.parseInput(input1) * 6.4516 * 1e-10;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 6.4516 * 1e-8;
            }

        } else if (selectedUnit1.equals(unitSqInch) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 6.27264e6;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 1e4;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1)/ 258.9988110336;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                // An input of 1 gives 10000 / 0.83612736 ≈ 11,959.9.
                temp = (conversionHelper.parseInput(input1) * 1e4)/ 0.83612736;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 107639.104;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                // An input of 1 gives 1e8 / 6.4516 ≈ 15,500,031.
                temp = (conversionHelper.parseInput(input1) * 1e8)/ 6.4516;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.01;
            }

        } else if (selectedUnit1.equals(unitHectare) && selectedUnit2.equals(unitAcre)) {

            if (input1.length() > 0) {
                // An input of 1 gives 1 / 0.40468564224 ≈ 2.4710538. This is the inverse of the
                // Acre to Hectare factor.
                temp = conversionHelper.parseInput(input1)/ 0.40468564224;
            }

        }else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqMetre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 4046.8564224;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqMile)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.0015625;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqYard)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 4840;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqFoot)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 43560;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqInch)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 6.27264e6;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitHectare)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.40468564224;
            }

        } else if (selectedUnit1.equals(unitAcre) && selectedUnit2.equals(unitSqKilometre)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1) * 0.004046856;
            }

        } else if (selectedUnit1.equals(selectedUnit2)) {

            if (input1.length() > 0) {
                temp = conversionHelper.parseInput(input1);
            }

        } else {

            // Shown when both labels are different but one is not among the eight constants;
            // displayResult still runs with 0.0.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();

        }

        // Runs after every branch, including the one that shows the toast. It is given the target
        // label together with the computed value.
        conversionHelper.displayResult(this, convertedText, input2, selectedUnit2, temp);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        // Runs after inflate so that the menu items already exist when the theme is applied.
        activityHelper.applyMenuTheme(context, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Setting empty text fires the TextWatcher, so the conversion reruns with an empty input1.
        if (id == R.id.toolbarClear){

            if (input1 != null) {

                input1.setText("");

            }

        } else if (id == R.id.toolbarShare){

            // Passes the label fields, which the spinner listeners keep in step with the visible
            // selections.
            activityHelper.shareConversionResult(context, input1, input2, selectedUnit1, selectedUnit2);

        }

        // The clear and share cases do not return here, so they fall through to the superclass
        // result. Only the home item finishes the activity and returns true.
        if (item.getItemId() == android.R.id.home){

            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {

        // Saves before super.onPause. The position keys written here are the ones onResume reads
        // back.
        settings.saveSpinnerSelections(this, unitSpinner1, unitSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);

        super.onPause();
    }

    @Override
    protected void onResume() {

        this.setTitle("Area");

        // The fallback is the 7 used in onCreate, so the first resume without saved state keeps
        // that source unit.
        int spinner1Position = settings.getIntPref(this, spinner1PositionKey, 7);

        // The fallback 1 matches the default set in onCreate.
        int spinner2Position = settings.getIntPref(this, spinner2PositionKey,  1);

        // A restored position that differs from the current one reaches the listeners registered
        // in onCreate, which update the label fields and rerun the conversion.
        unitSpinner1.setSelection(spinner1Position);

        unitSpinner2.setSelection(spinner2Position);

        super.onResume();
    }
}
