package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;

/** Rich text bold (two asterisks in markdown shortcuts; the bold toolbar button): a {@link BlockSpan} of style Typeface.BOLD. */
public class ItalicSpan extends BlockSpan implements RichTextSpan {

    public ItalicSpan() {
        super(Typeface.BOLD);
    }
}
