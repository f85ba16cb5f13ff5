/*
 * Drives the splash and onboarding flow under Robolectric, moving the paused main looper's clock
 * by hand. The splash from the launch intent is half filled at 1.5 seconds and opens the slides at
 * 3. A title tap opens the maker's page and cancels that timer. Stopping the splash holds the
 * slides back until it resumes. On the slides, Next pages through four slides and ends with Start,
 * while Start or Skip opens the main screen and keeps later launches going straight there.
 */
package com.mirizo.notch.universalunitconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
        // The launcher entry must be the splash, not the main screen.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // Read before setup so the idle below lands 1.5 seconds after launch, whatever time setup
        // and the logo's fade-in already used.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ProgressBar bar = splash.findViewById(R.id.bar_welcome);

        // The logo's fade-in already moves the clock while the screen is set up.
        ShadowLooper.idleMainLooper(start + 1500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // A window around 50 rather than one value, so the exact step at which the clock stops
        // does not matter.
        assertTrue("progress " + bar.getProgress(), bar.getProgress() >= 45 && bar.getProgress() <= 55);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 1.5 seconds reaches 3 seconds after launch, when the slides start and the splash
        // finishes.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(WelcomeSlide.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheTitleOpensTheMakersPageAndStopsTheTimer() {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        splash.findViewById(R.id.txtTitle).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://appmaker.example", page.getDataString());
        // getNextStartedActivity removes the intent it returns, so after the page intent is taken,
        // null here means the timer did not fire within five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With checkActivities on, startActivity throws when no activity resolves the intent,
        // which drives the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity withoutBrowser = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        withoutBrowser.findViewById(R.id.txtTitle).performClick();
        assertEquals("There are no web clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoSlidesUntilItComesBack() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Paused and stopped before the delay ends; five seconds then pass with no slides started.
        splash.pause().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Coming back starts the wait again, and the slides follow within five seconds.
        splash.restart().resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(WelcomeSlide.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextPagesThroughTheSlidesAndStartOpensTheMainScreenFromThenOn() {
        WelcomeSlide slides = Robolectric.buildActivity(WelcomeSlide.class).setup().get();
        ViewPager pager = slides.findViewById(R.id.viewPager);
        Button next = slides.findViewById(R.id.bnNext);
        LinearLayout dots = slides.findViewById(R.id.dotsLayout);
        // Three clicks move from slide 0 to 3; after each, only the dot at the current index uses
        // the active drawable.
        for (int slide = 1; slide < 4; slide++) {
            next.performClick();
            assertEquals(slide, pager.getCurrentItem());
            for (int dot = 0; dot < 4; dot++) {
                int drawable = dot == slide ? R.drawable.active_dots : R.drawable.default_dots;
                assertEquals(drawable, shadowOf(((ImageView) dots.getChildAt(dot)).getDrawable()).getCreatedFromResId());
            }
        }
        // On the last slide Next reads Start and Skip is hidden.
        assertEquals("Start", next.getText().toString());
        assertEquals(View.INVISIBLE, slides.findViewById(R.id.bnSkip).getVisibility());

        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slides.isFinishing());
        // A fresh slides activity goes straight to the main screen once Start has been pressed, so
        // the choice was stored.
        WelcomeSlide later = Robolectric.buildActivity(WelcomeSlide.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipMarksOnboardingDoneAndOpensTheMainScreen() {
        WelcomeSlide slides = Robolectric.buildActivity(WelcomeSlide.class).setup().get();
        slides.findViewById(R.id.bnSkip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PreferenceInitializer(slides).isInitialized());
    }
}
