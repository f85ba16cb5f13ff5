/*
 * A TypefaceSpan that draws and measures text in a given Typeface object. It fakes any bold or
 * italic style that the paint already had but that the new typeface lacks.
 */
package app.convert;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyStyledTypeface(Paint paint, Typeface typeface) {
        Typeface currentTypeface = paint.getTypeface();
        // Styles the paint had that the new typeface lacks are emulated
        int style = (currentTypeface == null ? 0 : currentTypeface.getStyle()) & (~typeface.getStyle());
        if ((style & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyStyledTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyStyledTypeface(textPaint, this.typeface);
    }
}
