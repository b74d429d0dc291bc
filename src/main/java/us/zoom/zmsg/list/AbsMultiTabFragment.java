/*
 * Hosts a ViewPager2 of tab fragments and routes the parent's events to whichever tab is showing.
 * onInflateContent finds the pager in the layout, gives it the lazily created TabAdapter and turns
 * off swiping, so pages change only through onSelectTab, which maps a tab id to a page index. The
 * adapter builds each page with createTabFragment and keeps a weak reference to it under the tab
 * id. currentFragment reads that cache for the current page, and back, lifecycle-state, scroll,
 * filter and sort calls go to that fragment when it implements the matching listener. Until the
 * pager is set, each of these calls falls back to its default.
 */
package us.zoom.zmsg.list;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;
import kotlin.LazyKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.Lazy;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.dataflow.DataFlowItem;
import us.zoom.zmsg.dataflow.ScrollHandler;

/**
 * Base class for tab-based list fragments.
 *
 * This Fragment is responsible for:
 * - Holding ViewPager2 and tab adapter
 * - Managing tab lifecycle
 * - Forwarding scroll / filter / sort events to the active tab fragment
 */
public abstract class AbsMultiTabFragment<K, V extends DataFlowItem<K>>
        extends AbsMultiModeFragment<K, V>
        implements BackEventListener {
    /**
     * Null until onInflateContent finds the pager, and it stays null if the layout lacks one.
     * currentFragment and currentTab then return null.
     */
    private ViewPager2 viewPager;
    /**
     * Passed to setOffscreenPageLimit, so ViewPager2 keeps one page on each side of the visible
     * one created.
     */
    private final int offscreenLimit = 1;
    /**
     * Built on the first getTabAdapter call rather than at construction. It receives this outer
     * fragment, so FragmentStateAdapter ties the pages to this fragment's child fragment manager
     * and lifecycle.
     */
    private final Lazy tabAdapterDelegate = LazyKt.lazy(
            new Function0<AbsMultiTabFragment<K, V>.TabAdapter>() {
                @Override
                public AbsMultiTabFragment<K, V>.TabAdapter invoke() {
                    return new TabAdapter(AbsMultiTabFragment.this);
                }
            });
    /**
     * Returned by getOnBackEventListener and used by this class's getCurrentState and onBack, so
     * both answers come from the visible tab.
     */
    private final BackEventListener onBackEventListener = new BackEventListener() {
        @Override
        public TabLifecycle.State getCurrentState() {
            Fragment current_fragment = currentFragment();

            // Delegate lifecycle state to current tab
            if (current_fragment instanceof BackEventListener) {
                return ((BackEventListener) current_fragment).getCurrentState();
            }

            // When no fragment is cached for the current page, or that fragment is not a
            // BackEventListener, the tab is reported as DESTROYED.
            return TabLifecycle.State.DESTROYED;
        }

        @Override
        public boolean onBack() {
            Fragment current_fragment = currentFragment();

            // Delegate back handling to current tab
            if (current_fragment instanceof BackEventListener) {
                return ((BackEventListener) current_fragment).onBack();
            }

            // Returning false tells the caller the back press was not consumed.
            return false;
        }
    };

    /**
     * Create fragment for a specific tab.
     */
    public abstract Fragment createTabFragment(TabData tab);

    /**
     * Returns null when the pager is absent, when the index is outside the tab list, or when the
     * weak reference is cleared or was never filled because the page has not been created yet.
     */
    private Fragment currentFragment() {
        ViewPager2 ViewPager = this.viewPager;
        if (ViewPager == null) return null;

        // Resolve fragment from ViewPager current position
        int index = ViewPager.getCurrentItem();
        return (Fragment) getTabAdapter().getFragmentAt(index);
    }

    /**
     * getOrNull returns null instead of throwing when the current index is past the end of the tab
     * list, for example when the list is empty.
     */
    public final TabData currentTab() {
        ViewPager2 ViewPager = this.viewPager;
        if (ViewPager == null) return null;

        // Map current page index to tab data
        return (TabData) CollectionsKt.getOrNull(this.getTabList(), ViewPager.getCurrentItem());
    }

    /**
     * Layout containing ViewPager2.
     */
    @Override
    public int getContentLayout() {
        return R.layout.layout_zm_multi_tab_view_pager;
    }

    @Override
    public TabLifecycle.State getCurrentState() {
        // Expose lifecycle state of current tab
        return getOnBackEventListener().getCurrentState();
    }

    public int getOffscreenLimit() {
        return this.offscreenLimit;
    }

    public TabAdapter getTabAdapter() {
        return (TabAdapter) this.tabAdapterDelegate.getValue();
    }

    /**
     * Only the current tab is told to scroll; other cached tabs keep their position.
     */
    @Override
    public void notifyScrollToTheTop() {
        Fragment current_fragment = currentFragment();

        if (current_fragment instanceof ListChangeListener) {
            ScrollHandler listener = current_fragment instanceof ListChangeListener
                    ? (ListChangeListener) current_fragment : null;

            // Forward scroll-to-top command to active tab
            if (listener != null) {
                listener.notifyScrollToTheTop();
            }
        }
    }

    @Override
    public boolean onBack() {
        return getOnBackEventListener().onBack();
    }

    /**
     * Must run before any tab selection, because onSelectTab and every forwarding method read
     * viewPager.
     */
    @Override
    public void onInflateContent(View view) {

        // Locate ViewPager2 in content layout
        ViewPager2 ViewPager = view.findViewById(R.id.viewPager);
        ViewPager2 viewPager2 = null;
        if (ViewPager != null) {
            ViewPager.setAdapter(getTabAdapter());
            ViewPager.setOffscreenPageLimit(this.getOffscreenLimit());
            viewPager2 = ViewPager;
        }

        // Assigned even when null, so a re-inflated layout without a pager clears the old
        // reference.
        this.viewPager = viewPager2;
        if (viewPager2 == null) return;

        // Disable swipe-to-switch-tab gesture
        viewPager2.setUserInputEnabled(false);
    }

    /**
     * Linear search by id. For tab ids [5, 9, 12], tab 9 gives index 1 and the pager jumps to page
     * 1 without smooth scrolling. Tab 7 gives -1 and the page stays. When ids repeat, the first
     * match wins.
     */
    @Override
    public void onSelectTab(int tab) {
        Iterator<TabData> iterator = this.getTabList().iterator();

        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            // Resolve page index by tab id
            if (iterator.next().getId() == tab) {
                break;
            }
            index++;
        }

        if (index >= 0) {
            ViewPager2 ViewPager = this.viewPager;
            if (ViewPager != null) {
                ViewPager.setCurrentItem(index, false);
            }
        }

        // Runs whether or not the page changed, and drops cache entries whose fragments have been
        // collected.
        this.getTabAdapter().pruneFragmentCache();
    }

    @Override
    public void onSelectedFilter(ListItem<V> filter) {
        // super runs first, and then only the current tab gets the new filter; hidden cached tabs
        // are not told here.
        super.onSelectedFilter(filter);

        Fragment fragment = currentFragment();
        if (fragment instanceof ListChangeListener) {
            ListChangeListener listener = fragment instanceof ListChangeListener
                    ? (ListChangeListener) fragment : null;

            if (listener != null) {
                listener.onFilterChanged(filter);
            }
        }

    }

    @Override
    public void onSelectedSort(ListSorter<V> sort) {
        // As with filters, only the current tab gets the new sort after super runs.
        super.onSelectedSort(sort);

        Fragment fragment = currentFragment();
        if (fragment instanceof ListChangeListener) {
            ListChangeListener listener = fragment instanceof ListChangeListener
                    ? (ListChangeListener) fragment : null;

            if (listener != null) {
                listener.onSortChanged(sort);
            }
        }
    }

    @Override
    public BackEventListener getOnBackEventListener() {
        // Internal hook for back-handling delegation
        return this.onBackEventListener;
    }

    /**
     * Default tab adapter.
     *
     * Responsibilities:
     * - Create tab fragments
     * - Cache fragment instances
     * - Return correct count to ViewPager2
     */
    public final class TabAdapter extends FragmentStateAdapter {

        /**
         * Keyed by tab id. Weak values let the cache point at fragments without keeping them
         * alive, since FragmentStateAdapter owns them and may destroy them. A repeated id
         * overwrites the earlier entry.
         */
        private final Map<Integer, WeakReference<Fragment>> fragmentCache;

        public TabAdapter(Fragment fragment) {
            super(fragment);
            this.fragmentCache = new LinkedHashMap();
        }

        /**
         * Returns cached fragment for tab index, if exists and still alive.
         */
        public final Fragment getFragmentAt(int index) {
            // Resolves page index to TabData, TabData to id, and id to a reference; any missing
            // link gives null.
            TabData tab = (TabData) CollectionsKt.getOrNull(AbsMultiTabFragment.this.getTabList(), index);
            if (tab == null) return null;
            else {
                WeakReference reference = (WeakReference) this.fragmentCache.get(tab.getId());
                return reference != null ? (Fragment) reference.get() : null;
            }
        }

        @Override
        public Fragment createFragment(int index) {
            // get(index) would throw for an index outside the list, but ViewPager2 asks only for
            // positions below getItemCount.
            TabData tab = (TabData) AbsMultiTabFragment.this.getTabList().get(index);

            Fragment fragment = AbsMultiTabFragment.this.createTabFragment(tab);
            // If createTabFragment returns null, an IllegalArgumentException is thrown whose
            // message includes the tab's title.
            if (fragment != null) {

                // Remember fragment so it can be looked up by tab id
                this.fragmentCache.put(tab.getId(), new WeakReference(fragment));
                return fragment;

            } else {
                Intrinsics.throwIllegalArgument(ListUtils.concat("can not create tab for: ", AbsMultiTabFragment.this.getString(tab.getTitleResId())));
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // The page count is read from the tab list size on every call.
            return AbsMultiTabFragment.this.getTabList().size();
        }

        public final void pruneFragmentCache() {
            // Entries are removed through the iterator, so deleting during the walk is allowed.
            Iterator iterator = this.fragmentCache.entrySet().iterator();

            // Remove entries whose fragments have been GC'ed
            while (iterator.hasNext()) {
                if (((WeakReference) ((Map.Entry) iterator.next()).getValue()).get() == null) {
                    iterator.remove();
                }
            }
        }
    }
}
