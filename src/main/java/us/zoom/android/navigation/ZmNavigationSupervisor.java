/*
 * Keeps navigation items in a set sorted by PageItemComparator and mirrors the shown ones as tabs
 * in the context's tabs controller and pages in its pager dispatcher. configureItem builds an
 * item, inserts it and registers a callback that re-checks its enabled state after login.
 * insertItem, setItemEnabled and that callback add tabs through showItemIfAllowed, and
 * removeItemTab drops them. Filters, stored enabled flags and custom priorities live in the user
 * session returned by getTabReorderer, which also saves and restores login state. The constructor
 * binds the container, fetches the view model and sets up the dispatcher before anything else
 * runs.
 */
package us.zoom.android.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Application;
import us.zoom.core.helper.AppContextProvider;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.NavigationContainerBinding;
import kotlin.jvm.JvmClassMappingKt;

public final class ZmNavigationSupervisor implements ZmNavigationItemHost {
    public static final int STABLE_FLAG = 8;
    private final ZmNavigationContext context;
    /**
     * Only filters whose isSignedIn is true take part in showItemIfAllowed and addFilter.
     */
    private final HashSet<ItemFilter> filters;
    /**
     * Membership is decided by PageItemComparator, not by unique id, which is why insertItem
     * checks ids separately and lookups by id scan the whole set.
     */
    private final TreeSet<ZmNavigationItem> items;
    private final ZmNavigationViewModel viewModel;

    public ZmNavigationSupervisor(FragmentActivity fragmentActivity, Function1 function1) {
        this.items = new TreeSet<>(new PageItemComparator());
        this.context = new ZmNavigationContext(fragmentActivity, this,
                Objects.requireNonNull(NavigationContainerBinding.bind(fragmentActivity.findViewById(R.id.navigation_container))),
                function1);
        ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
        ViewModelProvider.Factory factory = fragmentActivity.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragmentActivity.getDefaultViewModelCreationExtras();
        // Fetches the view model with the same default key that ViewModelProvider.get(Class) uses,
        // the prefix plus the qualified class name, so other code asking for this view model in
        // the activity gets this instance.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZmNavigationViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A class without a qualified name cannot form that key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (ZmNavigationViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        this.filters = new HashSet<>();
        // The view model receives the context before the dispatcher is set up. The cast below
        // fails unless the application context is an Application.
        this.viewModel.attachContext(getContext());
        Context applicationContext = getContext().getActivity().getApplicationContext();
        AppContextProvider.setApplication((Application) applicationContext);
        // Dispatcher setup runs last, after the context, filter set and view model exist.
        getContext().getDispatcher().setUp();
    }

    /**
     * Fills defaults from the mask. Bit 4 swaps in a fresh packed identifier from nextPacked, and
     * bit 8 swaps in the always-false enabled check; obj is not read. Mask 12 replaces both, mask
     * 8 only the check.
     */
    public static void configureItem$default(ZmNavigationSupervisor zmNavigationSupervisor, String str, int i,
            TabIdentifier tabIdentifier, Function0 function0, Function2 function2, int i2, Object obj) {
        zmNavigationSupervisor.configureItem(str, i,
                (i2 & 4) != 0 ? TabIdentifier.Companion.nextPacked() : tabIdentifier,
                (i2 & 8) != 0 ? ZmNavigationSupervisor$configureItem$1.INSTANCE : function0, function2);
    }

    /** configureItem with the default identifier and the default enabled check. */
    public final void configureItem(String str, int i, Function2 function2) {
        configureItem$default(this, str, i, null, null, function2, 12, null);
    }

    /** configureItem with the default enabled check. */
    public final void configureItem(String str, int i, TabIdentifier tabIdentifier, Function2 function2) {
        configureItem$default(this, str, i, tabIdentifier, null, function2, 8, null);
    }

    public static void addViewToLayout(ZMPrismFrameLayout zMPrismFrameLayout, View view) {
        attachView(zMPrismFrameLayout, view);
    }

    /**
     * Public entry to the private attach helper; showItemIfAllowed defers it to login through this
     * method.
     */
    public static void attachItemTab(ZmNavigationItem zmNavigationItem, ZmNavigationSupervisor zmNavigationSupervisor) {
        doAttachItemTab(zmNavigationItem, zmNavigationSupervisor);
    }

    private static final void attachView(ZMPrismFrameLayout zMPrismFrameLayout, View view) {
        zMPrismFrameLayout.addView(view);
    }

    /**
     * Used for invisible items when tabs are reordered. It does not call addTab: it looks up the
     * tab's index, hands tab and index to indexOfTab, and adds the page to the dispatcher. A null
     * tab or page content throws in requireNonNull.
     */
    private static final void doAttachItemTab(ZmNavigationItem zmNavigationItem, ZmNavigationSupervisor zmNavigationSupervisor) {
        NavigationItem2 tab = zmNavigationItem.getTab();
        Objects.requireNonNull(tab);
        NavigationTab navigationTab = (NavigationTab) tab;
        int index = zmNavigationSupervisor.getContext().getTabsController().getItemIndex(navigationTab);
        zmNavigationSupervisor.getContext().getTabsController().indexOfTab(navigationTab, index);
        NavigationPagerController dispatcher = zmNavigationSupervisor.getContext().getDispatcher();
        TabPage pageContent = zmNavigationItem.getPageContent();
        Objects.requireNonNull(pageContent);
        dispatcher.addPage((NavigationPage) pageContent);
        NavigationLogger.logInfo("add " + zmNavigationItem.getUniqueId() + " "
                + zmNavigationItem.getState().toDisplayString() + " tab successfully");
    }

    /**
     * Runs after login. The log shows shouldShow before refresh; after refresh, the new value is
     * stored in the session under the configured name. For a shown item the enabled check runs
     * again. Only when it disagrees with the identifier's flag is the tab removed, the flag and
     * sort-group state updated, and the item shown again. Example: the check returns true while
     * the flag is false, so the tab is dropped, the flag set to true, and showItemIfAllowed
     * re-adds it.
     */
    private static final void configureItemAfterLogin(ZmNavigationItem zmNavigationItem,
            NavigationUserSession navigationUserSession, String str, Function0 function0, TabIdentifier tabIdentifier,
            ZmNavigationSupervisor zmNavigationSupervisor, NavigationUserSession navigationUserSession2) {
        NavigationLogger.logInfo("configureItem after login: "
                + zmNavigationItem.getUniqueId() + ", enabled: " + zmNavigationItem.shouldShow());
        zmNavigationItem.refresh();
        navigationUserSession.setItemEnabled(str, zmNavigationItem.shouldShow());
        if (zmNavigationItem.shouldShow()) {
            boolean booleanValue = ((Boolean) function0.invoke()).booleanValue();
            if (booleanValue != TabIdentifierFlags.isEnabledFlag(tabIdentifier)) {
                zmNavigationSupervisor.removeItemTab(zmNavigationItem);
                TabIdentifierFlags.setFlagState(tabIdentifier, booleanValue);
                navigationUserSession2.setSortGroupEnabled(str, booleanValue);
                zmNavigationSupervisor.showItemIfAllowed(zmNavigationItem);
            }
        }
    }

    /**
     * Items are matched by unique id first because TreeSet.add compares only with
     * PageItemComparator. An id already present returns early, before setForcedVisible.
     */
    private final void insertItem(ZmNavigationItem zmNavigationItem) {
        boolean z;
        TreeSet<ZmNavigationItem> treeSet = this.items;
        if (treeSet == null || treeSet.isEmpty()) {
            z = false;
        } else {
            Iterator<ZmNavigationItem> it = treeSet.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                } else if (Intrinsics.areEqual(it.next().getUniqueId(), zmNavigationItem.getUniqueId())) {
                    z = true;
                    break;
                }
            }
        }
        if (z) {
            NavigationLogger.logDebug("add navigation item: " + zmNavigationItem + " is already exists");
            return;
        }
        // add returns false when the comparator finds an equal item. That case is only logged, yet
        // setForcedVisible(true) below still runs.
        if (this.items.add(zmNavigationItem)) {
            if (zmNavigationItem.shouldShow()) {
                ArrayList<ZmNavigationItem> enabledItems = new ArrayList<>();
                for (ZmNavigationItem item : this.items) {
                    if (item.shouldShow()) {
                        enabledItems.add(item);
                    }
                }
                // The index counts only shown items in sort order and serves only the log.
                int indexOf = enabledItems.indexOf(zmNavigationItem);
                NavigationLogger.logInfo("add navigation item: " + indexOf + " -> " + zmNavigationItem);
                showItemIfAllowed(zmNavigationItem);
            } else {
                NavigationLogger.logInfo("add navigation item: " + zmNavigationItem + " is not enabled");
            }
        } else {
            NavigationLogger.logDebug("add navigation item: " + zmNavigationItem + " is already exists");
        }
        zmNavigationItem.setForcedVisible(true);
    }

    /**
     * True when the tabs controller reports reordered tabs; showItemIfAllowed then attaches
     * invisible items only after login.
     */
    private final boolean isTabLayoutEnabled() {
        return getContext().getTabsController().hasReorderedTabs();
    }

    /**
     * Page host factory for the more item; each call yields a new empty Fragment.
     */
    private static final androidx.fragment.app.Fragment newHostFragment() {
        return new androidx.fragment.app.Fragment();
    }

    /**
     * The page is removed only when deleteTab reports that the tab was removed, so tab and page
     * leave together. An item without a tab or page content throws in requireNonNull.
     */
    private final void removeItemTab(ZmNavigationItem zmNavigationItem) {
        ZmNavigationTabsController tabsController = getContext().getTabsController();
        NavigationItem2 tab = zmNavigationItem.getTab();
        Objects.requireNonNull(tab);
        if (tabsController.deleteTab((NavigationTab) tab)) {
            NavigationPagerController dispatcher = getContext().getDispatcher();
            TabPage pageContent = zmNavigationItem.getPageContent();
            Objects.requireNonNull(pageContent);
            dispatcher.removePage((NavigationPage) pageContent);
            NavigationLogger.logInfo("remove " + zmNavigationItem.getUniqueId() + " tab successfully");
        }
    }

    /**
     * An item passes when every signed-in filter lists its name in getTabLabelIds; with no
     * signed-in filter, every item passes. Example: signed-in filters {chat, mail} and {chat}
     * reject mail, since the second lacks it.
     */
    private final void showItemIfAllowed(ZmNavigationItem zmNavigationItem) {
        ArrayList<ItemFilter> activeFilters = new ArrayList<>();
        for (ItemFilter itemFilter : this.filters) {
            if (itemFilter.isSignedIn()) {
                activeFilters.add(itemFilter);
            }
        }
        if (!activeFilters.isEmpty()) {
            for (ItemFilter itemFilter : activeFilters) {
                if (!itemFilter.getTabLabelIds().contains(zmNavigationItem.getName())) {
                    // Rebuilds the signed-in list only for the log message.
                    ArrayList<ItemFilter> activeFilters2 = new ArrayList<>();
                    for (ItemFilter filter : this.filters) {
                        if (filter.isSignedIn()) {
                            activeFilters2.add(filter);
                        }
                    }
                    NavigationLogger.logInfo("add navigation item: " + zmNavigationItem
                            + " is not allow by filters " + activeFilters2);
                    return;
                }
            }
        }
        // With reordered tabs and an invisible item, attaching waits for login and skips addTab.
        if (isTabLayoutEnabled() && !ZmNavigationItemExt.isItemVisible(zmNavigationItem)) {
            runOnLogin(() -> attachItemTab(zmNavigationItem, this));
            return;
        }
        ZmNavigationTabsController tabsController = getContext().getTabsController();
        NavigationItem2 tab = zmNavigationItem.getTab();
        Objects.requireNonNull(tab);
        // The page is added only when addTab reports a new tab, keeping tabs and pages in step.
        if (tabsController.addTab((NavigationTab) tab)) {
            NavigationLogger.logInfo("add " + zmNavigationItem.getUniqueId() + " "
                + zmNavigationItem.getState().toDisplayString() + " tab successfully");
            NavigationPagerController dispatcher = getContext().getDispatcher();
            TabPage pageContent = zmNavigationItem.getPageContent();
            Objects.requireNonNull(pageContent);
            dispatcher.addPage((NavigationPage) pageContent);
        }
        // Reselects the tab when its id is the session's checked id, whether or not addTab added
        // it just now.
        String checkedId = getContext().getTabReorderer().getCheckedUniqueId();
        if (checkedId != null && Intrinsics.areEqual(zmNavigationItem.getUniqueId(), checkedId)) {
            getContext().getTabsController().onSelected((CheckableTabItem) zmNavigationItem.getTab());
        }
    }

    /**
     * The filter is kept for later showItemIfAllowed calls. Right now it only removes tabs of
     * shown items it does not list, and only when it is signed in. It never adds tabs back, and
     * other stored filters are not rechecked.
     */
    public final void addFilter(ItemFilter itemFilter) {
        this.filters.add(itemFilter);
        ArrayList<ZmNavigationItem> enabledItems = new ArrayList<>();
        for (ZmNavigationItem item : this.items) {
            if (item.shouldShow()) {
                enabledItems.add(item);
            }
        }
        for (ZmNavigationItem item : enabledItems) {
            if (itemFilter.isSignedIn() && !itemFilter.getTabLabelIds().contains(item.getName())) {
                removeItemTab(item);
            }
        }
    }

    /**
     * Level bits come from the session's stored custom priority for the name, so orders saved by
     * reorderItems return on the next configure. Before login the stored sort-group state decides
     * the enabled flag; after login the enabled check does. A true result sets the flag and stores
     * it, while a false one leaves both unchanged.
     */
    public final void configureItem(String str, int i, TabIdentifier tabIdentifier, Function0 function0,
            Function2 function2) {
        NavigationUserSession tabReorderer = getContext().getTabReorderer();
        TabIdentifierFlags.setLevelBits(tabIdentifier, tabReorderer.getCustomSegmentPriority(str));
        if (tabReorderer.isLogged() ? ((Boolean) function0.invoke()).booleanValue() : tabReorderer.isSortGroupEnabled(str)) {
            TabIdentifierFlags.setFlagState(tabIdentifier, true);
            tabReorderer.setSortGroupEnabled(str, true);
        }
        ZmNavigationItemData data = new ZmNavigationItemData(str, i, tabIdentifier);
        ZmNavigationItem item = new ZmNavigationItem(function0, data, getContext());
        // function2 fills in the data; if it leaves the panel as the default item, a wrapper
        // titled with the item's label is set instead.
        function2.invoke(item, data);
        if (Intrinsics.areEqual(data.getPanel(), NavigationTabWrapper.Companion.getDefaultItem())) {
            data.setVisibility(new NavigationTabWrapper.Builder(item).title(item.getLabel()).build());
        }
        insertItem(item);
        // Stores the enabled state by unique id, whereas configureItemAfterLogin later stores it
        // by the configured name.
        if (tabReorderer.isLogged()) {
            tabReorderer.setItemEnabled(item.getUniqueId(), ((Boolean) item.isEnabled().invoke()).booleanValue());
        }
        NavigationUserSession session = getContext().getTabReorderer();
        ZmNavigationSupervisor supervisor = this;
        // Re-evaluates the item once the session reports a login.
        session.runOnLogin(getContext().getActivity(),
                () -> configureItemAfterLogin(item, session, str, function0, tabIdentifier, supervisor, tabReorderer));
    }

    public final void runOnLogin(NavigationUserSession.LoginSuccessListener loginSuccessListener) {
        getContext().getTabReorderer().runOnLogin(getContext().getActivity(), loginSuccessListener);
    }

    /**
     * Removal compares by identity with removeIf, which walks every element, so it works even when
     * the item's sort key has changed and the comparator would no longer find it. The page is
     * detached rather than removed. The item then re-enters the set at its current sort position,
     * and its tab and page are added back without any filter check. An item not yet in the set is
     * simply added.
     */
    public final void reinsertItem(ZmNavigationItem zmNavigationItem) {
        if (this.items.removeIf(item -> item == zmNavigationItem)) {
            ZmNavigationTabsController tabsController = getContext().getTabsController();
            NavigationItem2 tab = zmNavigationItem.getTab();
            Objects.requireNonNull(tab);
            tabsController.deleteTab((NavigationTab) tab);
            NavigationPagerController dispatcher = getContext().getDispatcher();
            TabPage pageContent = zmNavigationItem.getPageContent();
            Objects.requireNonNull(pageContent);
            dispatcher.detachPage((NavigationPage) pageContent);
        }
        if (this.items.add(zmNavigationItem)) {
            ZmNavigationTabsController tabsController2 = getContext().getTabsController();
            NavigationItem2 tab2 = zmNavigationItem.getTab();
            Objects.requireNonNull(tab2);
            tabsController2.addTab((NavigationTab) tab2);
            NavigationPagerController dispatcher2 = getContext().getDispatcher();
            TabPage pageContent2 = zmNavigationItem.getPageContent();
            Objects.requireNonNull(pageContent2);
            dispatcher2.addPage((NavigationPage) pageContent2);
        }
    }

    public final void refreshItems() {
        Iterator<ZmNavigationItem> it = this.items.iterator();
        while (it.hasNext()) {
            insertItem(it.next());
        }
    }

    /**
     * Restores login state before tab state, the same order saveState writes them.
     */
    public final void restoreState(Bundle bundle) {
        getContext().getTabReorderer().restoreLoginState(bundle);
        getContext().getTabsController().restoreState(bundle);
    }

    public final void saveState(Bundle bundle) {
        getContext().getTabReorderer().saveLoginState(bundle);
        getContext().getTabsController().saveState(bundle);
    }

    /**
     * Read-only live view, so later inserts and reinserts show through it.
     */
    public final Set<ZmNavigationItem> getItems() {
        return Collections.unmodifiableSet(this.items);
    }

    @Override
    public ZmNavigationContext getContext() {
        return this.context;
    }

    /**
     * Counts items whose shouldShow is true; getEnabledItem indexes the same filtered list.
     */
    public final int getEnabledItemCount() {
        ArrayList<ZmNavigationItem> enabledItems = new ArrayList<>();
        for (ZmNavigationItem item : this.items) {
            if (item.shouldShow()) {
                enabledItems.add(item);
            }
        }
        return enabledItems.size();
    }

    /**
     * Index i counts shown items in sort order; an index outside 0 to count minus one throws
     * IndexOutOfBoundsException.
     */
    public final PageNavigationItem getEnabledItem(int i) {
        ArrayList<ZmNavigationItem> enabledItems = new ArrayList<>();
        for (ZmNavigationItem item : this.items) {
            if (item.shouldShow()) {
                enabledItems.add(item);
            }
        }
        return enabledItems.get(i);
    }

    @Override
    public ZmNavigationItem getItem(String str) {
        for (ZmNavigationItem item : this.items) {
            if (Intrinsics.areEqual(item.getUniqueId(), str)) {
                return item;
            }
        }
        return null;
    }

    public final boolean isCustomized() {
        return getContext().getTabsController().isMoreSheetVisible();
    }

    @Override
    public void addMoreItem(int i, int i2) {
        ZmNavigationItemData nav = new ZmNavigationItemData("more", i, new TabIdentifier.PackedBuilder(0).build());
        ZmNavigationItem zmNItem = new ZmNavigationItem(ZmNavigationSupervisor$addMoreItem$moreItem$1.INSTANCE, nav,
                getContext());
        nav.setIcon(new NavigationTab.Builder(zmNItem).build());
        nav.setBadge(new NavigationPage.Builder(zmNItem).build(ZmNavigationSupervisor::newHostFragment));
        getContext().getTabsController().setMoreTab(
                new NavigationTab.Builder(zmNItem).setTabId(i2).setBadgeStyle(NotifierBadgeStyle.DOT).build());
    }

    /**
     * Moves the listed ids to the front. The selected index and home tab count become the list
     * size, which includes ids that match no item. Matched items come first in list order and the
     * rest follow in set order, with priorities counting down from maxLowCounter. Example: list
     * [b] over items a, b, c with maximum M gives b=M, a=M-1, c=M-2, which reorderItems then
     * stores.
     */
    public final void raiseItemsPriority(List<String> list) {
        NavigationLogger.logInfo("raiseItemsPriority: ".concat(CollectionsKt.joinToString(list, "|", "", "", -1, "...", null)));
        int size = list.size();
        ZmNavigationInternalViewModel.Companion.obtain().setSelectedIndex(size);
        getContext().getTabReorderer().setHomeTabCount(size);
        ArrayList<ZmNavigationItem> sortedItems = new ArrayList<>();
        for (String name : list) {
            ZmNavigationItem found = null;
            for (ZmNavigationItem item : this.items) {
                if (Intrinsics.areEqual(item.getUniqueId(), name)) {
                    found = item;
                    break;
                }
            }
            if (found != null) {
                sortedItems.add(found);
            }
        }
        for (ZmNavigationItem item : this.items) {
            if (!sortedItems.contains(item)) {
                sortedItems.add(item);
            }
        }
        int priority = TabIdentifier.Companion.maxLowCounter();
        ArrayList<NavigationItemSortData> items2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedItems, 10));
        for (ZmNavigationItem item : sortedItems) {
            items2.add(TabOrderer.INSTANCE.toTabItem(item));
        }
        for (NavigationItemSortData sortData : items2) {
            sortData.setSortPriority(priority);
            priority--;
        }
        NavigationLogger.logInfo("raiseItemsPriority: ".concat(CollectionsKt.joinToString(items2, "|", "", "", -1, "...", null)));
        reorderItems(items2);
    }

    /**
     * For each item, the first sort entry with its unique id sets its custom priority in the
     * session; items without an entry keep theirs. The whole list then goes to attachTab with an
     * empty second list.
     */
    public final void reorderItems(List<NavigationItemSortData> list) {
        NavigationLogger.logInfo("reorderItems: " + list);
        for (ZmNavigationItem zmNavigationItem : this.items) {
            NavigationItemSortData navigationItemSortData = null;
            for (NavigationItemSortData sortData : list) {
                if (Intrinsics.areEqual(sortData.getName(), zmNavigationItem.getUniqueId())) {
                    navigationItemSortData = sortData;
                    break;
                }
            }
            if (navigationItemSortData != null) {
                getContext().getTabReorderer().setCustomSegmentPriority(zmNavigationItem.getUniqueId(),
                        navigationItemSortData.getSortPriority());
            }
        }
        getContext().getTabsController().attachTab(list, Collections.emptyList());
    }

    /**
     * Does nothing when the more-sheet entry state already equals z. Enabling passes through the
     * filters in showItemIfAllowed; disabling goes through removeItemTab.
     */
    public final void setItemEnabled(ZmNavigationItem zmNavigationItem, boolean z) {
        ZmNavigationTabsController tabsController = getContext().getTabsController();
        NavigationItem2 tab = zmNavigationItem.getTab();
        Objects.requireNonNull(tab);
        if (tabsController.hasMoreSheetEntry((NavigationTab) tab) == z) {
            NavigationLogger.logDebug("handleItemEnableStatusChanged: item status is not changed.");
            return;
        }
        if (z) {
            showItemIfAllowed(zmNavigationItem);
            return;
        }
        removeItemTab(zmNavigationItem);
    }

    /**
     * When the page's tab is checked, the bar first scrolls to index 0 so selection moves away
     * before the page is removed.
     */
    public final void closePage(NavigationPage navigationPage) {
        NavigationItem2 tab = navigationPage.getPageConfig().getTab();
        Objects.requireNonNull(tab);
        CheckableTabItem checkableTab = (CheckableTabItem) tab;
        if (checkableTab.isChecked()) {
            getContext().getTabsController().scrollToIndex(0);
        }
        getContext().getDispatcher().removePage(navigationPage);
    }

    public final void setItemAction(int i, Function0 function0, View.OnClickListener onClickListener) {
        getContext().getMoreSheetController().setSubscriptionBanner(i, function0, onClickListener);
    }

    /**
     * The container is cleared at once, but the new view is added in a posted task with no delay,
     * so it appears after the current work on the main thread. With barEnabled, a null view shows
     * the tab bar and a non-null one hides it; otherwise the bar is untouched.
     */
    public final void setBottomView(View view, boolean barEnabled) {
        ViewGroup container = getContext().getBinding().navigationCustomBottomContainer;
        container.removeAllViews();
        if (view != null) {
            getContext().postOnMainThread(getContext().getActivity(), 0L,
                    () -> container.addView(view));
        }
        if (barEnabled) {
            ZmNavigationViewModel viewModel2 = this.viewModel;
            if (view == null) {
                viewModel2.showTabBar();
                return;
            }
            viewModel2.hideTabBar();
        }
    }
}
