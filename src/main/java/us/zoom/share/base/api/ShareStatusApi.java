/*
 * Declares the state of the current share, mostly as boolean checks plus an int status, a mode
 * value and a backsplash path. It also declares three commands: attaching the share to a
 * FragmentActivity, setting its int mode and stopping it.
 */
package us.zoom.share.base.api;

import androidx.fragment.app.FragmentActivity;

public interface ShareStatusApi {
    void attachShare(FragmentActivity activity);

    String getBacksplashPath();

    int getShareModeValue();

    int getShareStatus();

    boolean isDirectShareClient();

    boolean isPTLogin();

    boolean isShareActive();

    boolean isShareAllowed();

    boolean isShareBlocked();

    boolean isShareEnabled();

    boolean isShareFocused();

    boolean isShareLocked();

    boolean isShareMuted();

    boolean isShareOwner();

    boolean isShareReady();

    boolean isShareRecording();

    boolean isShareSecure();

    boolean isShareStarting();

    boolean isShareSuspended();

    boolean isShareVisible();

    void setShareMode(int mode);

    void stopShare();
}
