package com.belrozo.videobox.utils.meeting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The status strip's app indicators and the short messages shown beside its icons. */
public final class MeetingIndicatorUtils {

    private MeetingIndicatorUtils() {
    }

    /** The indicator an app shows in the status strip under the tab id; null when none does. */
    @Nullable
    public static ConfAppProtos.CmmIndicatorInfo getIndicatorInfo(@Nullable String tabId) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        return confAppMgr == null || tabId == null ? null : confAppMgr.getIndicatorInfo(tabId);
    }

    /** Gives the user's answer (agreed, or left the meeting) to an app's real-time media stream disclaimer, by its id. */
    public static void confirmDisclaimer(boolean agree, @Nullable String disclaimerId) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr != null && disclaimerId != null) {
            confAppMgr.confirmDisclaimer(disclaimerId, agree);
        }
    }

    /** Shows the message as a toast just below the anchor view. */
    public static void showIndicatorToast(@NonNull CharSequence message, @NonNull View anchor, @NonNull Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        toast.show();
    }

    /** Shows the tip text beside the view, as showIndicatorToast does. */
    public static void showTipAtView(@NonNull CharSequence text, @NonNull View view, @NonNull Context context) {
        showIndicatorToast(text, view, context);
    }

    /** The front meeting screen shows its advisory messages (notices of the meeting's indicators) now. */
    public static boolean isIndicatorShowing() {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        View container = activity == null ? null
                : activity.findViewById(us.zoom.videomeetings.R.id.advisoryMessageCenterContainerInMultitasking);
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /** This user (the host) turned the live stream on: a short tip says so instead of the live stream reminder. */
    public static boolean needShowLiveStreamTurnOnTips() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.isMyselfHost();
    }
}
