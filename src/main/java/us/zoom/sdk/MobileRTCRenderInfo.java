package us.zoom.sdk;

/**
 * Where a video unit sits in its view: each of x, y, width and height as a percentage (0 to 100)
 * of the view's size, or in pixels where width, height, leftMargin or topMargin is set (not 0).
 */
public class MobileRTCRenderInfo {

    public int xPercent;
    public int yPercent;
    public int widthPercent;
    public int heightPercent;
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
}
