/*
 * A ripple whose content layer is a ZMPrismRoundedDrawable, also kept in a typed field. This lets
 * the ripple's corner radius be changed after construction by forwarding the call to that shape.
 */
package us.zoom.prism.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public final class RoundedRippleDrawable extends RippleDrawable {

    public static final int DEFAULT_SIZE = 8;

    private final ZMPrismRoundedDrawable shape;

    public RoundedRippleDrawable(ColorStateList colorStateList, ZMPrismRoundedDrawable drawable, Drawable mask) {
        super(colorStateList, drawable, mask);
        this.shape = drawable;
    }

    public final ZMPrismRoundedDrawable getShape() {
        return shape;
    }

    public final void setCornerRadius(float cornerRadius) {
        ZMPrismRoundedDrawable drawable = shape;
        // A null shape passed to the constructor makes both corner setters do nothing.
        if (drawable != null) {
            drawable.setCornerRadius(cornerRadius);
        }
    }

    /**
     * Radii go clockwise from top-left (top-right, bottom-right, bottom-left), in the same order
     * they are passed to the shape.
     */
    public final void setCornerRadii(float cornerRadiusTL, float cornerRadiusTR, float cornerRadiusBR, float cornerRadiusBL) {
        ZMPrismRoundedDrawable drawable = shape;
        if (drawable != null) {
            drawable.setCornerRadii(cornerRadiusTL, cornerRadiusTR, cornerRadiusBR, cornerRadiusBL);
        }
    }
}
