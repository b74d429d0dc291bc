/*
 * Describes the 20-size avatar for the avatar view: a pixel size, a corner radius, no outline, the
 * Label text style, and no placeholder shape or presence overlay. Callers share the single
 * INSTANCE, because the constructor is private.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;

public final class AvatarStyle20 implements AvatarSpec {
    public static final int DEFAULT_FLAGS = 0;
    public static final AvatarStyle20 INSTANCE = new AvatarStyle20();

    private AvatarStyle20() {
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public int getSizePx(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20);
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public float getCornerRadius(Context context) {
        return context.getResources().getDimension(R.dimen.zm_prism_avatar_radius_20);
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public boolean isOutlined() {
        return false;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public int getTextStyle() {
        return R.style.Label;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public Drawable getPlaceholderDrawable(Context context, PresenceStatus status) {
        // This size offers no shape for any status, so the caller always receives null.
        return null;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public void applyPresence(Context context, PresenceStatus status, int i, int i2, OverlayDelegateDrawable d) {
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public void applyLayout(Context context, ZMPrismAvatarView view) {
        // The radius is set unconditionally. Resizing happens only when the view already carries
        // layout params.
        Resources resources = context.getResources();
        view.setCornerRadius(resources.getDimension(R.dimen.zm_prism_avatar_radius_20));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // One dimension drives both sides, which keeps the avatar square. requestLayout makes
            // the new size take effect on the next pass.
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20);
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20);
            view.requestLayout();
        }
    }
}
