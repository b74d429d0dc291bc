/*
 * Process-wide singleton for business-line core state. It holds the app context, a dependency
 * container, and a map from business-line ordinals to enabled flags. The container supplies the
 * helpers, the messenger channels and the main coroutine scope. initialize records the map once,
 * and later calls are ignored until release swaps in a fresh container and empties the map. The
 * context is stored separately and survives release; getAppContext throws until setAppContext or
 * storeAppContext has run.
 */
package us.zoom.component.blbase.blcore;

import android.content.Context;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.component.blbase.blcore.di.ZmBLCoreDIContainer;
import us.zoom.component.blbase.blcore.interfaces.LaunchHandler;
import us.zoom.component.blbase.blcore.interfaces.ReadyCallback;
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineSender;
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandlerWithMode;
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils;
import us.zoom.core.helper.LogHelper;

public final class BLCoreMgr {

    public static final BLCoreMgr INSTANCE = new BLCoreMgr();
    public static final int DEFAULT_SIZE = 8;
    private static final String TAG = "ZmBLCoreMgr";

    /**
     * Guards initialize against repeat calls; only release sets it back to false.
     */
    private static boolean initialized;

    public static Context appContext;

    /**
     * Replaced by resetContainer, so every getter below reads from whichever container is current
     * at call time.
     */
    private static ZmBLCoreDIContainer diContainer = new ZmBLCoreDIContainer();

    /**
     * Keys are IZmBusinessLine ordinals, so reordering that enum changes which line each entry
     * refers to.
     */
    private static Map<Integer, Boolean> businessLineMap = MapsKt.emptyMap();

    private BLCoreMgr() {
    }

    // Default business lines: Meeting and Clips enabled, Chat and Phone disabled
    public static /* synthetic */ void initialize$default(BLCoreMgr instance, Map map, int i, Object obj) {
        // Bit 0 of the mask means the caller omitted the map. initializeDefault passes mask 1, so
        // 1 & 1 = 1 and the default map replaces the null argument.
        if ((i & 1) != 0) {
            map = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(IZmBusinessLine.Meeting.ordinal()), Boolean.TRUE), new Pair(Integer.valueOf(IZmBusinessLine.Chat.ordinal()), Boolean.FALSE), new Pair(Integer.valueOf(IZmBusinessLine.Phone.ordinal()), Boolean.FALSE), new Pair(Integer.valueOf(IZmBusinessLine.Clips.ordinal()), Boolean.TRUE)});
        }
        instance.initialize(map);
    }

    public final void storeAppContext(Context context) {
        appContext = context;
    }

    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // Throws Kotlin's UninitializedPropertyAccessException when no context has been stored;
        // the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appCtx");
        throw null;
    }

    public final ReadyCallback getModuleCallback() {
        return diContainer.getBlHelper();
    }

    public final LaunchHandler getBusinessHelper() {
        return diContainer.getBlInitializer();
    }

    public final Map<Integer, Boolean> getBusinessLineMap() {
        return businessLineMap;
    }

    public final BusinessLineUtils getUtils() {
        return diContainer.getUtils();
    }

    public final CoroutineScope getCoroutineScope() {
        return diContainer.getMainScope();
    }

    public final ChannelManager getMessengerContainer() {
        return diContainer.getMessenger();
    }

    public final BusinessLineSender getMessengerHandler(int businessLineId) {
        return getMessengerContainer().getBusinessLine(businessLineId);
    }

    public final PtMessageHandlerWithMode getMessengerInterface() {
        return getMessengerContainer().getPTChannel();
    }

    public final void initializeDefault() {
        initialize$default(this, null, 1, null);
    }

    public final void initialize(Map<Integer, Boolean> businessSet) {
        // A second call, even with a different map, changes nothing until release runs.
        if (initialized) {
            return;
        }
        LogHelper.debug(TAG, "initialize called", new Object[0]);
        businessLineMap = businessSet;
        initialized = true;
    }

    public static void prepare() {
    }

    /**
     * Leaves the initialized flag as it is; release calls this and then clears the flag itself.
     */
    public final void resetContainer() {
        diContainer = new ZmBLCoreDIContainer();
        businessLineMap = MapsKt.emptyMap();
    }

    /**
     * Does nothing when not initialized, and never clears appContext.
     */
    public final void release() {
        if (initialized) {
            LogHelper.debug(TAG, "release called", new Object[0]);
            resetContainer();
            initialized = false;
        }
    }

    public final void setAppContext(Context context) {
        LogHelper.debug(TAG, "setAppContext called", new Object[0]);
        storeAppContext(context);
    }
}
