/*
 * Sets up the badge on the voicemail row of the More menu, showing the missed count, a dot for new
 * messages, or nothing. It reads those values from the fragment's static accessors each time a row
 * is bound.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.drawable.DrawableAnchorUtil;
import us.zoom.prism.menu.MenuAdapter;
import us.zoom.prism.menu.MenuItem2;

/**
 * Holds the fragment so it can read the fragment's current voicemail state at bind time.
 */
class MoreMenuItemBinder implements MenuAdapter.OnBindListener {

  @NonNull
  private final PSICallHistoryFragment fragment;

  public MoreMenuItemBinder(@NonNull PSICallHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBind(MenuAdapter.ItemViewHolder itemViewHolder, MenuItem2 item, int
      position) {
    // Only the voicemail row gets a badge. A positive missed count shows as a number. A zero count
    // with a new message gives count 1 without the number shown, i.e. a dot. Otherwise the count
    // is set to 0.
    if (PSICallHistoryFragment.MoreMenuAction.VOICEMAIL == item.getTag()) {
      NotifierBadgeDrawable drawable = new NotifierBadgeDrawable(itemViewHolder.itemView.getContext());
      drawable.setColorStyle(NotifierBadgeDrawable.ColorStyle.PrimaryStyle.INSTANCE);
      if (PSICallHistoryFragment.getMissedCount(fragment) > 0) {
        drawable.setShowNumber(true);
        drawable.setCount(PSICallHistoryFragment.getMissedCount(fragment));
      } else if (PSICallHistoryFragment.getMissedCount(fragment) == 0
          && PSICallHistoryFragment.hasNewMessage(fragment)) {
        drawable.setCount(1);
        drawable.setShowNumber(false);
      } else {
        drawable.setCount(0);
      }
      DrawableAnchorUtil.bind(drawable,
          itemViewHolder.getTitleView(), new IntegerPairFunction());
    }
  }

  public static int[] badgeOffset(Integer textLen, Integer textSize) {
    return computeBadgeOffset(textLen, textSize);
  }

  /**
   * Places the badge 2dp left of the text end and 5dp above. For example, if dpToPx(2) is 4 and
   * dpToPx(5) is 10, a textLen of 120 gives {116, -10}.
   */
  private static int[] computeBadgeOffset(Integer textLen, Integer textSize) {
    int x = textLen - UiUtils.dpToPx(2.0F);
    int y = -UiUtils.dpToPx(5.0F);
    return new int[]{x, y};
  }
}
