package us.zoom.feature.annotate.toolbar.uicallback;

/**
 * Setters for tool styling, plus queries on the tool type.
 */
public interface ViewStateCallback {
    void setPointerEnabled(boolean enabled);

    void setTextColor(int color);

    void setLineWidth2(int width);

    void setEraserEnabled(boolean enabled);

    void setStrokeStyle(int style);

    boolean isSupported(int toolType);

    int getToolType();
}
