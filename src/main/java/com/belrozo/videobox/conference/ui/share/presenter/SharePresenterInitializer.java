/*
 * Process-wide holder for the presenter-side share-out sub-APIs, and the entry point that
 * registers them with SharePresenterMgrFacade. Each sub-API sits in its own lazy holder, so it is
 * created on first request and the same object is returned afterwards, whether requested directly
 * or through SharePresenterApiImpl. initialize gives the facade the application context and a
 * factory for SharePresenterApiImpl. release hands teardown to the facade, and bindActivity
 * forwards a host activity to the share-status API's lifecycle delegate.
 */
package com.belrozo.videobox.conference.ui.share.presenter;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;

public final class SharePresenterInitializer {

    @NotNull
    private static final String TAG = "ShareComponentInitializer";


    @NotNull
    public static final SharePresenterInitializer INSTANCE = new SharePresenterInitializer();

    /**
     * NONE mode takes no lock, so these holders assume first access happens on one thread; two
     * threads racing on first access could each build an instance.
     */
    @NotNull
    private static final Lazy<PresenterMeetingStatusApiImpl> meetingStatusApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new PresenterMeetingStatusApiImpl());


    @NotNull
    private static final Lazy<SharePresenterShareStatusApiImpl> shareStatusApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new SharePresenterShareStatusApiImpl());


    @NotNull
    private static final Lazy<PresenterUserInfoApiImpl> userInfoApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new PresenterUserInfoApiImpl());

    @NotNull
    private static final Lazy<PresenterConfContextApiImpl>  confContextApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new PresenterConfContextApiImpl());

    @NotNull
    private static final Lazy<PresenterRenderInfoApiImpl> renderInfoApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new PresenterRenderInfoApiImpl());


    @NotNull
    private static final Lazy<ShareOutTrackApiImpl> outTrackApiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new ShareOutTrackApiImpl());

    public static final int DEFAULT_SHARE_LIMIT = 8;

    private SharePresenterInitializer() {}

    /**
     * Package-private, so only classes in this package, such as SharePresenterApiImpl, can reach
     * these instances.
     */
    @NotNull
    final ShareOutTrackApiImpl getOutTrackApi() {
        return outTrackApiLazy.getValue();
    }

    @NotNull
    final PresenterConfContextApiImpl getConfContextApi() {
        return confContextApiLazy.getValue();
    }

    @NotNull
    final PresenterMeetingStatusApiImpl getMeetingStatusApi() {
        return meetingStatusApiLazy.getValue();
    }

    @NotNull
    final PresenterRenderInfoApiImpl getRenderInfoApi() {
        return renderInfoApiLazy.getValue();
    }

    @NotNull
    final SharePresenterShareStatusApiImpl getShareStatusApi() {
        return shareStatusApiLazy.getValue();
    }

    @NotNull
    final PresenterUserInfoApiImpl getUserInfoApi() {
        return userInfoApiLazy.getValue();
    }


    /**
     * Goes through getShareStatusApi, so calling this before any other access creates the
     * share-status API on the spot.
     */
    public final void bindActivity(FragmentActivity fragmentActivity) {
        getShareStatusApi().getSharePresenterLifeCycleApiDelegate().bindActivity(fragmentActivity);
    }

    @NotNull
    private SharePresenterApiImpl generateSharePresenterApi() {
        return new SharePresenterApiImpl();
    }

    public final void initialize() {
        LogHelper.e(TAG, "[initialize]");
        // Passes a method reference rather than an instance, so a SharePresenterApiImpl is built
        // only when the facade invokes the factory.
        SharePresenterMgrFacade.INSTANCE.initialize(VideoBoxApplication.getNonNullAppContext(), this::generateSharePresenterApi);
    }

    public final void release() {
        LogHelper.e(TAG, "[release]");
        SharePresenterMgrFacade.INSTANCE.release();
    }
}
