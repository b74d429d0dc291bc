/*
 * Pushes text style, color and line width to the host, and answers which tool is active or
 * supported.
 */
package us.zoom.feature.annotate.toolbar.uicallback;

public interface ViewStateCallback {
    void setTextBold(boolean enabled);

    void setColor(int color);

    void setLineWidth(int width);

    void setTextItalic(boolean enabled);

    void setTextFontSize(int style);

    boolean isSupported(int toolType);

    int getToolType();
}
