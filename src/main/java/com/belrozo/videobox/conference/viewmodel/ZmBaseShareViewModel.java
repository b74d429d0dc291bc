package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.usecase.ShareOutUseCase;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.controller.ShareSelection;
import us.zoom.share.base.data.LocalShareStatus;
import us.zoom.share.base.data.ShareSource;

/**
 * The meeting screen's share model: it keeps the share presenter in step with the meeting's active
 * share source. When the source turns into this user's own share, the presenter starts its share-out
 * UI; when this user's share goes, the presenter leaves it.
 */
public class ZmBaseShareViewModel {

    private static final String TAG = "ZmBaseShareViewModel";

    /**
     * Reads the active share source again and compares its status with the one cached from the last
     * sync; nothing happens while it is unchanged.
     */
    public void attachShare() {
        ShareSource source = ShareBase.INSTANCE.getDi().getShareStatusController().getActiveShareSource(false);
        LocalShareStatus status = source == null ? LocalShareStatus.Idle.INSTANCE : source.getState();
        ShareSelection cache = ShareBase.INSTANCE.getDi().getLocalCachedInfoController();
        LocalShareStatus before = cache.getShareData(false);
        if (status == before) {
            return;
        }
        LogHelper.info(TAG, "[attachShare] from " + before + " to " + status);
        ShareOutUseCase presenter = SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase();
        // Paused is this user's own share (the presenter's), Active a share received from another user.
        if (status == LocalShareStatus.Paused.INSTANCE) {
            presenter.onSendingContentStarted();
        } else if (before == LocalShareStatus.Paused.INSTANCE) {
            presenter.onShareDismiss();
        }
        cache.setShareData(status, false);
    }

    @NonNull
    @Override
    public String toString() {
        return TAG;
    }
}
