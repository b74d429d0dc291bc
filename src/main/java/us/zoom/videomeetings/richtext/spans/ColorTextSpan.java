/*
 * Foreground-color span that keeps its own color copy, reports it from getForegroundColor and
 * getValue, and treats spans of the same class and color as equal.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import java.util.Objects;

public class ColorTextSpan extends ForegroundColorSpan implements KeyedSpan, RichTextSpan {

    private final int color;

    public ColorTextSpan(int color) {
        super(color);
        this.color = color;
    }

    @Override
    public int getValue() {
        return getForegroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ColorTextSpan that = (ColorTextSpan) o;
        return getValue() == that.getValue();
    }

    @Override
    public int getForegroundColor() {
        return this.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Sets the paint color from the stored field, the same value getForegroundColor returns.
        textPaint.setColor(color);
    }
}
