/*
 * Singleton that receives push-notification callbacks from native code and passes them on to
 * registered ZpnsListener objects. initialize stores the handle returned by nativeInit, and
 * unInitialize resets it to 0. A failing native init is only logged and leaves the earlier handle
 * in place. The registry and the handle are static, so the single INSTANCE and any caller share
 * them. Native code calls the private onPushNotifyClinicalNoteEvent, which snapshots the listeners
 * and calls each one.
 */
package com.belrozo.videobox.zpns.jni;

import java.util.ArrayList;

import us.zoom.business.common.NativeCallbackBase;
import us.zoom.business.interfaces.ZpnsListener;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

public final class PTZpnsSink extends NativeCallbackBase {

    private static final String TAG = "PtZpnsSink";
    public static final PTZpnsSink INSTANCE = new PTZpnsSink();
    private static final ListenerRegistry mListenerList = new ListenerRegistry();
    private static long nativeHandle = 0;

    public final long getNativeHandle() {
        return nativeHandle;
    }

    public final void addIPtZpnsListener(ZpnsListener listener) {
        if (listener == null) {
            return;
        }
        // Adding a listener that is already registered (same object) removes it first, so it stays
        // registered once and moves to the end.
        for (ListenerArrayProvider listenerArrayProvider : mListenerList.getAll()) {
            if (listenerArrayProvider == listener) {
                removeIPtZpnsListener((ZpnsListener) listenerArrayProvider);
            }
        }
        mListenerList.add(listener);
    }

    private final native long nativeInit();

    private PTZpnsSink() {
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        super.initialize();
        LogHelper.info(TAG, "initialize");
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            LogHelper.error(TAG, e, "nativeInit failed");
        }
    }

    /**
     * Dispatch works on a snapshot, so listeners added or removed during the loop do not affect
     * this pass. Any Throwable goes to the default uncaught-exception handler instead of back to
     * the native caller, and it is dropped when no handler is set.
     */
    private final void onPushNotifyClinicalNoteEvent(String note_name, int note_file_status) {
        try {
            LogHelper.info(TAG, "onPushNotifyClinicalNoteEvent note_name=" + note_name + " note_file_status=" + note_file_status);
            ListenerArrayProvider[] listeners = mListenerList.getAll();
            ArrayList<ZpnsListener> arrayList = new ArrayList<>(listeners.length);
            for (ListenerArrayProvider listenerArrayProvider : listeners) {
                // Registry entries that are not ZpnsListener become null and are skipped in the
                // loop below.
                arrayList.add(listenerArrayProvider instanceof ZpnsListener ? (ZpnsListener) listenerArrayProvider : null);
            }
            for (ZpnsListener listener : arrayList) {
                if (listener != null) {
                    listener.onPushNotifyClinicalNoteEvent(note_name, note_file_status);
                }
            }
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    public final void removeIPtZpnsListener(ZpnsListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.remove(listener);
    }

    @Override
    public void unInitialize() {
        super.unInitialize();
        // Resetting the handle to 0 marks the native side as released; a later initialize sets a
        // new handle.
        nativeHandle = 0;
    }
}
