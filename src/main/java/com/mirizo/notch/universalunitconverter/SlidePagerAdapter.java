/*
 * Pages a fixed array of layout resource ids for a ViewPager. Each page is inflated into the
 * container on demand and removed when the pager discards it. The inflated View itself is returned
 * as the page key, which is why isViewFromObject is a plain identity check.
 */
package com.mirizo.notch.universalunitconverter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class SlidePagerAdapter extends PagerAdapter
{
    private int[] layouts;
    private LayoutInflater inflater;
    public android.content.Context context;


    SlidePagerAdapter(int[] layouts, android.content.Context context)
    {
        this.layouts = layouts;
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount()
    {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj)
    {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // attachToRoot is false because the view is added explicitly on the next line.
        View view = inflater.inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }

    // Removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj)
    {
        container.removeView((View) obj);
    }
}
