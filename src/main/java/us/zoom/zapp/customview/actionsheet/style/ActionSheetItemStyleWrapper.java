/*
 * Lets an ActionSheetAction be used wherever an ActionSheetStyleItem is expected, and each getter
 * reads from the wrapped action. Title and label come from the action's base item, and selection
 * comes from the action itself.
 */
package us.zoom.zapp.customview.actionsheet.style;

import android.content.Context;

import us.zoom.zapp.customview.actionsheet.action.ActionSheetAction;

// Implementation for adapting a custom action to be accepted by ActionSheet
public final class ActionSheetItemStyleWrapper implements ActionSheetStyleItem {

    public static final int DEFAULT_TYPE = 0;

    private final ActionSheetAction action;

    public ActionSheetItemStyleWrapper(ActionSheetAction action) {
        this.action = action;
    }

    @Override
    public String getTitle(Context context) {
        // The context argument is not used, because the title is the base item's name.
        return this.action.getBaseItem().getName();
    }

    @Override
    public ActionSheetAction getActionItem() {
        return this.action;
    }

    @Override
    public boolean isSelected() {
        // Selected means the wrapped action is enabled.
        return this.action.isEnabled();
    }

    @Override
    public String getLabel() {
        return this.action.getBaseItem().getLabel();
    }
}
