/*
 * Converts a speed typed into the first input into another unit and shows it in the read-only
 * second input and the result view. A keystroke in the first input or a new item on either spinner
 * calls convert. convert looks up the pair held in firstUnit and secondUnit, multiplies by a fixed
 * factor and passes the number to ConversionHelper.displayResult. The two unit fields are the
 * shared state: onCreate seeds them from spinner positions 0 and 1, and the spinner listeners
 * overwrite them afterwards. Spinner positions are saved through Settings in onPause and read back
 * in onResume.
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
 * Screen for the speed converter; its only state is the two unit names and the view references
 * found in onCreate.
 */
public class Speed extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Names of the chosen source and target units; each must equal one of the five constants below
     * for convert to find a factor, otherwise it falls through to the warning toast.
     */
    String firstUnit;
    String secondUnit;
    Spinner firstSpinner;
    Spinner secondSpinner;
    EditText firstInput;
    EditText secondInput;
    TextView convertedView;
    /**
     * One adapter built from the speed_units array serves both spinners, so both list the same
     * units in the same order and a position saved for one is valid for the other.
     */
    ArrayAdapter unitAdapter;
    TextInputLayout firstErrorLayout;
    TextInputLayout secondErrorLayout;

    /**
     * Compared with equals against the spinner item text, so these strings must stay identical to
     * the entries of R.array.speed_units.
     */
    final String milesPerHour = "Miles per Hour";
    final String kmPerHour = "KM per Hour";
    final String metresPerSecond = "Metre per Second";
    final String feetPerSecond = "Foot per Second";
    final String knots = "Knot";

    ConversionHelper conversionHelper = new ConversionHelper();
    /**
     * Refers to this activity; it is the Context passed to the toolbar helper calls.
     */
    Context context = this;

    /**
     * Preference keys passed to Settings; the position keys are read back in onResume, while the
     * spinner keys are only passed to saveSpinnerSelections.
     */
    String firstPositionKey = "speed_spinner_1_position";
    String firstSpinnerKey = "speed_spinner_1";
    String secondPositionKey = "speed_spinner_2_position";
    String secondSpinnerKey = "speed_spinner_2";

    /**
     * Picks the factor for the unit pair through a chain of equals tests, one branch per ordered
     * pair of different units (twenty in all) plus a pass-through when both units match, then
     * passes the product to displayResult. The parameters shadow the fields of the same names, so
     * callers pass the current fields explicitly. An empty first input yields 0.0 without parsing;
     * an unknown pair also yields 0.0 and shows a short toast.
     */
    private void convert(TextView resultView, EditText firstInput, EditText secondInput, String firstUnit, String secondUnit){
        double result;

        if (firstUnit.equals(milesPerHour) && secondUnit.equals(feetPerSecond)){
            if (firstInput.length() > 0){
                // Example: 60 mph gives 60 × 1.46666667 = 88.0000002 ft/s.
                result = conversionHelper.parseInput(firstInput) * 1.46666667;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(milesPerHour) && secondUnit.equals(metresPerSecond)){
            if (firstInput.length() > 0){
                // Example: 10 mph gives 10 × 0.44704 = 4.4704 m/s.
                result = conversionHelper.parseInput(firstInput) * 0.44704;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(milesPerHour) && secondUnit.equals(knots)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.868976242;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(milesPerHour) && secondUnit.equals(kmPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 1.609344;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(kmPerHour) && secondUnit.equals(feetPerSecond)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.911344415;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(kmPerHour) && secondUnit.equals(metresPerSecond)){
            if (firstInput.length() > 0){
                // Division by 3.6 written as a multiplier: 36 km/h gives 36 × 0.27777777777778 ≈
                // 10 m/s.
                result = conversionHelper.parseInput(firstInput) * 0.27777777777778;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(kmPerHour) && secondUnit.equals(milesPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.621371192;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(kmPerHour) && secondUnit.equals(knots)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.539956803;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(metresPerSecond) && secondUnit.equals(feetPerSecond)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 3.2808399;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(metresPerSecond) && secondUnit.equals(knots)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 1.94384449;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(metresPerSecond) && secondUnit.equals(milesPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 2.23693629;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(metresPerSecond) && secondUnit.equals(kmPerHour)){
            if (firstInput.length() > 0){
                // Reverse of the km/h to m/s branch: 10 m/s gives 36 km/h.
                result = conversionHelper.parseInput(firstInput) * 3.6;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(feetPerSecond) && secondUnit.equals(knots)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.592483801;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(feetPerSecond) && secondUnit.equals(metresPerSecond)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.3048;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(feetPerSecond) && secondUnit.equals(milesPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.681818182;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(feetPerSecond) && secondUnit.equals(kmPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 1.09728;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(knots) && secondUnit.equals(feetPerSecond)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 1.68780986;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(knots) && secondUnit.equals(metresPerSecond)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 0.514444444;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(knots) && secondUnit.equals(milesPerHour)){
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput) * 1.15077945;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(knots) && secondUnit.equals(kmPerHour)){
            if (firstInput.length() > 0){
                // Example: 10 knots gives 18.52 km/h.
                result = conversionHelper.parseInput(firstInput) * 1.852;
            }
            else { result = 0.0; }
        }
        else if (firstUnit.equals(secondUnit)){
            // Same unit on both sides: the parsed input is shown unchanged.
            if (firstInput.length() > 0){
                result = conversionHelper.parseInput(firstInput);
            }
            else { result = 0.0; }
        }
        else { result = 0.0; Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show(); }

        // Reached on every path, so the output is refreshed even when the result is the 0.0
        // fallback.
        conversionHelper.displayResult(this, resultView, secondInput, secondUnit, result);
    }

    /**
     * Reads and writes the saved spinner positions in onPause and onResume.
     */
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the activity is in
        // place before the layout is inflated.
        conversionHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);

        // Run ConversionHelper method to set up UI
        conversionHelper.applyToLayout(this, findViewById(android.R.id.content));

        // Assign UI
        toolbar = findViewById(R.id.speedToolbar);
        // These IDs belong to activity_speed; findViewById returns null for an ID not in that
        // layout, and the later calls on these views would then throw.
        convertedView = findViewById(R.id.txtConvertedSpeed);
        firstInput = findViewById(R.id.edtSpeed1);
        secondInput = findViewById(R.id.edtSpeed2);
        firstSpinner = findViewById(R.id.speedSpinner1);
        secondSpinner = findViewById(R.id.speedSpinner2);
        firstErrorLayout = findViewById(R.id.errorSpeed1);
        secondErrorLayout = findViewById(R.id.errorSpeed2);

        toolbarHelper.applyToolbarTheme(context, toolbar);

        // The second field only receives results written by displayResult, so it cannot take focus
        // for typing.
        secondInput.setFocusable(false);

        // Prepare input fields
        conversionHelper.setupInputs(this, firstInput, secondInput, firstErrorLayout, secondErrorLayout, convertedView);

        // Set up Spinners
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.speed_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstSpinner.setAdapter(unitAdapter);

        firstSpinner.setSelection(0);
        // The unit fields are read straight from the positions because the listeners are attached
        // only further down, and convert calls equals on both fields, so neither may be null.
        firstUnit = firstSpinner.getItemAtPosition(0).toString();

        secondSpinner.setAdapter(unitAdapter);
        // Starts on position 1 so the two spinners begin on different units; onResume uses the
        // same 0 and 1 as its defaults.
        secondSpinner.setSelection(1);
        secondUnit = secondSpinner.getItemAtPosition(1).toString();

        FloatingActionButton FAB = findViewById(R.id.fabSpeed);

        // Selection changes on the spinners reach convert only through the listeners attached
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
        // getSupportActionBar can return null, hence the check before setting up the up button.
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
                // Runs after every edit, including the menu's clear action, which empties the
                // field and so shows 0.0.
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

        // Clear and share do not return here; they fall through to the home check below, which
        // forwards them to super.onOptionsItemSelected.
        if (id == R.id.toolbarClear){
            if (firstInput != null){
                firstInput.setText("");
            }
        }

        else if (id == R.id.toolbarShare){
            // Shares using the current inputs and unit names, so it reflects the last selections
            // made through the spinners.
            toolbarHelper.shareConversionResult(context, firstInput, secondInput, firstUnit, secondUnit);
        }

        // Forward the click if it is not the home button
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Act as back button because its the home button is pressed
        finish();
        // The up button closes this activity instead of navigating to a parent.
        return true;
    }

    @Override
    protected void onPause() {

        // Saved before super.onPause, so the pair chosen now is the one onResume restores.
        settings.saveSpinnerSelections(this, firstSpinner, secondSpinner, firstPositionKey,
                secondPositionKey, firstSpinnerKey, secondSpinnerKey);
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.setTitle("Speed");

        // Defaults 0 and 1 match the initial selections in onCreate and apply when nothing has
        // been saved yet.
        int firstSpinnerSelection = settings.getIntPref(this, firstPositionKey, 0);
        int secondSpinnerSelection = settings.getIntPref(this, secondPositionKey, 1);


        // Applying the restored positions can report new selections through the spinner listeners,
        // which then recompute with the restored units.
        firstSpinner.setSelection(firstSpinnerSelection);
        secondSpinner.setSelection(secondSpinnerSelection);
        super.onResume();
    }



}
