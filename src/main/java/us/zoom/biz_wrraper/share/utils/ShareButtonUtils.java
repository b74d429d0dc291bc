/*
 * Decides whether the in-meeting share button shows by applying vetoes in order: a restricted
 * meeting, a missing conference context or disabled screen share, the ConfParams flag, and then a
 * stored preference that hides it. The button is visible only when none of them applies.
 */
package us.zoom.biz_wrraper.share.utils;

import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.libtools.storage.PreferenceUtil;

public class ShareButtonUtils {
    public static boolean isShareButtonVisible(ConfParams confParams) {
        if (ConfHelper2.isInRestrictedMeeting()) {
            return false;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null || defaultConfContext.isScreenShareDisabled()) {
            return false;
        }
        if (confParams.isShareButtonDisabled()) {
            return false;
        }
        // The preference defaults to false when absent, so a missing entry leaves the button
        // shown.
        return !PreferenceUtil.readBooleanValue("sdk_hide_share_button_in_meeting_toolbar", false);
    }
}
