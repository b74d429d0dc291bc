/*
 * Sets typefaces chosen by TypefaceResolver for a numeric weight on paints and text views, and
 * sets text size in raw pixels.
 */
package us.zoom.prism.extension;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import us.zoom.prism.text.TypefaceResolver;

public final class TextViewUtils {
    public static final void setPaintTypeface(TextPaint textPaint, int i) {
        textPaint.setTypeface(TypefaceResolver.getTypefaceForWeight(i));
    }

    public static final void setTextSizePx(TextView textView, float f) {
        // COMPLEX_UNIT_PX means f is not scaled by density or font scale, so 42f renders at
        // exactly 42 pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
    }

    public static final void setTextViewTypeface(TextView textView, int i) {
        textView.setTypeface(TypefaceResolver.getTypefaceForWeight(i));
    }
}
