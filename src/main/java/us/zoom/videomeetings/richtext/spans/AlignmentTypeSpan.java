/*
 * Paragraph alignment span that stores one of three integer codes and maps it to an Android
 * Layout.Alignment; equality and hash use only that code, so two spans with the same alignment
 * count as equal.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import androidx.annotation.NonNull;

import java.util.Objects;

public class AlignmentTypeSpan implements KeyedSpan, AlignmentSpan {

    public static final int ALIGN_START = 0;

    public static final int ALIGN_CENTER = 1;

    public static final int ALIGN_END = 2;

    private final int align;

    public AlignmentTypeSpan() {
        this.align = ALIGN_START;
    }

    /**
     * Any code other than ALIGN_CENTER or ALIGN_END falls back to ALIGN_START, so an input of 5 or
     * -1 stores 0.
     */
    public AlignmentTypeSpan(int align) {
        switch (align) {
            case ALIGN_CENTER:
                this.align = ALIGN_CENTER;
                break;
            case ALIGN_END:
                this.align = ALIGN_END;
                break;
            default:
                this.align = ALIGN_START;


        }

    }

    @Override
    public int getValue() {
        return this.align;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlignmentTypeSpan that = (AlignmentTypeSpan) o;
        return getValue() == that.getValue();
    }

    @NonNull
    @Override
    public Layout.Alignment getAlignment() {
        switch (this.align) {
            case ALIGN_CENTER:
                return Layout.Alignment.ALIGN_CENTER;
            case ALIGN_END:
                // ALIGN_OPPOSITE follows paragraph direction, so end means the right edge in
                // left-to-right text and the left edge in right-to-left text.
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }
}
