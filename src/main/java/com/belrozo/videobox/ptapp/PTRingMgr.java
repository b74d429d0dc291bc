package com.belrozo.videobox.ptapp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

/**
 * Rings for incoming calls that come by push: the ringtone the settings keep, which the main
 * service plays and stops, and which kind of call it rings for.
 */
public final class PTRingMgr {

    /** The kind of call a ring is for. */
    public enum RingType {
        CCI,
        PHONE
    }

    private static final PTRingMgr instance = new PTRingMgr();

    @Nullable
    private RingType ringing;

    private PTRingMgr() {
    }

    @NonNull
    public static PTRingMgr getInstance() {
        return instance;
    }

    /** Rings for a contact center call (unless the device is set not to ring). */
    public synchronized void checkStartCCIRing(@NonNull Context context) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        mainService.checkStartRing(context);
        ringing = RingType.CCI;
    }

    /** Rings for a phone call that came by push (unless the device is set not to ring). */
    public synchronized void checkStartPhoneRing(@NonNull Context context) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        mainService.checkStartRing(context);
        ringing = RingType.PHONE;
    }

    /** Stops the ring if it rings for that kind of call. */
    public synchronized void stopRing(@NonNull RingType type) {
        if (ringing == type) {
            stopRing();
        }
    }

    public synchronized void stopRing() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.stopZoomPhoneRing();
        }
        ringing = null;
    }
}
