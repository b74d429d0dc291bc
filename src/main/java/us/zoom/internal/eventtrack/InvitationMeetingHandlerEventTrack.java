/*
 * Wraps the invitation handler so that each call it overrides is logged to the SDK bridge helper
 * after the superclass has done the real work. Calls that return a MobileRTCSDKError pass the
 * result's ordinal to trackApiResult. The getters and the screen-name setter log only that the
 * call happened, through ListUtils.trackApiCall. No state is kept beyond the constant label.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.InvitationManager;
import us.zoom.internal.impl.InvitationMeetingHandlerImpl;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Events are tagged "IInvitationMeetingHandler". Each superclass result is
 * returned unchanged after tracking.
 */
public class InvitationMeetingHandlerEventTrack extends InvitationMeetingHandlerImpl {

    private static final String handlerName = "IInvitationMeetingHandler";

    /**
     * Hands both arguments straight to the superclass, because this subclass adds no fields of its
     * own to set up.
     */
    public InvitationMeetingHandlerEventTrack(NativeMeetingSDKInvitationInfo zoomSDKInvitationInfo, InvitationManager invitationManager) {
        super(zoomSDKInvitationInfo, invitationManager);
    }

    @Override
    public MobileRTCSDKError accept() {
        // The superclass runs first, so if it throws, nothing is logged. ordinal() also needs a
        // non-null result. The logged number is the enum position, so reordering the
        // MobileRTCSDKError constants changes what gets recorded.
        MobileRTCSDKError error = super.accept();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "accept", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError error = super.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "decline", error.ordinal());
        return error;
    }

    @Override
    public long getChannelMemberCount() {
        // Only the method name is logged, not the returned count. A count of zero and a large
        // count produce the same entry.
        long count = super.getChannelMemberCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getChannelMemberCount");
        return count;
    }

    @Override
    public String getChannelName() {
        String name = super.getChannelName();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getChannelName");
        return name;
    }

    @Override
    public long getMeetingNumber() {
        long number = super.getMeetingNumber();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getMeetingNumber");
        return number;
    }

    @Override
    public String getSenderId() {
        String id = super.getSenderId();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getSenderId");
        return id;
    }

    @Override
    public String getSenderName() {
        String name = super.getSenderName();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getSenderName");
        return name;
    }

    @Override
    public boolean isChannelInvitation() {
        boolean result = super.isChannelInvitation();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "isChannelInvitation");
        return result;
    }

    @Override
    public void setScreenName(String newScreenName) {
        // The new screen name goes only to the superclass. The log shows that a rename happened
        // but not what it was.
        super.setScreenName(newScreenName);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "setScreenName");
    }

    @Override
    public MobileRTCSDKError timeOut() {
        MobileRTCSDKError error = super.timeOut();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "timeOut", error.ordinal());
        return error;
    }

}
