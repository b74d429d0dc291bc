package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** A span over a block of rich text (a quote, a link card) that also sets its typeface style (Typeface.*). */
public class BlockSpan extends StyleSpan {

    public BlockSpan(int style) {
        super(style);
    }

    public BlockSpan() {
        this(Typeface.NORMAL);
    }
}
