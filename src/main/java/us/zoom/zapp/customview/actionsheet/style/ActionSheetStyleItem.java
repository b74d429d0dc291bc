/*
 * Contract for one action-sheet row: a Context-resolved title, its action item, a selected flag
 * and a label.
 */
package us.zoom.zapp.customview.actionsheet.style;

import android.content.Context;

import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem;

public interface ActionSheetStyleItem {

    public String getTitle(Context context);

    public TitleBarActionItem getActionItem();

    public boolean isSelected();

    public String getLabel();
}
