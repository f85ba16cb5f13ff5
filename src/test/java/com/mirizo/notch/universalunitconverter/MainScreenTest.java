package com.mirizo.notch.universalunitconverter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirizo.notch.universalunitconverter.measurements.Temperature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void entryOpensItsConverterWhichConvertsATypedValue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.mainListView);
        assertEquals(14, list.getCount());
        int position = 10;
        assertEquals("Temperature", list.getItemAtPosition(position));
        list.performItemClick(null, position, position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Temperature.class.getName(), opened.getComponent().getClassName());

        Temperature screen = Robolectric.buildActivity(Temperature.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.edtTemp1)).setText("100");
        assertEquals("Fahrenheit", ((Spinner) screen.findViewById(R.id.tempSpinner2)).getSelectedItem());
        assertEquals("212", ((EditText) screen.findViewById(R.id.edtTemp2)).getText().toString());
        assertEquals("212 Fahrenheit", ((TextView) screen.findViewById(R.id.txtConvertedTemp)).getText().toString());
    }
}
