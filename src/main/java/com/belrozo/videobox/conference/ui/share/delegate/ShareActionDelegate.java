/*
 * Contract for controlling the local share: start, stop, pause and resume it, set its title, and
 * ask whether it is sharing, active, muted or locked.
 */
package com.belrozo.videobox.conference.ui.share.delegate;

import org.jetbrains.annotations.NotNull;

public interface ShareActionDelegate {

    void startShare();

    void setShareTitle(@NotNull String title);

    void stopShare();

    boolean isSharing();

    boolean isShareActive();

    void pauseShare();

    boolean isShareMuted();

    boolean isShareLocked();

    void resumeShare();
}
