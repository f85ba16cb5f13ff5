/*
 * Walks the app's screens as a chain: it starts the launcher activity, runs one second of looper
 * time, saves a picture of the window, then runs three more seconds and follows whichever activity
 * that screen started.
 */
package com.mirizo.notch.universalunitconverter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher would, lets its clock run, and writes each screen that comes
 * up to target/&lt;activity&gt;.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop ends when a screen starts nothing, so screens that open others on a timer or at
        // setup are all visited in turn.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // One second lets opening animations settle before the picture; the three seconds
            // after give timed screens, such as the splash, time to start the next one.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            snapshot(activity);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * The decor view holds the whole window, toolbar included; NATIVE graphics mode makes Canvas
     * drawing yield real pixels. The target directory must already exist, or opening the stream
     * throws.
     */
    private static void snapshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " -> target/" + name + ".png");
    }
}
