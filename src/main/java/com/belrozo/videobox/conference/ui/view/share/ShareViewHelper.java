package com.belrozo.videobox.conference.ui.view.share;

import androidx.annotation.NonNull;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback;

/**
 * Refreshes the classic share view from a posted step: the shared content is told that it changed,
 * so what is drawn over it is redrawn.
 */
public class ShareViewHelper {

    @NonNull
    private final ShareAnnoPageCallback shareView;

    public ShareViewHelper(@NonNull ShareAnnoPageCallback shareView) {
        this.shareView = shareView;
    }

    public static void refreshShareView(@NonNull ShareViewHelper helper) {
        helper.shareView.notifyShareContentChanged();
    }
}
