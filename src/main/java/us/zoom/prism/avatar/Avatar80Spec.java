/*
 * Describes the 80 avatar size as a stateless singleton. Radius and pixel size come from dimension
 * resources, text uses Headline1, and applyLayout pushes the radius and a square size onto a
 * ZMPrismAvatarView. No outline, placeholder or presence drawing is done.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;

public final class Avatar80Spec implements AvatarSpec {
  public static final int $stable = 0;
  public static final Avatar80Spec INSTANCE = new Avatar80Spec();

  private Avatar80Spec() {
  }

  /**
   * Reads the same radius resource that applyLayout applies, so the radius reported to callers
   * matches the one set on the view.
   */
  @Override
  public float getCornerRadius(Context context) {
    return context.getResources().getDimension(R.dimen.zm_prism_avatar_radius_80);
  }

  @Override
  public Drawable getPlaceholderDrawable(Context context, PresenceStatus presenceStatus) {
    return null;
  }

  @Override
  public int getSizePx(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_size_80);
  }

  @Override
  public int getTextStyle() {
    return R.style.Headline1;
  }

  @Override
  public boolean isOutlined() {
    return false;
  }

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
        resources.getDimension(R.dimen.zm_prism_avatar_radius_80)
    );
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // A view with no layout params keeps its current size and only gets the new corner radius.
    // Otherwise height and width both become the 80 size in whole pixels.
    if (layoutParams != null) {

      layoutParams.height = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_80
      );
      layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_80);

      view.requestLayout();
    }
  }
}
