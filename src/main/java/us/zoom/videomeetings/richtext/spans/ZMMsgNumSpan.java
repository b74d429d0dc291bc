package us.zoom.videomeetings.richtext.spans;

import android.text.style.UnderlineSpan;

/**
 * A part of a message the engine marked (a number, a date; links get a URLSpan instead),
 * underlined: the marked text and the kind the engine gave it (-1: unknown).
 */
public class ZMMsgNumSpan extends UnderlineSpan {

    private final String text;
    private final int type;

    public ZMMsgNumSpan(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
