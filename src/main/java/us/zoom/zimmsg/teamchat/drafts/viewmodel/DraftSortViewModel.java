/*
 * Supplies the sort options for a list that switches between a drafts tab and a scheduled tab, and
 * keeps one chosen sort id per tab. setDraftTab switches the tab and reapplies that tab's stored
 * id without reloading. setSortOption with reloadData true records the id for whichever tab is
 * current. No grouping options are offered.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.drafts.model.DraftItem;
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType;
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType;
import us.zoom.zimmsg.teamchat.drafts.model.sort.DraftSortAToZ;
import us.zoom.zimmsg.teamchat.drafts.model.sort.DraftSortMostRecent;
import us.zoom.zimmsg.teamchat.drafts.model.sort.DraftSortOldest;
import us.zoom.zimmsg.teamchat.drafts.model.sort.DraftSortZToA;
import us.zoom.zimmsg.teamchat.drafts.model.sort.ScheduledSortAToZ;
import us.zoom.zimmsg.teamchat.drafts.model.sort.ScheduledSortFirstToSend;
import us.zoom.zimmsg.teamchat.drafts.model.sort.ScheduledSortLastToSend;
import us.zoom.zimmsg.teamchat.drafts.model.sort.ScheduledSortZToA;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.list.FilterOptionViewModel;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;

public final class DraftSortViewModel extends FilterOptionViewModel<DraftItem> {
    public static final int SORT_OPTION_COUNT = 8;
    /**
     * Starts at -1, so the first setDraftTab call with any real index, including 0, passes the
     * equality check and applies a sort.
     */
    private int draftTab = -1;

    private int resentSortType = IMDraftSortType.Resent.getValue();
    private int scheduleSortType = IMScheduleSortType.FirstToSend.getValue();

    @Override
    public void setSortOption(int sortId, boolean reloadData) {
        super.setSortOption(sortId, reloadData);
        // Only calls with reloadData true are stored. applySortType passes false, so restoring a
        // tab's saved id never rewrites either stored field.
        if (!reloadData) {
            return;
        }
        if (isDraftTab()) {
            resentSortType = sortId;
        } else {
            scheduleSortType = sortId;
        }
    }

    @Override
    public void reloadOptions() {}

    @Override
    public List<ListItem<DraftItem>> loadGroupOptions() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<ListSorter<DraftItem>> loadSortOptions() {
        // The list is built fresh on each call from the tab that is current at that moment. Before
        // any setDraftTab call, draftTab is -1 and the scheduled sorters are returned.
        if (isDraftTab()) {
            return CollectionsKt.listOf(new SortOption[]{
                new DraftSortMostRecent(),
                new DraftSortOldest(),
                new DraftSortAToZ(),
                new DraftSortZToA()
            });
        }
        return CollectionsKt.listOf(new SortOption[]{
            new ScheduledSortFirstToSend(),
            new ScheduledSortLastToSend(),
            new ScheduledSortAToZ(),
            new ScheduledSortZToA()
        });
    }

    // Tab index 0 is the drafts tab, any other index is the scheduled tab.
    public final boolean isDraftTab() {
        return draftTab == 0;
    }

    public final void setDraftTab(int tabIndex) {
        // Repeating the current tab does nothing. A real switch restores that tab's last stored
        // sort, for example the drafts tab goes back to the Resent default until the user picks
        // another.
        if (tabIndex == draftTab) {
            return;
        }
        draftTab = tabIndex;
        applySortType();
    }

    public final void applySortType() {
        setSortOption(isDraftTab() ? resentSortType : scheduleSortType, false);
    }
}
