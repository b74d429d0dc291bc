/*
 * Draws an avatar as a solid background color with an optional icon centered over it at three
 * fifths of the bounds' width. The constructor picks the background once from the name through
 * AvatarColorPicker, using the application context, and keeps the preset value when no context is
 * available; draw then fills the canvas and places the icon on every call.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.avatar.AvatarColorPicker;
import us.zoom.videomeetings.R;

public class AbbrAvatarDrawable extends Drawable {
    private static final int[] AVATAR_COLORS = {
        R.color.zm_abbr_avatar_bg_1,
        R.color.zm_abbr_avatar_bg_2,
        R.color.zm_abbr_avatar_bg_3,
        R.color.zm_abbr_avatar_bg_4,
        R.color.zm_abbr_avatar_bg_5,
        R.color.zm_abbr_avatar_bg_6,
        R.color.zm_abbr_avatar_bg_7,
        R.color.zm_abbr_avatar_bg_8,
        R.color.zm_abbr_avatar_bg_9,
        R.color.zm_abbr_avatar_bg_10,
        R.color.zm_abbr_avatar_bg_11,
        R.color.zm_abbr_avatar_bg_12
    };

    private Drawable icon;
    /**
     * Opaque ARGB value kept as the background whenever the constructor cannot reach an
     * application context.
     */
    private int backgroundColor = 0xff4a4c4e;

    public AbbrAvatarDrawable(Drawable icon, String name) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            AvatarColorPicker colorPicker = AvatarColorPicker.INSTANCE;
            this.backgroundColor = colorPicker.pickColor(context, name);
        }
        this.icon = icon;
    }

    private int colorForName(Context context, String name) {
        int idx = 0;
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                idx = (idx + name.charAt(i)) % AVATAR_COLORS.length;
            }
        }

        return context.getResources().getColor(AVATAR_COLORS[idx]);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int x = bounds.left;
        int y = bounds.top;
        // Only the width is read, so the icon is sized and centered as if the bounds were a square
        // of that width.
        int height = bounds.width();

        // drawColor fills the canvas's whole current clip, not just the bounds rectangle.
        canvas.drawColor(backgroundColor);

        // the icon takes the centered 3/5 of the drawable
        int iconSize = height * 3 / 5;
        if (this.icon != null) {
            // xOffset is the inset of the icon's near edges and yOffset that of its far edges from
            // the bounds' top-left corner; for a width of 100, iconSize is 60, so the icon gets
            // (left+20, top+20, left+80, top+80).
            int xOffset = (height - iconSize) / 2;
            int yOffset = (height + iconSize) / 2;
            this.icon.setBounds(x + xOffset, y + xOffset, x + yOffset, y + yOffset);
            this.icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private int alpha = -1;

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    private ColorFilter colorFilter;

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
