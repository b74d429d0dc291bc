/*
 * Draws the fixed group-avatar drawable resource stretched to this drawable's bounds; the group
 * name passed in does not affect what is drawn.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public class GroupAvatarDrawable extends Drawable {
    private final Drawable drawable;

    public GroupAvatarDrawable(String groupName) {
        Context context = ZmBaseApplication.getAppContext();
        // Fails at construction instead of leaving the inner drawable null, which draw would
        // dereference without a check.
        if (context == null) {
            throw new NullPointerException("GroupAvatarDrawable_v2, context is null");
        }
        drawable = context.getResources().getDrawable(R.drawable.zm_ic_avatar_group);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bounds are copied on every draw so the inner drawable follows any later setBounds on
        // this one.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
