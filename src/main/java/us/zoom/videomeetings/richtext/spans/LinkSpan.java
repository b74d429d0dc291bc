package us.zoom.videomeetings.richtext.spans;

/** Marks a span that is a link in rich text. */
public interface LinkSpan {
}
