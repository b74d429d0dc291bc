/*
 * Describes the at-all option of the shared-spaces filter bar as a ListItem with tag "AtAll", type
 * 2 and two string resources: one serves as its id, the other comes back from getSpan.
 */
package us.zoom.zimmsg.teamchat.sharedspaces.filter;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.ListItem;

public final class AtAllFilter implements ListItem<FilterItem> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean accept(FilterItem item) {
        // Returns true for any item, so this option by itself excludes nothing.
        return true;
    }

    @Override
    public int getPriority() {
        // Priority reuses getId, so it equals the label's string resource id rather than a
        // separate rank.
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_atall_692682;
    }

    @Override
    public String getTag() {
        return "AtAll";
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_atall_692682;
    }
}
