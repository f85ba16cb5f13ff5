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

/**
 * Text view that picks up a line height from its text appearance when the layout sets none
 * directly.
 */
public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // Passes the framework default text view style attribute as defStyleAttr.
        this(context, attributeSet, 16842884);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context is wrapped with a theme overlay before the superclass reads any attributes.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        readLineHeightStyle(attributeSet, defStyleAttr, 0);
    }

    private void applyThemeLineHeight(Resources.Theme theme, int resId) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        int readFirstAttributeValue = readFirstAttributeValue(getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        obtainStyledAttributes.recycle();
        // A negative result means neither line height attribute resolved, so the current line
        // height is kept.
        if (readFirstAttributeValue >= 0) {
            setLineHeight(readFirstAttributeValue);
        }
    }

    /**
     * Defaults to true when the theme does not define the enabling attribute.
     */
    private static boolean isThemeLineHeightEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int resolveLineHeightAttr(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // Returns -1 when no textAppearance is referenced.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * A line height set directly on the view wins; the text appearance is consulted only when none
     * is present.
     */
    private void readLineHeightStyle(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isThemeLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            if (!hasLineHeightAttribute(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
                int resolveLineHeightAttr = resolveLineHeightAttr(theme, attributeSet, defStyleAttr, defStyleRes);
                if (resolveLineHeightAttr != -1) {
                    applyThemeLineHeight(theme, resolveLineHeightAttr);
                }
            }
        }
    }

    /**
     * Tries each index in order and stops at the first non-negative pixel size; -1 when none
     * resolve.
     */
    private static int readFirstAttributeValue(Context context, TypedArray typedArray, int... indices) {
        int value = -1;
        for (int index = 0; index < indices.length && value < 0; index++) {
            value = MaterialResources.getDimensionPixelSize(context, typedArray, indices[index], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int readFirstAttributeValue = readFirstAttributeValue(context, obtainStyledAttributes, R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight);
        obtainStyledAttributes.recycle();
        return readFirstAttributeValue != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Reapplies the appearance's line height after the superclass changes other text
        // attributes, unless the theme disables it.
        if (isThemeLineHeightEnabled(context)) {
            applyThemeLineHeight(context.getTheme(), resId);
        }
    }
}
