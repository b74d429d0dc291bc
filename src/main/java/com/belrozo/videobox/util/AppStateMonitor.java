/*
 * Turns foreground and background moves of several UIs into app-active and app-inactive
 * notifications for registered AppStateListener objects. Each move method reads the foreground
 * flags before it updates its own flag, so a notification is posted only when no other tracked UI
 * was already in front. start() seeds the flags from the current process type and posts one
 * notification. Notifications are posted to a Handler rather than called inline, so listeners run
 * after the move method returns. Listeners are kept in one registry shared by the add, remove and
 * notify methods.
 */
package com.belrozo.videobox.util;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.interfaces.AppStateListener;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.uicommon.activity.ZMActivity;

public class AppStateMonitor {
    private final static String TAG = "AppStateMonitor";

    /**
     * Holds the listeners; addAppStateListener keeps at most one listener per exact runtime class.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * every posted notification runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * These flags record the last known state of each UI; the move methods compare them before
     * updating so that repeated or overlapping moves do not post extra notifications.
     */
    private boolean isPTAtForeground = false;
    private boolean isConfAtForeground = false;
    /**
     * Only start() writes and reads this flag; the move methods never look at it.
     */
    private boolean isOtherAtForeground = false;
    private boolean isHybridConfAtForeground = false;

    private static AppStateMonitor instance;

    /**
     * Lazily creates the single instance; the lock makes sure concurrent first calls still share
     * one monitor.
     */
    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            AppStateMonitor appStateMonitor = new AppStateMonitor();
            instance = appStateMonitor;
            return appStateMonitor;
        }
        return instance;
    }

    private AppStateMonitor() {
    }

    /**
     * Reads the conf and hybrid process state on each call, because a UI flag counts only while
     * its process is still running.
     */
    public void onPTUIMoveToFront() {
        boolean isConfRunning = isConfProcessRunning();
        boolean isHybridConfRunning = isClinicalNoteMeetingInProgress();
        LogHelper.e(TAG, "onPTUIMoveToFront mbConfAtForground=%b mbPTAtForground=%b isConfRunning=%b isHybridConfRunning=%b mbHybridConfAtForground=%b",
                isConfAtForeground, isPTAtForeground, isConfRunning, isHybridConfRunning, isHybridConfAtForeground);

        // Active is posted only if nothing was already in front; for example, with a running conf
        // whose UI is in front, bringing the PT UI forward posts nothing, since the app is already
        // active.
        if (!isPTAtForeground && !(isConfRunning && isConfAtForeground) && !(isHybridConfRunning && isHybridConfAtForeground)) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.e(TAG, "onPTUIMoveToFront notifyAppActive");
                            dispatchAppActive(AppStateMonitor.this);
                        }
                    }
            );
        }

        // Set after the check so that the check sees the state from before this move.
        isPTAtForeground = true;
    }

    /**
     * Inactive is posted unless a running conf or hybrid conf still has its UI in front; the PT
     * flag is not checked first, so a repeated call posts again.
     */
    public void onPTUIMoveToBackground() {
        boolean isConfRunning = isConfProcessRunning();
        boolean isHybridConfRunning = isClinicalNoteMeetingInProgress();
        LogHelper.e(TAG, "onPTUIMoveToBackground isConfRunning=%b, mbConfAtForground=%b isHybridConfRunning=%b mbHybridConfAtForground=%b", isConfRunning, isConfAtForeground, isHybridConfRunning, isHybridConfAtForeground);
        if ((!isConfRunning || !isConfAtForeground) && (!isHybridConfRunning || !isHybridConfAtForeground)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.e(TAG, "onPTUIMoveToBackground notifyAppInactive");
                    dispatchAppInactive(AppStateMonitor.this);
                }
            });
        }
        this.isPTAtForeground = false;
    }

    /**
     * Only the PT and conf flags are consulted here; the hybrid flag and whether the conf process
     * runs are not.
     */
    public void onConfUIMoveToFront() {
        LogHelper.e(TAG, "onConfUIMoveToFront mbPTAtForground=%b mbConfAtForground=%b", isPTAtForeground, isConfAtForeground);
        if (!isPTAtForeground && !isConfAtForeground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.e(TAG, "onConfUIMoveToFront notifyAppActive");
                    dispatchAppActive(AppStateMonitor.this);
                }
            });
        }
        isConfAtForeground = true;
    }

    public void onConfUIMoveToBackground() {
        LogHelper.e(TAG, "onConfUIMoveToBackground mbPTAtForground=%b", isPTAtForeground);
        // Only the PT flag decides, so inactive is posted even while a hybrid conf UI is still in
        // front.
        if (!isPTAtForeground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.e(TAG, "onConfUIMoveToBackground notifyAppInactive");
                    dispatchAppInactive(AppStateMonitor.this);
                }
            });
        }
        isConfAtForeground = false;
    }

    /**
     * Works like onConfUIMoveToFront, but with the hybrid flag in place of the conf flag.
     */
    public void onHybridConfMoveToFront() {
        LogHelper.e(TAG, "onHybridConfMoveToFront mbPTAtForground=%b mbHybridConfAtForground=%b", isPTAtForeground, isHybridConfAtForeground);
        if (!isPTAtForeground && !isHybridConfAtForeground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.e(TAG, "onHybridConfMoveToFront notifyAppActive");
                    dispatchAppActive(AppStateMonitor.this);
                }
            });
        }
        isHybridConfAtForeground = true;
    }

    public void onHybridConfMoveToBackground() {
        LogHelper.e(TAG, "onHybridConfMoveToBackground mbPTAtForground=%b", isPTAtForeground);
        // Only the PT flag decides, so inactive is posted even while a conf UI is still in front.
        if (!isPTAtForeground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.e(TAG, "onHybridConfMoveToBackground notifyAppInactive");
                    dispatchAppInactive(AppStateMonitor.this);
                }
            });
        }
        isHybridConfAtForeground = false;
    }

    private static boolean isMeetingModeActive() {
        return CommonConfigManager.getInstance().isPTApp();
    }

    private boolean isClinicalNoteMeetingInProgress() {
        // The && short-circuits, so the PT app's common app is queried only when the process is
        // the PT app.
        return isMeetingModeActive() && ZmPTApp.getInstance().getCommonApp().isClinicalNoteMeetingInProgress();
    }

    private boolean isConfProcessRunning() {
        VideoBoxApplication app = VideoBoxApplication.getNonNullSelfInstance();
        // The null check makes this false when there is no application instance instead of
        // throwing.
        return app != null && app.isConfProcessRunning();
    }

    /**
     * Reads the current foreground state of each UI and notifies the listeners once.
     */
    public void start() {
        // Without an application instance, the flags stay as they were and nothing is posted.
        if (VideoBoxApplication.getNonNullSelfInstance() == null)
            return;

        LogHelper.e(TAG, "start");
        // The front activity tells the state of the UI of the process this code runs in
        if (CommonConfigManager.getInstance().isPTApp()) {
            // Each branch sets its own process's flag from its front activity and reads the other
            // UIs' flags over IPC or tracking helpers; if no branch matches, all flags keep their
            // previous values.
            ZMActivity activity = ZMActivity.getFrontActivity();
            isPTAtForeground = (activity != null && activity.isActive());
            isOtherAtForeground = ZClipsIpcHelper.getInstance().isInFront();
            isConfAtForeground = ConfIPCHelper.getInstance().isInFront();
        } else if (CommonConfigManager.getInstance().isConfProcess()) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            isConfAtForeground = (activity != null && activity.isActive());
            isOtherAtForeground = ZClipsIpcHelper.getInstance().isInFront();
            isPTAtForeground = TrackingHelper.getInstance().isPTAtFront();
        } else if (CommonConfigManager.getInstance().isZClipsProcess()) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            isOtherAtForeground = (activity != null && activity.isActive());
            isConfAtForeground = ConfIPCHelper.getInstance().isInFront();
            isPTAtForeground = TrackingHelper.getInstance().isPTAtFront();
        }
        // Exactly one notification is posted; the hybrid flag is not part of this check.
        if (isPTAtForeground || isConfAtForeground || isOtherAtForeground) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.e(TAG, "start notifyAppActive");
                            dispatchAppActive(AppStateMonitor.this);
                        }
                    }
            );
        } else {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.e(TAG, "start notifyAppInactive");
                            dispatchAppInactive(AppStateMonitor.this);
                        }
                    }
            );
        }
    }

    /**
     * A null listener is ignored.
     */
    public void addAppStateListener(AppStateListener l) {
        if (l == null) {
            return;
        }
        // The snapshot taken here is iterated, so removals inside the loop do not change what is
        // visited.
        ListenerArrayProvider[] currentListeners = listeners.getAll();

        for (int i = 0; i < currentListeners.length; i++) {
            // Compares exact classes, so a subclass instance does not replace its parent's
            // listener; adding an instance that is already registered removes it and then adds it
            // again.
            if (currentListeners[i].getClass() == l.getClass()) {
                // remove same type of listener
                removeAppStateListener((AppStateListener) currentListeners[i]);
            }
        }

        listeners.add(l);
    }

    public void removeAppStateListener(AppStateListener l) {
        listeners.remove(l);
    }

    /**
     * Runs only from a posted Runnable; the casts hold because only AppStateListener objects are
     * ever added to the registry.
     */
    private void notifyAppActive() {
        LogHelper.e(TAG, "notifyAppActive");
        ListenerArrayProvider[] currentListeners = listeners.getAll();
        if (currentListeners != null) {
            for (ListenerArrayProvider listener : currentListeners) {
                ((AppStateListener) listener).onAppActivated();
            }
        }
    }

    private void notifyAppInactive() {
        LogHelper.e(TAG, "notifyAppInactive");
        ListenerArrayProvider[] currentListeners = listeners.getAll();
        if (currentListeners != null) {
            for (ListenerArrayProvider listener : currentListeners) {
                ((AppStateListener) listener).onAppInactivated();
            }
        }
    }

    /**
     * Static entry points used by the posted Runnables to reach the private notify methods.
     */
    public static void dispatchAppActive(@NonNull AppStateMonitor appStateMonitor) {
        appStateMonitor.notifyAppActive();
    }

    public static void dispatchAppInactive(@NonNull AppStateMonitor appStateMonitor) {
        appStateMonitor.notifyAppInactive();
    }
}
