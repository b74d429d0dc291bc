/*
 * Pairs an action sheet item with an enabled flag and exposes the item as a TitleBarActionItem
 * through getBaseItem.
 */
package us.zoom.zapp.customview.actionsheet.action;

import androidx.annotation.NonNull;

import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem;
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem;

public final class ActionSheetAction implements TitleBarActionItem {
  public static final int MODE_NONE = 0;

  @NonNull private final ActionSheetBaseItem data;
  /**
   * Fixed at construction and with no setter, so a changed enabled state needs a new instance.
   */
  private final boolean enabled;

  public ActionSheetAction(@NonNull ActionSheetBaseItem data, boolean enabled) {
    this.data = data;
    this.enabled = enabled;
  }

  @NonNull
  @Override
  public ActionSheetBaseItem getBaseItem() {
    return this.data;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }
}
