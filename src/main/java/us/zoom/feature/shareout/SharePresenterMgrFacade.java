/*
 * A single shared entry point to share-out presenter management. Every ISharePresenterMgr call is
 * forwarded to one private SharePresenterMgrImpl that is created along with INSTANCE. The getters
 * return whatever that delegate currently holds. initialize rejects null arguments before handing
 * them on, and release is also forwarded. Because the constructor is private, every caller works
 * against the same delegate and its state.
 */
package us.zoom.feature.shareout;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.feature.shareout.api.ShareOutApi;
import us.zoom.feature.shareout.base.ISharePresenterMgr;
import us.zoom.feature.shareout.base.SharePresenterMgrImpl;
import us.zoom.feature.shareout.di.ShareDi;
import us.zoom.feature.shareout.notification.ShareNotifications;
import us.zoom.feature.shareout.state.ShareUiState;

public final class SharePresenterMgrFacade implements ISharePresenterMgr {

    /**
     * Created during class initialization, before the static block below runs; the constructor
     * reads no static fields.
     */
    public static final SharePresenterMgrFacade INSTANCE = new SharePresenterMgrFacade();

    public static final int MAX_SHARE_CACHE;

    /**
     * The only state this facade holds; every call goes through it.
     */
    private final SharePresenterMgrImpl presenterMgrImpl = new SharePresenterMgrImpl();

    static {
        MAX_SHARE_CACHE = 8;
    }

    private SharePresenterMgrFacade() {
    }

    @Override
    public ShareOutApi getApi() {
        return this.presenterMgrImpl.getApi();
    }

    @Override
    public ShareDi getDi() {
        return this.presenterMgrImpl.getDi();
    }

    @Override
    public ShareNotifications getNotifications() {
        return this.presenterMgrImpl.getNotifications();
    }

    @Override
    public ShareUiState getUiState() {
        return this.presenterMgrImpl.getUiState();
    }

    @Override
    public void initialize(Context context, Function0<? extends ShareOutApi> function0) {
        // Calling getClass() on a null argument throws NullPointerException, so a null Context or
        // factory fails here, before the delegate is touched.
        context.getClass();
        function0.getClass();
        this.presenterMgrImpl.initialize(context, function0);
    }

    @Override
    public void release() {
        this.presenterMgrImpl.release();
    }
}
