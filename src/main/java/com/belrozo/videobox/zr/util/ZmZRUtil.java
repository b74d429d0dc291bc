/*
 * Turns a join-room method code into its localized label, reads the current user's ID, checks
 * whether the Zr feature applies on this device, and builds a per-user preference key from that
 * ID.
 */
package com.belrozo.videobox.zr.util;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.zr.ZrManager;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZmZRUtil {
    /**
     * The int is compared against JRMType ordinals, so reordering the enum changes which label a
     * code gets; ASK_EVERY_TIME and any unknown value, such as -1 or 7, fall through to the "ask"
     * label.
     */
    public static String getJoinRoomMethodText(int jrmType) {
        if (jrmType == JRMType.FROM_ROOM_AND_AS_COMPANION.ordinal()) {
            return VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_meeting_setting_join_room_method_join_from_room_and_as_companion_782444);
        } else if (jrmType == JRMType.FROM_ROOM_ONLY.ordinal()) {
            return VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_meeting_setting_join_room_method_join_from_room_782444);
        } else if (jrmType == JRMType.FROM_MY_DEVICE_ONLY.ordinal()) {
            return VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_meeting_setting_join_room_method_join_from_my_phone_782444);
        } else {
            return VideoBoxApplication.getNonNullInstance()
                    .getString(R.string.zm_meeting_setting_join_room_method_ask_782444);
        }
    }

    /**
     * Yields an empty string when there is no current profile; otherwise the profile's ID is
     * passed through StringUtils.safeString.
     */
    public static String getCurrentUserId() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return "";
        } else {
            return StringUtils.safeString(userProfile.getUserID());
        }
    }

    public static boolean isZrSupported() {
        return (!AppUtil.isTabletOrTV() && ZrManager.isZrFeatureEnabled());
    }

    /**
     * The user ID suffix keeps a separate setting per user; with no profile the key is just
     * "join_room_method_action-".
     */
    public static String getJoinRoomMethodActionKey() {
        return "join_room_method_action-" + getCurrentUserId();
    }

    /**
     * Constant order matters: the ordinals 0 to 3 are what getJoinRoomMethodText receives, so
     * FROM_ROOM_ONLY arrives as 3.
     */
    public enum JRMType {
        ASK_EVERY_TIME,
        FROM_ROOM_AND_AS_COMPANION,
        FROM_MY_DEVICE_ONLY,
        FROM_ROOM_ONLY
    }
}
