package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;

/** Rich text italic (one asterisk or underscore in markdown shortcuts; the italic toolbar button): a {@link BlockSpan} of style Typeface.ITALIC. */
public class HeadingSpan extends BlockSpan implements RichTextSpan {

    public HeadingSpan() {
        super(Typeface.ITALIC);
    }
}
