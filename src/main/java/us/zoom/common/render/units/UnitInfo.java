package us.zoom.common.render.units;

/**
 * Position and size of a render unit inside its render view, in pixels.
 */
public class UnitInfo {

    public int left;
    public int top;
    public int width;
    public int height;

    public UnitInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
