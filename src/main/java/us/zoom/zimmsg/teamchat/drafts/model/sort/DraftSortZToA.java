/*
 * Describes the Z to A sort choice for drafts: title and description share one string resource,
 * and the type comes from IMDraftSortType.ZtoA.
 */
package us.zoom.zimmsg.teamchat.drafts.model.sort;

import java.util.Comparator;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem;
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType;
import us.zoom.zmsg.list.SortOption;

public final class DraftSortZToA extends SortOption<DraftItem> {
    public static final int NO_OPTION = 0;

    @Override
    public int getTitleRes() {
        return R.string.zm_draft_tab_sort_z_a_478534;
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
        return "IMDraftSortZToA";
    }

    @Override
    public int getType() {
        return IMDraftSortType.ZtoA.getValue();
    }
}
