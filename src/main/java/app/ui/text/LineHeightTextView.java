/*
 * A text view that takes its line height from its text appearance when the Material attribute
 * textAppearanceLineHeightEnabled allows it, which it does by default. At construction, an
 * explicit lineHeight in the view's own attributes or style wins. Only when none is set is the
 * line height read from the resolved textAppearance. setTextAppearance applies the appearance's
 * line height every time the flag is on.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context is wrapped with any Material theme overlay before super runs, so the view
        // and the later attribute reads use the overlaid theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        readLineHeightStyle(attributeSet, defStyleAttr, 0);
    }

    /**
     * Reads android:lineHeight first and then app lineHeight from the appearance style. A negative
     * result means neither was set, and the current line height is then kept.
     */
    private void applyThemeLineHeight(Resources.Theme theme, int resId) {
        TypedArray attributes = theme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        int lineHeight = readFirstAttributeValue(getContext(), attributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        attributes.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isThemeLineHeightEnabled(Context context) {
        // Defaults to true when the theme does not define the attribute.
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int resolveTextAppearance(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // Returns -1 when no textAppearance is given in the attributes, the default style
        // attribute or the default style.
        int resourceId = attributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        attributes.recycle();
        return resourceId;
    }

    private void readLineHeightStyle(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isThemeLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            // An explicit line height on the view takes priority, so the appearance value is used
            // only when that check finds none.
            if (!hasLineHeightAttribute(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
                int textAppearanceId = resolveTextAppearance(theme, attributeSet, defStyleAttr, defStyleRes);
                if (textAppearanceId != -1) {
                    applyThemeLineHeight(theme, textAppearanceId);
                }
            }
        }
    }

    /**
     * Tries the indices in order and stops at the first non-negative size. Example:
     * android:lineHeight is missing (-1) and app lineHeight resolves to 20px, so the result is 20.
     * An empty index list returns -1.
     */
    private static int readFirstAttributeValue(Context context, TypedArray typedArray, int... indices) {
        int value = -1;
        for (int index = 0; index < indices.length && value < 0; index++) {
            value = MaterialResources.getDimensionPixelSize(context, typedArray, indices[index], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int lineHeight = readFirstAttributeValue(context, attributes, R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight);
        attributes.recycle();
        // Any value found, including 0, counts as an explicit line height.
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Unlike the constructor path, this applies the appearance's line height even if the view
        // had an explicit one.
        super.setTextAppearance(context, resId);
        if (isThemeLineHeightEnabled(context)) {
            applyThemeLineHeight(context.getTheme(), resId);
        }
    }
}
