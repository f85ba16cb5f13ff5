/*
 * Converts a temperature between Celsius, Fahrenheit and Kelvin using offset formulas rather than
 * single factors, otherwise following the same flow as Speed. Typing in the first input or
 * choosing an item on either spinner calls convert. convert reads the unit pair from the firstUnit
 * and secondUnit fields and passes the value to ConversionHelper.displayResult for the read-only
 * second input and the result view. Spinner positions are saved through Settings in onPause and
 * restored in onResume, keyed separately from other screens.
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
 * Screen for the temperature converter; its state is the two unit names and the view references
 * found in onCreate.
 */
public class Temperature extends AppCompatActivity {

    Toolbar toolbar;

    String firstUnit;
    String secondUnit;
    Spinner firstSpinner;
    Spinner secondSpinner;
    EditText firstInput;
    EditText secondInput;
    TextView convertedView;
    ArrayAdapter unitAdapter;
    TextInputLayout firstErrorLayout;
    TextInputLayout secondErrorLayout;

    /**
     * Compared with equals against the spinner item text, so these must match the entries of
     * R.array.temperature_units exactly.
     */
    final String celsius = "Celsius";
    final String fahrenheit = "Fahrenheit";
    final String kelvin = "Kelvin";

    ConversionHelper conversionHelper = new ConversionHelper();
    Context context = this;

    /**
     * Temperature-specific preference keys keep this screen's saved positions apart from those of
     * Speed.
     */
    String firstPositionKey = "temperature_spinner_1_position";
    String firstSpinnerKey = "temperature_spinner_1";
    String secondPositionKey = "temperature_spinner_2_position";
    String secondSpinnerKey = "temperature_spinner_2";


    /**
     * Each ordered pair of different units has its own formula, six in all, because the scales
     * differ by an offset as well as a factor. An empty input gives 0.0 in the target unit, not
     * the converted value of zero, so Celsius to Fahrenheit shows 0.0 rather than 32. An unmatched
     * pair gives 0.0 and a long toast.
     */
    private void convert(TextView resultView, EditText firstInput, EditText secondInput, String firstUnit, String secondUnit){
        double result;
        if (firstUnit.equals(celsius) && secondUnit.equals(fahrenheit)){
            if (firstInput.length() > 0){
                // Example: 100 C gives 100 × 1.8 + 32 = 212 F.
                result = (conversionHelper.parseInput(firstInput) * 1.8) + 32;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(celsius) && secondUnit.equals(kelvin)){
            if (firstInput.length() > 0){
                // Example: 25 C gives 298.15 K.
                result = conversionHelper.parseInput(firstInput) + 273.15;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(fahrenheit) && secondUnit.equals(kelvin)){
            if (firstInput.length() > 0){
                // Goes through Celsius first: 212 F gives (212 − 32) / 1.8 = 100, plus 273.15 =
                // 373.15 K.
                result = (conversionHelper.parseInput(firstInput) - 32) / 1.8 + 273.15;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(fahrenheit) && secondUnit.equals(celsius)){
            if (firstInput.length() > 0){
                // Example: 32 F gives 0 C; the subtraction must happen before the division.
                result = (conversionHelper.parseInput(firstInput) - 32) / 1.8;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(kelvin) && secondUnit.equals(fahrenheit)){
            if (firstInput.length() > 0){
                // Example: 0 K gives (0 − 273.15) × 1.8 + 32 = −459.67 F.
                result = ((conversionHelper.parseInput(firstInput) - 273.15) * 1.8) + 32;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(kelvin) && secondUnit.equals(celsius)){
            if (firstInput.length() > 0){
                // Example: 0 K gives −273.15 C; negative inputs go through the same formula.
                result = conversionHelper.parseInput(firstInput) - 273.15;
            }
            else {
                result = 0.0;
            }
        }

        else if (firstUnit.equals(secondUnit)){
            // Same unit on both sides: the parsed input is shown unchanged.
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput);
            }
            else {
                result = 0.0;
            }
        }

        else { result = 0.0; Toast.makeText(context, "Conversion not catered for. " +
                "Please contact the developers and tell them of this problem", Toast.LENGTH_LONG).show(); }
        // Reached on every path, so the output is refreshed even for the 0.0 fallbacks.
        conversionHelper.displayResult(context, resultView, secondInput, secondUnit, result);
    }

    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called with context, which is this activity, before super.onCreate and setContentView.
        conversionHelper.applyTheme(context);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);

        // Run ConversionHelper method to set up UI
        conversionHelper.applyToLayout(context, findViewById(android.R.id.content));

        // Assign UI
        toolbar = findViewById(R.id.tempToolbar);
        convertedView = findViewById(R.id.txtConvertedTemp);
        firstInput = findViewById(R.id.edtTemp1);
        secondInput = findViewById(R.id.edtTemp2);
        firstSpinner = findViewById(R.id.tempSpinner1);
        secondSpinner = findViewById(R.id.tempSpinner2);
        firstErrorLayout = findViewById(R.id.errorTemp1);
        secondErrorLayout = findViewById(R.id.errorTemp2);

        toolbarHelper.applyToolbarTheme(context, toolbar);

        // Output-only field; displayResult writes to it.
        secondInput.setFocusable(false);

        // Prepare input fields
        conversionHelper.setupInputs(context, firstInput, secondInput, firstErrorLayout, secondErrorLayout, convertedView);

        // Set up Spinners
        unitAdapter = ArrayAdapter.createFromResource(context, R.array.temperature_units, android.R.layout.simple_spinner_item);
        // One adapter serves both spinners, so saved positions index the same unit list.
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstSpinner.setAdapter(unitAdapter);

        firstSpinner.setSelection(0);
        // Read straight from the spinner because the selection listeners are attached only later,
        // and convert calls equals on both unit fields.
        firstUnit = firstSpinner.getItemAtPosition(0).toString();

        secondSpinner.setAdapter(unitAdapter);
        secondSpinner.setSelection(1);
        secondUnit = secondSpinner.getItemAtPosition(1).toString();

        FloatingActionButton FAB = findViewById(R.id.fabTemperature);

        // Selection changes made on the spinners reach convert only through the listeners attached
        // below.
        conversionHelper.setupSwapButton(FAB, firstSpinner, secondSpinner);

        // Set up the actions for the Spinners for what to do when an item is selected
        firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the new source unit before converting, so convert and the share action
                // both see it.
                firstUnit = parent.getItemAtPosition(position).toString();
                convert(convertedView, firstInput, secondInput, firstUnit, secondUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the first spinner, for the target unit.
                secondUnit = parent.getItemAtPosition(position).toString();
                convert(convertedView, firstInput, secondInput, firstUnit, secondUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Set up toolbar
        setSupportActionBar(toolbar);
        // May be null, hence the check before setting up the up button.
        ActionBar actionBar = getSupportActionBar();

        //Show toolbar items and back button on ActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }
        // Set up listeners
        firstInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Recomputes after each edit with the units held in the fields at that moment.
                convert(convertedView, firstInput, secondInput, firstUnit, secondUnit);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActionBar items will automatically use this to handle clicks.
        int id = item.getItemId();

        // Clearing fires the TextWatcher, which then shows 0.0.
        if (id == R.id.toolbarClear){
            if (firstInput != null){
                firstInput.setText("");
            }
        }

        else if (id == R.id.toolbarShare){
            toolbarHelper.shareConversionResult(context, firstInput, secondInput, firstUnit, secondUnit);
        }

        // Forward the click if it is not the home button
        if (item.getItemId() != android.R.id.home) {
            // Clear and share also reach this point and are forwarded to the superclass.
            return super.onOptionsItemSelected(item);
        }
        // Act as back button because its the home button is pressed
        finish();
        // Home finishes the activity instead of navigating to a parent.
        return true;
    }

    @Override
    protected void onPause() {

        // Saved before super.onPause, so the current pair is what onResume restores.
        settings.saveSpinnerSelections(context, firstSpinner, secondSpinner, firstPositionKey,
                secondPositionKey, firstSpinnerKey, secondSpinnerKey);
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.setTitle("Temperature");

        // Defaults 0 and 1 match the initial selections in onCreate and apply when nothing has
        // been saved yet.
        int firstSpinnerSelection = settings.getIntPref(context, firstPositionKey, 0);
        int secondSpinnerSelection = settings.getIntPref(context, secondPositionKey, 1);


        // Restored positions can be reported through the spinner listeners, which recompute with
        // the restored units.
        firstSpinner.setSelection(firstSpinnerSelection);
        secondSpinner.setSelection(secondSpinnerSelection);
        super.onResume();
    }


}
