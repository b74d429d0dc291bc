package com.belrozo.videobox.utils.meeting;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

/** What the meeting lets this user do with the videos of the gallery. */
public final class MeetingPermissionHelper {

    private MeetingPermissionHelper() {
    }

    /** Pinning is blocked while the host leads the video layout (lead-ship mode); a pin then shows a tip instead. */
    public static boolean needShowPinBlockedTip(int confInstType) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        return videoMgr != null && videoMgr.isLeadShipMode();
    }

    /** Tells the user that the video can't be pinned now. */
    public static void showPinBlockedTip(@Nullable Context context, @NonNull String tag) {
        if (context == null) {
            return;
        }
        LogHelper.info(tag, "showPinBlockedTip");
        Toast.makeText(context, R.string.zm_gallery_pin_blocked_tip_meetG, Toast.LENGTH_SHORT).show();
    }
}
