package us.zoom.common.render.units;

/**
 * Where a render unit sits in its render view, in pixels.
 */
public class RenderUnitArea implements Cloneable {

    private int left;
    private int top;
    private int width;
    private int height;

    public RenderUnitArea() {
    }

    public RenderUnitArea(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public RenderUnitArea(RenderUnitArea area) {
        this(area.left, area.top, area.width, area.height);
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

    /** Width times height, in pixels. */
    public long getArea() {
        return (long) width * height;
    }

    @Override
    public RenderUnitArea clone() {
        return new RenderUnitArea(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RenderUnitArea)) {
            return false;
        }
        RenderUnitArea other = (RenderUnitArea) o;
        return left == other.left && top == other.top && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "RenderUnitArea{" + left + ", " + top + ", " + width + ", " + height + "}";
    }
}
