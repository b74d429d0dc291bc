package us.zoom.zimmsg.teamchat.tab.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of tabs on the tab customizing page: the tab bar ("tabBar", index 0) or the "more" list
 * ("moreCategory", index 1), with the tabs in it.
 */
public final class TabGroup {
    @NonNull
    private final String key;
    @NonNull
    private final TabGroupInfo groupInfo;
    @NonNull
    private final List<TabItem> tabItems;
    private final int index;

    public TabGroup(@NonNull String key, @NonNull TabGroupInfo groupInfo, @NonNull List<TabItem> tabItems, int index) {
        this.key = key;
        this.groupInfo = groupInfo;
        this.tabItems = tabItems;
        this.index = index;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public TabGroupInfo getGroupInfo() {
        return groupInfo;
    }

    @NonNull
    public List<TabItem> getTabItems() {
        return tabItems;
    }

    public int getIndex() {
        return index;
    }

    /** The same group with a list of its own holding the same items. */
    @NonNull
    public TabGroup copy() {
        return new TabGroup(key, groupInfo, new ArrayList<>(tabItems), index);
    }

    /**
     * A copy with the given values; each bit of mask keeps the group's own value instead (bit 0 key,
     * 1 group info, 2 items, 3 index).
     */
    @NonNull
    public static TabGroup copy$default(@NonNull TabGroup group, String key, TabGroupInfo groupInfo,
            List<TabItem> tabItems, int index, int mask, Object unused) {
        return new TabGroup((mask & 1) != 0 ? group.key : key, (mask & 2) != 0 ? group.groupInfo : groupInfo,
                (mask & 4) != 0 ? group.tabItems : tabItems, (mask & 8) != 0 ? group.index : index);
    }
}
