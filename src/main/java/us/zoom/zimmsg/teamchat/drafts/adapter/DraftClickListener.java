/*
 * Forwards a tap on a draft row in normal mode to the adapter's DraftActionListener, passing the
 * draft captured when the row was bound. Nothing happens if no listener is set.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter;

import android.view.View;

import us.zoom.zmsg.msgapp.model.DraftMessage;

public final class DraftClickListener implements View.OnClickListener {
    final IMDraftsRecyclerViewAdapter adapter;
    final DraftMessage draft;

    public DraftClickListener(IMDraftsRecyclerViewAdapter adapter, DraftMessage draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, not at bind time, so a listener set after the row
        // was bound is still used.
        IMDraftsRecyclerViewAdapter.DraftActionListener listener = IMDraftsRecyclerViewAdapter.listenerOf(adapter);
        if (listener != null) {
            listener.onItemClick(draft);
        }
    }
}
