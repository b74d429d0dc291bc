/*
 * Process-wide singleton that connects meeting components to the application. setAppContext hands
 * one Context to the SDK and feature managers. initialize picks the UI mode, injects the DI
 * container's UI implementations into the SDK's UI container, and starts PiP, capture prevention
 * and the feature managers. release undoes those steps and swaps in a fresh DI container. Both
 * methods check the initialized flag, so a repeated call does nothing until the opposite call has
 * run. Every getter reads the current container, so objects fetched before release belong to the
 * discarded one.
 */
package us.zoom.component.businessline.meeting;

import android.content.Context;
import android.os.Bundle;

import kotlinx.coroutines.CoroutineScope;

import unnamed.BuilderFlagHelper;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import kotlin.enums.EnumEntries;
import unnamed.FloatingWindowOwner;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyScopeHolder;
import kotlin.collections.CollectionsKt;
import unnamed.PipManager;
import unnamed.PipOwnerHolder;
import kotlin.LazyKt;

import us.zoom.component.businessline.meeting.api.ActivityResultListener;
import us.zoom.component.businessline.meeting.api.MeetingControlApi;
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi;
import us.zoom.component.businessline.meeting.api.MeetingFeatureApi;
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi;
import us.zoom.component.businessline.meeting.api.MeetingStateProvider;
import us.zoom.component.businessline.meeting.api.MeetingStateRegistrar;
import us.zoom.component.businessline.meeting.di.ZmMeetingDIContainer;
import us.zoom.component.businessline.meeting.di.impl.ZmImplementationDIContainer;
import us.zoom.component.businessline.meeting.feature.capture.preventor.CapturePreventorInitializer;
import us.zoom.component.businessline.meeting.feature.pip.ZmConfPipAPI;
import us.zoom.component.businessline.meeting.singleprocess.SingleProcessMeetingManager;
import us.zoom.component.features.driver.DriverManager;
import us.zoom.component.features.joinflow.JoinFlowManager;
import us.zoom.component.features.plist.PListManager;
import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.container.UiContainer;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import kotlin.Lazy;

public final class MeetingManager {
    /**
     * Set to true only at the end of initialize and back to false only at the end of release, so a
     * half-finished call leaves it unchanged.
     */
    private static boolean initialized;
    private static final String TAG = "ZmMeetingMgr";
    /**
     * Written by storeAppContext; getAppContext throws while this is still null.
     */
    public static Context appContext;
    /**
     * One Bundle created in the static block; getExtras returns this same object to every caller.
     */
    private static final Bundle extras;
    /**
     * Replaced by a new container on each release, after its main scope has been cancelled.
     */
    private static ZmMeetingDIContainer diContainer;
    /**
     * TABLET until initialize chooses a mode, and TABLET again after release.
     */
    private static ZmMeetingUIMode uiMode;
    public static final int MAX_SIZE;

    private MeetingManager() {
    }

    /**
     * Stores the context first so getAppContext works from here on, then passes the same Context
     * to each SDK and feature manager.
     */
    public final void setAppContext(Context context) {
        LogHelper.log(TAG, "setAppContext called", new Object[0]);
        storeAppContext(context);
        LoaderMgr.INSTANCE.attachContext(context);
        CommonSdkManager.INSTANCE.setAppContext(context);
        MeetingSdkMgr.INSTANCE.attachContext(context);
        us.zoom.meeting.inperson.ZmPersonalMeetingMgr.INSTANCE.attachContext(context);
        PListManager.INSTANCE.setContext(context);
        VideoEffectsManager.instance.setAppContext(context);
        DriverManager.INSTANCE.registerAppContext(context);
        Context pipContext = PipManager.appContext;
        LogHelper.log("ZmPipMgr", "setAppContext() called", new Object[0]);
        PipManager.appContext = context;
        JoinFlowManager.INSTANCE.registerAppContext(context);
        WebWbManager.instance.setContext(context);
    }

    public final void storeAppContext(Context context) {
        appContext = context;
    }

    /**
     * Takes the meeting UI and universal UI from the current container's implementation set and
     * hands them to the SDK's business and UI injectors; uninjectDependencies detaches both again.
     */
    private final void injectDependencies() {
        UiContainer uiContainer = MeetingSdkMgr.INSTANCE.getUiContainer();
        ZmImplementationDIContainer container = diContainer.getImplementationContainer();
        uiContainer.getBizInjector().inject(container.getMeetingUi());
        uiContainer.getUiInjector().inject(container.getUniversalUi());
    }

    public static void warmUp() {
    }

    public final void initialize(int type) {
        ZmMeetingUIMode m;
        if (!initialized) {
            LogHelper.log(TAG, "initialize called", new Object[0]);
            // Single-process setup runs only when the container does not run in a new process;
            // release checks the same condition before resetting that manager.
            if (!diContainer.isRunInNewProcess()) {
                SingleProcessMeetingManager.INSTANCE.initialize();
            }
            EnumEntries entries = ZmMeetingUIMode.getEntries();
            // Any index outside the entries gives null and falls back to TABLET: type 0 gives
            // PHONE, 1 gives TABLET, 5 or -1 gives TABLET.
            m = (ZmMeetingUIMode) CollectionsKt.getOrNull(entries, type);
            uiMode = m == null ? ZmMeetingUIMode.TABLET : m;
            injectDependencies();
            DriverManager.INSTANCE.initialize();
            // Register the PiP API and bring up the PiP manager once
            Context pipContext = PipManager.appContext;
            ZmConfPipAPI pipApi = new ZmConfPipAPI();
            LogHelper.log("ZmPipMgr", "registerAPI() called", new Object[0]);
            PipManager.api = pipApi;
            LogHelper.log("ZmPipMgr", BuilderFlagHelper.concat("initialize() called, isInitialized=", PipManager.isInitialized), new Object[0]);
            // The owner is started only on the first initialization, and the flag is set even when
            // no owner exists.
            if (!PipManager.isInitialized) {
                FloatingWindowOwner owner = PipOwnerHolder.owner.getValue();
                if (owner != null) {
                    owner.initialize();
                }
                PipManager.isInitialized = true;
            }
            // The feature managers start in the order plist, video effects, share common, share out,
            // share viewer; release stops them in the same order.
            diContainer.getDependencyContainer().getPlistMgr().initialize();
            diContainer.getDependencyContainer().getVeMgr().initialize();
            diContainer.getDependencyContainer().getShareCommonMgr().initialize();
            diContainer.getDependencyContainer().getShareOutMgr().initialize();
            diContainer.getDependencyContainer().getShareViewerMgr().initialize();
            // Capture prevention is initialized before it is enabled; release disables it before
            // releasing it.
            CapturePreventorInitializer.instance.initialize();
            CapturePreventorManager.INSTANCE.getDi().enable();
            initialized = true;
        }
    }

    private final void resetDiContainer() {
        diContainer = new ZmMeetingDIContainer();
    }

    /**
     * Throws UninitializedPropertyAccessException naming appCtx if neither setAppContext nor
     * storeAppContext has set a context.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
            throw null;
        }
        return context;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final ZmMeetingDIContainer getDiContainer() {
        return diContainer;
    }

    public final MeetingEventHandlerApi getEventHandlerApi() {
        return diContainer.getMeetingApi();
    }

    public final MeetingStateProvider getStateProvider() {
        return diContainer.getResolveLifecycleApi();
    }

    public final CoroutineScope getCoroutineScope() {
        return diContainer.getMainScope();
    }

    public final MeetingControlApi getControlApi() {
        return diContainer.getResolveMeetingCtrlApi();
    }

    public final MeetingStateRegistrar getStateRegistrar() {
        return diContainer.getMeetingInfoAgent();
    }

    public final MeetingFeatureApi getFeatureApi() {
        return diContainer.getStatusApi();
    }

    /**
     * Returns the same system-permission agent as getPermissionApi, so one object handles both
     * results and permission queries.
     */
    public final ActivityResultListener getActivityResultListener() {
        return diContainer.getSysPermAgent();
    }

    public final MeetingPermissionApi getPermissionApi() {
        return diContainer.getSysPermAgent();
    }

    public final ZmMeetingUIMode getUiMode() {
        return uiMode;
    }

    public final void release() {
        if (initialized) {
            LogHelper.log(TAG, "release called", new Object[0]);
            if (!diContainer.isRunInNewProcess()) {
                SingleProcessMeetingManager.INSTANCE.resetContainer();
            }
            // The mode is reset before anything is torn down, so a later initialize chooses it
            // again from its type argument.
            uiMode = ZmMeetingUIMode.TABLET;
            uninjectDependencies();
            CapturePreventorManager.INSTANCE.getDi().disable();
            CapturePreventorInitializer.instance.release();
            DriverManager.INSTANCE.release();
            // Unregister the PiP API and tear down the PiP manager
            Context pipContext = PipManager.appContext;
            LogHelper.log("ZmPipMgr", "registerAPI() called", new Object[0]);
            PipManager.api = null;
            LogHelper.log("ZmPipMgr", BuilderFlagHelper.concat("release() called, isInitialized=", PipManager.isInitialized), new Object[0]);
            // Runs only if the PiP manager was started; otherwise only the API reference is
            // cleared.
            if (PipManager.isInitialized) {
                JobKt.cancel(((CoroutineScope) ((Lazy) PipManager.scopeHolder.value).getValue()).getCoroutineContext(), (CancellationException) null);
                FloatingWindowOwner owner = PipOwnerHolder.owner.getValue();
                if (owner != null) {
                    owner.release();
                }
                // A new holder replaces the old one whose scope was just cancelled, since a
                // cancelled job cannot start new children.
                PipManager.scopeHolder = new LazyScopeHolder();
                PipManager.isInitialized = false;
            }
            diContainer.getDependencyContainer().getPlistMgr().release();
            diContainer.getDependencyContainer().getVeMgr().release();
            diContainer.getDependencyContainer().getShareCommonMgr().release();
            diContainer.getDependencyContainer().getShareOutMgr().release();
            diContainer.getDependencyContainer().getShareViewerMgr().release();
            // Must come before resetDiContainer, because getCoroutineScope reads diContainer;
            // swapping the order would cancel the new container's scope and leave the old one
            // running.
            JobKt.cancel(getCoroutineScope().getCoroutineContext(), (CancellationException) null);
            resetDiContainer();
            // Cleared last, so initialize can run again only after the whole teardown has
            // finished.
            initialized = false;
        }
    }

    /**
     * Detaches whatever injectDependencies attached; it is called only from release, while the old
     * container is still in place.
     */
    private final void uninjectDependencies() {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        sdkMgr.getUiContainer().getBizInjector().uninject();
        sdkMgr.getUiContainer().getUiInjector().uninject();
    }

    static {
        // The constructor does nothing, so creating the instance before the other statics are
        // assigned is harmless.
        MeetingManager manager = new MeetingManager();
        instance = manager;
        extras = new Bundle();
        diContainer = new ZmMeetingDIContainer();
        uiMode = ZmMeetingUIMode.TABLET;
        MAX_SIZE = 8;
    }

    public static final MeetingManager instance;
}
