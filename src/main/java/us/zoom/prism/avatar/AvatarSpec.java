/*
 * Contract for one avatar size. It supplies radius, pixel size, text style, outline flag and
 * placeholder, and applies layout to a view and presence to a foreground drawable.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import us.zoom.prism.drawable.OverlayDelegateDrawable;
import us.zoom.prism.presencestatus.PresenceStatus;

public interface AvatarSpec {

  boolean isOutlined();

  float getCornerRadius(Context context);

  Drawable getPlaceholderDrawable(Context context, PresenceStatus presenceStatus);

  int getSizePx(Context context);

  int getTextStyle();

  void applyPresence(
      Context context,
      PresenceStatus status,
      int paddingPx,
      int borderWidthPx,
      OverlayDelegateDrawable foreground
  );

  void applyLayout(Context context, ZMPrismAvatarView view);
}
