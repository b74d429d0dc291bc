/*
 * Describes the 32-size avatar: outlined, square, using the Body2_Emphsis text style, with a
 * status shape chosen per presence. applyPresence scales the overlay's delegate and offsets the
 * overlay toward the avatar's corner once a positive size is known. applyLayout writes the same
 * radius and size dimensions to the view that the getters report, through the shared INSTANCE.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.drawable.ScaledDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;

public final class AvatarStyle32 implements AvatarSpec {
    public static final int DEFAULT_FLAGS = 0;
    public static final AvatarStyle32 INSTANCE = new AvatarStyle32();

    private AvatarStyle32() {
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public int getSizePx(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32);
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public float getCornerRadius(Context context) {
        return context.getResources().getDimension(R.dimen.zm_prism_avatar_radius_32);
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public boolean isOutlined() {
        return true;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public int getTextStyle() {
        return R.style.Body2_Emphsis;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public Drawable getPlaceholderDrawable(Context context, PresenceStatus status) {
        Drawable drawable;
        // Available, Away, Busy, DoNotDisturb, Offline and OutOfOffice all use the circle shape.
        // An unmatched or null status ends up returning null.
        boolean z = status instanceof PresenceStatus.Available || status instanceof PresenceStatus.Away || status instanceof PresenceStatus.Busy || status instanceof PresenceStatus.DoNotDisturb || status instanceof PresenceStatus.Offline || status instanceof PresenceStatus.OutOfOffice;
        if (z) {
            // Passing a null theme means theme attributes in the drawable are left unresolved.
            drawable = context.getResources().getDrawable(R.drawable.zm_prism_avatar_shape_circle_32, null);
        } else if (status instanceof PresenceStatus.InMeeting || status instanceof PresenceStatus.InCalendarEvent) {
            drawable = context.getResources().getDrawable(R.drawable.zm_prism_avatar_shape_calendar_32, null);
        } else if (status instanceof PresenceStatus.OnPhoneCall) {
            drawable = context.getResources().getDrawable(R.drawable.zm_prism_avatar_shape_phone_32, null);
        } else if (status instanceof PresenceStatus.InVideo) {
            drawable = context.getResources().getDrawable(R.drawable.zm_prism_avatar_shape_video_32, null);
        } else if (status instanceof PresenceStatus.OnMobile) {
            drawable = context.getResources().getDrawable(R.drawable.zm_prism_avatar_shape_mobile_32, null);
        } else {
            drawable = null;
        }
        return drawable;
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public void applyPresence(Context context, PresenceStatus status, int i, int i2, OverlayDelegateDrawable d) {
        // For Hidden the overlay is left untouched.
        if (status instanceof PresenceStatus.Hidden) {
            return;
        }
        // Positioning waits for both i and i2 to be positive. A zero size skips it entirely.
        if (i > 0 && i2 > 0) {
            Drawable wrapped = d.getDelegate();
            if (wrapped instanceof ScaledDrawable) {
                ((ScaledDrawable) wrapped).setScale(0.6666667f);
            }
            int intrinsicWidth = d.getIntrinsicWidth();
            int intrinsicHeight = d.getIntrinsicHeight();
            // When the overlay has no positive intrinsic size, it keeps whatever offset it had.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                // The x offset is (i - overlay width) + out-size, where InVideo uses its own
                // larger dimension. The y offset is minus the normal out-size. For example, i=32,
                // width=12 and out-size=3 give (23, -3).
                d.setOffset((i - intrinsicWidth) + context.getResources().getDimensionPixelSize(status instanceof PresenceStatus.InVideo ? R.dimen.zm_prism_avatar_32_presence_status_out_size_video : R.dimen.zm_prism_avatar_32_presence_status_out_size_normal), -context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_32_presence_status_out_size_normal));
            }
        }
    }

    @Override // us.zoom.prism.avatar.AvatarSpec
    public void applyLayout(Context context, ZMPrismAvatarView view) {
        // The corner radius does not depend on layout params. Only the resize does.
        Resources resources = context.getResources();
        view.setCornerRadius(resources.getDimension(R.dimen.zm_prism_avatar_radius_32));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Both sides use one dimension, so the avatar is square. requestLayout triggers the
            // resize.
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32);
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32);
            view.requestLayout();
        }
    }
}
