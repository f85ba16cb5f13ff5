/*
 * An Android screen that converts an energy amount typed into the first field from one of eight
 * named units to another and shows the result in a second, non-editable field. Two spinners share
 * one adapter built from the energy_units resource, and their listeners keep unit1 and unit2 in
 * step with the current selections. Each text edit, spinner change and swap goes through convert,
 * which computes the value in convertedValue and passes it to ConversionHelper for display.
 * Spinner positions are saved in onPause and restored in onResume through Settings, and the
 * toolbar menu clears the input, shares the result or closes the screen.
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

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.Settings;

import app.convert.ConverterUiHelper;

public class Energy extends androidx.appcompat.app.AppCompatActivity {

    /**
     * One adapter serves both spinners, so they list the same units in the same order and a saved
     * position means the same unit in either spinner.
     */
    ArrayAdapter unitAdapter;
    Toolbar toolbar;
    TextView convertedView;
    EditText input1;
    EditText input2;
    /**
     * Hold the text of the current spinner selections and are compared by equals against the unit
     * constants below, so the resource entries must match those constants character for character
     * or the pair falls through to the "not catered for" branch.
     */
    String unit1;
    String unit2;
    Spinner spinner1;
    Spinner spinner2;
    /**
     * These constants are the only names the conversion chain recognises; renaming one here
     * without changing the resource text sends every pair involving it to the fallback toast.
     */
    final String unitJoule = "Joule";
    final String unitKilojoule = "Kilojoule";
    final String unitCalorie = "Calorie";
    final String unitKilocalorie = "Kilocalorie";
    final String unitWattHour = "Watt Hour";
    final String unitKilowattHour = "Kilowatt Hour";
    final String unitBtu = "British Thermal Unit";
    final String unitFootPound = "Foot-Pound";
    TextInputLayout errorLayout1;
    TextInputLayout errorLayout2;
    /**
     * Shared helper used for theming, input setup, parsing the typed text and writing the result;
     * convertedValue relies on its parseInput for every non-empty input.
     */
    ConversionHelper converter = new ConversionHelper();
    /**
     * Initialised with the activity itself when the instance is constructed, and passed to the
     * toolbar helper calls.
     */
    Context context = this;
    /**
     * Each position key is read back in onResume; all four keys are handed to Settings together
     * when selections are saved in onPause.
     */
    String spinner1PositionKey = "energy_spinner_1_position";
    String spinner1Key = "energy_spinner_1";
    String spinner2PositionKey = "energy_spinner_2_position";
    String spinner2Key = "energy_spinner_2";
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    /**
     * Conversion always reads from input and writes to output, with from and to giving the
     * direction; the spinner listeners and the text watcher call it with input1, input2, unit1 and
     * unit2.
     */
    private void convert(TextView resultView, EditText input, EditText output, String from, String to) {
        // The value is computed before display, so an unmatched unit pair shows its toast and then
        // a 0 is still displayed.
        converter.displayResult(this, resultView, output, to, convertedValue(input, from, to));
    }

    // Returns 0 when the input is empty or the unit pair is not handled.
    private double convertedValue(EditText input, String from, String to) {
        // The chain checks ordered (from, to) pairs, each returning the parsed input times a fixed
        // factor, or 0 when the field holds no characters. Equal units are tested only after every
        // listed pair and return the input unchanged. For example, Kilocalorie to Joule with input
        // 2 gives 2 * 4186.8 = 8373.6, and Joule to Kilowatt Hour with 3600000 gives 3600000 *
        // 2.777777778 * 1e-7, about 1.0.
        if (from.equals(unitJoule) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 0.001 : 0;

        else if (from.equals(unitJoule) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.0002388458966 : 0;

        else if (from.equals(unitJoule) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.0002777777778 : 0;

        else if (from.equals(unitJoule) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 2.777777778 * 1e-7 : 0;

        else if (from.equals(unitJoule) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 0.0009478171194: 0;

        else if (from.equals(unitJoule) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 0.7375621482 : 0;

        else if (from.equals(unitJoule) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.2388458966 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 1000 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.2388458966 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.2777777778 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.0002777777778 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 0.9478171194 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 737.562148 : 0;

        else if (from.equals(unitKilojoule) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 238.845897 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 4.1868 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 4186.8 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 1.163 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.001163 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 3.96832072 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 3088.0252 : 0;

        else if (from.equals(unitKilocalorie) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 1000 : 0;

        else if (from.equals(unitWattHour) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 3.6 : 0;

        else if (from.equals(unitWattHour) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.859845228 : 0;

        else if (from.equals(unitWattHour) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 3600: 0;

        else if (from.equals(unitWattHour) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.001 : 0;

        else if (from.equals(unitWattHour) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 3.41214163 : 0;

        else if (from.equals(unitWattHour) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 2655.22373: 0;

        else if (from.equals(unitWattHour) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 859.845228 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 3600 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 859.845228 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 1000 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 3.6e+6 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 3412.14163 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 2.65522373e+6 : 0;

        else if (from.equals(unitKilowattHour) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 859845.228 : 0;

        else if (from.equals(unitBtu) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 1.05505585 : 0;

        else if (from.equals(unitBtu) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.2519957605 : 0;

        else if (from.equals(unitBtu) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.2930710694 : 0;

        else if (from.equals(unitBtu) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.0002930710694 : 0;

        else if (from.equals(unitBtu) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 1055.05585 : 0;

        else if (from.equals(unitBtu) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 778.169262 : 0;

        else if (from.equals(unitBtu) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 251.99576 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 0.001355817949 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.0003238315539 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.0003766160969 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 3.766160969 * 1e-7 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 0.001285067464 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 1.35581795 : 0;

        else if (from.equals(unitFootPound) && to.equals(unitCalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.3238315539 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitKilojoule)) return input.length() > 0 ? converter.parseInput(input) * 0.0041868 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitKilocalorie)) return input.length() > 0 ? converter.parseInput(input) * 0.001 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitWattHour)) return input.length() > 0 ? converter.parseInput(input) * 0.001163 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitKilowattHour)) return input.length() > 0 ? converter.parseInput(input) * 1.163 * 1e-6 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitBtu)) return input.length() > 0 ? converter.parseInput(input) * 0.003968320716 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitFootPound)) return input.length() > 0 ? converter.parseInput(input) * 3.0880252 : 0;

        else if (from.equals(unitCalorie) && to.equals(unitJoule)) return input.length() > 0 ? converter.parseInput(input) * 4.1868 : 0;

        else if (from.equals(to)) return input.length() > 0 ? converter.parseInput(input) : 0;

        else {
            // Reached only when the two units differ and no listed pair matches. Because the text
            // watcher calls convert on every edit, the toast repeats for each keystroke while such
            // a pair is selected.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
            // Returning 0 rather than throwing lets displayResult still update the views.
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // the layout is inflated.
        converter.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(com.mirizo.notch.universalunitconverter.R.layout.activity_energy);
        // Must follow setContentView, because the content view holds the inflated layout only from
        // that point on.
        converter.applyToLayout(this, findViewById(android.R.id.content));
        toolbar = findViewById(com.mirizo.notch.universalunitconverter.R.id.energyToolbar);
        convertedView = findViewById(com.mirizo.notch.universalunitconverter.R.id.txtConvertedEnergy);
        input1 = findViewById(com.mirizo.notch.universalunitconverter.R.id.edtEnergy1);
        input2 = findViewById(com.mirizo.notch.universalunitconverter.R.id.edtEnergy2);
        spinner1 = findViewById(com.mirizo.notch.universalunitconverter.R.id.energySpinner1);
        spinner2 = findViewById(com.mirizo.notch.universalunitconverter.R.id.energySpinner2);
        errorLayout1 = findViewById(com.mirizo.notch.universalunitconverter.R.id.errorEnergy1);
        errorLayout2 = findViewById(com.mirizo.notch.universalunitconverter.R.id.errorEnergy2);
        // The second field cannot take focus, so it only shows results and conversion always flows
        // from input1 to input2.
        input2.setFocusable(false);
        toolbarHelper.applyToolbarTheme(context, toolbar);
        converter.setupInputs(this, input1, input2, errorLayout1, errorLayout2, convertedView);
        unitAdapter = ArrayAdapter.createFromResource(this, com.mirizo.notch.universalunitconverter.R.array.energy_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(unitAdapter);
        spinner1.setSelection(0);
        // The unit fields are seeded directly from the chosen positions because the selection
        // listeners are attached further down; this way convert never sees a null unit. onResume
        // later applies any stored positions.
        unit1 = spinner1.getItemAtPosition(0).toString();
        spinner2.setAdapter(unitAdapter);
        spinner2.setSelection(2);
        unit2 = spinner2.getItemAtPosition(2).toString();
        FloatingActionButton fab = findViewById(com.mirizo.notch.universalunitconverter.R.id.fabEnergy);
        // A swap changes the spinner selections, and the listeners below then update unit1 and
        // unit2 and reconvert.
        converter.setupSwapButton(fab, spinner1, spinner2);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Records the new source unit before converting, so the result uses the selection
                // just made together with the current target unit.
                unit1 = parent.getItemAtPosition(pos).toString();
                convert(convertedView, input1, input2, unit1, unit2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same as the first spinner, but it updates the target unit.
                unit2 = parent.getItemAtPosition(pos).toString();
                convert(convertedView, input1, input2, unit1, unit2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The guard skips the up-button and theming setup when no action bar is available.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }
        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Reconverts after every change to the input text, including the change caused by
                // the Clear menu item.
                convert(convertedView, input1, input2, unit1, unit2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.mirizo.notch.universalunitconverter.R.menu.toolbar_menu, menu);
        // Returning true after inflating makes the menu visible.
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Setting empty text fires the text watcher, whose conversion of empty input yields 0 for
        // display.
        if (item.getItemId() == com.mirizo.notch.universalunitconverter.R.id.toolbarClear) {
            if (input1 != null) {
                input1.setText("");
            }
        } else if (item.getItemId() == com.mirizo.notch.universalunitconverter.R.id.toolbarShare) {
            // Shares using the current unit fields and both text fields, so it reflects the last
            // conversion shown.
            toolbarHelper.shareConversionResult(context, input1, input2, unit1, unit2);
        }
        // A separate check, so Clear and Share fall through to the superclass call below, while
        // Home finishes the activity and returns true straight away.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Selections are written each time the screen leaves the foreground, before the superclass
        // pause runs.
        settings.saveSpinnerSelections(this, spinner1, spinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);
        super.onPause();
    }

    @Override
    protected void onResume() {
        setTitle("Energy");
        // Reads the saved positions, using 0 for the first spinner and 1 for the second when
        // nothing is stored.
        int spinner1Pos = settings.getIntPref(this, spinner1PositionKey, 0);
        int spinner2Pos = settings.getIntPref(this, spinner2PositionKey, 1);
        // A changed selection is reported through the listeners set in onCreate, which update the
        // unit fields and reconvert the current input.
        spinner1.setSelection(spinner1Pos);
        spinner2.setSelection(spinner2Pos);
        super.onResume();
    }
}
