/*
 * Describes the 48 avatar size as a stateless singleton. It reads its corner radius and pixel size
 * from dimension resources, uses the Title3 text style, and applies the radius and a square size
 * to a ZMPrismAvatarView. It produces no outline, no placeholder drawable and no presence
 * decoration.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;

public final class Avatar48Spec implements AvatarSpec {
  public static final int $stable = 0;
  public static final Avatar48Spec INSTANCE = new Avatar48Spec();

  private Avatar48Spec() {
  }

  @Override
  public boolean isOutlined() {
    return false;
  }

  @Override
  public float getCornerRadius(Context context) {
    return context.getResources().getDimension(R.dimen.zm_prism_avatar_radius_48);
  }

  @Override
  public Drawable getPlaceholderDrawable(Context context, PresenceStatus presenceStatus) {
    // Returns null for every presence status, so no placeholder is offered at this size.
    return null;
  }

  @Override
  public int getSizePx(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_size_48);
  }

  @Override
  public int getTextStyle() {
    return R.style.Title3;
  }

  @Override
  public void applyPresence(
      Context context,
      PresenceStatus presenceStatus,
      int paddingPx,
      int borderWidthPx,
      OverlayDelegateDrawable foreground
  ) {
  }

  @Override
  public void applyLayout(Context context, ZMPrismAvatarView view) {
    Resources resources = context.getResources();
    view.setCornerRadius(resources.getDimension(R.dimen.zm_prism_avatar_radius_48));
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Without layout params, only the corner radius is set. Otherwise both sides take the same
    // size resource, which makes the view square, and requestLayout makes the new size take
    // effect.
    if (layoutParams != null) {
      layoutParams.height = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_48
      );
      layoutParams.width = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_48
      );
      view.requestLayout();
    }
  }
}
