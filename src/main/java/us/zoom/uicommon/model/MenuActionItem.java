package us.zoom.uicommon.model;

/**
 * An entry of an action menu: its label, the action it runs, and the colour its text is drawn in.
 */
public class MenuActionItem extends BaseListItem {

    public MenuActionItem(String label, int action, int textColor) {
        super(action, label);
        setTextColor(textColor);
    }

    public MenuActionItem(String label, int action, boolean enabled, int iconRes, int textColor) {
        super(action, label, enabled, iconRes);
        setTextColor(textColor);
    }

    /** An item that carries extraData back to the menu's click handler. */
    public MenuActionItem(String label, int action, boolean enabled, int iconRes, Object extraData) {
        super(action, label, enabled, iconRes);
        setExtraData(extraData);
    }

    /** An item with an icon, its text in the list's own colour. */
    public MenuActionItem(String label, int action, boolean enabled, int iconRes) {
        super(action, label, enabled, iconRes);
    }

    /** An item that carries extraData back to the menu's click handler, its text in textColor. */
    public MenuActionItem(String label, int action, Object extraData, int textColor) {
        super(action, label);
        setExtraData(extraData);
        setTextColor(textColor);
    }
}
