/*
 * Stand-in for the native client engine's SDK sink (the engine calls into it from its libraries,
 * which can't be had). It keeps the listeners the code registers and passes them what the engine
 * stand-in reports: token expiry, push actions, auth results and the end of a conference instance.
 */
package com.belrozo.videobox.ptapp;

import java.util.concurrent.CopyOnWriteArrayList;

public class PTAppAPI4SDKSinkUI {

    private static final PTAppAPI4SDKSinkUI instance = new PTAppAPI4SDKSinkUI();

    private final CopyOnWriteArrayList<IPTAppAPI4SDKSinkUIListener> listeners = new CopyOnWriteArrayList<>();

    public static PTAppAPI4SDKSinkUI getInstance() {
        return instance;
    }

    /** The handle under which the engine knows this sink. */
    public long getNativeHandle() {
        return System.identityHashCode(this);
    }

    public void addListener(IPTAppAPI4SDKSinkUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IPTAppAPI4SDKSinkUIListener listener) {
        listeners.remove(listener);
    }

    /** Called by the engine when the SDK's auth token has expired. */
    public void dispatchAuthTokenExpired() {
        for (IPTAppAPI4SDKSinkUIListener listener : listeners) {
            listener.Notify_AuthTokenExpiredNotification();
        }
    }

    /** Called by the engine once a conference instance is gone, after a leave or a failed join. */
    public void dispatchVideoConfInstanceDestroyed() {
        for (IPTAppAPI4SDKSinkUIListener listener : listeners) {
            listener.Notify_VideoConfInstanceDestroyed();
        }
    }

    public interface IPTAppAPI4SDKSinkUIListener {
        void Notify_AuthTokenExpiredNotification();

        void onZpnsNotify(int callBackAction);

        void onClientSDKAuthResultNotification(int errCode);

        void Notify_VideoConfInstanceDestroyed();
    }

    /** Lets a listener override only the events it handles. */
    public static class SimplePTAppAPI4SDKSinkUIListener implements IPTAppAPI4SDKSinkUIListener {
        @Override
        public void Notify_AuthTokenExpiredNotification() {
        }

        @Override
        public void onZpnsNotify(int callBackAction) {
        }

        @Override
        public void onClientSDKAuthResultNotification(int errCode) {
        }

        @Override
        public void Notify_VideoConfInstanceDestroyed() {
        }
    }
}
