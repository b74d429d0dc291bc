package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.auto.CarConnectionDetector;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

/**
 * What the meeting asks of the main app: its phone calls and the car connection state it keeps.
 */
public class PTAppDelegation {

    private static final PTAppDelegation INSTANCE = new PTAppDelegation();

    private PTAppDelegation() {
    }

    public static PTAppDelegation getInstance() {
        return INSTANCE;
    }

    /**
     * Applies the car connection state that was held back while a call or the meeting ran, and
     * queries it again.
     */
    public void updateCarConnectState() {
        CarConnectionDetector.getInstance().flushPending();
    }

    /** Posted once the call or the meeting ended: the car connection state held back meanwhile is applied. */
    public static void dispatchPending(PTAppDelegation delegation) {
        delegation.updateCarConnectState();
    }

    /** The main app has a phone call going on; false without the main app. */
    public boolean hasActivePhoneCall() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.hasActiveCall();
    }

    /** Goes back to the main app's phone call; nothing without the main app. */
    public void backToPhoneCall() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.backToPhoneCall();
        }
    }
}
