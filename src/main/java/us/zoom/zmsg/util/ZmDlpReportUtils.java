package us.zoom.zmsg.util;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Reports messages sent against the account's data loss prevention policy.
 */
public final class ZmDlpReportUtils {

    private ZmDlpReportUtils() {
    }

    /** Reports the event of a sent message (its id filled in); false without a messenger. */
    public static boolean report(@Nullable IMProtos.DlpPolicyEvent.Builder event, @Nullable String messageId,
            MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (event == null || zoomMessenger == null) {
            return false;
        }
        if (messageId != null) {
            event.setMessageID(messageId);
        }
        return zoomMessenger.dlpPolicyReport(event.build());
    }
}
