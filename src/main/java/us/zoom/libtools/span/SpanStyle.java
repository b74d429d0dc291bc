/*
 * Describes a text span's type and style flags; the URL defaults to null.
 */
package us.zoom.libtools.span;

public interface SpanStyle {
    default String getUrl() {
        return null;
    }

    int getSpanType();

    boolean hasCustomTextColor();

    boolean hasCustomBackgroundColor();

    boolean showUnderline();
}
