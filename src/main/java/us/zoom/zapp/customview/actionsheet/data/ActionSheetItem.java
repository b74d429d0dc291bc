/*
 * An action-sheet entry that stores one extra string beside the five values it passes to its base
 * class. extraInfo is set once in the constructor and returned unchanged by its getter.
 */
package us.zoom.zapp.customview.actionsheet.data;

public final class ActionSheetItem extends ActionSheetBaseItem {

    public static final int DEFAULT_TYPE = 0;

    private final String extraInfo;

    public ActionSheetItem(String id, String title, boolean selected, String label, String description, String extraInfo) {
        super(id, title, selected, label, description);
        this.extraInfo = extraInfo;
    }

    /**
     * Get the extra information of this item
     */
    public final String getExtraInfo() {
        return this.extraInfo;
    }
}
