package us.zoom.prism.extension;

import android.view.View;

/**
 * A view's padding as it was when an insets listener was set on it, handed to the listener with each insets
 * change so that it can add the insets to the original padding.
 */
public final class InsetsAttributes {

    public static final InsetsAttributes DEFAULT = new InsetsAttributes(0, 0, 0, 0);

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InsetsAttributes(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The padding that view has now. */
    public InsetsAttributes createFor(View view) {
        return new InsetsAttributes(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
