/*
 * Singleton that owns the join-flow feature's shared state: an application context, an externally
 * registered JoinFlowApi, an initialized flag and a dependency container. createPage builds one of
 * four compose pages from a JOIN_FLOW_TYPE and wires each page to its controller from the current
 * container. The listener getters return the container's interfaces only while initialized and
 * return null otherwise. release cancels the container's main scope, replaces the container and
 * clears the flag, but keeps the registered api and context.
 */
package us.zoom.component.features.joinflow;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.features.joinflow.callin.api.CallInListener;
import us.zoom.component.features.joinflow.callin.page.ZmCallInPage;
import us.zoom.component.features.joinflow.callout.api.CallOutListener;
import us.zoom.component.features.joinflow.callout.page.ZmCallOutPage;
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener;
import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage;
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener;
import us.zoom.component.features.joinflow.waitingroom.page.ZmWaitingRoomPage;
import us.zoom.core.helper.LogHelper;

public final class JoinFlowManager {
    public static final int DEFAULT_SIZE = 8;

    public static final JoinFlowManager INSTANCE = new JoinFlowManager();

    private static final String TAG = "ZmVideoPreviewMgr";

    /**
     * Swapped for a new instance on each effective release, so controllers and listeners fetched
     * before that point belong to the discarded container.
     */
    private static ZmJoinFlowDIContainer diContainer = new ZmJoinFlowDIContainer();

    /**
     * Set only through registerApi and never cleared by release; it is null until something
     * registers it.
     */
    private static JoinFlowApi api;
    private static boolean initialized;

    public static Context appContext;

    private JoinFlowManager() {
    }

    public static void preload() {
    }

    // Default-argument bridge: bit 2 of the mask leaves the parent page unset.
    public static ZmAbsComposePage createPage$default(final JoinFlowManager manager, JOIN_FLOW_TYPE flowType, ComposePageHost xcoExtras, ZmAbsComposePage param, int mask, Object marker) {
        if ((mask & 4) != 0) {
            param = null;
        }

        // Example: with mask 4 the page gets a null parent whatever param held, while with mask 0
        // param is forwarded unchanged.
        return manager.createPage(flowType, xcoExtras, param);
    }


    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        } else {
            // Throws instead of returning null, so registerAppContext or setAppContext must run
            // before any read.
            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
            throw null;
        }
    }

    public final JoinFlowApi getApi() {
        return api;
    }

    private CoroutineScope getCoroutineScope() {
        return diContainer.getMainScope();
    }

    public final ZmJoinFlowDIContainer getDiContainer() {
        return diContainer;
    }

    public final JoinFlowVideoPreviewListener getVideoPreviewApi() {
        // Returns null before initialize and after release, so callers must null-check; the
        // interface comes from whichever container is current at call time.
        return initialized ? diContainer.getVideoPreviewInterface() : null;
    }

    public final WaitingRoomListener getWaitingRoomApi() {
        return initialized ? diContainer.getWaitingRoomInterface() : null;
    }

    public final CallInListener getCallInApi() {
        return initialized ? diContainer.getCallInInterface() : null;
    }

    public final CallOutListener getCallOutApi() {
        return initialized ? diContainer.getCallOutInterface() : null;
    }

    public final void initialize() {
        // Repeated initialize calls are no-ops: they do not log again and create nothing, because
        // the container already exists.
        if (!initialized) {
            LogHelper.log(TAG, "initialize called", new Object[0]);
            initialized = true;
        }
    }

    public final void release() {
        if (initialized) {
            LogHelper.log(TAG, "release called", new Object[0]);
            // Cancellation has to come before resetDiContainer, because getCoroutineScope reads
            // the container field and after the swap it would return the new, live scope.
            JobKt.cancel(this.getCoroutineScope().getCoroutineContext(), (CancellationException) null);
            resetDiContainer();

            initialized = false;
        }
    }

    private final void resetDiContainer() {
        diContainer = new ZmJoinFlowDIContainer();
    }

    public final void setAppContext(Context context) {
        appContext = context;
    }

    public final void registerAppContext(Context context) {
        setAppContext(context);
    }

    public final void registerApi(JoinFlowApi api) {
        LogHelper.log(TAG, "registerAPI called", new Object[0]);
        JoinFlowManager.api = api;
    }

    /**
     * Page creation does not check initialized. Each page receives its controller from the current
     * container, the host extras and an optional parent page, which may be null.
     */
    public final ZmAbsComposePage createPage(JOIN_FLOW_TYPE type, ComposePageHost xcoExtras, ZmAbsComposePage param) {
        switch (type) {
            case VIDEO_PREVIEW:
                return new ZmVideoPreviewPage(diContainer.getVideoPreviewController(), xcoExtras, param);
            case WAITING_ROOM:
                return new ZmWaitingRoomPage(diContainer.getWaitingRoomController(), xcoExtras, param);
            case CALL_IN:
                return new ZmCallInPage(diContainer.getCallInController(), xcoExtras, param);
            case CALL_OUT:
                return new ZmCallOutPage(diContainer.getCallOutController(), xcoExtras, param);
            default:
                // All four JOIN_FLOW_TYPE values return above, so this runs only for a value not
                // listed there; a null type fails earlier, when the switch reads it.
                throw new NoWhenBranchMatchedException();
        }
    }
}
