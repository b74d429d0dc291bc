package us.zoom.videomeetings.richtext.spans;

import android.text.style.StrikethroughSpan;

/** Rich text strikethrough (text between "~~" in markdown shortcuts). */
public class StrikeSpan extends StrikethroughSpan implements RichTextSpan {
}
