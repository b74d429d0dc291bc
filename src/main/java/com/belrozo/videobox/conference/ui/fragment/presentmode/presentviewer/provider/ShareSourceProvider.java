/*
 * Reports the viewport as the current share content's instance type paired with its share source
 * id. The values are read from ShareSourceManager on each call, and null is returned when there is
 * no share content.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.presentmode.common.api.provider.ViewportProvider;

public final class ShareSourceProvider implements ViewportProvider {
    public static final int $stable = 0;

    @Override
    @Nullable
    public Pair getViewport() {
        ShareSourceInfo presenterId = ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().getShareContent();
        if (presenterId != null) {
            return new Pair(presenterId.getInstanceType(), presenterId.getShareSourceId());
        }
        return null;
    }
}
