package us.zoom.libtools.span;

/**
 * A span that is written out as a markup tag when styled text is serialized: its start tag before
 * the spanned text and its end tag after it.
 */
public interface MarkupTagSpan {

    void appendStart(StringBuilder markdown);

    void appendEnd(StringBuilder markdown);
}
