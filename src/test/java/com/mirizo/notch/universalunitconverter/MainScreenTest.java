/*
 * Starts MainActivity under Robolectric. The list has fourteen rows, and each opens the
 * measurements class named by its title without spaces. The menu opens Settings and each link as a
 * view intent. The title's span applies the asset font, and the span is absent once the font
 * preference is "System Font". One test also types into the Temperature screen and reads the
 * converted value.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirizo.notch.universalunitconverter.measurements.Temperature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.convert.ExternalLinks;
import app.convert.StyledTypefaceSpan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void entryOpensItsConverterWhichConvertsATypedValue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.mainListView);
        assertEquals(14, list.getCount());
        // Row 10 of the titles array is Temperature.
        int position = 10;
        assertEquals("Temperature", list.getItemAtPosition(position));
        // Fires the click listener with the row position, as a tap would.
        list.performItemClick(null, position, position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Temperature.class.getName(), opened.getComponent().getClassName());

        Temperature screen = Robolectric.buildActivity(Temperature.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.edtTemp1)).setText("100");
        assertEquals("Fahrenheit", ((Spinner) screen.findViewById(R.id.tempSpinner2)).getSelectedItem());
        // 212 with no fraction digits: the number format drops trailing zeros.
        assertEquals("212", ((EditText) screen.findViewById(R.id.edtTemp2)).getText().toString());
        assertEquals("212 Fahrenheit", ((TextView) screen.findViewById(R.id.txtConvertedTemp)).getText().toString());
    }

    @Test
    public void everyEntryOpensTheConverterOfItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.mainListView);
        for (int position = 0; position < list.getCount(); position++) {
            list.performItemClick(null, position, position);
            String screen = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            // "Fuel Economy" maps to FuelEconomy by dropping the space, so the expected class name
            // comes from the title alone.
            assertEquals("com.mirizo.notch.universalunitconverter.measurements."
                    + list.getItemAtPosition(position).toString().replace(" ", ""), screen);
        }
    }

    @Test
    public void menuOpensSettingsAndEachLinkInTheBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.mainSettings));
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ExternalLinks links = new ExternalLinks();
        int[] items = {R.id.mainWebsite, R.id.mainPrivacyPolicy, R.id.mainMerchandise, R.id.mainStorePage};
        // In the same order as items, so index i pairs a menu id with its address.
        String[] urls = {links.websiteUrl, links.privacyPolicyUrl, links.merchandiseUrl, links.playStoreUrl};
        for (int i = 0; i < items.length; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(items[i]));
            // Each call takes the newest started intent, so every loop step sees only its own
            // link.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }
    }

    @Test
    public void titleIsSetInTheAssetFontWithItalicEmulated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spanned title = (Spanned) main.getSupportActionBar().getTitle();
        assertEquals("Unit Converter", title.toString());
        StyledTypefaceSpan span = title.getSpans(0, title.length(), StyledTypefaceSpan.class)[0];
        TextPaint paint = new TextPaint();
        // The paint starts italic, and the test expects the span to keep that style as a -0.25
        // skew.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        span.updateDrawState(paint);
        assertEquals("Santana_Bold.ttf", shadowOf(paint.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);

        // commit writes at once, so the next activity reads "System Font"; any value but the
        // default font leaves the title without the span.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", 0).edit().putString("font", "System Font").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        title = (Spanned) main.getSupportActionBar().getTitle();
        assertEquals(0, title.getSpans(0, title.length(), StyledTypefaceSpan.class).length);
    }
}
