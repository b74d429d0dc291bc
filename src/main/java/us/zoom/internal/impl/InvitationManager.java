package us.zoom.internal.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.eventtrack.InvitationMeetingHandlerEventTrack;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKNotificationHelper;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * The presence helper keeps the meeting invitations that reached this device through offline
 * pushes, one handler each, until the user answers them or the helper is reset.
 */
public class InvitationManager implements IPresenceHelper {
    private static final String TAG = "InvitationManager";
    private final List<InvitationMeetingHandlerImpl> handlers = new ArrayList<>();

    /** Opens the invitation inside an offline push; a push without one is an invalid parameter. */
    public MobileRTCSDKError onReceiveOfflineNotification(String message) {
        if (TextUtils.isEmpty(message)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        NativeMeetingSDKInvitationInfo info = ZoomMeetingSDKNotificationHelper.getInstance().parseInvitation(message);
        if (info == null) {
            LogHelper.info(TAG, "onReceiveOfflineNotification: no invitation in the message");
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        synchronized (handlers) {
            handlers.add(new InvitationMeetingHandlerEventTrack(info, this));
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** Forgets an invitation the user has answered. */
    public void removeHandler(InvitationMeetingHandlerImpl handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /** Every invitation still open can no longer be answered, and is forgotten. */
    public void reset() {
        synchronized (handlers) {
            for (InvitationMeetingHandlerImpl handler : handlers) {
                handler.invalidate();
            }
            handlers.clear();
        }
    }
}
