/*
 * Describes the last-to-send sort choice for scheduled messages: title and description share one
 * string resource, and the type comes from IMScheduleSortType.LastToSend.
 */
package us.zoom.zimmsg.teamchat.drafts.model.sort;

import java.util.Comparator;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem;
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType;
import us.zoom.zmsg.list.SortOption;

public final class ScheduledSortLastToSend extends SortOption<DraftItem> {
    public static final int NO_OPTION = 0;

    @Override
    public int getTitleRes() {
        return R.string.zm_draft_tab_sort_last_547231;
    }

    @Override
    public int getDescriptionRes() {
        return getTitleRes();
    }

    /**
     * No comparator is supplied, so any caller that sorts with it must handle null.
     */
    @Override
    public Comparator<DraftItem> getComparator() {
        return null;
    }

    @Override
    public String getTag() {
        return "IMScheduledSortLastToSend";
    }

    @Override
    public int getType() {
        return IMScheduleSortType.LastToSend.getValue();
    }
}
