package us.zoom.videomeetings.richtext.spans;

import android.text.style.UnderlineSpan;

/** Rich text underline (two underscores in markdown shortcuts). */
public class ToggleSpan extends UnderlineSpan implements RichTextSpan {
}
