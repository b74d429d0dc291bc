/*
 * Stand-in for the native client engine's logout handler (the engine signs the account out on its
 * servers, which can't be had): a logout signs the login app stand-in out, which reports the logout
 * event (1) to the PT UI listeners, and then tells the caller's listener that the logout is done.
 */
package com.belrozo.videobox.ptapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public class LogoutHandler {

    /** Told once the logout the caller started is done. */
    public interface IListener {
        void afterLogout();
    }

    private static final LogoutHandler INSTANCE = new LogoutHandler();

    public static LogoutHandler getInstance() {
        return INSTANCE;
    }

    /** Signs out (type: why, as the engine's logout reason), then calls listener after the logout event. */
    public void startLogout(@Nullable Activity activity, @Nullable IListener listener, int type) {
        ZmPTApp.getInstance().getLoginApp().logout(type);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::afterLogout);
        }
    }

    /** Signs out here at once (type: the engine's logout reason); with no server to ask, it always completes. */
    public boolean doLogout(int type) {
        ZmPTApp.getInstance().getLoginApp().logout(type);
        return true;
    }
}
