/*
 * Turns the parallel labels and values arrays from Settings into list rows, one per label. Each
 * getView inflates a fresh row, colours both texts by the stored theme and applies the bundled
 * Santana Bold face only while that font is selected. Because values is held by reference, edits
 * made by Settings appear after notifyDataSetChanged.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SettingsAdapter extends BaseAdapter
{
    private Context context;
    private String[] labels;
    private String[] values;
    private Typeface typeface;

    SettingsAdapter(Context context, String[] values, String[] labels) {
        this.context = context;
        this.values = values;
        this.labels = labels;

        // Loaded once per adapter and reused for every row.
        typeface = Typeface.createFromAsset(context.getAssets(),"Santana_Bold.ttf");
    }

    @Override
    public int getCount() {
        // The row count follows labels, so values needs at least as many entries.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater, the convertView that was passed in is returned unchanged.
        if (mInflater != null)
        {
            // A new row is inflated on every call, and convertView is not reused.
            convertView = mInflater.inflate(
                    R.layout.settings_listview_layout, parent, false);

            TextView label = convertView.findViewById(R.id.txtSettingLabel);
            TextView value = convertView.findViewById(R.id.txtSettingValue);

            Settings settings = new Settings();

            // Light and White themes get the same grey pair and Dark gets near-white; any other
            // stored name keeps the layout's colours. The values are read from "AppPrefs" through
            // Settings.getStringPref.
            if (settings.getStringPref(context, "theme", "Light theme").equals("Light theme"))
            {
                label.setTextColor(Color.rgb(100, 100, 100));
                value.setTextColor(Color.rgb(121, 121, 121));
            }
            else if (settings.getStringPref(context, "theme", "Light theme").equals("Dark theme"))
            {
                label.setTextColor(Color.rgb(255, 255, 255));
                value.setTextColor(Color.rgb(230, 230, 230));
            }
            else if (settings.getStringPref(context, "theme", "Light theme").equals("White theme"))
            {
                label.setTextColor(Color.rgb(100, 100, 100));
                value.setTextColor(Color.rgb(121, 121, 121));
            }

            if (settings.getStringPref(context, "font", "Santana Bold").equals("Santana Bold"))
            {
                label.setTypeface(typeface);
                value.setTypeface(typeface);
            }
            label.setText(labels[position]);
            value.setText(values[position]);
        }
        return convertView;
    }
}
