/*
 * Supplies the share-out feature with the presenter's sub-APIs by delegating to the
 * SharePresenterInitializer singleton. Every getter except getShareStatusApi asks the initializer
 * on each call. The share-status API is instead fetched once in the constructor and kept in a
 * field. Because the initializer's lazy holders return the same object each time, both paths hand
 * out one shared instance per sub-API.
 */
package com.belrozo.videobox.conference.ui.share.presenter;

import org.jetbrains.annotations.NotNull;

import us.zoom.feature.shareout.api.ShareOutApi;

public final class SharePresenterApiImpl implements ShareOutApi {

    @NotNull
    private final SharePresenterShareStatusApiImpl shareStatusApi;

    @NotNull
    @Override
    public ShareOutTrackApiImpl getOutTrackApi() {
        return SharePresenterInitializer.INSTANCE.getOutTrackApi();
    }

    @NotNull
    @Override
    public PresenterConfContextApiImpl getConfContextApi() {
        return SharePresenterInitializer.INSTANCE.getConfContextApi();
    }

    @NotNull
    @Override
    public PresenterMeetingStatusApiImpl getMeetingStatusApi() {
        return SharePresenterInitializer.INSTANCE.getMeetingStatusApi();
    }

    @NotNull
    @Override
    public PresenterRenderInfoApiImpl getRenderInfoApi() {
        return SharePresenterInitializer.INSTANCE.getRenderInfoApi();
    }

    @NotNull
    @Override
    public SharePresenterShareStatusApiImpl getShareStatusApi() {
        return shareStatusApi;
    }

    @NotNull
    @Override
    public PresenterUserInfoApiImpl getUserInfoApi() {
        return SharePresenterInitializer.INSTANCE.getUserInfoApi();
    }

    public SharePresenterApiImpl() {
        shareStatusApi = SharePresenterInitializer.INSTANCE.getShareStatusApi();
    }
}
