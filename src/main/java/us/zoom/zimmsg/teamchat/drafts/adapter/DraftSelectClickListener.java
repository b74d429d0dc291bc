/*
 * Handles a tap on a draft row in edit mode. It flips the draft's membership in the adapter's live
 * selected set, refreshes that row so its check mark redraws, and reports the new selected and
 * total counts to the listener. It repeats the steps of the adapter's toggleSelection but starts
 * from the draft captured at bind time instead of searching by id.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter;

import android.view.View;

import java.util.List;

import us.zoom.zmsg.msgapp.model.DraftMessage;

public final class DraftSelectClickListener implements View.OnClickListener {
    final IMDraftsRecyclerViewAdapter adapter;
    final DraftMessage draft;

    public DraftSelectClickListener(IMDraftsRecyclerViewAdapter adapter, DraftMessage draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View view) {
        boolean contains = IMDraftsRecyclerViewAdapter.selectedDraftsOf(adapter).contains(draft);
        if (contains) {
            IMDraftsRecyclerViewAdapter.selectedDraftsOf(adapter).remove(draft);
        } else {
            IMDraftsRecyclerViewAdapter.selectedDraftsOf(adapter).add(draft);
        }
        List<DraftMessage> drafts = IMDraftsRecyclerViewAdapter.draftsOf(adapter);
        // The row refresh and callback need the draft's current index. If the draft is no longer
        // in the list, or no list is set, the index is -1 and only the selection set changes.
        if (drafts == null || drafts.contains(draft)) {
            List<DraftMessage> indexList = IMDraftsRecyclerViewAdapter.draftsOf(adapter);
            int indexOf;
            if (indexList != null) {
                indexOf = indexList.indexOf(draft);
            } else {
                indexOf = -1;
            }
            if (indexOf >= 0) {
                adapter.notifyItemChanged(indexOf);
                IMDraftsRecyclerViewAdapter.DraftActionListener listener = IMDraftsRecyclerViewAdapter.listenerOf(adapter);
                if (listener != null) {
                    int size = IMDraftsRecyclerViewAdapter.selectedDraftsOf(adapter).size();
                    List<DraftMessage> sizeList = IMDraftsRecyclerViewAdapter.draftsOf(adapter);
                    // The total is 0 when no data source is set. For example, 3 of 10 drafts
                    // selected reports (3, 10).
                    listener.onSelectionCountChanged(size, sizeList != null ? sizeList.size() : 0);
                }
            }
        }
    }
}
