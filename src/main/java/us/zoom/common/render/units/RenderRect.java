package us.zoom.common.render.units;

/**
 * A render unit's rectangle in pixels, its left and top edges relative to the render view.
 */
public class RenderRect {

    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public RenderRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Right and bottom are exclusive edges: left 10 with width 100 gives 110.
     */
    public int getRight() {
        return left + width;
    }

    public int getBottom() {
        return top + height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RenderRect)) {
            return false;
        }
        RenderRect other = (RenderRect) o;
        return left == other.left && top == other.top && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "RenderRect{" + left + ", " + top + ", " + width + ", " + height + "}";
    }
}
