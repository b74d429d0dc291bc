package us.zoom.common.render.units;

/**
 * Where the renderer draws a unit's content (such as a share) in its view, in pixels.
 */
public class RenderUnitInfo {

    public int x;
    public int y;
    public int width;
    public int height;

    public RenderUnitInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
