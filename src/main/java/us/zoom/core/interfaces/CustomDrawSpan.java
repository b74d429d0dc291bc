package us.zoom.core.interfaces;

/** Marks a span that draws its own content (a replacement or image span), so text measuring treats it apart. */
public interface CustomDrawSpan {
}
