/*
 * Splash screen: fades in the logo, fills a progress bar over three seconds, then finishes and
 * opens WelcomeSlide. The countdown starts in onResume and is cancelled in onPause. Tapping the
 * title cancels it and opens a web page instead.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirizo.notch.universalunitconverter.measurements.ConversionHelper;

public class WelcomeActivity extends AppCompatActivity
{
    Context context = this;
    ProgressBar progressBar;
    ImageView logoView;
    TextView titleView;

    Animation animation;

    /**
     * Counts down 3000 ms and asks for a tick every millisecond, so the bar updates as often as
     * the main thread delivers ticks.
     */
    final CountDownTimer welcomeTimer = new CountDownTimer(3000, 1)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Maps elapsed time onto 0 to 100: with 1500 ms left, (3000 - 1500) / 30 = 50.
            int progress = (int) ((3000 - millisUntilFinished) / 30);
            progressBar.setProgress(progress);
        }

        @Override
        public void onFinish()
        {
            // Finishing first keeps the splash off the back stack, so Back from the slides does
            // not return here.
            finish();
            startActivity(new Intent(getApplicationContext(), WelcomeSlide.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_welcome);

        ConversionHelper helper = new ConversionHelper();
        helper.applyToLayout(this, findViewById(android.R.id.content));

        progressBar = findViewById(R.id.bar_welcome);
        titleView = findViewById(R.id.txtTitle);
        logoView = findViewById(R.id.welcome_logo);

        animation = AnimationUtils.loadAnimation(context, R.anim.logo_alpha);
        logoView.startAnimation(animation);

        titleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://appmaker.example"));
                try
                {
                    // The timer stops before the page opens, so the slides do not appear on top of
                    // it. If no app handles the intent, only a toast is shown.
                    welcomeTimer.cancel();

                    startActivity(intent);
                }
                catch (ActivityNotFoundException ex)
                {
                    Toast.makeText(WelcomeActivity.this, "There are no web clients installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        // start() runs the full three seconds again, so returning to the splash restarts the
        // countdown from zero progress.
        welcomeTimer.start();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // Leaving the splash stops the timer, so the slides don't open behind the user's back.
        welcomeTimer.cancel();
        super.onPause();
    }
}
