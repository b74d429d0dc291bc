package us.zoom.share.base.controller;

import androidx.fragment.app.FragmentActivity;

/**
 * Controller for shares addressed by int position. startShare needs a FragmentActivity as its
 * host.
 */
public interface ShareController {
    Object getShareAt(int paramInt);

    String getShareTitle();

    boolean isShareAvailable();

    boolean isShareRunning();

    void removeShareAt(int paramInt);

    void resetShare();

    void setShareActive(boolean paramBoolean);

    void setShareAt(int paramInt, boolean paramBoolean);

    void startShare(FragmentActivity paramFragmentActivity, boolean paramBoolean);
}
