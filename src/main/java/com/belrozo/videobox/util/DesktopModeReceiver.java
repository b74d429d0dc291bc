package com.belrozo.videobox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.core.helper.LogHelper;

/**
 * Tells its listener when the device enters or leaves desktop mode (the phone driving an external
 * screen as a desktop), from the system's desktop-mode broadcasts.
 */
public class DesktopModeReceiver extends BroadcastReceiver {

    private static final String TAG = "DesktopModeReceiver";
    public static final String ACTION_ENTER_DESKTOP_MODE = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
    public static final String ACTION_EXIT_DESKTOP_MODE = "android.app.action.EXIT_KNOX_DESKTOP_MODE";

    /** Told of each switch of desktop mode. */
    public interface Listener {
        void onDesktopModeChanged(boolean isDesktopMode);
    }

    @Nullable
    private Listener listener;
    private boolean registered;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Starts listening; a second call while listening, or no context, changes nothing. */
    public void register(@Nullable Context context) {
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ENTER_DESKTOP_MODE);
        filter.addAction(ACTION_EXIT_DESKTOP_MODE);
        // Sent by the system, so the receiver is exported.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED);
        registered = true;
    }

    public void unregister(@Nullable Context context) {
        if (!registered || context == null) {
            return;
        }
        registered = false;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            LogHelper.warn(TAG, "unregister: not registered");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Listener current = listener;
        if (intent == null || current == null) {
            return;
        }
        if (ACTION_ENTER_DESKTOP_MODE.equals(intent.getAction())) {
            current.onDesktopModeChanged(true);
        } else if (ACTION_EXIT_DESKTOP_MODE.equals(intent.getAction())) {
            current.onDesktopModeChanged(false);
        }
    }
}
