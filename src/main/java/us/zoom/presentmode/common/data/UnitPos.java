/*
 * Holds one unit's position and size as four floats. Each field is read through a pair of getters
 * that return the same value: getX/getLeft, getY/getTop, getWidth/getWidthAlias and
 * getHeight/getHeightAlias. The class also gives value equality, a readable toString and copy
 * helpers.
 */
package us.zoom.presentmode.common.data;

import java.util.Objects;

public final class UnitPos {
    public static final int STABLE = 0;
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public float getX() {
        return this.x;
    }

    public float getLeft() {
        return x;
    }

    public float getY() {
        return this.y;
    }

    public float getTop() {
        return y;
    }

    public float getWidth() {
        return this.width;
    }

    public float getWidthAlias() {
        return width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getHeightAlias() {
        return height;
    }

    public UnitPos(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Prints, for example, [UnitPos] coordinate:(0.0,0.0), size:(10.0,5.0).
        return new StringBuilder("[UnitPos] coordinate:(").append(this.x).append(",").append(this.y).append("), size:(").append(this.width)
                .append(",").append(this.height).append(")").toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.x, this.y, this.width, this.height});
    }

    @Override
    public boolean equals(Object other) {
        // Compares all four floats with ==, so every coordinate and dimension must match exactly.
        return other instanceof UnitPos && this.x == ((UnitPos) other).x && this.y == ((UnitPos) other).y && this.width == ((UnitPos) other).width && this.height == ((UnitPos) other).height;
    }

    public final UnitPos copy(float x, float y, float width, float height) {
        return new UnitPos(x, y, width, height);
    }

    /**
     * Each set flag bit keeps that field from pos instead of the argument: 1 keeps x, 2 keeps y, 4
     * keeps width, 8 keeps height. For example, flags 12 keeps the width and height and moves the
     * box to the given x and y.
     */
    public static UnitPos copy$default(UnitPos pos, float x, float y, float width, float height, int flags, Object obj) {
        if ((flags & 1) != 0) {
            x = pos.x;
        }
        if ((flags & 2) != 0) {
            y = pos.y;
        }
        if ((flags & 4) != 0) {
            width = pos.width;
        }
        if ((flags & 8) != 0) {
            height = pos.height;
        }
        return pos.copy(x, y, width, height);
    }
}
