/*
 * Describes an action-sheet row as a title resolved with a Context and an action item, plus icon
 * and text colors that are null unless an implementer overrides them.
 */
package us.zoom.zapp.customview.actionsheet.style;

import android.content.Context;

import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem;

public interface ActionSheetStyle {

    public default Integer getIconColor() {
        return null;
    }

    public default Integer getTextColor() {
        return null;
    }

    public String getTitle(Context context);

    public TitleBarActionItem getActionItem();

}
