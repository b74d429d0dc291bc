/*
 * Keeps the web whiteboard feature's process-wide state in static fields behind one instance: the
 * app context, the host's WebWbApi, enabled and visible flags, and a ZmWebWbDIContainer that
 * supplies the controller, the main coroutine scope and the state listener. initialize and release
 * bracket the controller's life under the initialized flag. release cancels the current
 * container's scope, uninitializes its controller and swaps in a new container. Any reference
 * taken from getDiContainer before a release therefore points at the discarded container.
 */
package us.zoom.component.features.webwhiteboard;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.JobKt;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;


import us.zoom.component.features.webwhiteboard.api.WebWbApi;
import us.zoom.component.features.webwhiteboard.api.WebWbStateListener;
import us.zoom.component.features.webwhiteboard.di.ZmWebWbDIContainer;
import us.zoom.core.helper.LogHelper;

public final class WebWbManager {
    public static final int CONTAINER_VERSION = 8;
    public static final WebWbManager instance = new WebWbManager();
    private static final String TAG = "ZmWebWbMgr";
    /**
     * Null until setAppContext or setContext runs; getAppContext throws while it is null.
     */
    public static Context appContext;
    /**
     * Created when the class loads and replaced by a fresh container on every release.
     */
    private static ZmWebWbDIContainer diContainer;
    private static boolean initialized;
    private static boolean webWbEnabled;
    private static WebWbApi webWbApi;
    private static boolean webWbVisible;

    public static void doNothing() {
    }

    static {
        ZmWebWbDIContainer zmWebWbDIContainer = new ZmWebWbDIContainer();
        diContainer = zmWebWbDIContainer;
    }

    private WebWbManager() {
    }

    public final void setAppContext(Context context) {
        appContext = context;
    }

    private final CoroutineScope getScope() {
        return diContainer.getMainScope();
    }

    public final void setContext(Context context) {
        setAppContext(context);
    }

    /**
     * A later call replaces the earlier API; getApi returns null until the first call.
     */
    public final void registerApi(WebWbApi api) {
        LogHelper.log(TAG, "registerAPI called", new Object[0]);
        webWbApi = api;
    }

    /**
     * Repeated calls do nothing. The flag is set only after the controller's initialize() returns,
     * so if it throws, the next call tries again.
     */
    public final void initialize() {
        if (!initialized) {
            LogHelper.log(TAG, "initialize called", new Object[0]);
            diContainer.getController().initialize();
            initialized = true;
        }
    }

    public final void release() {
        if (initialized) {
            LogHelper.log(TAG, "release called", new Object[0]);
            // The scope is fetched from the current container before resetContainer replaces it,
            // so coroutines launched on it are cancelled before its controller is uninitialized; a
            // null cause makes cancel use a default CancellationException.
            JobKt.cancel(getScope().getCoroutineContext(), (CancellationException) null);
            diContainer.getController().uninitialize();
            resetContainer();
            initialized = false;
        }
    }

    private final void resetContainer() {
        diContainer = new ZmWebWbDIContainer();
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // This helper always throws, so the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        throw null;
    }

    public final WebWbApi getApi() {
        return webWbApi;
    }

    public final boolean isWebWbEnabled() {
        return webWbEnabled;
    }

    public final void setWebWbEnabled(boolean enabled) {
        webWbEnabled = enabled;
    }

    public final boolean isWebWbVisible() {
        return webWbVisible;
    }

    public final void setWebWbVisible(boolean visible) {
        webWbVisible = visible;
    }

    /**
     * Null before initialize and again after release.
     */
    public final WebWbStateListener getWebWbController() {
        if (initialized) {
            return diContainer.getApiInterface();
        }
        return null;
    }

    public final ZmWebWbDIContainer getDiContainer() {
        return diContainer;
    }
}
