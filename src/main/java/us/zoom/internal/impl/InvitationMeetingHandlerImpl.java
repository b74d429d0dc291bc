/*
 * Wraps one native meeting invitation and answers it through NotificationServiceHelper. Accept,
 * decline and time-out each require a nonzero native handle and a still-valid handler, then
 * release it from InvitationManager and send the response, so a second answer returns wrong usage.
 * If accept is called while a meeting is active or disconnecting, it registers videoConfListener
 * and leaves that meeting instead. When the native video conference instance is reported
 * destroyed, the listener unregisters itself and retries accept on the main thread after a short
 * delay. The getters return fields of the invitation info, with defaults when it is null.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.sdk.IInvitationMeetingHandler;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class InvitationMeetingHandlerImpl implements IInvitationMeetingHandler {
    private static final String TAG = "IInvitationMeetingHandler";
    NativeMeetingSDKInvitationInfo invitationInfo;
    private InvitationManager invitationManager;
    /**
     * Shared by all instances; posts the delayed accept retry onto the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by release or invalidate; once it is false, accept, decline and timeOut all return
     * wrong usage.
     */
    private boolean valid = true;
    /**
     * Defaults to empty and is sent only by accept; decline and timeOut always send an empty name.
     */
    private String screenName = "";
    public InvitationMeetingHandlerImpl(NativeMeetingSDKInvitationInfo info, InvitationManager invitationManager) {
        this.invitationInfo = info;
        this.invitationManager = invitationManager;
        this.valid = true;

    }
    /**
     * Runs before each response, so a handler can answer only once and the manager stops tracking
     * it.
     */
    private void release() {
        if (invitationManager != null)
            invitationManager.removeHandler(this);
        valid = false;
    }
    @Override
    public MobileRTCSDKError accept() {
        LogHelper.info(TAG, "accept " + " isvalid:" + valid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !valid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        MeetingStatus status = ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
        LogHelper.info(TAG, "accept " + " _meetingNo:" + invitationInfo._meetingNo + " status:" + status);
        // In this branch the invitation is not answered yet and success is returned at once; the
        // real response comes from the retry after the meeting is gone, and release is skipped so
        // that retry still passes the validity check.
        if (MeetingStateHelper.isMeetingActive() ||
                status == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            PTAppAPI4SDKSinkUI.getInstance().addListener(videoConfListener);
            ZoomSDK.getInstance().getInMeetingService().leaveCurrentMeeting(true);
        } else {
            ((VideoBoxApplication)VideoBoxApplication.getInstance()).setConfUIPreloaded(false);
            //accept , and remove the handler
            release();

            // The two booleans tell the three outcomes apart: accept sends (true, false), decline
            // (false, false) and time-out (false, true).
            return NotificationServiceHelper.getInstance().respondToInvitation(invitationInfo,
                    screenName, true, false);
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError decline() {
        LogHelper.info(TAG, "decline " + " isvalid:" + valid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !valid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        release();
        return NotificationServiceHelper.getInstance().respondToInvitation(invitationInfo, "", false, false);
    }

    @Override
    public MobileRTCSDKError timeOut() {
        LogHelper.info(TAG, "timeOut " + " isvalid:" + valid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !valid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        release();
        return NotificationServiceHelper.getInstance().respondToInvitation(invitationInfo, "", false, true);
    }

    @Override
    public long getChannelMemberCount() {
        if (invitationInfo != null) {
            return invitationInfo._groupMemberCnt;
        } else {
            return 0;
        }

    }

    @Override
    public String getChannelName() {
        if (invitationInfo != null) {
            return invitationInfo._groupName;
        } else {
            return "";
        }
    }

    @Override
    public long getMeetingNumber() {
        if (invitationInfo != null) {
            return invitationInfo._meetingNo;
        } else {
            return 0L;
        }
    }

    @Override
    public String getSenderId() {
        if (invitationInfo != null && invitationInfo._fromJid != null) {
            // Strips everything from the first '@' onward, so "abc@host" becomes "abc"; a value
            // with no '@' is returned unchanged.
            return invitationInfo._fromJid.replaceAll("@.*", "");
        } else {
            return "";
        }
    }

    @Override
    public String getSenderName() {
        if (invitationInfo != null) {
            return invitationInfo._screenName;
        } else {
            return "";
        }
    }
    /**
     * Unlike getSenderId, returns the raw value, which can be null when the info has a null
     * _fromJid.
     */
    public String getFromJid() {
        if (invitationInfo != null) {
            return invitationInfo._fromJid;
        } else {
            return "";
        }
    }
    @Override
    public boolean isChannelInvitation() {
        if (invitationInfo != null) {
            return invitationInfo._isFromGroup;
        } else {
            return false;
        }
    }

    @Override
    public void setScreenName(String os_notify_screenname) {
        // A null name is stored as empty so that accept always sends a non-null string.
        screenName = os_notify_screenname != null ? os_notify_screenname : "";
    }

    /**
     * Only marks the handler invalid; unlike release, it does not remove it from
     * InvitationManager.
     */
    public void invalidate() {
        this.valid = false;
    }

    private PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener videoConfListener = new PTAppAPI4SDKSinkUI.SimplePTAppAPI4SDKSinkUIListener() {
        @Override
        public void Notify_VideoConfInstanceDestroyed() {
            // Removes itself first, so each leave triggers one retry.
            PTAppAPI4SDKSinkUI.getInstance().removeListener(videoConfListener);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeetingStatus status = ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
                    LogHelper.info(TAG, "accept" + " Notify_VideoConfInstanceDestroyed  _meetingNo:" + invitationInfo._meetingNo + " status:" + status);
                    // The retry runs every check again: if a meeting is still active or
                    // disconnecting, it registers the listener and leaves again; otherwise it
                    // releases and responds.
                    accept();
                }
            }, 55);

        }
    };
}
