/*
 * Converts a pressure typed in the first field between Atmosphere, Bar, Pascal, PSI and Torr, with
 * the two units chosen by spinners that share one adapter. Each spinner change and each edit of
 * the first field calls convert with the names held in unit1 and unit2. convert picks a fixed
 * factor for the pair, scales the parsed input and hands the number to
 * ConversionHelper.displayResult, which receives the second field and the result label. Theming,
 * input setup and the swap button are delegated to the helpers. Spinner positions are stored in
 * onPause and restored in onResume, which fires the listeners again.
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

public class Pressure extends AppCompatActivity {
    ConversionHelper conversionHelper = new ConversionHelper();
    Context context = this;
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    Toolbar toolbar;
    TextView convertedText;
    EditText input1, input2;
    Spinner unitSpinner1, unitSpinner2;
    ArrayAdapter unitAdapter;
    TextInputLayout errorInput1, errorInput2;


    /**
     * The listeners update these before converting, and convert, the text watcher and Share all
     * read them, so they must stay in step with the spinners.
     */
    String unit1, unit2;
    /**
     * convert compares spinner text against these literals, so an entry of pressure_units that
     * differs matches no branch.
     */
    final String atmosphereUnit = "Atmosphere";
    final String barUnit = "Bar";
    final String pascalUnit = "Pascal";
    final String psiUnit = "PSI";
    final String torrUnit = "Torr";

    // Preference key
    String spinner1PositionKey = "pressure_spinner_1_position";
    /**
     * Only the position keys are read back in onResume; these item keys are passed to Settings
     * only when saving.
     */
    String spinner1Key = "pressure_spinner_1";

    String spinner2PositionKey = "pressure_spinner_2_position";
    String spinner2Key = "pressure_spinner_2";

    // Custom Methods
    private void convert(TextView convertedText, EditText input1, EditText input2, String unit1, String unit2) {
        // Stays 0, and 0 is what gets displayed, when the first field is empty or no branch
        // applies. Each branch scales the parsed input only if the field is non-empty, e.g. 2
        // Atmosphere to Torr gives 2 × 760 = 1520.
        double inputNumber = 0;

        if (unit1.equals(atmosphereUnit) && unit2.equals(barUnit)) { // Atmosphere to Bar
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 1.01325; // 1 Atmosphere = 1.01325 Bar
            }
        }
        else if (unit1.equals(atmosphereUnit) && unit2.equals(torrUnit)) { // Atmosphere to Torr
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 760; // 1 Atmosphere = 760 Torr
            }
        }
        else if (unit1.equals(atmosphereUnit) && unit2.equals(pascalUnit)) { // Atmosphere to Pascal
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 101325; // 1 Atmosphere = 101325 Pascal
            }
        }
        else if (unit1.equals(atmosphereUnit) && unit2.equals(psiUnit)) { // Atmosphere to PSI
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 14.695948798; // 1 Atmosphere = 14.695948798 PSI
            }
        }
        else if (unit1.equals(barUnit) && unit2.equals(atmosphereUnit)) { // Bar to Atmosphere
            if (input1.length() > 0) {
                // Divides by the Atmosphere-to-Bar factor rather than storing its reciprocal:
                // 2.0265 Bar / 1.01325 = 2 Atmosphere.
                inputNumber = conversionHelper.parseInput(input1) / 1.01325; // 1 Atmosphere = 1.01325 Bar
            }
        }
        else if (unit1.equals(barUnit) && unit2.equals(psiUnit)) { // Bar to PSI
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 14.503773796; // 1 Bar = 14.503773796 PSI
            }
        }
        else if (unit1.equals(barUnit) && unit2.equals(pascalUnit)) { // Bar to Pascal
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 100000.00000; // 1 Bar = 100000 Pascal
            }
        }
        else if (unit1.equals(barUnit) && unit2.equals(torrUnit)) { // Bar to Torr
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 750.0616827041698; // 1 Bar = 750.0616827041698 Torr
            }
        }
        else if (unit1.equals(pascalUnit) && unit2.equals(atmosphereUnit)) { // Pascal to Atmosphere
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) / 101325.000000; // 1 Atmosphere = 101325 Pascal
            }
        }
        else if (unit1.equals(pascalUnit) && unit2.equals(psiUnit)) { // Pascal to PSI
            if (input1.length() > 0) {
                // Multiplying by 1.4503773796 and then by 0.0001 equals one factor of
                // 0.00014503773796, so 10000 Pascal gives 1.4503773796 PSI.
                inputNumber = (conversionHelper.parseInput(input1) * 1.4503773796) * 0.0001; // 1 Pascal = 0.00014503773796 PSI
            }
        }
        else if (unit1.equals(pascalUnit) && unit2.equals(barUnit)) { // Pascal to Bar
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 0.00001; // 1 Pascal = 0.00001 Bar
            }
        }
        else if (unit1.equals(pascalUnit) && unit2.equals(torrUnit)) { // Pascal to Torr
            if (input1.length() > 0) {
                // Divides by the Pascal size of one Torr, so 266.644736842 Pascal gives 2 Torr.
                inputNumber = conversionHelper.parseInput(input1) / 133.322368421; // 1 Torr = 133.322368421 Pascal
            }
        }
        else if (unit1.equals(psiUnit) && unit2.equals(atmosphereUnit)) { // PSI to Atmosphere
            if (input1.length() > 0) {
                // 0.068045964 is close to 1 / 14.695948798, so 14.695948798 PSI gives about 1
                // Atmosphere.
                inputNumber = conversionHelper.parseInput(input1) * 0.068045964; // 1 Atmosphere = 14.695948798 PSI
            }
        }
        else if (unit1.equals(psiUnit) && unit2.equals(pascalUnit)) { // PSI to Pascal
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 6894.7572825; // 1 PSI = 6894.7572825 Pascal
            }
        }
        else if (unit1.equals(psiUnit) && unit2.equals(barUnit)) { // PSI to Bar
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 0.068947573; // 1 PSI = 0.068947573 Bar
            }
        }
        else if (unit1.equals(psiUnit) && unit2.equals(torrUnit)) { // PSI to Torr
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 51.714932491; // 1 PSI = 51.714932491 Torr
            }
        }
        else if (unit1.equals(torrUnit) && unit2.equals(atmosphereUnit)) { // Torr to Atmosphere
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) / 760.0000000; // 1 Atmosphere = 760 Torr
            }
        }
        else if (unit1.equals(torrUnit) && unit2.equals(psiUnit)) { // Torr to PSI
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 0.019336775; // 1 Torr = 0.019336775 PSI
            }
        }
        else if (unit1.equals(torrUnit) && unit2.equals(barUnit)) { // Torr to Bar
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 0.00133322368; // 1 Torr = 0.00133322368 Bar
            }
        }
        else if (unit1.equals(torrUnit) && unit2.equals(pascalUnit)) { // Torr to Pascal
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1) * 133.32236842105; // 1 Torr = 133.32236842105 Pascal
            }
        }
        else if (unit1.equals(unit2)) {
            if (input1.length() > 0) {
                inputNumber = conversionHelper.parseInput(input1);
            }
        }
        else {
            // Each ordered pair of two different listed units has a branch above, so this runs
            // only for a name outside the five constants; the 0 is still displayed below.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, including the toast path, passing the target unit name with the
        // value.
        conversionHelper.displayResult(Pressure.this, convertedText, input2, unit2, inputNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // inflation.
        conversionHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure);

        // Runs after setContentView because it is given the inflated root content view.
        conversionHelper.applyToLayout(this, findViewById(android.R.id.content));

        toolbar = findViewById(R.id.pressureToolbar);
        convertedText = findViewById(R.id.txtConvertedPressure);
        input1 = findViewById(R.id.edtPressure1);
        input2 = findViewById(R.id.edtPressure2);
        unitSpinner1 = findViewById(R.id.pressureSpinner1);
        unitSpinner2 = findViewById(R.id.pressureSpinner2);
        errorInput1 = findViewById(R.id.errorPressure1);
        errorInput2 = findViewById(R.id.errorPressure2);

        toolbarHelper.applyToolbarTheme(context, toolbar);

        // The second field only displays results, so it cannot take focus and cannot be typed
        // into.
        input2.setFocusable(false);

        conversionHelper.setupInputs(this, input1, input2, errorInput1, errorInput2, convertedText);

        // Initialise spinner elements and add an Array adapter for each
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.pressure_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        unitSpinner1.setAdapter(unitAdapter);
        // Positions 0 and 2 form the first pair, and unit1 and unit2 are read from the same
        // positions so they match before any listener runs.
        unitSpinner1.setSelection(0);

        unit1 = unitSpinner1.getItemAtPosition(0).toString();

        unitSpinner2.setAdapter(unitAdapter);
        unitSpinner2.setSelection(2);
        unit2 = unitSpinner2.getItemAtPosition(2).toString();

        FloatingActionButton fabPressure = findViewById(R.id.fabPressure);

        // Swapping is delegated to ConversionHelper with both spinners; unlike the other setup
        // calls it gets no Context.
        conversionHelper.setupSwapButton(fabPressure, unitSpinner1, unitSpinner2);

        // Each listener stores the new name before calling convert, because convert is handed the
        // unit1 and unit2 values.
        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit1 = parent.getItemAtPosition(position).toString();

                convert(convertedText, input1, input2, unit1, unit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit2 = parent.getItemAtPosition(position).toString();

                convert(convertedText, input1, input2, unit1, unit2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Initialise toolbar
        setSupportActionBar(toolbar);

        // Update toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }

        // Only afterTextChanged does work: every edit, clearing included, calls convert again with
        // the current unit names.
        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                convert(convertedText, input1, input2, unit1, unit2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }

    /**
     * Clear empties the input, guarded by the result view having been bound, and the watcher then
     * passes 0 to displayResult for the empty field. Home finishes the activity; other items reach
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.toolbarClear) {
            if (convertedText != null) {
                input1.setText("");
            }
        } else if (menuItemId == R.id.toolbarShare) {
            toolbarHelper.shareConversionResult(context, input1, input2, unit1, unit2);
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stores both spinners' positions and items under the pressure keys before the activity
        // leaves the screen.
        settings.saveSpinnerSelections(Pressure.this, unitSpinner1, unitSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);

        super.onPause();
    }
    @Override
    protected void onResume() {
        String title = "Pressure";
        setTitle(title);

        // The fallback values passed here are 0 and 1, so with nothing saved the second spinner
        // moves from the position 2 set in onCreate to position 1. Each changed selection fires
        // its listener and converts again.
        int initial_spinner1Position = settings.getIntPref(Pressure.this, spinner1PositionKey, 0);
        int initial_spinner2Position = settings.getIntPref(Pressure.this, spinner2PositionKey, 1);

        unitSpinner1.setSelection(initial_spinner1Position);
        unitSpinner2.setSelection(initial_spinner2Position);

        super.onResume();
    }
}
