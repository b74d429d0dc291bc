/*
 * Lays out the SMS list vertically with full-width rows, and reports the end of its first
 * completed layout to the owning list's UI callback.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The first-layout report reaches the UI callback through the view it was built with, so that view
 * must be the list this manager is set on.
 */
class PbxSmsLayoutManager extends LinearLayoutManager {

    private boolean firstLayoutDone;

    final PbxSmsRecyleView smsRecyclerView;

    public PbxSmsLayoutManager(PbxSmsRecyleView view, Context context) {
        super(context);
        this.smsRecyclerView = view;
    }

    @Override
    public RecyclerView.LayoutParams
    generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The flag is set before the callback is looked up, so the report happens at most once per
        // manager; if no callback is set by then, the single chance is used up and nothing is
        // reported.
        if (!firstLayoutDone) {
            firstLayoutDone = true;
            PbxSmsRecyleView.PbxSmsUiCallback callback =
                    PbxSmsRecyleView.getUiCallBack(smsRecyclerView);
            if (callback != null) {
                callback.onFirstLayoutCompleted();
            }
        }
    }
}
