/*
 * Runs a screen that converts a time value between ten units. The user types into the first field
 * and picks a source and a target unit in two spinners, and the converted number is handed on for
 * display next to the second field. Every edit of the first field and every spinner selection
 * calls convertValue with the current text and the two selected-unit fields, so those fields are
 * the state all listeners share. convertValue picks one multiplier or divisor by matching the pair
 * of unit names, then passes the result to the helper's displayResult. Spinner positions are
 * written to settings in onPause and read back in onResume, and the toolbar menu clears the input,
 * shares the conversion or closes the screen.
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

/**
 * The view fields below stay null until onCreate fills them from the layout, so no listener or
 * lifecycle method may use them before that point.
 */
public class Time extends AppCompatActivity {
    /**
     * Spinner items are compared with these strings using equals, so a unit reaches its branch in
     * convertValue only when the spinner text matches one of them exactly, case included.
     */
    final String unitMillisecond = "Millisecond", unitSecond = "Second", unitMinute = "Minute", unitHour = "Hour", unitDay = "Day",
            unitWeek = "Week", unitMonth = "Month", unitYear = "Year", unitDecade = "Decade", unitCentury = "Century";

    /**
     * Seeded in onCreate from spinner positions 0 and 1, then replaced by the spinner listeners;
     * every convertValue call and the share action read them as the current source and target
     * units.
     */
    String selectedUnitOne, selectedUnitTwo;
    TextView convertedTimeView;
    /**
     * Only timeInputOne is read as input; timeInputTwo is made unfocusable in onCreate and is
     * passed to displayResult and share as the output side.
     */
    EditText timeInputOne, timeInputTwo;
    TextInputLayout errorLayoutOne, errorLayoutTwo;
    Spinner unitSpinnerOne, unitSpinnerTwo;
    /**
     * One adapter backs both spinners, so both lists hold the same items in the same order and a
     * saved position means the same unit in either spinner.
     */
    ArrayAdapter unitAdapter;
    Toolbar toolbar;
    /**
     * A single helper instance serves parsing, result display, theming, input setup and the swap
     * button for this screen.
     */
    ConversionHelper converter = new ConversionHelper();
    /**
     * Initialised when the activity object is constructed, so it always refers to this activity
     * and is what the toolbar helper calls receive.
     */
    Context context = this;
    /**
     * The position keys are written in onPause and read back in onResume; both sides must use the
     * same key, or the restore falls back to the defaults 0 and 1.
     */
    String spinnerOnePositionKey = "time_spinner_1_position",
            spinnerOneKey = "time_spinner_1",
            spinnerTwoPositionKey = "time_spinner_2_position",
            spinnerTwoKey = "time_spinner_2";
    Settings settings = new Settings();
    ConverterUiHelper toolbarHelper = new ConverterUiHelper();

    /**
     * Finds the branch for the ordered pair (unit1, unit2), scales the parsed text of time1 by
     * that pair's factor, and hands the number to displayResult together with finalResult, time2
     * and unit2. An empty time1 gives 0 in every matched branch. Ten units give 90 ordered pairs
     * of different units, each with its own branch; identical units and unmatched names are
     * handled by the last two branches.
     */
    private void convertValue(TextView finalResult, EditText time1, EditText time2, String unit1, String unit2)
    {
        // Every branch, including the final else, assigns this value, which Java requires before
        // it is read in the displayResult call.
        double result;

        // Multiplies by 0.001 because a second is 1000 ms; for example, 1500 ms gives 1.5 s.
        if (unit1.equals(unitMillisecond) && unit2.equals(unitSecond)) {
            // Each branch checks for non-empty text before parsing, so an empty field never
            // reaches parseInput and shows 0 instead.
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 0.001);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                // 1.666666666667e-5 is 1/60000, the share of a minute in one millisecond; for
                // example, 120000 ms gives about 2 minutes.
                result = (converter.parseInput(time1) * 1.666666666667 * 1e-5);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 2.7777777777778 * 1e-7);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 1.157407407e-8 is 1/86,400,000, because a day is 24 × 3600 × 1000 ms.
                result = (converter.parseInput(time1) * 1.157407407 * 1e-8);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.653439153 * 1e-9);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 3.802651874e-10 is 1 divided by 2,629,743,830, the number of milliseconds in the
                // month that the Month-to-Second branch uses (2629743.83 s).
                result = (converter.parseInput(time1) * 3.802651874 * 1e-10);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                // 3.16887646154e-11 is 1/31,556,926,000 ms per year; the Decade and Century
                // branches below reuse the same digits with one and two more powers of ten.
                result = (converter.parseInput(time1) * 3.16887646154 * 1e-11);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3.16887646154 * 1e-12);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMillisecond) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3.16887646154 * 1e-13);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                // The parsed value is divided by an int literal. This stays fractional because
                // parseInput returns a double.
                result = (converter.parseInput(time1) / 60);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                // Divides by 3600 seconds per hour; for example, 7200 s gives 2 hours.
                result = (converter.parseInput(time1) / 3600);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 86400 is 24 × 3600; for example, 172800 s gives 2 days.
                result = (converter.parseInput(time1) / 86400);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.653439153 * 1e-6);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3.802651874 * 1e-7);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                // Divides by 31,556,926 seconds per year, the same figure the Year-to-Second
                // branch multiplies by; for example, 63,113,852 s gives 2 years.
                result = (converter.parseInput(time1) / 31556926.0);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitDecade)) {
            if (time1.length() > 0)
            {
                result = (converter.parseInput(time1) * 3.168876462 * 1e-9);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitSecond) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3.16887646154 * 1e-10);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 60);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 60000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result =  (converter.parseInput(time1) / 60);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 1440 is 24 × 60 minutes per day; for example, 2880 min gives 2 days.
                result = (converter.parseInput(time1) / 1440);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 9.920634921 * 1e-5);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 2.281591125 * 1e-5);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                // Divides by the number of minutes per year; for example, 1,051,897.5 min gives 2
                // years.
                result = (converter.parseInput(time1) / 525948.75);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.901325937 * 1e-7);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMinute) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.901325937 * 1e-8);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3600);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 60);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3600000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) / 24);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                // 0.005952380952 is 1/168, the hours in a week written as a multiplier; for
                // example, 336 h gives 2 weeks.
                result = (converter.parseInput(time1) * 0.005952380952);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 0.001368954675 is about 1/730.484398, the reciprocal of the Month-to-Hour factor
                // used further down.
                result = (converter.parseInput(time1) * 0.001368954675);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitYear))
        {
            if (time1.length() > 0)
            {
                result = (converter.parseInput(time1) * 1.1407955623 * 0.0001);
            }
            else
            {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.140795562 * 1e-5);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitHour) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.140795562 * 1e-6);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 86400);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1440);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 24);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 86400000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                // Divides by 7 days per week; for example, 14 days gives 2 weeks.
                result = (converter.parseInput(time1) / 7);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 0.03285491112 is about 1/30.4368499, the reciprocal of the Month-to-Day factor
                // below, so 30.4368499 days gives about 1 month.
                result = (converter.parseInput(time1) * 0.03285491112);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                // 0.00273790926 is about 1/365.242199; for example, 730.484398 days gives about 2
                // years. The Decade and Century branches divide this by 10 and 100 more.
                result = (converter.parseInput(time1) * 0.00273790926);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 2.73790926e-4);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDay) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 2.73790926 * 1e-5);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                // 604800 is 7 × 86400 seconds per week; for example, 2 weeks gives 1,209,600 s.
                result = (converter.parseInput(time1) * 604800);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 10080);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 168);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 7);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                // 604,800,000 ms per week is 604800 s × 1000, and the literal lies within int
                // range.
                result = (converter.parseInput(time1) * 604800000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 0.229984378 is about 1/4.34812141, the reciprocal of the Month-to-Week factor
                // below.
                result = (converter.parseInput(time1) * 0.229984378);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 0.01916536482);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 0.001916536482);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitWeek) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1.916536482e-4);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                // 2629743.83 is 31,556,926 / 12, so a month here is a twelfth of the year in
                // seconds used by the Year-to-Second branch.
                result = (converter.parseInput(time1) * 2629743.83);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 43829.0638);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 730.484398);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 30.4368499 is 365.242199 / 12 days; for example, 2 months gives 60.8736998 days.
                result = (converter.parseInput(time1) * 30.4368499);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 4.34812141);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                // Scales the per-month seconds by 1000, so 1 month gives 2,629,743,830 ms.
                result = (converter.parseInput(time1) * 2629743.83 * 1000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                // Twelve months per year; for example, 24 months gives 2 years.
                result = (converter.parseInput(time1) / 12);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                // Multiplies by 0.1 and divides by 12, i.e. months to years and then to decades;
                // for example, 6 months gives 6 × 0.1 / 12 = 0.05 decades.
                result = (converter.parseInput(time1) * 0.1 / 12);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitMonth) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                // The same path as the decade case with 0.01 in its place; for example, 60 months
                // gives 0.05 centuries.
                result = (converter.parseInput(time1) * 0.01 / 12);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                // 31,556,926 is about 365.242199 × 86400 seconds, and the Second-to-Year branch
                // divides by this same figure.
                result = (converter.parseInput(time1) * 31556926);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 525948.7666666667);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 8765.81277);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 365.242199 days per year; the week and hour factors follow from it, since
                // 365.242199 / 7 ≈ 52.177457 and 365.242199 × 24 ≈ 8765.81277.
                result = (converter.parseInput(time1) * 365.242199);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 52.177457);
            }
            else {
                result = 0;
            }
        }
        else if(unit1.equals(unitYear) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 12);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                // 31,556,926,000 is the year-to-second factor times 1000.
                result = (converter.parseInput(time1) * 31556926000.00);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                // Ten years per decade; for example, 25 years gives 2.5 decades.
                result = (converter.parseInput(time1) * .1);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitYear) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 0.01);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                // Ten times the year's 31,556,926 seconds; for example, 2 decades gives
                // 631,138,520 s.
                result = (converter.parseInput(time1) * 315569260.00);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 5259487.66);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 87658.1277);
            }
            else {
                result = 0;
            }
        }
        else if(unit1.equals(unitDecade) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 3652.42199);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 521.77457);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 120 is 10 × 12 months; for example, 0.5 decades gives 60 months.
                result = (converter.parseInput(time1) * 120);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 10);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                // A decade is 315,569,260,000 ms (3.16e11); the Century-to-Millisecond factor below
                // is 3,155,692,600,000 (3.16e12).
                result = (converter.parseInput(time1) * 315569260000.00);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitDecade) && unit2.equals(unitCentury)) {
            if (time1.length() > 0) {
                // Ten decades per century; for example, 25 decades gives 2.5 centuries.
                result = (converter.parseInput(time1) * 0.1);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitSecond)) {
            if (time1.length() > 0) {
                // 3155692.6 × 1000 gives 3,155,692,600 s per century, one hundred times the year's
                // 31,556,926 s.
                result = (converter.parseInput(time1) * 3155692.6 * 1000);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitMinute)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 52594876.6);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitHour)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 876581.277);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitDay)) {
            if (time1.length() > 0) {
                // 36524.2199 is one hundred times the 365.242199 days per year.
                result = (converter.parseInput(time1) * 36524.2199);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitWeek)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 5217.7457);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitMonth)) {
            if (time1.length() > 0) {
                // 1200 is 100 × 12 months; for example, 0.25 centuries gives 300 months.
                result = (converter.parseInput(time1) * 1200);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitYear)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 100);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitDecade)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 10);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unitCentury) && unit2.equals(unitMillisecond)) {
            if (time1.length() > 0) {
                // 100 × 31,556,926,000 ms per year gives 3,155,692,600,000 ms per century.
                result = (converter.parseInput(time1) * 3155692600000.00);
            }
            else {
                result = 0;
            }
        }
        else if (unit1.equals(unit2)) {
            if (time1.length() > 0) {
                result = (converter.parseInput(time1) * 1);
            }
            else {
                result = 0;
            }
        }
        else {
            // Reached only when either name matches none of the ten constants. The toast appears
            // even when the field is empty, and the result is set to 0 so the display still
            // updates.
            Toast.makeText(this, "Conversion not catered for", Toast.LENGTH_SHORT).show();
            result = 0;
        }

        // Every branch flows into this one call, so each input edit or unit change refreshes the
        // output once, with 0 for an empty field or an unmatched pair.
        converter.displayResult(this, finalResult, time2, unit2, result);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so anything it applies to the activity is
        // in place before the layout is inflated.
        converter.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);

        // Takes the root content view, which exists only after setContentView has inflated the
        // layout.
        converter.applyToLayout(this, findViewById(android.R.id.content));

        // These lookups must follow setContentView; before it, findViewById finds nothing and
        // returns null.
        toolbar = findViewById(R.id.timeToolbar);
        convertedTimeView = findViewById(R.id.txtConvertedTime);
        timeInputOne = findViewById(R.id.edtTime1);
        timeInputTwo = findViewById(R.id.edtTime2);
        unitSpinnerOne = findViewById(R.id.timeSpinner1);
        unitSpinnerTwo = findViewById(R.id.timeSpinner2);
        errorLayoutOne = findViewById(R.id.errorTime1);
        errorLayoutTwo = findViewById(R.id.errorTime2);

        toolbarHelper.applyToolbarTheme(context, toolbar);

        // Stops the user from focusing the output field, so timeInputOne stays the only value
        // convertValue reads.
        timeInputTwo.setFocusable(false);

       // Called after all lookups so that the helper receives the real fields, error layouts and
       // result view, not null.
       converter.setupInputs(this, timeInputOne, timeInputTwo, errorLayoutOne, errorLayoutTwo, convertedTimeView);



        // The item text of R.array.time_units is what the listeners store in selectedUnitOne/Two,
        // so it must equal the unit constants for a conversion to match a branch.
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.time_units, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        unitSpinnerOne.setAdapter(unitAdapter);
        // Sets the fields directly because the selection listeners are not attached yet; positions
        // 0 and 1 give two different units by default, the same defaults onResume uses.
        unitSpinnerOne.setSelection(0);
        selectedUnitOne = unitSpinnerOne.getItemAtPosition(0).toString();


        unitSpinnerTwo.setAdapter(unitAdapter);
        unitSpinnerTwo.setSelection(1);
        selectedUnitTwo = unitSpinnerTwo.getItemAtPosition(1).toString();

        FloatingActionButton fab = findViewById(R.id.fabTime);
        // Receives both spinners, so any swap goes through their selections and the listeners
        // registered below.
        converter.setupSwapButton(fab, unitSpinnerOne, unitSpinnerTwo);

        unitSpinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the new source unit before converting, so the recomputed value uses the
                // choice just made together with the current target.
                selectedUnitOne = (String) parent.getItemAtPosition(position).toString();
                convertValue(convertedTimeView, timeInputOne, timeInputTwo, selectedUnitOne, selectedUnitTwo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        unitSpinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the first listener for the target unit; the source unit comes from the
                // field the other listener keeps updated.
                selectedUnitTwo = (String) parent.getItemAtPosition(position).toString();
                convertValue(convertedTimeView, timeInputOne, timeInputTwo, selectedUnitOne, selectedUnitTwo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // setSupportActionBar must come first, or getSupportActionBar has no toolbar to return;
        // the null check skips the up-button and theme setup if no action bar is present.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbarHelper.applyActionBarTheme(context, actionBar);
        }
        // Only afterTextChanged acts; the other two callbacks are required by the TextWatcher
        // interface and do nothing here.
        timeInputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions that empty the field, in which case
                // convertValue shows 0.
                convertValue(convertedTimeView, timeInputOne, timeInputTwo, selectedUnitOne, selectedUnitTwo);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown; the theme is applied after inflation
        // because the items exist only from then on.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        toolbarHelper.applyMenuTheme(context, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Clearing sets empty text, which fires the TextWatcher above, so convertValue runs with
        // an empty field and the output drops to 0.
        if (id == R.id.toolbarClear) {

            TextView inputOne = timeInputOne;
            if (inputOne != null){
                inputOne.setText("");
            }
        }
        else if (id == R.id.toolbarShare) {
            // Sends the current text of both fields and the selected unit names, so what is shared
            // matches what is on screen.
            toolbarHelper.shareConversionResult(context, timeInputOne, timeInputTwo, selectedUnitOne, selectedUnitTwo);
        }
        // A separate check from the clear and share cases; those do not return here and go on to
        // super, while the up button closes the screen and reports the event as handled.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stores both spinner positions each time the screen leaves the foreground, before
        // super.onPause, so onResume can restore them.
        settings.saveSpinnerSelections(this, unitSpinnerOne, unitSpinnerTwo, spinnerOnePositionKey, spinnerTwoPositionKey, spinnerOneKey, spinnerTwoKey);
        super.onPause();
    }

    @Override
    protected void onResume() {
        setTitle("Time");
        // Defaults 0 and 1 match the ones set in onCreate, so a first launch with nothing saved
        // shows the same pair of units.
        int positionOne = settings.getIntPref(this, spinnerOnePositionKey, 0);
        int positionTwo = settings.getIntPref(this, spinnerTwoPositionKey, 1);
        // Only the positions are set here; selectedUnitOne/Two are updated through the selection
        // listeners registered in onCreate, not in this method.
        unitSpinnerOne.setSelection(positionOne);
        unitSpinnerTwo.setSelection(positionTwo);
        super.onResume();
    }
}
