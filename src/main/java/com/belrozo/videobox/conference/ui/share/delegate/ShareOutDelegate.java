/*
 * Contract for the share-out feature. It mixes commands (start, stop, title, source name, mute,
 * enable, show or hide the view, refresh, reset) with callbacks. The callbacks cover content,
 * alert and feed-data changes, and started, stopped, paused, resumed and focus events.
 */
package com.belrozo.videobox.conference.ui.share.delegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareout.data.SharePresenterAlert;
import us.zoom.feature.shareout.state.ShareOutFeedDataState;

public interface ShareOutDelegate {

    void startShareOut();

    void setShareOutTitle(@NotNull String title);

    void setShareOutEnabled(boolean isEnabled);

    /**
     * The three data callbacks take nullable arguments, so implementations must handle a null
     * update.
     */
    void onShareOutDataChanged(@Nullable ShareOutContentInfo shareOutDataInfo);

    void onShareOutEvent(@Nullable SharePresenterAlert alertInfo);

    void onShareOutFeedDataChanged(@Nullable ShareOutFeedDataState feedDataInfo);

    void stopShareOut();

    void setShareOutSource(@Nullable String displayName);

    void setShareOutMuted(boolean shouldMuted);


    void showShareOutView();

    void hideShareOutView();

    void onShareOutStarted();


    void onShareOutStopped();

    void onShareOutResumed();

    void onShareOutPaused();

    void onShareOutFocus();

    void refreshShareOut();

    void resetShareOut();

}
