/*
 * Declares a share source: a label, int-indexed items with active and visibility state, and
 * starting a session from a FragmentActivity.
 */
package us.zoom.share.base.api;

import androidx.fragment.app.FragmentActivity;

public interface ShareSourceApi {
    Object getShareItem(int paramInt);

    String getShareLabel();

    boolean isShareItemActive(int paramInt);

    void setShareItemVisible(int paramInt, boolean paramBoolean);

    void startShareSession(FragmentActivity paramFragmentActivity, boolean paramBoolean);
}
