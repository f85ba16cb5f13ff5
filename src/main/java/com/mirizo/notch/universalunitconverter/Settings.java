/*
 * Shows the display settings as a list of label/value rows and edits each one through a spinner
 * dialog, storing choices in the private "AppPrefs" preference file. onCreate applies the saved
 * theme, picks one of three label/value resource arrays by the saved number format, and fills the
 * values array that SettingsAdapter displays. On OK, showSpinnerDialog writes both the spinner
 * index and the text and patches values in place. It then resets separator settings by the
 * number-format transition, and restarts the activity when the theme, the number format or a font
 * switch needs a fresh layout.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mirizo.notch.universalunitconverter.measurements.ConversionHelper;

import app.convert.ConverterUiHelper;

public class Settings extends AppCompatActivity
{
    Toolbar toolbar;
    /**
     * labels and values are parallel arrays indexed by list position. values is the same array
     * object the adapter holds, so writing into it and calling notifyDataSetChanged updates the
     * visible row.
     */
    String[] labels, values;
    ListView listView;

    /**
     * Keys in "AppPrefs". Each spinner setting stores its displayed text under one of these keys
     * and its spinner index under a separate position key passed to showSpinnerDialog.
     */
    public final String
            decimalPointKey = "decimal_point",
            numberFormatKey = "number_format",
            fontKey = "font",
            themeKey = "theme",
            decimalKey = "decimal",
            numberFormatPositionKey = "number_format_position",
            thousandsSeparatorKey = "thousands_separator";

    /**
     * Fallback texts for keys that were never written. The theme names are also the case labels in
     * onCreate, so a stored theme text must equal one of them to be recognised.
     */
    public final String
            defaultFont = "Santana Bold",
            defaultDecimalPlaces = "4",
            defaultDecimalPoint = ".",
            darkThemeName = "Dark theme",
            whiteThemeName = "White theme",
            lightThemeName = "Light theme",
            generalDecimalFormat = "General decimal \teg 1234.56",
            noneValue = "None";


    /**
     * Reads a string from the private "AppPrefs" file of the given context, returning defaultValue
     * when the key was never written.
     */
    public String getStringPref(Context context, String preference, String defaultValue)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        String value = sharedPreferences.getString(preference, defaultValue);
        return value;
    }


    /**
     * Integer counterpart of getStringPref, used for the stored spinner positions.
     */
    public int getIntPref(Context context, String preference, int defaultValue)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        int value = sharedPreferences.getInt(preference, defaultValue);
        return value;
    }


    /**
     * Stores both spinners' selected positions as ints and their selected items' text as strings
     * in one apply. Each spinner needs a selection, since getSelectedItem() is dereferenced.
     */
    public void saveSpinnerSelections(
            Context context, Spinner spinner, Spinner spinner1, String spinnerIndex,
            String spinnerIndex1, String sumString, String sumString1)
    {
        int position = spinner.getSelectedItemPosition();
        int position1 = spinner1.getSelectedItemPosition();

        SharedPreferences sharedPreferences = context.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(spinnerIndex, position);
        editor.putInt(spinnerIndex1, position1);

        editor.putString(sumString, spinner.getSelectedItem().toString());
        editor.putString(sumString1, spinner1.getSelectedItem().toString());

        editor.apply();
    }


    /**
     * labelIndex is the key of the stored spinner index, with selectionDefault used if none is
     * stored. labelValue is the key of the chosen text. position is the tapped row in labels and
     * values, and defaultValue is what that row shows if the text key is still unset.
     */
    private void showSpinnerDialog(
            String title, String[] options, final Context context, final String labelIndex, final String labelValue,
            final int position, final String defaultValue, int selectionDefault, final String[] values,
            final SettingsAdapter adapter)
    {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_spinner, null, false);

        aDialog.setTitle(title);

        final Spinner mySpinner = mView.findViewById(R.id.dialog_spinner);
        // The spinner items are the option texts, so the saved text is exactly one entry of
        // options.
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(Settings.this, android.R.layout.simple_spinner_item, options);

        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner.setAdapter(myAdapter);

        // The stored index was written by an earlier OK on this same dialog, so it points into the
        // same options array.
        int selectionIndex = getIntPref(this, labelIndex, selectionDefault);
        mySpinner.setSelection(selectionIndex);

        aDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Snapshot the settings before writing, so the comparisons below can tell what
                // this OK actually changed.
                String currentTheme = getStringPref(context, themeKey, lightThemeName);
                String currentNumberFormat = getStringPref(context, numberFormatKey, generalDecimalFormat);
                String currentDecimalPoint = getStringPref(Settings.this, decimalPointKey, defaultDecimalPoint);
                String currentThousandsSeparator = getStringPref(Settings.this, thousandsSeparatorKey, noneValue);
                String currentFont = getStringPref(context, fontKey, defaultFont);

                int index = mySpinner.getSelectedItemPosition();
                String userSelection = mySpinner.getSelectedItem().toString();

                // The separator may not equal the decimal point. Picking a thousands separator
                // equal to the current decimal point, or a decimal point equal to the current
                // separator, shows a warning and writes nothing, so the earlier values stay
                // stored.
                if ((labels[position].equals("Thousands Separator") && userSelection.equals(currentDecimalPoint))
                        || (labels[position].equals("Decimal Point") && userSelection.equals(currentThousandsSeparator)))
                {
                    showSameCharacterWarning(context);
                }
                else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("AppPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The index and the text are written together, so the spinner reopens at the
                    // same entry the row shows.
                    editor.putInt(labelIndex, index);
                    editor.putString(labelValue, userSelection);
                    editor.apply();

                    int selectedIndex = position;
                    // Re-read through the preference; apply() updates the in-memory preferences at
                    // once, so this returns the text just written.
                    values[selectedIndex] = getStringPref(context, labelValue, defaultValue);

                    adapter.notifyDataSetChanged();

                    String newTheme = getStringPref(context, themeKey, lightThemeName);
                    String newNumberFormat = getStringPref(context, numberFormatKey, generalDecimalFormat);
                    String newFont = getStringPref(context, fontKey, defaultFont);

                    //Reset the thousands separator, and for other format changes the decimal point too
                    if (currentNumberFormat.equals("Thousands separator \teg 1,234.56") && newNumberFormat.equals("Thousands separator \teg 1,234.56"))
                    {
                        Log.d("Number format change", "Number format reset not performed");
                    }
                    else if ((currentNumberFormat.equals("Thousands separator \teg 1,234.56") && newNumberFormat.equals("General decimal \teg 1234.56"))
                            || (currentNumberFormat.equals("General decimal \teg 1234.56") && newNumberFormat.equals("General decimal \teg 1234.56"))
                            || (currentNumberFormat.equals("General decimal \teg 1234.56") && newNumberFormat.equals("Thousands separator \teg 1,234.56")))
                    {
                        // This block runs on every accepted OK, not just for the Number Format
                        // row. Moving between General decimal and Thousands separator, or staying
                        // on General decimal, clears the thousands separator. For example,
                        // changing the theme while the format is General decimal lands here and
                        // stores "None" again.
                        Log.d("Number format change", "Number format reset occurred for thousands separator only");
                        // The same editor is reused, and this second apply() writes the extra
                        // values.
                        editor.putInt("thousands_separator_position", 0);
                        editor.putString("thousands_separator", "None");
                        editor.apply();

                        // Only a list longer than five rows has a sixth row, and it is refreshed
                        // only when the Thousands Separator row shows something other than "None".
                        if (Settings.this.values.length > 5)
                        {
                            if (labels[5].equals("Thousands Separator") && !Settings.this.values[5].equals("None"))
                            {
                                Settings.this.values[5] = getStringPref(context, thousandsSeparatorKey, noneValue);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else
                    {
                        // Any other pair, for example General decimal to Scientific, resets the
                        // decimal point to "." and the separator to "None".
                        Log.d("Number format change", "Number format reset occurred for both thousands separator and decimal point");
                        editor.putInt("decimal_point_position", 0);
                        editor.putString("decimal_point", ".");
                        editor.putInt("thousands_separator_position", 0);
                        editor.putString("thousands_separator", "None");
                        editor.apply();

                        // A five-row list is treated as having the decimal point in row 4, in line
                        // with onCreate, which fills values[4] for every format except Scientific.
                        if (Settings.this.values.length == 5)
                        {
                            Settings.this.values[4] = getStringPref(context, decimalPointKey, defaultDecimalPoint);
                            adapter.notifyDataSetChanged();
                        }

                        if (Settings.this.values.length > 5)
                        {
                            if (labels[5].equals("Thousands Separator") && !Settings.this.values[5].equals("None"))
                            {
                                Settings.this.values[5] = getStringPref(context, thousandsSeparatorKey, noneValue);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //for activity reload
                    Intent intent;

                    // Restarting with the same intent makes onCreate run again. A new theme has to
                    // be set before setContentView, and a new number format selects different
                    // label arrays.
                    if (labels[position].equals("Theme"))
                    {
                        if (newTheme.equals(currentTheme))
                        {
                            Log.d("Theme change", "Theme never changed");
                        } else if (!newTheme.equals(currentTheme))
                        {
                            Log.d("Theme change", "Theme changed");
                            intent = getIntent();
                            finish();
                            startActivity(intent);
                        }
                    }
                    else if (labels[position].equals("Number Format"))
                    {
                        if (newNumberFormat.equals(currentNumberFormat))
                        {
                            Log.d("Number Format change", "Activity not refreshed");
                        }
                        else
                        {
                            intent = getIntent();
                            finish();
                            startActivity(intent);
                        }
                    }

                    // Only the switch from the default font to "System Font" restarts the
                    // activity. Other font changes only redraw the list rows through the
                    // notifyDataSetChanged above.
                    if (!currentFont.equals(newFont) && (currentFont.equals(defaultFont) && newFont.equals("System Font")))
                    {
                        intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                }
            }
        });

        aDialog.setNegativeButton("Dismiss", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        aDialog.setView(mView);
        aDialog.create().show();
    }


    /**
     * Non-cancelable notice shown when both separators would be the same character. The caller
     * skipped the write, so the stored settings stay as they were when OK closes it.
     */
    void showSameCharacterWarning(Context context)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("CAUTION!");
        dialog.setMessage("\nSame character selected for both decimal point and thousands separator, please change either of them.\n\nWe have reverted the options to the previous selections.");
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        AlertDialog dialogBox = dialog.create();
        dialogBox.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it. An unknown stored name only shows a toast and keeps the activity's default theme.
        String mTheme = getStringPref(this, themeKey, lightThemeName);

        switch (mTheme)
        {
            case lightThemeName:
                setTheme(R.style.AppTheme);
                break;
            case whiteThemeName:
                setTheme(R.style.AppThemeWhite);
                break;
            case darkThemeName:
                setTheme(R.style.AppThemeDark);
                break;
            default:
                Toast.makeText(this, "Theme not found", Toast.LENGTH_SHORT).show();
                break;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.settingsToolbar);

        // The toolbar and the whole content view are handed to helper classes for styling before
        // the list is built.
        ConverterUiHelper uiHelper = new ConverterUiHelper();
        uiHelper.applyToolbarTheme(this, toolbar);

        ConversionHelper helper = new ConversionHelper();
        helper.applyToLayout(this, findViewById(android.R.id.content));

        listView = findViewById(R.id.settingsListView);

        this.setSupportActionBar(toolbar);

        /**
         * Style the actionbar
         */
        ActionBar ab = this.getSupportActionBar();
        this.setTitle("Settings");
        if (ab != null)
        {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            uiHelper.applyActionBarTheme(this, ab);
        }

        Resources resources = this.getResources();

        // The thousands-separator format gets settings_labels and Scientific gets
        // settings_labels_c. Every other format, including the default General decimal, gets
        // settings_labels_b.
        if (getStringPref(this, numberFormatKey, generalDecimalFormat).equals("Thousands separator \teg 1,234.56"))
        {
            labels = resources.getStringArray(R.array.settings_labels);
            values = resources.getStringArray(R.array.settings_values);
        }
        else if (getStringPref(this, numberFormatKey, generalDecimalFormat).equals("Scientific \teg 1.23E+4"))
        {
            labels = resources.getStringArray(R.array.settings_labels_c);
            values = resources.getStringArray(R.array.settings_values_c);
        }
        else
        {
            labels = resources.getStringArray(R.array.settings_labels_b);
            values = resources.getStringArray(R.array.settings_values_b);
        }

        // The adapter receives the same values array that the lines below and the dialog write
        // into.
        final SettingsAdapter mAdapter = new SettingsAdapter(this, values, labels);

        listView.setAdapter(mAdapter);

        // Rows 0 to 3 are filled for every format. Row 4 holds the decimal point except under
        // Scientific, and row 5 holds the thousands separator only in its own format, so these
        // writes follow the array chosen above.
        values[0] = getStringPref(this, decimalKey, defaultDecimalPlaces);
        values[1] = getStringPref(this, numberFormatKey, generalDecimalFormat);
        values[2] = getStringPref(this, themeKey, lightThemeName);
        values[3] = getStringPref(this, fontKey, defaultFont);

        if (!getStringPref(this, numberFormatKey, generalDecimalFormat).equals("Scientific \teg 1.23E+4"))
        {
            values[4] = getStringPref(this, decimalPointKey, defaultDecimalPoint);
        }

        if (getStringPref(this, numberFormatKey, generalDecimalFormat).equals("Thousands separator \teg 1,234.56"))
        {
            values[5] = getStringPref(this, thousandsSeparatorKey, noneValue);
        }

        mAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Dispatch by label text rather than by position, since row order can differ
                // between the three arrays. Each case passes its own index key; Decimal Places
                // defaults to spinner index 4, the others to 0.
                switch (labels[position])
                {
                    case "Decimal Places":
                        showSpinnerDialog(
                                "Decimal Places", getResources().getStringArray(R.array.decimal_places),
                                Settings.this, "decimal_position", decimalKey, position, defaultDecimalPlaces,
                                4, values, mAdapter);
                        break;
                    case "Number Format":
                        showSpinnerDialog(
                                "Number Format", getResources().getStringArray(R.array.number_format),
                                Settings.this, numberFormatPositionKey, numberFormatKey, position, generalDecimalFormat,
                                0, values, mAdapter);
                        break;
                    case "Theme":
                        showSpinnerDialog(
                                "Theme", getResources().getStringArray(R.array.themes),
                                Settings.this, "theme_position", themeKey, position, lightThemeName,
                                0, values, mAdapter);
                        break;
                    case "Font":
                        showSpinnerDialog(
                                "Font", getResources().getStringArray(R.array.fonts),
                                Settings.this, "font_point_position", fontKey, position, defaultFont,
                                0, values, mAdapter);
                        break;
                    case "Thousands Separator":
                        showSpinnerDialog(
                                "Thousands Separator", getResources().getStringArray(R.array.thousands_separator),
                                Settings.this, "thousands_separator_position", thousandsSeparatorKey, position, noneValue,
                                0, values, mAdapter);
                        break;
                    case "Decimal Point":
                        showSpinnerDialog(
                                "Decimal Point", getResources().getStringArray(R.array.decimal_point),
                                Settings.this, "decimal_point_position", decimalPointKey, position, defaultDecimalPoint,
                                0, values, mAdapter);
                        break;
                    default:
                        // A label that has no dialog just echoes its text.
                        Toast.makeText(Settings.this, labels[position], Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    @Override
    public void onBackPressed()
    {
        // Back starts MainActivity, then lets super.onBackPressed finish this activity.
        Intent intent = new Intent(Settings.this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home)
        { // Press Back Icon
            // The toolbar up arrow does the same as Back but finishes explicitly.
            Intent intent = new Intent(Settings.this, MainActivity.class);
            startActivity(intent);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
