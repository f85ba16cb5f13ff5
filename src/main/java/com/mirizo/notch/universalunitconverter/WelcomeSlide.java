/*
 * Onboarding carousel. onCreate goes straight to MainActivity when PreferenceInitializer reports
 * the first-run flag; otherwise it pages through four slide layouts with dot indicators. Next
 * advances one page and, past the last, opens MainActivity. That path and Skip both record the
 * flag, so later launches skip the slides.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public class WelcomeSlide extends AppCompatActivity implements View.OnClickListener
{
    private ViewPager viewPager;
    /**
     * Its length drives the dot count, the last-page check and the bound in goToNextSlide.
     */
    private int[] slideLayouts = {R.layout.first_slide, R.layout.second_slide, R.layout.third_slide, R.layout.fourth_slide};
    private Button nextButton;
    private Button skipButton;
    private LinearLayout dotsLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bnNext:
                goToNextSlide();
                break;

            case R.id.bnSkip:
                goToMainActivity();

                PreferenceInitializer initializer = new PreferenceInitializer(this);
                initializer.markInitialized();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceInitializer initializer = new PreferenceInitializer(this);
        // Once the flag is stored, start MainActivity and finish this activity.
        if (initializer.isInitialized()) {
            goToMainActivity();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_welcome_slide);

        viewPager = findViewById(R.id.viewPager);
        SlidePagerAdapter pagerAdapter = new SlidePagerAdapter(slideLayouts, this);
        viewPager.setAdapter(pagerAdapter);

        dotsLayout = findViewById(R.id.dotsLayout);
        nextButton = findViewById(R.id.bnNext);
        skipButton = findViewById(R.id.bnSkip);

        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // Draw the dots for the first page before any page change is reported.
        updateDots(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                if (position == slideLayouts.length - 1) {
                    nextButton.setText("Start");
                    skipButton.setVisibility(Button.INVISIBLE);
                } else {
                    nextButton.setText("Next");
                    skipButton.setVisibility(Button.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds every dot on each call instead of updating the old ones. With four slides and
     * position 2, dots 0, 1 and 3 get default_dots and dot 2 gets active_dots.
     */
    private void updateDots(int position) {
        if (dotsLayout != null)
            dotsLayout.removeAllViews();

        ImageView[] dots = new ImageView[slideLayouts.length];

        for (int i=0; i<slideLayouts.length; i++) {
            dots[i] = new ImageView(this);

            if (i == position) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_dots));
            } else {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dots));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are in pixels, giving 8 px between neighbouring dots.
            params.setMargins(4, 0, 4, 0);

            dotsLayout.addView(dots[i], params);
        }
    }

    private void goToNextSlide() {
        // On the last slide, index 3, nextSlide is 4, equal to the length, so the else branch
        // opens MainActivity and records the flag.
        int nextSlide = viewPager.getCurrentItem() + 1;
        if (nextSlide < slideLayouts.length)
            viewPager.setCurrentItem(nextSlide);
        else {
            goToMainActivity();

            PreferenceInitializer initializer = new PreferenceInitializer(this);
            initializer.markInitialized();
        }
    }

    private void goToMainActivity() {
        // finish() removes this activity, so Back from MainActivity does not return to the slides.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
