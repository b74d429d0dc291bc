package us.zoom.zmsg.draft;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Which draft features the account has. */
public final class DraftFeatureUtils {

    private DraftFeatureUtils() {
    }

    /** Drafts may be scheduled to be sent later. */
    public static boolean isScheduleSupported(MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getDraftMessageMgr().isScheduleMessageEnabled();
    }
}
