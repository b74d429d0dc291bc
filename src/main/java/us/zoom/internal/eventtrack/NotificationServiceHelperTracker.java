package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.NotificationServiceHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;
import us.zoom.sdk.ZoomSDKOfflineNotifyParam;

// Reports each notification service call that returns a result, with the result's ordinal.
public class NotificationServiceHelperTracker extends NotificationServiceHelperImpl {

    private static final String serviceName = "INotificationServiceHelper";

    @Override
    public MobileRTCSDKError onReceiveOfflineNotification(String message) {
        return report("onReceiveOfflineNotification", super.onReceiveOfflineNotification(message));
    }

    @Override
    public MobileRTCSDKError registerOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        return report("registerOfflineNotification", super.registerOfflineNotification(param));
    }

    @Override
    public MobileRTCSDKError unRegisterOfflineNotification(ZoomSDKOfflineNotifyParam param) {
        return report("unRegisterOfflineNotification", super.unRegisterOfflineNotification(param));
    }

    @Override
    public MobileRTCSDKError setEvent(INotificationServiceEvent listener) {
        return report("setEvent", super.setEvent(listener));
    }

    @Override
    public MobileRTCSDKError transferMeeting(TransferMeetingMode mode, String identity) {
        return report("transferMeeting", super.transferMeeting(mode, identity));
    }

    @Override
    public MobileRTCSDKError transferMeeting(int meetingId) {
        return report("transferMeeting", super.transferMeeting(meetingId));
    }

    private MobileRTCSDKError report(String apiName, MobileRTCSDKError ret) {
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, apiName, ret.ordinal());
        return ret;
    }
}
