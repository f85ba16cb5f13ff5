/*
 * Builds LineHeightTextView instances from Robolectric attribute sets to see where their line
 * height comes from. An explicit lineHeight attribute wins over the text appearance's 200px. A
 * theme that disables the feature yields something else. A text appearance set later brings its
 * height, and a following one without a height keeps it.
 */
package app.ui.text;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.mirizo.notch.universalunitconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A view whose text appearance has a line height of 200px. */
    private static LineHeightTextView view(Context context, String lineHeight) {
        AttributeSetBuilder attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TestStyleWithLineHeight");
        // Null leaves the view's own lineHeight out, so only the text appearance can supply it.
        if (lineHeight != null) {
            attributes.addAttribute(android.R.attr.lineHeight, lineHeight);
        }
        return new LineHeightTextView(context, attributes.build());
    }

    @Test
    public void lineHeightOfTheViewWinsOverItsTextAppearance() {
        assertEquals(200, view(activity, null).getLineHeight());
        assertEquals(50, view(activity, "50px").getLineHeight());
        // Same attributes under a theme that disables the line height; the value is only checked
        // not to be 200.
        Context disabled = new ContextThemeWrapper(activity, R.style.TestThemeWithLineHeightDisabled);
        assertNotEquals(200, view(disabled, null).getLineHeight());
    }

    @Test
    public void textAppearanceSetLaterBringsItsLineHeight() {
        // No attributes at all, so nothing supplies the 200px yet.
        LineHeightTextView view = new LineHeightTextView(activity, Robolectric.buildAttributeSet().build());
        assertNotEquals(200, view.getLineHeight());
        view.setTextAppearance(activity, R.style.TestStyleWithLineHeight);
        assertEquals(200, view.getLineHeight());
        // This style has no line height, so the 200 from the previous appearance stays.
        view.setTextAppearance(activity, R.style.TestStyleWithoutLineHeight);
        assertEquals(200, view.getLineHeight());
    }
}
