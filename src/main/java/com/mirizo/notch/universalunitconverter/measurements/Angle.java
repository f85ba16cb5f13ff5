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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;

import app.convert.ConverterUiHelper;

/* Angle units used for conversion
(degrees to radians)
(degrees to gradians)
(degrees to minutes of arc)
(degrees to seconds of arc)

(radians to degrees)
(radians to gradians)
(radians to minutes of arc)
(radians to seconds of arc)

(gradians to radians)
(gradians to degrees)
(gradians to minutes of arc)
(gradians to seconds of arc)

(minutes of arc to radians)
(minutes of arc to gradians)
(minutes of arc to degree)
(minutes of arc to seconds of arc)

(seconds of arc to radians)
(seconds of arc to gradians)
(seconds of arc to minutes of arc)
(seconds of arc to degrees)
*/

public class Angle extends AppCompatActivity {

    EditText inputOne;
    EditText inputTwo;
    TextView resultView;

    Spinner unitSpinnerOne;
    Spinner unitSpinnerTwo;
    ArrayAdapter unitAdapter;

    String fromUnit;
    String toUnit;

    TextInputLayout errorLayoutOne;
    TextInputLayout errorLayoutTwo;

    Toolbar toolbar;
    /**
     * These strings are compared with the spinner items by equals, so a label change in the array
     * resource must be matched here. If not, every conversion falls through to the toast branch.
     */
    final String degreeUnit = "Degree";
    final String radianUnit = "Radian";
    final String gradianUnit = "Gradian";
    final String minuteOfArcUnit = "Minute of arc";
    final String secondOfArcUnit = "Second of arc";

    ConversionHelper converter = new ConversionHelper();
    String spinnerOnePositionKey = "angle_spinner_1_position", spinnerOneKey = "angle_spinner_1";
    String spinnerTwoPositionKey = "angle_spinner_2_position", spinnerTwoKey = "angle_spinner_2";
    Settings settings = new Settings();
    Context context = this;
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window theme is applied before super.onCreate and setContentView, so the inflated
        // views pick it up.
        converter.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angle);
        converter.applyToLayout(this, findViewById(android.R.id.content));

        toolbar = findViewById(R.id.angleToolbar);
        resultView = findViewById(R.id.txtConvertedAngle);
        inputOne = findViewById(R.id.edtAngle1);
        inputTwo = findViewById(R.id.edtAngle2);

        unitSpinnerOne = findViewById(R.id.angleSpinner1);
        unitSpinnerTwo = findViewById(R.id.angleSpinner2);

        errorLayoutOne = findViewById(R.id.errorAngle1);
        errorLayoutTwo = findViewById(R.id.errorAngle2);

        FloatingActionButton fab = findViewById(R.id.fabAngle);
        toolbarHelper.applyToolbarTheme(context, toolbar);
        //this makes the output view unable to be modified by the user
        inputTwo.setFocusable(false);

        // This runs before any listener is attached, so the first conversion happens only after
        // the inputs are set up.
        converter.setupInputs(this, inputOne, inputTwo, errorLayoutOne,
                errorLayoutTwo, resultView);

        //adds elements to measurement spinners
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.angle_units,
                android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinnerOne.setAdapter(unitAdapter);
        unitSpinnerOne.setSelection(0);
        // fromUnit and toUnit are set here because convertValue calls equals on them. The text
        // watcher can fire before any spinner callback.
        fromUnit = unitSpinnerOne.getItemAtPosition(0).toString();

        unitSpinnerTwo.setAdapter(unitAdapter);
        // Position 1 is read back at once, so the array must hold at least two units.
        unitSpinnerTwo.setSelection(1);
        toUnit = unitSpinnerTwo.getItemAtPosition(1).toString();
        converter.setupSwapButton(fab, unitSpinnerOne, unitSpinnerTwo);

        unitSpinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fromUnit = parent.getItemAtPosition(position).toString();
                // The new source unit is applied at once, so the output follows the spinner
                // without new input.
                convertValue(resultView, inputOne, inputTwo, fromUnit, toUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        unitSpinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toUnit = parent.getItemAtPosition(position).toString();
                convertValue(resultView, inputOne, inputTwo, fromUnit, toUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setSupportActionBar(toolbar);
        //enabling back button on toolbar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }

        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit redoes the conversion. Clearing the text gives 0 through the
                // empty-input branches.
                convertValue(resultView, inputOne, inputTwo, fromUnit, toUnit);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }
        });
    }

    /**
     * Converts the text of input from unit from to unit to and hands the number to displayResult.
     * An empty input gives 0 for every known pair. A pair that matches no branch shows a toast and
     * still displays 0, because rawResult keeps its starting value.
     */
    private void convertValue(TextView result, EditText input, EditText output, String from, String to) {
        //degree to radian
        double rawResult = 0.0;
        if (from.equals(degreeUnit) && to.equals(radianUnit)) {
            // Exact formula using Math.PI. For example, 180 degrees gives 180 * PI / 180 =
            // 3.14159.
            rawResult = input.length() > 0 ? (converter.parseInput(input) * Math.PI) / 180 : 0;
        }
        //degree to gradian
        else if (from.equals(degreeUnit) && to.equals(gradianUnit)) {
            // The factor is 400/360 cut to eight decimals, so 90 degrees gives 99.9999999 rather
            // than 100.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 1.11111111 : 0;
        }
        //degree to minute of arc
        else if (from.equals(degreeUnit) && to.equals(minuteOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 60 : 0;
        }
        //degree to second of arc
        else if (from.equals(degreeUnit) && to.equals(secondOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 3600 : 0;
        }
        //radian to degree
        else if (from.equals(radianUnit) && to.equals(degreeUnit)) {
            rawResult = input.length() > 0 ? (converter.parseInput(input) * 180.0) / Math.PI : 0;
        }
        //radian to gradian
        else if (from.equals(radianUnit) && to.equals(gradianUnit)) {
            // 200/PI rounded to seven decimals, so 1 radian gives 63.6619772 gradians.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 63.6619772 : 0;
        }
        //radian to minute of arc
        else if (from.equals(radianUnit) && to.equals(minuteOfArcUnit)) {
            // Rounded factor, so a round trip through minutes of arc returns the same value, but it
            // differs a little from the exact 180*60/PI.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 3438.0 : 0;
        }
        //radian to second of arc
        else if (from.equals(radianUnit) && to.equals(secondOfArcUnit)) {
            // Rounded factor that pairs with the second-of-arc to radian divisor, so a radian to
            // second to radian round trip is exact.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 206300.0 : 0;
        }
        //gradian to radian
        else if (from.equals(gradianUnit) && to.equals(radianUnit)) {
            // Rounded factor, so 200 gradians gives 3.1415 rather than PI.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 0.0157075 : 0;
        }
        //gradian to degree
        else if (from.equals(gradianUnit) && to.equals(degreeUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 0.9 : 0;
        }
        //gradian to minute of arc
        else if (from.equals(gradianUnit) && to.equals(minuteOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 54 : 0;
        }
        //gradian to second of arc
        else if (from.equals(gradianUnit) && to.equals(secondOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 3240 : 0;
        }
        //minute of arc to radian
        else if (from.equals(minuteOfArcUnit) && to.equals(radianUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) / 3438.0 : 0;
        }
        //minute of arc to gradian
        else if (from.equals(minuteOfArcUnit) && to.equals(gradianUnit)) {
            // The factor is 1/54, the inverse of gradian to minute. For example, 54 minutes gives
            // 1 gradian.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 0.01851851852 : 0;
        }
        //minute of arc to degree
        else if (from.equals(minuteOfArcUnit) && to.equals(degreeUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) / 60.0 : 0;
        }
        //minute of arc to second of arc
        else if (from.equals(minuteOfArcUnit) && to.equals(secondOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) * 60 : 0;
        }
        //second of arc to radian
        else if (from.equals(secondOfArcUnit) && to.equals(radianUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) / 206300.0 : 0;
        }
        //second of arc to gradian
        else if (from.equals(secondOfArcUnit) && to.equals(gradianUnit)) {
            // The factor is 1/3240, the inverse of gradian to second. For example, 3240 seconds
            // gives 1 gradian.
            rawResult = input.length() > 0 ? converter.parseInput(input) * 0.0003086419753 : 0;
        }
        //second of arc - to minute of arc
        else if (from.equals(secondOfArcUnit) && to.equals(minuteOfArcUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) / 60.0 : 0;
        }
        //second of arc - to degree
        else if (from.equals(secondOfArcUnit) && to.equals(degreeUnit)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) / 3600.0 : 0;
        }
        //Same units are compared
        else if (from.equals(to)) {
            rawResult = input.length() > 0 ? converter.parseInput(input) : 0;
        }
        //when conversion is not found
        else {
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
        }

        converter.displayResult(this, result, output, to, rawResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.toolbarClear) {
            if(inputOne != null) {
                // Clearing the text fires the watcher, so the output resets to 0 as well.
                inputOne.setText("");
            }

        } else if(item.getItemId() == R.id.toolbarShare) {
            toolbarHelper.shareConversionResult(context, inputOne, inputTwo, fromUnit, toUnit);
        }

        // Checked apart from the chain above, so that clear and share still fall through to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // The positions are saved on pause and read back in onResume, so the chosen units survive
        // leaving the screen.
        settings.saveSpinnerSelections(this, unitSpinnerOne, unitSpinnerTwo, spinnerOnePositionKey,
                spinnerTwoPositionKey, spinnerOneKey, spinnerTwoKey);
        super.onPause();
    }

    @Override
    protected void onResume() {
        setTitle("Angle");

        // The defaults 0 and 1 match the first-run selections made in onCreate.
        int spinnerOnePosition = settings.getIntPref(this, spinnerOnePositionKey, 0);
        int spinnerTwoPosition = settings.getIntPref(this, spinnerTwoPositionKey, 1);

        // setSelection will fire the item listeners, so a restored pair is converted again.
        unitSpinnerOne.setSelection(spinnerOnePosition);
        unitSpinnerTwo.setSelection(spinnerTwoPosition);

        super.onResume();
    }
}
