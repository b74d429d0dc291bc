/*
 * Holds one button of the button module list: an id, a mutable label and status, and a fixed
 * numeric type code. It follows the data-class pattern, with componentN accessors, copy, and
 * equals and hashCode over all four fields, and reports its label as its list name.
 * getButtonUiType turns the type code into one of four presentation kinds.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AvayaButtonModuleButtonItem implements AvayaListItem {
    public static final int $stable = 8;
    private final String buttonId;
    private String label;
    private int status;
    private final int type;

    public AvayaButtonModuleButtonItem(String buttonId2, String label2, int type2, int status2) {
        this.buttonId = buttonId2;
        this.label = label2;
        this.type = type2;
        this.status = status2;
    }

    public final String component1() {
        return this.buttonId;
    }

    public final String component2() {
        return this.label;
    }

    public final int component3() {
        return this.type;
    }

    public final int component4() {
        return this.status;
    }

    /**
     * Builds a new item purely from the arguments; nothing is read from this instance.
     */
    public final AvayaButtonModuleButtonItem copy(String buttonId2, String label2, int type2, int status2) {
        return new AvayaButtonModuleButtonItem(buttonId2, label2, type2, status2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvayaButtonModuleButtonItem)) {
            return false;
        }
        AvayaButtonModuleButtonItem avayaButtonModuleButtonItem = (AvayaButtonModuleButtonItem) obj;
        // Label and status are mutable and take part in equality, so setLabel or setStatus changes
        // what equals and hashCode return for the same object.
        if (!Intrinsics.areEqual(this.buttonId, avayaButtonModuleButtonItem.buttonId) || !Intrinsics.areEqual(this.label, avayaButtonModuleButtonItem.label) || this.type != avayaButtonModuleButtonItem.type || this.status != avayaButtonModuleButtonItem.status) {
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return this.label;
    }

    @Override
    public int hashCode() {
        // Combines buttonId, label, type and status with the usual multiplier 31; buttonId and
        // label must be non-null here because their hashCode is called directly.
        return Integer.hashCode(this.status) + (Integer.hashCode(this.type) + (this.buttonId.hashCode() * 31 + this.label.hashCode()) * 31) * 31;
    }

    // Maps the button type code to the way the button is presented.
    public final ButtonUIType getButtonUiType() {
        // For example type 7 yields NEXT_CLICKABLE_WITH_STATUS, and any code outside 2 through 9,
        // such as 0 or 1, falls back to SINGLE_CLICKABLE like 3 and 9.
        switch (this.type) {
            case 2:
            case 7:
                return ButtonUIType.NEXT_CLICKABLE_WITH_STATUS;
            case 3:
            case 9:
                return ButtonUIType.SINGLE_CLICKABLE;
            case 4:
            case 5:
                return ButtonUIType.NEXT_CLICKABLE;
            case 6:
            case 8:
                return ButtonUIType.TOGGLE;
            default:
                return ButtonUIType.SINGLE_CLICKABLE;
        }
    }

    @Override
    public String toString() {
        return "AvayaButtonModuleButtonItem(buttonId=" + this.buttonId + ", label=" + this.label + ", type=" + this.type + ", status=" + this.status + ")";
    }

    public final String getButtonId() {
        return this.buttonId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final int getType() {
        return this.type;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * The view model's status listener calls this to update the item in place before re-posting
     * the list.
     */
    public final void setStatus(int i) {
        this.status = i;
    }

    /**
     * The four ways a button can be shown; getButtonUiType is the only place that picks one.
     */
    public enum ButtonUIType {
        SINGLE_CLICKABLE,
        TOGGLE,
        NEXT_CLICKABLE,
        NEXT_CLICKABLE_WITH_STATUS;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
