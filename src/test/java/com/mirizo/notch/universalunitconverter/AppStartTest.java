package com.mirizo.notch.universalunitconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherSplashFillsItsBarThenOpensTheSlides() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ProgressBar bar = splash.findViewById(R.id.bar_welcome);

        // The logo's fade-in already moves the clock while the screen is set up.
        ShadowLooper.idleMainLooper(start + 1500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertTrue("progress " + bar.getProgress(), bar.getProgress() >= 45 && bar.getProgress() <= 55);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(WelcomeSlide.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
