package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import us.zoom.core.helper.LogHelper;

/**
 * The platform (PT) process's service. The conference side starts it once the meeting screen is
 * up, and the hybrid process binds to it, so the platform process is kept while either needs it.
 */
public class PTService extends Service {

    private static final String TAG = "PTService";

    /** The action the conference side starts the service with. */
    public static final String START_ACTION = "com.belrozo.videobox.PTService.START";

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.info(TAG, "onStartCommand action=%s", intent == null ? null : intent.getAction());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
