/*
 * Builds and fills tab-customization categories. Two static template groups, the bar at order 0
 * and the more group at order 1, take their info from MMCLCustomTabGroupInfoDef;
 * createDefaultCategories copies them with fresh item lists, bar first and more last, and the add
 * helpers append TabItems to the first or last group of such a list. Tab keys are resolved to
 * MMCLTabItemDef through fromTabKey, and each added item gets a copy of the definition's
 * TabDescriptor. The key lists keep only the definitions TabOptionChecker reports as enabled.
 */
package us.zoom.zimmsg.teamchat.tab.def;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.tab.model.TabDescriptor;
import us.zoom.zimmsg.teamchat.tab.model.TabGroup;
import us.zoom.zimmsg.teamchat.tab.model.TabItem;
import us.zoom.zimmsg.teamchat.tab.repository.TabOptionChecker;

/**
 * 定义类扩展工具类
 *
 * 提供 TabGroup/TabItem 在运行时的创建与添加操作。
 */
public final class TabGroupHelper {

    /**
     * 第一个分组
     */
    private static final TabGroup tabBarCategory = new TabGroup("tabBar",
            MMCLCustomTabGroupInfoDef.TAB_BAR.getTabGroupInfo(), new ArrayList<>(), 0);

    /**
     * 最后一个分组
     */
    private static final TabGroup moreCategory = new TabGroup("moreCategory",
            MMCLCustomTabGroupInfoDef.MORE.getTabGroupInfo(), new ArrayList<>(), 1);

    /**
     * A fixed two-key list; getReservedTabKeys hands this same list to every caller.
     */
    private static final List<String> reservedTabKeys = CollectionsKt.listOf(new String[]{"Reminders", "External"});

    /**
     * @param excludeAllMore 默认去除了 TabAll and TabMore
     */
    public static final List<String> getAllTabKeys(boolean excludeAllMore) {
        // Eleven candidates in a fixed order, which the returned keys keep; ALL and MORE are not
        // among them, so they never appear in the result.
        List<MMCLTabItemDef> defs = CollectionsKt.listOf(new MMCLTabItemDef[]{MMCLTabItemDef.DIRECTION_MESSAGES,
                MMCLTabItemDef.CHANNELS, MMCLTabItemDef.MEETING_CHATS, MMCLTabItemDef.SHARED_SPACES,
                MMCLTabItemDef.STARRED, MMCLTabItemDef.APPS, MMCLTabItemDef.Mention, MMCLTabItemDef.DRAFTS,
                MMCLTabItemDef.REMINDERS, MMCLTabItemDef.EXTERNAL, MMCLTabItemDef.FOLDERS});
        ArrayList<MMCLTabItemDef> enabledDefs = new ArrayList<>();
        for (MMCLTabItemDef def : defs) {
            // A definition stays only if its key is enabled; e.g. with only DRAFTS disabled, ten
            // keys come back.
            if (TabOptionChecker.INSTANCE.isTabEnabled(def.tabKey())) {
                enabledDefs.add(def);
            }
        }
        if (excludeAllMore) {
            CollectionsKt.minus(CollectionsKt.minus(enabledDefs, MMCLTabItemDef.ALL), MMCLTabItemDef.MORE);
        }
        // Capacity is sized from enabledDefs, so the list does not need to grow while keys are
        // copied.
        ArrayList<String> tabKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledDefs, 10));
        for (MMCLTabItemDef def : enabledDefs) {
            tabKeys.add(def.tabKey());
        }
        return tabKeys;
    }

    /**
     * @param excludeAllMore 默认去除了 TabAll and TabMore
     */
    public static final List<String> getDefaultTabKeys(boolean excludeAllMore) {
        // Same steps as getAllTabKeys over eight candidates; DRAFTS, REMINDERS and EXTERNAL are
        // left out, so under the same checker state the default keys are a subset of all keys.
        List<MMCLTabItemDef> defs = CollectionsKt.listOf(new MMCLTabItemDef[]{MMCLTabItemDef.DIRECTION_MESSAGES,
                MMCLTabItemDef.CHANNELS, MMCLTabItemDef.MEETING_CHATS, MMCLTabItemDef.SHARED_SPACES,
                MMCLTabItemDef.STARRED, MMCLTabItemDef.APPS, MMCLTabItemDef.Mention, MMCLTabItemDef.FOLDERS});
        ArrayList<MMCLTabItemDef> enabledDefs = new ArrayList<>();
        for (MMCLTabItemDef def : defs) {
            if (TabOptionChecker.INSTANCE.isTabEnabled(def.tabKey())) {
                enabledDefs.add(def);
            }
        }
        if (excludeAllMore) {
            CollectionsKt.minus(CollectionsKt.minus(enabledDefs, MMCLTabItemDef.ALL), MMCLTabItemDef.MORE);
        }
        ArrayList<String> tabKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledDefs, 10));
        for (MMCLTabItemDef def : enabledDefs) {
            tabKeys.add(def.tabKey());
        }
        return tabKeys;
    }

    /**
     * 最后一个分组
     */
    public static final TabGroup getMoreCategory() {
        // The same static template object on every call; createDefaultCategories copies it rather
        // than handing it out.
        return moreCategory;
    }

    /**
     * 被保留的 Key
     */
    public static final List<String> getReservedTabKeys() {
        return reservedTabKeys;
    }

    /**
     * 第一个分组
     */
    public static final TabGroup getTabBarCategory() {
        // Same shared template each time, not a copy.
        return tabBarCategory;
    }

    /**
     * Appends to the first group and does nothing if categories is empty, the key has no
     * definition, or the definition yields no descriptor or copy. The new index is the group's
     * size before adding, so a group holding 3 items gives index 3.
     */
    public static final void addTabKeyToFirstCategory(List<TabGroup> categories, String tabKey) {
        TabGroup firstCategory = CollectionsKt.firstOrNull(categories);
        if (firstCategory != null) {
            List<TabItem> tabItems = firstCategory.getTabItems();
            MMCLTabItemDef def = MMCLTabItemDef.Companion.fromTabKey(tabKey);
            if (def != null) {
                TabDescriptor tab = def.getTab();
                if (tab != null) {
                    // A plain copy, so the definition's own descriptor is never added.
                    TabDescriptor tabCopy = tab.copy();
                    if (tabCopy != null) {
                        int size = tabItems.size();
                        tabItems.add(new TabItem(firstCategory, tabCopy, size, false, false, true));
                    }
                }
            }
        }
    }

    /**
     * An empty categories list leaves tabItems null and the add throws NullPointerException, so
     * callers must pass at least one group.
     */
    public static final void addItemToLastCategory(List<TabGroup> categories, TabItem tabItem) {
        TabGroup lastCategory = CollectionsKt.lastOrNull(categories);
        List<TabItem> tabItems;
        if (lastCategory != null) {
            tabItems = lastCategory.getTabItems();
        } else {
            tabItems = null;
        }
        tabItems.add(tabItem);
    }

    public static final void addTabKeyToLastCategory(List<TabGroup> categories, String tabKey) {
        // Needs a non-empty list, then works like addTabKeyToFirstCategory on the last group, with
        // the same cases that add nothing.
        if (CollectionsKt.firstOrNull(categories) != null) {
            TabGroup lastCategory = CollectionsKt.lastOrNull(categories);
            if (lastCategory != null) {
                List<TabItem> tabItems = lastCategory.getTabItems();
                MMCLTabItemDef def = MMCLTabItemDef.Companion.fromTabKey(tabKey);
                if (def != null) {
                    TabDescriptor tab = def.getTab();
                    if (tab != null) {
                        TabDescriptor tabCopy = tab.copy();
                        if (tabCopy != null) {
                            TabGroup firstCategory = CollectionsKt.firstOrNull(categories);
                            // Example: 4 items in the first group and 2 already in the last give
                            // the new item index 4 + 2 = 6.
                            int firstSize = firstCategory.getTabItems().size();
                            // Indexes in the last category continue after those of the first category
                            int index = tabItems.size() + firstSize;
                            tabItems.add(new TabItem(lastCategory, tabCopy, index, false, false, true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the given items in their order to the first group and returns the same categories
     * list for chaining; an empty categories list ends in a NullPointerException.
     */
    public static final List<TabGroup> addItemsToFirstCategory(List<TabGroup> categories, List<TabItem> tabItems) {
        TabGroup firstCategory = CollectionsKt.firstOrNull(categories);
        List<TabItem> categoryItems;
        if (firstCategory != null) {
            categoryItems = firstCategory.getTabItems();
        } else {
            categoryItems = null;
        }
        categoryItems.addAll(tabItems);
        return categories;
    }

    /**
     * 创建 More 标签项
     */
    public static final TabItem createMoreTabItem() {
        // Each call builds a new item with a copy of MORE's descriptor, placed in the shared more
        // template; Integer.MAX_VALUE sets its index above any size-derived index the add helpers
        // produce.
        return new TabItem(moreCategory, MMCLTabItemDef.MORE.getTab().copy(), Integer.MAX_VALUE, false, false, true);
    }

    /**
     * @param excludeAllMore 默认去除了 TabAll and TabMore
     */
    public static List getDefaultTabKeys(boolean excludeAllMore, int $mask, Object $handler) {
        // Bit 1 of $mask set means the caller left the argument out, so true is used: mask 1 gives
        // true whatever is passed, mask 0 passes excludeAllMore through; $handler is ignored.
        return getDefaultTabKeys(($mask & 1) != 0 ? true : excludeAllMore);
    }

    /**
     * Single-item counterpart of addItemsToFirstCategory, with the same need for a non-empty
     * categories list.
     */
    public static final void addItemToFirstCategory(List<TabGroup> categories, TabItem tabItem) {
        TabGroup firstCategory = CollectionsKt.firstOrNull(categories);
        List<TabItem> tabItems;
        if (firstCategory != null) {
            tabItems = firstCategory.getTabItems();
        } else {
            tabItems = null;
        }
        tabItems.add(tabItem);
    }

    /**
     * Mirror of addItemsToFirstCategory for the last group, again returning the list it was given.
     */
    public static final List<TabGroup> addItemsToLastCategory(List<TabGroup> categories, List<TabItem> tabItems) {
        TabGroup lastCategory = CollectionsKt.lastOrNull(categories);
        List<TabItem> categoryItems;
        if (lastCategory != null) {
            categoryItems = lastCategory.getTabItems();
        } else {
            categoryItems = null;
        }
        categoryItems.addAll(tabItems);
        return categories;
    }

    /**
     * @param excludeAllMore 默认去除了 TabAll and TabMore
     */
    public static List getAllTabKeys(boolean excludeAllMore, int $mask, Object $handler) {
        // Same default rule as the getDefaultTabKeys overload: mask bit 1 forces true.
        return getAllTabKeys(($mask & 1) != 0 ? true : excludeAllMore);
    }

    /**
     * Returns a new mutable list, bar group first and more group last, each a copy of its template
     * with its own empty ArrayList, so items added later never reach the static templates. Mask 11
     * (binary 1011) keeps name, group info and order from the template and takes only the list
     * argument, so the copies keep order 0 and 1.
     */
    public static final List<TabGroup> createDefaultCategories() {
        return CollectionsKt.mutableListOf(new TabGroup[]{
                TabGroup.copy$default(tabBarCategory, null, null, new ArrayList<>(), 0, 11, null),
                TabGroup.copy$default(moreCategory, null, null, new ArrayList<>(), 0, 11, null)});
    }
}
