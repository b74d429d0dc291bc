/*
 * Singleton that starts and stops the share viewer feature: initialize passes the app context and
 * a supplier of ShareViewerApiImpl to ShareViewerMgrFacade, and release tells the facade to
 * release. Unlike ShareSourceInitializer it keeps no initialized flag, so each initialize call is
 * forwarded again.
 */
package com.belrozo.videobox.conference.ui.share.viewer;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.share.viewer.api.ShareViewerInfoApiImpl;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareviewer.ShareViewerMgrFacade;
import kotlin.LazyKt;

public final class ShareViewerInitializer {

    public static final ShareViewerInitializer INSTANCE = new ShareViewerInitializer();

    /**
     * Created on first access without locking and kept for the life of the process, since release
     * does not reset it.
     */
    private static final Lazy shareViewerInfoApi = LazyKt.lazy(LazyThreadSafetyMode.NONE, ShareViewerInitializer$shareViewerInfoApiImpl$2.INSTANCE);
    public static final int STABILITY;

    private static final String TAG = "ShareViewerInitializer";

    static {
        STABILITY = 8;
    }

    private ShareViewerInitializer() {
    }

    private final ShareViewerApiImpl generateShareViewerApi() {
        // Returns a new wrapper on each call; every wrapper delegates to the one shared info API.
        return new ShareViewerApiImpl();
    }

    private final ShareViewerInfoApiImpl getShareViewerInfoApi() {
        return (ShareViewerInfoApiImpl) shareViewerInfoApi.getValue();
    }

    public final void initialize() {
        LogHelper.info(TAG, "[initialize]");
        ShareViewerMgrFacade shareViewerMgrFacade = ShareViewerMgrFacade.INSTANCE;
        Context nonNullAppContext = VideoBoxApplication.getNonNullAppContext();
        shareViewerMgrFacade.initialize(nonNullAppContext, new ShareViewerInitializer$initialize$1(this));
    }

    public final void release() {
        LogHelper.info(TAG, "[release]");
        // Only logs and forwards; the lazy info API outlives release and is reused after a later
        // initialize.
        ShareViewerMgrFacade.INSTANCE.release();
    }

    // Accessors used by the function and API classes of this package
    public static final ShareViewerApiImpl access$generateShareViewerApi(ShareViewerInitializer initializer) {
        return initializer.generateShareViewerApi();
    }

    public static final ShareViewerInfoApiImpl access$getShareViewerInfoApi(ShareViewerInitializer initializer) {
        return initializer.getShareViewerInfoApi();
    }
}
