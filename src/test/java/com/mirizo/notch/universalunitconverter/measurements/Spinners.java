package com.mirizo.notch.universalunitconverter.measurements;

import android.widget.Spinner;

import org.robolectric.shadows.ShadowLooper;

/** Picks an entry of a screen's spinner by its text, as a user would. */
final class Spinners {
    private Spinners() {
    }

    /**
     * Matches entries with equals, so they must be strings. Idles the looper so the selection
     * listener runs, and throws when no entry matches.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }
}
