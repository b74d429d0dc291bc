/*
 * Bundles the four sub-APIs that the share base library asks for into one ShareApi object. Each
 * sub-API is created once, when this object is built, and every getter returns that same instance.
 * Any state kept inside a sub-API is therefore shared by all callers holding this ShareApi.
 */
package com.belrozo.videobox.conference.ui.share;

import com.belrozo.videobox.conference.ui.share.api.AnnotationApiImpl;
import com.belrozo.videobox.conference.ui.share.api.MeetingStatusApiImpl;
import com.belrozo.videobox.conference.ui.share.api.ShareNativeApiImpl;
import com.belrozo.videobox.conference.ui.share.api.UserInfoApiImpl;

import org.jetbrains.annotations.NotNull;

import us.zoom.share.base.api.ShareApi;

public final class ShareBaseApiImpl implements ShareApi {

    @NotNull
    private final MeetingStatusApiImpl stateApi = new MeetingStatusApiImpl();


    @NotNull
    private final UserInfoApiImpl userApi = new UserInfoApiImpl();

    @NotNull
    private final ShareNativeApiImpl renderApi = new ShareNativeApiImpl();


    @NotNull
    private final AnnotationApiImpl annotationApi = new AnnotationApiImpl();

    @NotNull
    @Override
    public AnnotationApiImpl getAnnotationApi() {
        return annotationApi;
    }

    @NotNull
    @Override
    public MeetingStatusApiImpl getStatusApi() {
        return stateApi;
    }

    @NotNull
    @Override
    public ShareNativeApiImpl getNativeShareApi() {
        return renderApi;
    }

    /**
     * The share-time accessor hands out the user-info implementation held in userApi.
     */
    @NotNull
    @Override
    public UserInfoApiImpl getShareTimeApi() {
        return userApi;
    }

}
