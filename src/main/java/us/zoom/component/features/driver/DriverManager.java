/*
 * Holds process-wide state for the driver feature: one shared instance, an application context, an
 * initialized flag and a dependency container whose main coroutine scope callers share. initialize
 * only sets the flag. release cancels the container's scope, swaps in a fresh container and clears
 * the flag, so a later initialize works against new dependencies. The application context must be
 * registered before getAppContext is read.
 */
package us.zoom.component.features.driver;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.features.driver.business.fragment.ZmDriverFragment;
import us.zoom.component.features.driver.di.ZmDriverDIContainer;
import us.zoom.core.helper.LogHelper;

public final class DriverManager {
    public static final int DEFAULT_SIZE = 8;

    public static final DriverManager INSTANCE = new DriverManager();

    private static final String TAG = "ZmDriverMgr";

    /**
     * Replaced on each release that finds the manager initialized, so a container or scope cached
     * by a caller before release belongs to the discarded instance.
     */
    private static ZmDriverDIContainer diContainer = new ZmDriverDIContainer();
    private static boolean initialized;

    public static Context appContext;

    private DriverManager() {
    }

    public static void preload() {
    }

    public final Fragment createFragment() {
        return new ZmDriverFragment();
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        } else {
            // A null context throws instead of returning null, so setAppContext or
            // registerAppContext must run first.
            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
            throw null;
        }
    }

    public final ZmDriverDIContainer getDiContainer() {
        return diContainer;
    }

    public final CoroutineScope getCoroutineScope() {
        return diContainer.getMainScope();
    }

    public final void initialize() {
        // Repeated calls are no-ops, and nothing is built here because the container already
        // exists.
        if (!initialized) {
            LogHelper.log("ZmDriverMgr", "initialize called", new Object[0]);
            initialized = true;
        }
    }

    public final void release() {
        if (initialized) {
            LogHelper.log("ZmDriverMgr", "release called", new Object[0]);
            // Jobs are cancelled before the container is replaced, because afterwards
            // getCoroutineScope would return the new container's live scope.
            JobKt.cancel(this.getCoroutineScope().getCoroutineContext(), (CancellationException) null);
            this.resetDiContainer();
            initialized = false;
        }
    }

    private final void resetDiContainer() {
        diContainer = new ZmDriverDIContainer();
    }

    public final void setAppContext(Context context) {
        appContext = context;
    }

    public final void registerAppContext(Context context) {
        LogHelper.log("ZmDriverMgr", "setAppContext called", new Object[0]);
        this.setAppContext(context);
    }
}
