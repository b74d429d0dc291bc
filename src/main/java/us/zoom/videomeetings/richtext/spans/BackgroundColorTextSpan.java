/*
 * Background-color span that keeps its own copy of the color and returns it from both
 * getBackgroundColor and getValue; two spans are equal when they are the same class with the same
 * color.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import androidx.annotation.ColorInt;

import java.util.Objects;

public class BackgroundColorTextSpan extends BackgroundColorSpan implements KeyedSpan, RichTextSpan {

    private final int backgroundColor;

    public BackgroundColorTextSpan(@ColorInt int color) {
        super(color);
        this.backgroundColor = color;
    }

    @ColorInt
    @Override
    public int getValue() {
        return getBackgroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BackgroundColorTextSpan that = (BackgroundColorTextSpan) o;
        return getValue() == that.getValue();
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Writes the stored color straight into the paint's bgColor, the same value
        // getBackgroundColor reports.
        textPaint.bgColor = backgroundColor;
    }
}
