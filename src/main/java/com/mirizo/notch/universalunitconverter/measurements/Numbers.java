/*
 * Lets the user type a number in one base and see it in another, with two spinners over the same
 * four base names choosing the source and the target. Typing, a change on either spinner and the
 * swap button all end in convertInput, which reads both spinners and fills the read-only second
 * field and a result label that carries a subscript base tag. Only Decimal as the source,
 * converted to Binary, Octal or Hexadecimal, is handled: equal units copy the input through, and
 * any other pair shows a toast and blanks the output. Before the source base changes, the input is
 * checked against that base's digits and the keyboard is limited to them. Spinner positions are
 * saved in onPause and restored in onResume, whose selections fire the listeners and so convert
 * again.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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

import converter.BaseConverter;
import app.convert.ConverterUiHelper;

public class Numbers extends AppCompatActivity {
    /**
     * Refers to the activity itself and is what every helper call and Toast here receives as its
     * Context.
     */
    Context context = this;
    ConversionHelper conversionHelper = new ConversionHelper();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();
    Settings settings = new Settings();

    Toolbar toolbar;
    EditText input1, input2;
    TextView convertedText;
    Spinner unitSpinner1, unitSpinner2;
    /**
     * One adapter feeds both spinners, so both list the same units in the same order and a
     * position means the same unit in each, which the swap button relies on.
     */
    ArrayAdapter unitAdapter;
    TextInputLayout errorInput1, errorInput2;


    /**
     * Names of the chosen units, kept current by the spinner listeners and read only by the Share
     * action; convertInput reads the spinners directly instead.
     */
    String unit1;
    String unit2;
    /**
     * Every switch and equals check compares spinner text against these literals, so an entry of
     * number_units that differs from them matches no case.
     */
    final String decimalUnit = "Decimal";
    final String binaryUnit = "Binary";
    final String octalUnit = "Octal";
    final String hexadecimalUnit = "Hexadecimal";

    // Preference key
    final String spinner1PositionKey = "number_spinner_1_position";
    /**
     * The position keys are read back in onResume, while these item keys are only handed to
     * Settings when saving.
     */
    final String spinner1Key = "number_spinner_1";

    final String spinner2PositionKey = "number_spinner_2_position";
    final String spinner2Key = "number_spinner_2";

    /**
     * Counts '.' characters, so "1.2.3" gives 2, which the input watcher rejects, and an empty
     * string gives 0.
     */
    int countDots(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '.') {
                count++;
            }
        }
        return count;
    }

    /**
     * The input is checked against the target spinner's base before swapping, because after the
     * swap that base becomes the source: hex "1F" with Binary as target becomes "0" first. Each
     * setSelection that changes a position fires that spinner's listener, which converts again.
     */
    void setupSwapButton(FloatingActionButton fabNumbers, final Spinner numberSpinner1, final Spinner numberSpinner2) {
        fabNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateInput(unitSpinner2);
                int spinner1Position = numberSpinner1.getSelectedItemPosition();
                int spinner2Position = numberSpinner2.getSelectedItemPosition();

                numberSpinner1.setSelection(spinner2Position);
                numberSpinner2.setSelection(spinner1Position);
            }
        });
    }
    /**
     * Builds a BaseConverter on the first field and takes both unit names from the spinners. When
     * the units are equal no branch runs and inputNumber stays the raw text, so it is copied
     * through unchanged.
     */
    void convertInput(EditText input1, EditText input2, TextView convertedText) {
        String inputNumber = input1.getText().toString();

        BaseConverter baseConverter = new BaseConverter(input1);
        String baseUnit1 = unitSpinner1.getSelectedItem().toString();
        String baseUnit2 = unitSpinner2.getSelectedItem().toString();

        if (!baseUnit1.equals(baseUnit2)) {
            // Decimal to others
            if (baseUnit1.equals(decimalUnit) && baseUnit2.equals(binaryUnit)) {  // Decimal to Binary
                inputNumber = baseConverter.toBinary();
            }
            else if (baseUnit1.equals(decimalUnit) && baseUnit2.equals(octalUnit)) { // Decimal to Octal
                inputNumber = baseConverter.toOctal();
            }
            else if (baseUnit1.equals(decimalUnit) && baseUnit2.equals(hexadecimalUnit)) { // Decimal to HexaDecimal
                inputNumber = baseConverter.toHexadecimal();
            }
            else {
                // Any other pair of differing units, such as Binary to Decimal, ends here with a
                // short toast and an empty output, which also clears the label below.
                Toast.makeText(context, "Conversion not catered for", Toast.LENGTH_SHORT).show();
                inputNumber = "";
            }
        }
        input2.setText(inputNumber);

        // The label shows the output followed by the target base as an HTML subscript, e.g. an
        // Octal result gets a small 8; an empty output clears the label rather than leaving a bare
        // subscript.
        if (!input2.getText().toString().isEmpty()) {
            convertedText.setText(inputNumber);
            convertedText.append(Html.fromHtml(baseSubscript(baseUnit2)));
        } else {
            convertedText.setText("");
        }
    }

    /**
     * Sets the keyboard class and, for non-decimal bases, a DigitsKeyListener limited to that
     * base's digits plus '.', matching the character sets validateInput accepts. Hexadecimal needs
     * TYPE_CLASS_TEXT so its letters can be typed. A base name matching no case leaves the field
     * unchanged.
     */
    void updateInputType() {
        String baseName = unitSpinner1.getSelectedItem().toString();
        switch (baseName) {
            case decimalUnit:
                input1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case binaryUnit:
                input1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                input1.setKeyListener(DigitsKeyListener.getInstance("10."));
                break;
            case octalUnit:
                input1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                input1.setKeyListener(DigitsKeyListener.getInstance("12345670."));
                break;
            case hexadecimalUnit:
                input1.setInputType(InputType.TYPE_CLASS_TEXT);
                input1.setKeyListener(DigitsKeyListener.getInstance("AaBbCcDdEeFf0123456789."));
                break;
        }
    }
    // Returns the subscript base unit
    String baseSubscript(String baseName) {
        // Yields the radix wrapped in small subscript tags, e.g. Hexadecimal gives
        // <sub><small>16</small></sub>; an unknown name returns "" so nothing is appended.
        String baseTag = "";
        switch (baseName) {
            case decimalUnit:
                baseTag = "<sub><small>10</small></sub>";
                break;
            case binaryUnit:
                baseTag = "<sub><small>2</small></sub>";
                break;
            case octalUnit:
                baseTag = "<sub><small>8</small></sub>";
                break;
            case hexadecimalUnit:
                baseTag = "<sub><small>16</small></sub>";
                break;
        }
        return baseTag;
    }

    /**
     * Resets the input to "0" when it contains any character outside the given spinner's digits
     * plus '.', e.g. "129" checked against Octal fails on 9. The patterns end in *, so an empty
     * field always passes. Setting the text fires the input watcher, which converts again.
     */
    void validateInput(Spinner unitSpinner) {
        String inputNumber = input1.getText().toString();
        String spinnersSelectedItem = unitSpinner.getSelectedItem().toString();
        switch (spinnersSelectedItem) {
            case decimalUnit:
                if (!inputNumber.matches("[0123456789.]*")) {
                    input1.setText("0");
                }
                break;
            case binaryUnit:
                if (!inputNumber.matches("[10.]*")) {
                    input1.setText("0");
                }
                break;
            case octalUnit:
                if (!inputNumber.matches("[12345670.]*")) {
                    input1.setText("0");
                }
                break;
            case hexadecimalUnit:
                if (!inputNumber.matches("[AaBbCcDdEeFf0123456789.]*")) {
                    input1.setText("0");
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // the layout is inflated.
        conversionHelper.applyTheme(context);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);

        toolbar = findViewById(R.id.numberToolbar);
        errorInput1 = findViewById(R.id.errorNumber1);
        errorInput2 = findViewById(R.id.errorNumber2);
        input1 = findViewById(R.id.edtNumber1);
        input2 = findViewById(R.id.edtNumber2);
        unitSpinner1 = findViewById(R.id.numberSpinner1);
        unitSpinner2 = findViewById(R.id.numberSpinner2);
        convertedText = findViewById(R.id.txtConvertedNumber);

        FloatingActionButton fabNumbers = findViewById(R.id.fabNumber);

        // The second field only displays results, so it cannot take focus and cannot be typed
        // into.
        input2.setFocusable(false);

        toolbarHelper.applyToolbarTheme(context, toolbar);
        conversionHelper.setupInputs(context, input1, input2, errorInput1, errorInput2, convertedText);

        // Initialise spinner elements and add an Array adapter for each
        unitAdapter = ArrayAdapter.createFromResource(context, R.array.number_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        unitSpinner1.setAdapter(unitAdapter);
        // Positions 0 and 1 give two different starting units, and unit1 and unit2 are read from
        // the same positions so they match the spinners before any listener runs.
        unitSpinner1.setSelection(0);

        unit1 = unitSpinner1.getItemAtPosition(0).toString();

        unitSpinner2.setAdapter(unitAdapter);
        unitSpinner2.setSelection(1);
        unit2 = unitSpinner2.getItemAtPosition(1).toString();


        // Initialise toolbar
        setSupportActionBar(toolbar);

        // Update toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }
            // Limits the keyboard for the starting source base before the user can type.
            updateInputType();

        setupSwapButton(fabNumbers,unitSpinner1, unitSpinner2);

        // The current text is checked against the newly chosen source base before converting, so
        // convertInput never gets digits invalid for it; the keyboard is limited afterwards for
        // further typing.
        unitSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                validateInput(unitSpinner1);
                unit1 = parent.getItemAtPosition(position).toString();

                convertInput(input1, input2, convertedText);
                updateInputType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A new target leaves the source digits valid, so this only records the name and converts
        // again.
        unitSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit2 = parent.getItemAtPosition(position).toString();

                convertInput(input1, input2, convertedText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Keeps the text from before and after each edit so that an edit producing a second dot
        // can be undone. Both snapshots skip empty text, so clearing the field keeps the last
        // non-empty values.
        input1.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            String currentText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!input1.getText().toString().isEmpty()) {
                    previousText = input1.getText().toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!input1.getText().toString().isEmpty()) {
                    currentText = input1.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revert input that contains more than one decimal point
                if (countDots(currentText) > 1) {
                    // Typing a dot into "3.1" gives "3.1." with two dots, so the field returns to
                    // "3.1". This setText re-enters the watcher, which converts the restored text,
                    // and the cursor is then put at its end.
                    input1.setText(previousText);
                    int length = input1.length();
                    input1.setSelection(length);
                }
                convertInput(input1, input2, convertedText);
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
     * Clear empties the input, after which the watcher clears the output and label; Share passes
     * both fields and both unit names. Home finishes the activity, and every other item still
     * reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.toolbarClear) {
            if (input1 != null) {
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
        // Stores both spinners' positions and items under the keys above before the activity
        // leaves the screen.
        settings.saveSpinnerSelections(context, unitSpinner1, unitSpinner2, spinner1PositionKey, spinner2PositionKey, spinner1Key, spinner2Key);
        super.onPause();
    }

    @Override
    protected void onResume() {
        String title = "Numbers";
        setTitle(title);

        // The fallback values 0 and 1 match the onCreate selections when nothing was saved. A
        // selection that differs from the current one fires that spinner's listener, so the
        // restored units are converted at once.
        int spinner1Position = settings.getIntPref(context, spinner1PositionKey, 0);
        int spinner2Position = settings.getIntPref(context, spinner2PositionKey, 1);

        unitSpinner1.setSelection(spinner1Position);
        unitSpinner2.setSelection(spinner2Position);

        super.onResume();
    }
}
