/*
 * Supplies the 24-size avatar row settings as one shared, stateless instance. Radius, offset and
 * single-avatar size are whole pixels read from dimension resources on each call. It also gives a
 * text style and a pair of cut and normal shape drawables.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.Pair;

import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.videomeetings.R;

public final class AvatarRow24Style implements AvatarRowStyle {
    public static final int $stable = 0;

    public static final AvatarRow24Style INSTANCE = new AvatarRow24Style();

    private AvatarRow24Style() {
    }

    @Override
    public int getRadius(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_row_radius_24);
    }

    @Override
    public int getOffset(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_row_offset_24);
    }

    @Override
    public Pair<Drawable, Drawable> getShapes(Context context) {
        Resources resources = context.getResources();
        int i = R.drawable.zm_prism_avatar_row_24_cut_shape;
        Drawable cutShape = resources.getDrawable(i, null);
        if (cutShape == null) {
            cutShape = new ZMPrismRoundedDrawable();
        }
        Drawable normalShape = context.getResources().getDrawable(R.drawable.zm_prism_avatar_row_24_normal_shape, null);
        if (normalShape == null) {
            normalShape = new ZMPrismRoundedDrawable();
        }
        return new Pair<>(cutShape, normalShape);
    }

    @Override
    public int getSingleSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_row_single_size_24);
    }

    @Override
    public int getTextStyle() {
        return R.style.Label;
    }
}
