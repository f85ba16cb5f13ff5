/*
 * Runs an Android screen that converts a fuel economy figure between the seven unit names held in
 * the string constants. Both spinners share one adapter built from R.array.fuel_economy_units.
 * Their listeners and a text watcher on the first input store the chosen units in unit1 and unit2
 * and call convertValue. convertValue picks a formula by the ordered unit pair and passes the
 * number to ConversionHelper.displayResult. onCreate must run first: it binds the views and sets
 * unit1 and unit2 before any listener can fire. Spinner positions are written to Settings in
 * onPause and read back in onResume, so the last chosen pair returns when the screen reappears.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.convert.ConverterUiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

public class FuelEconomy extends androidx.appcompat.app.AppCompatActivity  {
    /**
     * Each constant must match an entry of R.array.fuel_economy_units exactly, because
     * convertValue compares the spinner text against these with equals. A mismatch lands in the
     * toast branch.
     */
    final String usMpgUnit = "US MPG";
    final String imperialMpgUnit = "Imperial MPG";
    final String litrePer100kmUnit = "Litre per 100 km";
    final String kmPerLitreUnit = "KM per Litre";
    final String kmPerGallonUsUnit = "KM/G US";
    final String kmPerGallonImperialUnit = "KM/G Imperial";
    final String milePerLitreUnit = "Mile per litre";

    EditText edtFuel1, edtFuel2;
    Spinner fuelSpinner1, fuelSpinner2;
    ArrayAdapter unitAdapter;
    /**
     * Current source and target unit text, set in onCreate from the default positions and kept
     * current by the spinner listeners. convertValue dereferences both, so they must be non-null
     * before any listener or the text watcher runs.
     */
    String unit1, unit2;
    TextView txtConvertedFuel;
    Toolbar fuelToolbar;
    ConversionHelper conversionHelper = new ConversionHelper();
    /**
     * The activity itself, kept for the helper calls that take a Context.
     */
    Context context = this;
    TextInputLayout errorLayoutFuel1, errorLayoutFuel2;
    /**
     * Preference keys passed to Settings. The two position keys are read back in onResume; the
     * other two are only written, in onPause.
     */
    String spinner1PositionKey = "fuel_economy_spinner_1_position";
    String spinner1Key = "fuel_economy_spinner_1";
    String spinner2PositionKey = "fuel_economy_spinner_2_position";
    String spinner2Key = "fuel_economy_spinner_2";
    Settings settings = new Settings();
    ConverterUiHelper helper = new ConverterUiHelper();

    // Converts the value of edtFuel1 from unit1 to unit2 and shows the result; an empty input gives 0.
    private void convertValue(TextView txtConvertedFuel, EditText edtFuel1, EditText edtFuel2, String unit1, String unit2){
        // Stays 0.0 when the input is empty or no branch applies, and that value is still passed
        // to displayResult at the end.
        double result = 0.0d;
            // Each of the 42 ordered pairs of distinct units has its own branch, so their order
            // does not matter. Most pairs scale by a factor: US MPG to KM/G US with 30 gives 30 ×
            // 1.609344 = 48.28032. Pairs involving Litre per 100 km divide a constant by the
            // input: US MPG to Litre per 100 km with 20 gives 235.214583333333 / 20 ≈ 11.76.
            if (unit1.equals(usMpgUnit) && unit2.equals(kmPerLitreUnit)){
                // Parsing is skipped on empty text, leaving result at 0.0; the same guard repeats
                // in every branch.
                if (edtFuel1.length() > 0) {
                    result = (conversionHelper.parseInput(edtFuel1) / 2.352) * 1;
                }
            } else if (unit1.equals(usMpgUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    // The input is a divisor here, so a parsed value of 0 yields Infinity under
                    // double arithmetic rather than an exception. The same holds for every branch
                    // that divides a constant by the input.
                    result = 235.214583333333 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(usMpgUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.20095042;
                }
            } else if (unit1.equals(usMpgUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.609344;
                }
            } else if (unit1.equals(usMpgUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.93274236;
                }
            } else if (unit1.equals(usMpgUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.264172052358;
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.832673839;
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    result = 282.481053 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(kmPerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    // The trailing multiplication by 1 changes nothing: 28.25 / 2.825 = 10.
                    result = (conversionHelper.parseInput(edtFuel1) / 2.825) * 1;
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.340058651;
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.609344003;
                }
            } else if (unit1.equals(imperialMpgUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.219969157;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = (conversionHelper.parseInput(edtFuel1) / 0.354) * 1;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = (conversionHelper.parseInput(edtFuel1) / 0.425) * 1;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    double temp = conversionHelper.parseInput(edtFuel1);
                    // Reciprocal: 8 km per litre gives 100 / 8 = 12.5 litres per 100 km. The Litre
                    // per 100 km to KM per Litre branch uses the same formula, since this relation
                    // is its own inverse.
                    result = (100 / temp) * 1;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.621371192237;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 3.785411784;
                }
            } else if (unit1.equals(kmPerLitreUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 4.54609188;
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(kmPerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = (100 / conversionHelper.parseInput(edtFuel1)) * 1;
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = 282.481053 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = 235.214583333333 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = 378.5411784 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = 454.609188 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(litrePer100kmUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = 62.137119224 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(kmPerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.609344;
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 4.54609188;
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 3.785411784;
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 6.092029742;
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 7.31622569;
                }
            } else if (unit1.equals(milePerLitreUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    result = 62.137119224 / conversionHelper.parseInput(edtFuel1);
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(kmPerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.219969157;
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.621371192;
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.517399538;
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(kmPerGallonUsUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.83267384;
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    double temp = conversionHelper.parseInput(edtFuel1);
                    result = 454.609188 / temp;
                }
            } else if (unit1.equals(kmPerGallonImperialUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.136682498;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(kmPerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.264172052358;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(imperialMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.746235995;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(usMpgUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.621371192237;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(litrePer100kmUnit)){
                if (edtFuel1.length() > 0) {
                    double temp = conversionHelper.parseInput(edtFuel1);
                    result = 378.5411784 / temp;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(kmPerGallonImperialUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1.20095042;
                }
            } else if (unit1.equals(kmPerGallonUsUnit) && unit2.equals(milePerLitreUnit)){
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 0.164148903;
                }
            }  else if (unit1.equals(unit2)) {
                if (edtFuel1.length() > 0) {
                    result = conversionHelper.parseInput(edtFuel1) * 1;
                }
            } else {
                // Reached only when a unit text matches none of the seven constants. The toast
                // appears even with empty input, and displayResult still runs with 0.0.
                Toast.makeText(FuelEconomy.this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
            }
        // Runs on every path, so the output is refreshed even when nothing was computed.
        conversionHelper.displayResult(FuelEconomy.this, txtConvertedFuel, edtFuel2, unit2, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed ahead of super.onCreate and setContentView, so whatever it sets on the activity
        // is in effect before the layout is inflated.
        conversionHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_economy);
        ViewGroup content =  findViewById(android.R.id.content);
        conversionHelper.applyToLayout(this, content);

        fuelToolbar = findViewById(R.id.fuelToolbar);
        txtConvertedFuel = findViewById(R.id.txtConvertedFuel);
        edtFuel1 = findViewById(R.id.edtFuel1);
        edtFuel2 = findViewById(R.id.edtFuel2);
        fuelSpinner1 = findViewById(R.id.fuelSpinner1);
        fuelSpinner2 = findViewById(R.id.fuelSpinner2);
        errorLayoutFuel1 = findViewById(R.id.errorFuel1);
        errorLayoutFuel2 = findViewById(R.id.errorFuel2);


        helper.applyToolbarTheme(context, fuelToolbar);

        // The second field only shows the converted value and cannot take focus for typing.
        edtFuel2.setFocusable(false);
        conversionHelper.setupInputs(this, edtFuel1, edtFuel2, errorLayoutFuel1, errorLayoutFuel2, txtConvertedFuel);

        // One adapter serves both spinners, so a given position means the same unit in each. The
        // swap button and the saved positions depend on that.
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.fuel_economy_units, android.R.layout.simple_spinner_item );
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fuelSpinner1.setAdapter(unitAdapter);
        fuelSpinner1.setSelection(0);
        // unit1 and unit2 are read straight from the adapter here, without waiting for a listener,
        // so convertValue has non-null units from the start.
        unit1 = fuelSpinner1.getItemAtPosition(0).toString();
        fuelSpinner2.setAdapter(unitAdapter);
        fuelSpinner2.setSelection(2);
        unit2 = fuelSpinner2.getItemAtPosition(2).toString();

        FloatingActionButton fab = findViewById(R.id.fabFuelEconomy);
        // Receives both spinners. Any selection change that comes from it reaches the listeners
        // registered below, which refresh unit1/unit2 and recompute.
        conversionHelper.setupSwapButton(fab, fuelSpinner1, fuelSpinner2);


        fuelSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Read from the adapter by position, so unit1 always holds the exact text that
                // convertValue compares against the constants.
                unit1 = adapterView.getItemAtPosition(pos).toString();

                convertValue(txtConvertedFuel, edtFuel1, edtFuel2, unit1, unit2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fuelSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Mirrors the first listener for the target unit, so changing either side
                // reconverts the current input.
                unit2 = adapterView.getItemAtPosition(pos).toString();

                convertValue(txtConvertedFuel, edtFuel1, edtFuel2, unit1, unit2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        setSupportActionBar(fuelToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up-button setup and its theming are skipped
        // in that case.
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            helper.applyActionBarTheme(context, actionBar);

        }

        edtFuel1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the empty text set by the Clear menu item,
                // which then shows 0.
                convertValue(txtConvertedFuel, edtFuel1, edtFuel2, unit1, unit2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        helper.applyMenuTheme(context, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case R.id.toolbarClear:
                if (edtFuel1 != null){
                    // Emptying the field fires the text watcher, so the result resets through
                    // convertValue without a separate call.
                    edtFuel1.setText("");
                }
                break;

            case R.id.toolbarShare:
                // Shares whatever the two fields and unit texts hold at that moment.
                helper.shareConversionResult(context, edtFuel1, edtFuel2, unit1, unit2);
                break;

        }
        // Tested after the switch: Clear and Share fall through to super.onOptionsItemSelected.
        // The home button closes the screen and reports the event as handled.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stores both spinners under the four keys before the activity leaves the foreground, so
        // onResume can restore them.
        settings.saveSpinnerSelections(this, fuelSpinner1, fuelSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);

        super.onPause();
    }

    @Override
    protected void onResume() {
        setTitle("Fuel Economy");

        // With no stored positions the defaults are 0 and 1. Because onResume runs after onCreate,
        // a first visit ends with the second spinner on position 1 even though onCreate selected
        // 2. A changed position reaches the listeners, which update unit1/unit2 and reconvert.
        int selectedSpinner1Position = settings.getIntPref(this, spinner1PositionKey, 0);
        int selectedSpinner2Position = settings.getIntPref(this, spinner2PositionKey, 1);
        fuelSpinner1.setSelection(selectedSpinner1Position);
        fuelSpinner2.setSelection(selectedSpinner2Position);

        super.onResume();
    }
}
