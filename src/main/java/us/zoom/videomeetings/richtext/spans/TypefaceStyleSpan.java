/*
 * Sets the paint typeface to bold or normal from an integer style code, for both measuring and
 * drawing, and exposes that code through getValue so that spans compare by it.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.ParagraphStyle;
import android.text.style.UpdateLayout;

import java.util.Objects;

public class TypefaceStyleSpan extends MetricAffectingSpan implements ParagraphStyle, UpdateLayout, KeyedSpan, RichTextSpan {

    /**
     * Set at construction. getValue returns it, and equals and hashCode use nothing else.
     */
    private int style;

    public TypefaceStyleSpan(int style) {
        this.style = style;
    }

    @Override
    public int getValue() {
        return style;
    }

    /**
     * Two spans are equal when they are the same class and carry the same style code, so separate
     * instances of one style match each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TypefaceStyleSpan that = (TypefaceStyleSpan) o;
        return getValue() == that.getValue();
    }

    /**
     * Hashes only the style code, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    /**
     * Bold, heading and subheading all yield the same bold default typeface. This span changes
     * weight only, not size.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        switch (this.style) {
            case STYLE_BOLD:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_HEADING:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_SUBHEADING:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            default:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
        }
    }

    /**
     * Must pick the same typeface as updateDrawState, because text is measured with this paint; if
     * the two differed, measured widths would not match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(TextPaint tp) {
        switch (this.style) {
            case STYLE_BOLD:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_HEADING:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_SUBHEADING:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            default:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
        }
    }

    /**
     * STYLE_TITLE has no case in either switch, so it falls through to the normal typeface.
     */
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_HEADING = 2;
    public static final int STYLE_SUBHEADING = 3;
    public static final int STYLE_TITLE = 4;
}
