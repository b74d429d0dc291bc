package us.zoom.uicommon.model;

/**
 * An entry of an action menu: its label, the action it runs, and the colour its text is drawn in. An
 * entry given an icon with showIcon false is drawn without it.
 */
public class MenuActionItem extends BaseListItem {

    public MenuActionItem(String label, int action, int textColor) {
        super(action, label);
        setTextColor(textColor);
    }

    public MenuActionItem(String label, int action, boolean showIcon, int iconRes, int textColor) {
        super(action, label, showIcon ? iconRes : 0);
        setTextColor(textColor);
    }

    /** An item that carries extraData back to the menu's click handler. */
    public MenuActionItem(String label, int action, boolean showIcon, int iconRes, Object extraData) {
        super(action, label, showIcon ? iconRes : 0);
        setExtraData(extraData);
    }

    /** An item with an icon, its text in the list's own colour. */
    public MenuActionItem(String label, int action, boolean showIcon, int iconRes) {
        super(action, label, showIcon ? iconRes : 0);
    }

    /** An item that carries extraData back to the menu's click handler, its text in textColor. */
    public MenuActionItem(String label, int action, Object extraData, int textColor) {
        super(action, label);
        setExtraData(extraData);
        setTextColor(textColor);
    }
}
