/*
 * A single shared entry point to share-viewer management. Every ShareViewerMgr call is forwarded
 * to one private ShareViewerMgrImpl created along with INSTANCE. The getters return whatever that
 * delegate holds, initialize rejects null arguments before passing them on, and release is
 * forwarded. Unlike the share-out facade, this class has no API getter; the API factory is only
 * handed over during initialize.
 */
package us.zoom.feature.shareviewer;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.feature.shareviewer.api.ShareViewerApi;
import us.zoom.feature.shareviewer.base.ShareViewerMgr;
import us.zoom.feature.shareviewer.base.ShareViewerMgrImpl;
import us.zoom.feature.shareviewer.di.ShareViewerComponent;
import us.zoom.feature.shareviewer.notification.ShareViewerNotifications;
import us.zoom.feature.shareviewer.state.ShareViewerUiState;

public final class ShareViewerMgrFacade implements ShareViewerMgr {

    public static final ShareViewerMgrFacade INSTANCE = new ShareViewerMgrFacade();

    public static final int MAX_VIEWER_CACHE;

    /**
     * The only state this facade holds; every call goes through it.
     */
    private final ShareViewerMgrImpl viewerMgrImpl = new ShareViewerMgrImpl();

    static {
        MAX_VIEWER_CACHE = 8;
    }

    private ShareViewerMgrFacade() {
    }

    @Override
    public ShareViewerComponent getDi() {
        return this.viewerMgrImpl.getDi();
    }

    @Override
    public ShareViewerNotifications getNotifications() {
        return this.viewerMgrImpl.getNotifications();
    }

    @Override
    public ShareViewerUiState getUiState() {
        return this.viewerMgrImpl.getUiState();
    }

    @Override
    public void initialize(Context context, Function0<? extends ShareViewerApi> function0) {
        // getClass() throws NullPointerException on a null Context or factory, before the delegate
        // sees either one.
        context.getClass();
        function0.getClass();
        this.viewerMgrImpl.initialize(context, function0);
    }

    @Override
    public void release() {
        this.viewerMgrImpl.release();
    }
}
