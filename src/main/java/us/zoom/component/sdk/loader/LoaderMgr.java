/*
 * Keeps process-wide loader state in static fields behind the INSTANCE singleton: the application
 * context, an initialized flag and a DI container that supplies the coroutine scope and the
 * LoaderApi. initialize loads the zLoader native library once and sets the flag that
 * ZmMainboardNative checks before each native call. release undoes this so initialize can run
 * again. attachContext must run before getAppContext.
 */
package us.zoom.component.sdk.loader;

import android.content.Context;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import us.zoom.component.sdk.loader.api.LoaderApi;
import us.zoom.component.sdk.loader.di.ZmLoaderDIContainer;
import us.zoom.core.helper.LogHelper;

public final class LoaderMgr {
    private static final String TAG = "ZmLoaderMgr";
    private static boolean initialized;
    public static final int SIZE;
    public static Context appContext;
    public static final LoaderMgr INSTANCE = new LoaderMgr();
    private static ZmLoaderDIContainer diContainer = new ZmLoaderDIContainer();

    static {
        SIZE = 8;
    }

    private LoaderMgr() {
    }

    private final void loadNativeLibrary() {
        System.loadLibrary("zLoader");
    }

    public final void attachContext(Context context) {
        LogHelper.log("ZmLoaderMgr", "setAppContext called", new Object[0]);
        INSTANCE.setAppContext(context);
    }

    public static void prepare() {
    }

    public final void setAppContext(Context context) {
        appContext = context;
    }

    public final CoroutineScope getScope() {
        return diContainer.getMainScope();
    }

    public final LoaderApi getApi() {
        return diContainer.getMainboardNative();
    }

    /**
     * The flag makes repeat calls return early. If System.loadLibrary throws UnsatisfiedLinkError,
     * the flag stays false, so a later call tries the load again.
     */
    public final void initialize() {
        if (initialized) {
            return;
        }
        LogHelper.log("ZmLoaderMgr", "initialize called", new Object[0]);
        loadNativeLibrary();
        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * The Job in the scope's context is cancelled before the container holding that scope is
     * dropped, which stops coroutines started there. Later calls to getScope and getApi read from
     * the new container. The native library stays loaded, and loading it again through the same
     * class loader does nothing.
     */
    public final void release() {
        if (initialized) {
            LogHelper.log("ZmLoaderMgr", "release called", new Object[0]);
            JobKt.cancel(getScope().getCoroutineContext(), (CancellationException) null);
            resetDiContainer();
            initialized = false;
        }
    }

    public final void resetDiContainer() {
        diContainer = new ZmLoaderDIContainer();
    }

    /**
     * Throws UninitializedPropertyAccessException naming appCtx when no context has been attached.
     * The helper never returns, so the throw after it is never reached.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        throw null;
    }
}
