package us.zoom.zmsg.view.mm;

import android.content.Context;

/**
 * The message bubble of the newer image and file cards: the same bubble with tighter corners.
 */
public class ImprovedMessageBackgroundDrawable extends MessageBackgroundDrawable {

    public ImprovedMessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right, boolean bottom) {
        super(context, backgroundColor, top, right, bottom);
    }

    public ImprovedMessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right,
            boolean bottom, boolean withStroke) {
        super(context, backgroundColor, top, right, bottom, withStroke);
    }

    public ImprovedMessageBackgroundDrawable(Context context, int backgroundColor, boolean top, boolean right,
            boolean bottom, boolean withStroke, boolean strokeOnToast, int strokeColor, int leftMargin) {
        super(context, backgroundColor, top, right, bottom, withStroke, strokeOnToast, strokeColor, leftMargin);
    }

    @Override
    protected float cornerRadiusDp() {
        return 10f;
    }

    @Override
    protected float joinedRadiusDp() {
        return 2f;
    }
}
