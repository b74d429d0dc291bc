package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;

import us.zoom.libtools.utils.UiUtils;

/**
 * The bubble behind a message: a rounded rectangle in the given color, a little darker while
 * pressed. A bubble that joins the one above (top) or below (bottom) of the same sender has small
 * corners on that side, on the sender's side of the chat (right: the user's own messages). It can
 * have a border and keep a space on its left.
 */
public class MessageBackgroundDrawable extends StateListDrawable {
    /** The radii of a free and a joined corner, in dp. */
    protected float cornerRadiusDp() {
        return 16f;
    }

    protected float joinedRadiusDp() {
        return 4f;
    }

    public MessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right, boolean bottom) {
        this(context, backgroundColor, top, right, bottom, false);
    }

    public MessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right, boolean bottom,
            boolean withStroke) {
        this(context, backgroundColor, top, right, bottom, withStroke, false, Color.TRANSPARENT, 0);
    }

    /**
     * withStroke draws a 1dp border in strokeColor (strokeOnToast: 2dp, to stand out of a toast);
     * leftMargin keeps that many px free on the left.
     */
    public MessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right, boolean bottom,
            boolean withStroke, boolean strokeOnToast, int strokeColor, int leftMargin) {
        addState(new int[] {android.R.attr.state_pressed},
                inset(bubble(darker(backgroundColor), top, right, bottom, withStroke, strokeOnToast, strokeColor), leftMargin));
        addState(new int[0], inset(bubble(backgroundColor, top, right, bottom, withStroke, strokeOnToast, strokeColor), leftMargin));
    }

    private Drawable bubble(int color, boolean top, boolean right, boolean bottom, boolean withStroke,
            boolean strokeOnToast, int strokeColor) {
        float free = UiUtils.dpToPx(cornerRadiusDp());
        float joined = UiUtils.dpToPx(joinedRadiusDp());
        float topLeft = top && !right ? joined : free;
        float topRight = top && right ? joined : free;
        float bottomRight = bottom && right ? joined : free;
        float bottomLeft = bottom && !right ? joined : free;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (withStroke) {
            shape.setStroke(UiUtils.dpToPx(strokeOnToast ? 2f : 1f), strokeColor);
        }
        return shape;
    }

    private static Drawable inset(Drawable drawable, int leftMargin) {
        return leftMargin > 0 ? new InsetDrawable(drawable, leftMargin, 0, 0, 0) : drawable;
    }

    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
