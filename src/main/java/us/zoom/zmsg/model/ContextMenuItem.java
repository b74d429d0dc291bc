package us.zoom.zmsg.model;

import us.zoom.uicommon.model.BaseListItem;

/**
 * A row of a context menu: its label and the action code the menu runs when the row is picked.
 */
public class ContextMenuItem extends BaseListItem {

    public ContextMenuItem(int action, String label) {
        super(action, label);
    }
}
