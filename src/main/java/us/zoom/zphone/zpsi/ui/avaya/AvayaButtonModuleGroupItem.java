/*
 * Represents a section header in the button module list that also owns the button items under it.
 * Identity is only the group kind: equals, hashCode and copy ignore the children, so two groups of
 * one kind holding different buttons compare equal. The child list is created lazily on first
 * access, and getName looks up a localized title for the kind through the application context.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public final class AvayaButtonModuleGroupItem implements AvayaListItem {
    public static final int $stable = 8;
    private final GroupType groupType;
    /**
     * Filled on the first getItems call by AvayaButtonModuleGroupItemItemsInitializer, which
     * returns a new empty ArrayList; Kotlin's default lazy mode is synchronized.
     */
    private final Lazy<ArrayList<AvayaListItem>> items$delegate = LazyKt.lazy(AvayaButtonModuleGroupItemItemsInitializer.INSTANCE);

    public enum GroupType {
        CALL_HANDLING,
        CALL_ROUTING,
        HUNT_GROUP;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public AvayaButtonModuleGroupItem(GroupType groupType2) {
        this.groupType = groupType2;
    }

    public final GroupType component1() {
        return this.groupType;
    }

    public final void addItem(AvayaListItem item) {
        getItems().add(item);
    }

    public final void setItems(List<? extends AvayaListItem> items) {
        // Clearing first leaves exactly the given items; passing this group's own list would empty
        // it before the copy.
        getItems().clear();
        getItems().addAll(items);
    }

    public final AvayaButtonModuleGroupItem copy(GroupType groupType2) {
        // The new group starts with an empty child list; buttons of this group are not carried
        // over.
        return new AvayaButtonModuleGroupItem(groupType2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvayaButtonModuleGroupItem) || this.groupType != ((AvayaButtonModuleGroupItem) obj).groupType) {
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        String string;
        Context context = ZmBaseApplication.getAppContext();
        // Without an application context the name falls back to an empty string rather than
        // failing.
        if (context == null) {
            return "";
        }
        switch (this.groupType) {
            case CALL_HANDLING:
                string = context.getString(R.string.zm_psi_avaya_button_module_call_handling_917955);
                break;
            case CALL_ROUTING:
                string = context.getString(R.string.zm_psi_avaya_button_module_call_routing_917955);
                break;
            case HUNT_GROUP:
                string = context.getString(R.string.zm_psi_avaya_button_module_hunt_group_917955);
                break;
            default:
                // Reached only for a groupType outside the three cases.
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    @Override
    public int hashCode() {
        return this.groupType.hashCode();
    }

    @Override
    public String toString() {
        return "AvayaButtonModuleGroupItem(groupType=" + this.groupType + ")";
    }

    public final List<AvayaListItem> getItems() {
        // Returns the backing list itself, so changes by callers alter this group directly.
        return (List) this.items$delegate.getValue();
    }

    public final GroupType getGroupType() {
        return this.groupType;
    }
}
