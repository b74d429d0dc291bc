package us.zoom.component.sdk.commonsdk;

import android.content.Context;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.commonsdk.api.CommonSdkApi;
import us.zoom.component.sdk.commonsdk.api.container.ControlsContainerApi;
import us.zoom.component.sdk.commonsdk.di.ZmCommonSDKDIContainer;
import us.zoom.core.helper.LogHelper;

public final class CommonSdkManager implements CommonSdkApi {

    public static final int DEFAULT_SIZE;
    private static final String TAG = "ZmCommonSdkMgr";
    public static final CommonSdkManager INSTANCE = new CommonSdkManager();
    public static Context appContext;
    private static boolean initialized;

    private static ZmCommonSDKDIContainer container;

    static {
        DEFAULT_SIZE = 8;
        container = new ZmCommonSDKDIContainer();
    }

    private CommonSdkManager() {
    }

    /**
     * Sets the application context for the common SDK.
     *
     * @param context The context of the application that uses the common SDK.
     */
    public final void setAppContext(Context context) {
        LogHelper.log(TAG, "setAppContext called", new Object[0]);
        assignAppContext(context);
    }

    /**
     * Returns the application context set by {@link #setAppContext(Context)}.
     * Fails if no context has been set before.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        // Satisfies the compiler's need to return or throw on every path. If control ever reaches
        // it, it raises a NullPointerException.
        throw null;
    }

    /**
     * Returns the coroutine scope of the current container.
     *
     * @return the container's [CoroutineScope].
     */
    public final CoroutineScope getCoroutineScope() {
        return container.getMainScope();
    }

    /**
     * Initializes Common SDK if not already initialized
     */
    public final void initialize() {
        // Repeated calls do nothing. The flag is set only after initSubsystems, so if that throws,
        // the flag stays false and a later call retries.
        if (initialized) {
            return;
        }
        LogHelper.log(TAG, "initialize called", new Object[0]);
        initSubsystems();
        initialized = true;
    }

    private final void initSubsystems() {
        // Nothing to set up yet.
    }

    /**
     * Returns whether the Common SDK is currently initialized
     *
     * @return true if initialized, false otherwise
     */
    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Releases the resources used by the Common SDK if it is initialized.
     */
    public final void release() {
        if (initialized) {
            LogHelper.log(TAG, "release called", new Object[0]);
            // The scope must be cancelled before resetContainer. After the reset,
            // getCoroutineScope returns the new container's scope, and work launched on the old
            // one would keep running.
            JobKt.cancel(getCoroutineScope().getCoroutineContext(), (CancellationException) null);
            resetContainer();
            initialized = false;
        }
    }

    /**
     * Replaces the container with a new one.
     */
    public final void resetContainer() {
        // This does not cancel the old container's scope; only release does that. References taken
        // from getContainer before the swap still point at the old container.
        container = new ZmCommonSDKDIContainer();
    }

    /**
     * Stores the application context for the common SDK.
     *
     * @param context The application context.
     */
    public final void assignAppContext(Context context) {
        // This is independent of initialize and release: release leaves appContext set.
        appContext = context;
    }

    @Override
    public ControlsContainerApi getContainer() {
        return container.getControlsContainer();
    }
}
