/*
 * Describes the 64 avatar size as a stateless singleton. Its radius and size come from dimension
 * resources and its text style is Title1. applyLayout copies that radius and a square size onto a
 * ZMPrismAvatarView. It draws no outline and returns no placeholder.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;

public final class Avatar64Spec implements AvatarSpec {
  public static final int $stable = 0;
  public static final Avatar64Spec INSTANCE = new Avatar64Spec();

  private Avatar64Spec() {
  }

  @Override
  public float getCornerRadius(Context context) {
    return context.getResources().getDimension(R.dimen.zm_prism_avatar_radius_64);
  }

  @Override
  public Drawable getPlaceholderDrawable(Context context, PresenceStatus presenceStatus) {
    return null;
  }

  @Override
  public int getSizePx(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_size_64);
  }

  @Override
  public int getTextStyle() {
    return R.style.Title1;
  }

  @Override
  public boolean isOutlined() {
    return false;
  }

  /**
   * Empty, so presence status, padding and border width change nothing on the foreground at this
   * size.
   */
  @Override
  public void applyPresence(
      Context context,
      PresenceStatus status,
      int paddingPx,
      int borderWidthPx,
      OverlayDelegateDrawable foreground
  ) {
  }

  @Override
  public void applyLayout(Context context, ZMPrismAvatarView view) {
    Resources resources = context.getResources();
    view.setCornerRadius(
        resources.getDimension(R.dimen.zm_prism_avatar_radius_64)
    );

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The radius is always set first. The size is written only when layout params exist, with
    // height and width from the same resource, and requestLayout then has the view measured again.
    if (layoutParams != null) {
      layoutParams.height = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_64
      );
      layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_64);

      view.requestLayout();
    }
  }

}
