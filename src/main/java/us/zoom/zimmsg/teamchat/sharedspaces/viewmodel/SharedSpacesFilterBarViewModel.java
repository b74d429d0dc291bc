/*
 * Supplies the shared-spaces filter bar with its choices: three group filters, no sort options,
 * and nothing to do when options are reloaded.
 */
package us.zoom.zimmsg.teamchat.sharedspaces.viewmodel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import us.zoom.zimmsg.teamchat.sharedspaces.filter.AtAllFilter;
import us.zoom.zimmsg.teamchat.sharedspaces.filter.MentionFilter;
import us.zoom.zimmsg.teamchat.sharedspaces.filter.UnreadFilter;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.AbsFilterBarViewModel;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;

public final class SharedSpacesFilterBarViewModel extends AbsFilterBarViewModel<FilterItem> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public List<ListItem<FilterItem>> loadGroupOptions() {
        // Builds new filter objects on every call, in the order unread, mention, at-all; callers
        // receive them in that list order.
        return CollectionsKt.listOf(new ListItem[]{new UnreadFilter(), new MentionFilter(), new AtAllFilter()});
    }

    @Override
    public List<ListSorter<FilterItem>> loadSortOptions() {
        // The shared Kotlin empty list, so the bar offers no sort choices.
        return EmptyList.INSTANCE;
    }

    @Override
    public void reloadOptions() {
    }
}
