package us.zoom.videomeetings.richtext.spans;

/** Marks the spans that rich text formatting puts into a message, so they can be told from others. */
public interface RichTextSpan {
}
