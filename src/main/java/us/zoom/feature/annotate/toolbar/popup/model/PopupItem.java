package us.zoom.feature.annotate.toolbar.popup.model;

/**
 * One cell of a toolbar popup grid: the value it selects (a tool, a stamp, a color), its icon (a
 * drawable, or the color itself in a color grid) and the string that describes it. A disabled
 * item keeps its cell but is not shown.
 */
public class PopupItem {
    private final int value;
    private final int icon;
    private final int descResId;
    private boolean disabled;

    public PopupItem(int value, int icon, int descResId) {
        this.value = value;
        this.icon = icon;
        this.descResId = descResId;
    }

    public int getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconResId() {
        return icon;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getNameResId() {
        return descResId;
    }

    /** Marks the item as not available (a tool the meeting does not support); returns the item. */
    public PopupItem setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public boolean isHidden() {
        return disabled;
    }
}
