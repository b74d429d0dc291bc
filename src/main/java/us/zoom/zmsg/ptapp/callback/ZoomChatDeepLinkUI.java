/*
 * Shared dispatcher that relays chat deep-link callbacks to every IChatDeepLinkUIHandler
 * registered through observe. These callbacks are locale display string requests, actions and
 * events. Listeners live in a static CopyOnWriteArrayList, and initialize stores the native handle
 * in a static field. unInitialize clears every listener before it releases the native handle, so
 * observers must call observe again after a later initialize.
 */
package us.zoom.zmsg.ptapp.callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.collections.CollectionsKt;

import us.zoom.business.common.NativeCallbackBase;
import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;

public final class ZoomChatDeepLinkUI extends NativeCallbackBase {

    /**
     * The only instance, since the constructor is private.
     */
    @NotNull
    public static final ZoomChatDeepLinkUI INSTANCE = new ZoomChatDeepLinkUI();

    @NotNull
    public static final String TAG = "ZoomChatDeepLinkUI";
    public static final int $stable = 8;
    /**
     * Static and shared by INSTANCE. It is set by initialize and read by getNativeHandle and
     * unInitialize.
     */
    private static long mNativeHandle;

    @NotNull
    private static final List<IChatDeepLinkUIHandler> mlisteners = new CopyOnWriteArrayList<>();

    private ZoomChatDeepLinkUI() {
    }

    /**
     * Returns a copy of the listener list; the dispatch methods below iterate the list's own
     * snapshot instead.
     */
    private final List<IChatDeepLinkUIHandler> getListeners() {
        return CollectionsKt.toList(mlisteners);
    }

    private final native long nativeInit();

    private final native void nativeUninit(long nativeHandle);

    public final void GetLocaleDisplayString(int i, @NotNull String str, @NotNull String str2) {
        LogHelper.debug(getTag(), "GetLocaleDisplayStringImpl begin", new Object[0]);
        // Iterates a snapshot of the list, so a listener may call observe() or remove() while being
        // notified.
        Iterator<IChatDeepLinkUIHandler> it = mlisteners.iterator();
        while (it.hasNext()) {
            it.next().GetLocaleDisplayString(i, str, str2);
        }
        LogHelper.debug(getTag(), "GetLocaleDisplayStringImpl end", new Object[0]);
    }

    public final long getNativeHandle() {
        return mNativeHandle;
    }

    @Override // us.zoom.business.common.NativeCallbackBase
    @NotNull
    public String getTag() {
        return TAG;
    }

    @Override // us.zoom.business.common.NativeCallbackBase
    public void initialize() {
        if (isInitialized()) {
            return;
        }
        mNativeHandle = nativeInit();
        super.initialize();
    }

    /**
     * Adding a listener that is already present has no effect.
     */
    public final void observe(@NotNull IChatDeepLinkUIHandler listener) {
        if (!mlisteners.contains(listener)) {
            TypeIntrinsics.asMutableList(mlisteners).add(listener);
        }
    }

    public final void remove(@NotNull IChatDeepLinkUIHandler listener) {
        TypeIntrinsics.asMutableList(mlisteners).remove(listener);
    }

    @Override // us.zoom.business.common.NativeCallbackBase
    public void unInitialize() {
        // Proceeds only when the base class reports initialized and the handle is nonzero. It then
        // clears listeners, releases the native side and finally updates the base class.
        if (!isInitialized() || mNativeHandle == 0) {
            return;
        }
        TypeIntrinsics.asMutableList(mlisteners).clear();
        nativeUninit(mNativeHandle);
        super.unInitialize();
    }

    /**
     * Calls listeners in registration order and passes both strings unchanged.
     */
    public final void OnActionReceived(@NotNull String str, @NotNull String str2) {
        LogHelper.debug(getTag(), "OnActionReceivedImpl begin", new Object[0]);
        Iterator<IChatDeepLinkUIHandler> it = mlisteners.iterator();
        while (it.hasNext()) {
            it.next().OnActionReceived(str, str2);
        }
        LogHelper.debug(getTag(), "OnActionReceivedImpl end", new Object[0]);
    }

    /**
     * Uses the same registration-order dispatch as OnActionReceived, with both strings forwarded
     * unchanged.
     */
    public final void OnEventReceived(@NotNull String str, @NotNull String str2) {
        LogHelper.debug(getTag(), "OnEventReceivedImpl begin", new Object[0]);
        Iterator<IChatDeepLinkUIHandler> it = mlisteners.iterator();
        while (it.hasNext()) {
            it.next().OnEventReceived(str, str2);
        }
        LogHelper.debug(getTag(), "OnEventReceivedImpl end", new Object[0]);
    }
}
