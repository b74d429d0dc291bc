package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the handler of one smart summary start request: each answer goes to the handler and is
 * then tracked.
 */
public class PrivilegeCallback extends BaseEventTracker<InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler>
        implements InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler {

    public PrivilegeCallback(InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler handler) {
        super(handler);
    }

    @Override
    public MobileRTCSDKError accept() {
        MobileRTCSDKError ret = this.delegate.accept();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(this.tag, "accept", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError ret = this.delegate.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(this.tag, "decline", ret.ordinal());
        return ret;
    }

    @Override
    public void ignore() {
        this.delegate.ignore();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), this.tag, "ignore");
    }
}
