package us.zoom.zapp.customview.titlebar.action;

import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem;

/**
 * An action an action sheet offers; the item holds what the sheet shows for it.
 */
public interface TitleBarActionItem {

    ActionSheetBaseItem getBaseItem();
}
