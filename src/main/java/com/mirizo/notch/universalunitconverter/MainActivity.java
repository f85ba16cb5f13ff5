/*
 * Shows the converter titles in a list and starts the activity at the same index of a parallel
 * class array when a row is tapped. onCreate applies the stored theme before the superclass
 * creates the window. It then lays out and fonts the views, styles the toolbar, and sets a title
 * that gets the bundled typeface only under the default font. The options menu starts Settings, or
 * hands one of the external addresses to any app that handles a view intent, with a toast when
 * none does.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mirizo.notch.universalunitconverter.measurements.Angle;
import com.mirizo.notch.universalunitconverter.measurements.Area;
import com.mirizo.notch.universalunitconverter.measurements.ConversionHelper;
import com.mirizo.notch.universalunitconverter.measurements.Currency;
import com.mirizo.notch.universalunitconverter.measurements.Energy;
import com.mirizo.notch.universalunitconverter.measurements.Frequency;
import com.mirizo.notch.universalunitconverter.measurements.FuelEconomy;
import com.mirizo.notch.universalunitconverter.measurements.Length;
import com.mirizo.notch.universalunitconverter.measurements.Numbers;
import com.mirizo.notch.universalunitconverter.measurements.Pressure;
import com.mirizo.notch.universalunitconverter.measurements.Speed;
import com.mirizo.notch.universalunitconverter.measurements.Temperature;
import com.mirizo.notch.universalunitconverter.measurements.Time;
import com.mirizo.notch.universalunitconverter.measurements.Volume;
import com.mirizo.notch.universalunitconverter.measurements.Weight;

import app.convert.ConverterUiHelper;
import app.convert.ExternalLinks;
import app.convert.StyledTypefaceSpan;

/**
 * Main screen: lists the converters by title and opens the one tapped; its menu opens Settings and
 * the outbound links.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Parallel to screens: the title at index i names the activity at screens[i], so both arrays
     * must keep the same length and order, or a row would open the wrong converter or index past
     * the end.
     */
    private final String[] titles = {"Angle", "Area", "Currency", "Energy", "Frequency", "Fuel Economy", "Length",
            "Numbers", "Pressure", "Speed", "Temperature", "Time", "Volume", "Weight"};
    private final Class<?>[] screens = {Angle.class, Area.class, Currency.class, Energy.class, Frequency.class,
            FuelEconomy.class, Length.class, Numbers.class, Pressure.class, Speed.class, Temperature.class, Time.class,
            Volume.class, Weight.class};

    /**
     * A plain instance used here only for its preference keys, defaults and getStringPref reader.
     */
    private final Settings settings = new Settings();
    private final ConverterUiHelper uiHelper = new ConverterUiHelper();
    private final ExternalLinks links = new ExternalLinks();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // applyTheme has to run before super.onCreate so the theme is in place when the window is
        // built; applyToLayout can only run after setContentView, once there are views to walk.
        ConversionHelper helper = new ConversionHelper();
        helper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        helper.applyToLayout(this, findViewById(android.R.id.content));

        Toolbar toolbar = findViewById(R.id.mainToolbar);
        uiHelper.applyToolbarTheme(this, toolbar);
        setSupportActionBar(toolbar);

        SpannableString title = new SpannableString("Unit Converter");
        // Same rule as the layout fonts: only a stored font equal to the default gets the asset
        // typeface, so any other value, such as "System Font", leaves the title plain.
        if (settings.getStringPref(this, settings.fontKey, settings.defaultFont).equals(settings.defaultFont))
        {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Santana_Bold.ttf");
            // The span covers the whole title, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge outside it.
            title.setSpan(new StyledTypefaceSpan("Santana Bold", typeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setTitle(title);

        ListView listView = findViewById(R.id.mainListView);
        // Each title becomes one text row, and the row position is the index used in the click
        // handler below.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A tap on row 10, "Temperature", starts screens[10], which is Temperature.class.
                startActivity(new Intent(MainActivity.this, screens[position]));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        uiHelper.applyMenuTheme(this, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.mainSettings)
        {
            startActivity(new Intent(this, Settings.class));
        }
        else if (id == R.id.mainWebsite)
        {
            openLink(links.websiteUrl);
        }
        else if (id == R.id.mainPrivacyPolicy)
        {
            openLink(links.privacyPolicyUrl);
        }
        else if (id == R.id.mainMerchandise)
        {
            openLink(links.merchandiseUrl);
        }
        else if (id == R.id.mainStorePage)
        {
            openLink(links.playStoreUrl);
        }
        else
        {
            // Any id not handled above goes to the superclass, and its answer is returned; each
            // handled item returns true below.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The URL is parsed and sent as an ACTION_VIEW intent; when no installed app can take it,
     * startActivity throws ActivityNotFoundException and a long toast appears instead of a crash.
     */
    private void openLink(String url)
    {
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(this, "There are no web clients installed.", Toast.LENGTH_LONG).show();
        }
    }
}
