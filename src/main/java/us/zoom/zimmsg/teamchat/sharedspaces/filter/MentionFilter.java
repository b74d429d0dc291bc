/*
 * Describes the mention option of the shared-spaces filter bar as a ListItem with tag "Mention",
 * type 1, a label string resource as its id and a second string resource from getSpan.
 */
package us.zoom.zimmsg.teamchat.sharedspaces.filter;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.ListItem;

public final class MentionFilter implements ListItem<FilterItem> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean accept(FilterItem item) {
        // Every item passes, so no narrowing happens in this class.
        return true;
    }

    @Override
    public int getPriority() {
        // Priority is the same number as the id, the label's string resource value.
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_mention_552428;
    }

    @Override
    public String getTag() {
        return "Mention";
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_mentions_692682;
    }
}
