/*
 * Forwards a long press on a draft row in normal mode to the adapter's DraftActionListener and
 * returns the listener's answer as whether the event was consumed.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter;

import android.view.View;

import us.zoom.zmsg.msgapp.model.DraftMessage;

public final class DraftLongClickListener implements View.OnLongClickListener {
    final IMDraftsRecyclerViewAdapter adapter;
    final DraftMessage draft;

    public DraftLongClickListener(IMDraftsRecyclerViewAdapter adapter, DraftMessage draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public boolean onLongClick(View view) {
        IMDraftsRecyclerViewAdapter.DraftActionListener listener = IMDraftsRecyclerViewAdapter.listenerOf(adapter);
        if (listener != null) {
            return listener.onItemLongClick(view, draft);
        }
        // With no listener the long press is reported as not consumed, so the view falls back to
        // its default long-press handling.
        return false;
    }
}
