/*
 * Reads the send-video disable reason from the current conference context, answering 0 or false
 * when there is no context. It also checks the connection through the default conference instance.
 */
package us.zoom.biz_wrraper.video.utils;

import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.LogHelper;

public class MeetingVideoUtils {
    private static final String TAG = "ZmMeetingVideoUtils";

    public static boolean hasVideoDisableReason(int reason) {
        IConfContext confContext2 = ConfInstMgr.getInstance().getConfContext();
        if (confContext2 == null) {
            return false;
        }
        int disableSendVideoReason = confContext2.getDisableSendVideoReason();
        // A reason matches if it equals the stored value or shares any bit with it. Example:
        // stored 18 and reason 16 give 18&16=16, so true; stored 2 and reason 16 give 0, so false.
        if (disableSendVideoReason != reason && (disableSendVideoReason & reason) <= 0) {
            return false;
        }
        return true;
    }

    public static int getDisableSendVideoReason() {
        IConfContext confContext2 = ConfInstMgr.getInstance().getConfContext();
        if (confContext2 == null) {
            return 0;
        }
        return confContext2.getDisableSendVideoReason();
    }

    public static boolean isConfConnected() {
        LogHelper.info(TAG, "checkAndClickBtnVideo");
        // Logs a trace line, then asks the default conference instance whether it is connected.
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }
}
