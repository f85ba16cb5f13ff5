/*
 * A frequency converter screen that turns a number typed in the first field into the unit picked
 * in the second spinner, covering hertz, kilohertz, megahertz and gigahertz. Typing, a change in
 * either spinner, or the clear action all lead back to convert, which reads the two stored unit
 * labels and the first field's text. The result is handed to a shared helper for display. Spinner
 * positions are saved when the screen pauses and restored when it resumes, under four string keys
 * kept on the activity.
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

public class Frequency extends AppCompatActivity {

    final String hertzUnit = "Hertz";
    final String kilohertzUnit = "Kilohertz";
    final String megahertzUnit = "Megahertz";
    final String gigahertzUnit = "Gigahertz";
    /**
     * Current labels of the two spinners, kept in step by the selection listeners; convert and the
     * share action read these rather than asking the spinners.
     */
    String selectedUnit1;
    String selectedUnit2;

    EditText inputField1, inputField2;
    TextView convertedView;
    Spinner unitSpinner1, unitSpinner2;
    /**
     * One adapter backs both spinners, so both always offer the same unit list in the same order.
     */
    ArrayAdapter unitAdapter;

    TextInputLayout errorLayout1, errorLayout2;
    Toolbar toolbar;
    ConversionHelper conversionHelper = new ConversionHelper();
    /**
     * Field initializers run during construction, so this holds the activity instance itself, not
     * a separate context.
     */
    Context context = this;
    /**
     * These keys pair a saved position with a saved label for each spinner; onResume reads back
     * only the two position keys.
     */
    String spinner1PositionKey = "frequency_spinner_1_position";
    String spinner1Key = "frequency_spinner_1";
    String spinner2PositionKey = "frequency_spinner_2_position";
    String spinner2Key = "frequency_spinner_2";
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    /**
     * Converts the text of inputField1 from unitPref1 to unitPref2 and hands the result to
     * displayResult, which writes it to inputField2 and resultView. An empty input field yields 0
     * rather than calling parseInput. Unit pairs are matched by exact string equality against the
     * four unit constants, so the entries in R.array.frequency_units must spell these names
     * exactly, or every pair falls through to the toast.
     */
    private void convert(TextView resultView, EditText inputField1, EditText inputField2, String unitPref1, String unitPref2) {
        // Stays 0 when no branch matches, so the toast path still passes 0 on to displayResult.
        double convertedValue = 0;
        //From Hertz
        if (unitPref1.equals(hertzUnit) && unitPref2.equals(megahertzUnit)) {
            // Example: 2500000 Hz times 1e-6 gives 2.5 MHz.
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e-6 : 0;
        } else if (unitPref1.equals(hertzUnit) && unitPref2.equals(gigahertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e-9 : 0;
        } else if (unitPref1.equals(hertzUnit) && unitPref2.equals(kilohertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 0.001 : 0;

        } else if (unitPref1.equals(megahertzUnit) && unitPref2.equals(hertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e+6 : 0;
        } else if (unitPref1.equals(megahertzUnit) && unitPref2.equals(gigahertzUnit)) {
            // Example: 2500 MHz times 0.001 gives 2.5 GHz.
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 0.001 : 0;
        } else if (unitPref1.equals(megahertzUnit) && unitPref2.equals(kilohertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1000 : 0;

        } else if (unitPref1.equals(gigahertzUnit) && unitPref2.equals(hertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e+9 : 0;
        } else if (unitPref1.equals(gigahertzUnit) && unitPref2.equals(megahertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1000 : 0;
        } else if (unitPref1.equals(gigahertzUnit) && unitPref2.equals(kilohertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e+6 : 0;

        } else if (unitPref1.equals(kilohertzUnit) && unitPref2.equals(hertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1000 : 0;
        } else if (unitPref1.equals(kilohertzUnit) && unitPref2.equals(megahertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 0.001 : 0;
        } else if (unitPref1.equals(kilohertzUnit) && unitPref2.equals(gigahertzUnit)) {
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) * 1e-6 : 0;

        } else if (unitPref1.equals(unitPref2))
            convertedValue = inputField1.length() > 0 ? conversionHelper.parseInput(inputField1) : 0;
        else
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();

        // Runs on every path, including the unmatched pair, so the output is refreshed on each
        // call.
        conversionHelper.displayResult(this, resultView, inputField2, unitPref2, convertedValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView so that any theme it sets is in place
        // when the layout is inflated.
        conversionHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency);

        // Must follow setContentView, since the content view only holds the inflated layout after
        // that call.
        conversionHelper.applyToLayout(this, findViewById(android.R.id.content));

        toolbar = findViewById(R.id.frequencyToolbar);
        convertedView = findViewById(R.id.txtConvertedFrequency);
        inputField1 = findViewById(R.id.edtFrequency1);
        inputField2 = findViewById(R.id.edtFrequency2);
        unitSpinner1 = findViewById(R.id.frequencySpinner1);
        unitSpinner2 = findViewById(R.id.frequencySpinner2);
        errorLayout1 = findViewById(R.id.errorFrequency1);
        errorLayout2 = findViewById(R.id.errorFrequency2);
        // The second field only shows results, so it cannot take focus or typed input.
        inputField2.setFocusable(false);

        toolbarHelper.applyToolbarTheme(context, toolbar);
        conversionHelper.setupInputs(this, inputField1, inputField2, errorLayout1, errorLayout2, convertedView);

        unitAdapter = ArrayAdapter.createFromResource(this, R.array.frequency_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        unitSpinner1.setAdapter(unitAdapter);
        unitSpinner1.setSelection(0);
        // The label is read straight from the spinner here, so convert has both units set even if
        // it runs before any selection listener fires.
        selectedUnit1 = unitSpinner1.getItemAtPosition(0).toString();

        unitSpinner2.setAdapter(unitAdapter);
        // Defaults to the second array entry so the two spinners start on different units; this
        // relies on the array having at least two items.
        unitSpinner2.setSelection(1);
        selectedUnit2 = unitSpinner2.getItemAtPosition(1).toString();

        FloatingActionButton fab = findViewById(R.id.fabFrequency);
        conversionHelper.setupSwapButton(fab, unitSpinner1, unitSpinner2);

        // Each new choice in the first spinner updates its stored label and reruns the conversion
        // with the current text.
        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUnit1 = parent.getItemAtPosition(position).toString();
                convert(convertedView, inputField1, inputField2, selectedUnit1, selectedUnit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same as the first listener, but for the target unit.
        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUnit2 = parent.getItemAtPosition(position).toString();
                convert(convertedView, inputField1, inputField2, selectedUnit1, selectedUnit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Set toolbar to act as ActionBar
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }

        // Only afterTextChanged does work: every edit, including deleting all text, reruns
        // convert, and an empty field converts to 0.
        inputField1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                convert(convertedView, inputField1, inputField2, selectedUnit1, selectedUnit2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clear and share do not return early, so after them control still reaches the home check
        // and then the superclass handler.
        int id = item.getItemId();
        if (id == R.id.toolbarClear) {
            if (inputField1 != null) {
                // Setting empty text fires the text watcher, so the output is recalculated as 0
                // without a direct call.
                inputField1.setText("");
            }
        } else if (id == R.id.toolbarShare)
            toolbarHelper.shareConversionResult(context, inputField1, inputField2, selectedUnit1, selectedUnit2);

        // The Up arrow enabled in onCreate arrives as android.R.id.home; it closes this screen and
        // reports the event handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Saved on each pause so a later onResume can restore the choices, including after the
        // activity is recreated.
        settings.saveSpinnerSelections(this, unitSpinner1, unitSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The title is set again on each resume.
        setTitle("Frequency");
        // The fallback positions 0 and 1 match the defaults chosen in onCreate, so a first launch
        // looks the same with or without saved preferences.
        int spinner1Position = settings.getIntPref(this, spinner1PositionKey, 0);
        int spinner2Position = settings.getIntPref(this, spinner2PositionKey, 1);
        // Changing the selection here can fire the listeners, which store the new labels and
        // reconvert with the restored units.
        unitSpinner1.setSelection(spinner1Position);
        unitSpinner2.setSelection(spinner2Position);
        super.onResume();
    }
}
