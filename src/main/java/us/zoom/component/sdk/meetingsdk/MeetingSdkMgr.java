/*
 * Mirrors LoaderMgr for the meeting SDK, with the same static context, initialized flag, DI
 * container and coroutine scope behind the INSTANCE singleton. initialize loads the SDK's native
 * libraries once, picking a variant set from the ABI flag. As MeetingSdkApi, it hands out three
 * containers taken from the current DI container. release cancels the scope's job, replaces the
 * container and clears the flag so initialize can run again. attachContext must run before
 * getAppContext.
 */
package us.zoom.component.sdk.meetingsdk;

import android.content.Context;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.container.ControlsContainer;
import us.zoom.component.sdk.meetingsdk.api.container.MeetingContainer;
import us.zoom.component.sdk.meetingsdk.api.container.UiContainer;
import us.zoom.component.sdk.meetingsdk.di.ZmMeetingSDKDIContainer;
import us.zoom.core.helper.LogHelper;

public final class MeetingSdkMgr implements MeetingSdkApi {
    private static final String TAG = "ZmMeetingSDKMgr";
    private static boolean initialized;
    public static final int SIZE;
    public static Context appContext;
    public static final MeetingSdkMgr INSTANCE = new MeetingSdkMgr();
    private static ZmMeetingSDKDIContainer diContainer = new ZmMeetingSDKDIContainer();

    static {
        SIZE = 8;
    }

    private MeetingSdkMgr() {
    }

    /**
     * Loads 29 libraries: five groups of five, then two fixed ones, then two ABI-dependent ones,
     * in the listed order. If any System.loadLibrary throws UnsatisfiedLinkError, the rest are
     * skipped and initialize leaves the flag false. A retry then starts from the first name, and
     * names already loaded do nothing.
     */
    private final void loadLibraries(boolean is64AbiDevice) {
        String libraryNamesFirst[] = {"zPSApp", "crypto_sb", "ssl_sb", "cmmlib", "ZoomTask"};
        for (String libraryName : libraryNamesFirst) {
            System.loadLibrary(libraryName);
        }
        String libraryNamesSecond[] = {"cmmbiz", "zoom_tp", "zReflection", "zNetUtils", "zNet"};
        for (String libraryName : libraryNamesSecond) {
            System.loadLibrary(libraryName);
        }
        String libraryNamesThird[] = {"ZoomTelemetry", "zWebService", "zlt", "zAudioSettingJNI", "nydus"};
        for (String libraryName : libraryNamesThird) {
            System.loadLibrary(libraryName);
        }
        String libraryNamesFourth[] = {"zVideoApp", "zConfUniversalUI", "zVideoUI", "annotate", "zm2d"};
        for (String libraryName : libraryNamesFourth) {
            System.loadLibrary(libraryName);
        }
        String libraryNamesFifth[] = {"zData", "zUnifyWebView", "ssb_sdk", "sodium", "zTelemetryBiz"};
        for (String libraryName : libraryNamesFifth) {
            System.loadLibrary(libraryName);
        }
        System.loadLibrary("zTelemetryJNI");
        System.loadLibrary("zKBCrypto");
        // true picks viper_neon and mcm_neon, while false picks viper and mcm.
        if (is64AbiDevice) {
            System.loadLibrary("viper_neon");
            System.loadLibrary("mcm_neon");
        } else {
            System.loadLibrary("viper");
            System.loadLibrary("mcm");
        }
    }

    public static void prepare() {
    }

    public final void initialize(boolean is64AbiDevice) {
        if (initialized) {
            return;
        }
        LogHelper.log(TAG, "initialize called", new Object[0]);
        loadLibraries(is64AbiDevice);
        initialized = true;
    }

    /**
     * Reads the container as it is at the time of the call. A reference obtained before release
     * still belongs to the replaced container, and the same holds for the other two container
     * getters.
     */
    @Override
    public MeetingContainer getContainer() {
        return diContainer.getObservablesContainer();
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        throw null;
    }

    public final CoroutineScope getScope() {
        return diContainer.getMainScope();
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Cancelling the scope's job before swapping the container stops coroutines tied to the old
     * scope. The native libraries stay loaded.
     */
    public final void release() {
        if (initialized) {
            LogHelper.log(TAG, "release called", new Object[0]);
            JobKt.cancel(getScope().getCoroutineContext(), (CancellationException) null);
            resetDiContainer();
            initialized = false;
        }
    }

    public final void resetDiContainer() {
        diContainer = new ZmMeetingSDKDIContainer();
    }

    public final void attachContext(Context context) {
        LogHelper.log(TAG, "setAppContext called", new Object[0]);
        INSTANCE.setAppContext(context);
    }

    @Override
    public ControlsContainer getServiceContainer() {
        return diContainer.getControlsContainer();
    }

    /**
     * The UI container is the DI container's injectables container.
     */
    @Override
    public UiContainer getUiContainer() {
        return diContainer.getInjectablesContainer();
    }

    public final void setAppContext(Context context) {
        appContext = context;
    }
}
