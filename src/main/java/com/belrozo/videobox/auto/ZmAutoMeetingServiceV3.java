package com.belrozo.videobox.auto;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;

/**
 * The car's meeting service, which {@link PtConnectionManager} enables and disables by class name.
 * Its session follows the car's connection type, as {@link CarConnectionDetector} reads it from the
 * car connection provider: 0 is no car, any other type a connected one.
 */
public class ZmAutoMeetingServiceV3 extends Service {

    private static final String TAG = "ZmAutoMeetingServiceV3";

    /** It is started, not bound. */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** One car session: the connection type it observes goes to the detector. */
    public static class CarSession {

        /** The connection type observer: a null type counts as no car. */
        public static void onConnectionTypeChanged(@NonNull CarSession session, @Nullable Integer type) {
            boolean connected = type != null && type != 0;
            LogHelper.info(TAG, "onConnectionTypeChanged type=%s", type);
            CarConnectionDetector.applyState(CarConnectionDetector.getInstance(), connected);
        }
    }
}
