/*
 * Wraps the whiteboard controller so that each public call is recorded once it completes. Every
 * override calls the superclass, reports the call to ZoomMeetingSDKBridgeHelper under TAG, and
 * returns the superclass result unchanged. Checks and option getters, including
 * canStartShareWhiteboard, report only the method name through ListUtils.trackApiCall. setEvent,
 * the option setters, the participant-create toggle and showDashboardView report the ordinal of
 * their MobileRTCSDKError result through trackApiResult. Any exception thrown by the superclass
 * skips the tracking step.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingWhiteboardCtrlEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKWhiteboardCreateOption;
import us.zoom.sdk.SDKWhiteboardShareOption;

public class WhiteboardControllerEventTrack extends us.zoom.internal.impl.InMeetingWhiteboardControllerImpl {
    /**
     * Label used for every tracking call here; it holds the controller interface name rather than
     * this class name.
     */
    private static final String TAG = "InMeetingWhiteboardController";

    @Override
    public CannotShareReasonType canStartShareWhiteboard() {
        // The reason enum is returned to the caller but not reported; this method uses the
        // name-only path even though its result is an enum.
        CannotShareReasonType ret = super.canStartShareWhiteboard();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canStartShareWhiteboard");
        return ret;
    }

    @Override
    public MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable) {
        // The enable flag itself is not recorded; the tracker receives the result ordinal, for
        // example 0 for the first MobileRTCSDKError constant.
        MobileRTCSDKError ret = super.enableParticipantsCreateWithoutHost(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableParticipantsCreateWithoutHost", ret.ordinal());
        return ret;
    }

    @Override
    public SDKWhiteboardCreateOption getWhiteboardCreateOption() {
        SDKWhiteboardCreateOption ret = super.getWhiteboardCreateOption();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWhiteboardCreateOption");
        return ret;
    }

    @Override
    public SDKWhiteboardShareOption getWhiteboardShareOption() {
        SDKWhiteboardShareOption ret = super.getWhiteboardShareOption();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWhiteboardShareOption");
        return ret;
    }

    @Override
    public boolean isOtherSharingWhiteboard() {
        boolean ret = super.isOtherSharingWhiteboard();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isOtherSharingWhiteboard");
        return ret;
    }

    @Override
    public boolean isParticipantsCreateWithoutHostEnabled() {
        boolean ret = super.isParticipantsCreateWithoutHostEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isParticipantsCreateWithoutHostEnabled");
        return ret;
    }

    @Override
    public boolean isSharingWhiteboardOut() {
        boolean ret = super.isSharingWhiteboardOut();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSharingWhiteboardOut");
        return ret;
    }

    @Override
    public boolean isSupportWhiteBoard() {
        boolean ret = super.isSupportWhiteBoard();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSupportWhiteBoard");
        return ret;
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event) {
        // The outcome of installing the event handler is tracked by its ordinal, like the other
        // setters, so super.setEvent must return a non-null value.
        MobileRTCSDKError ret = super.setEvent(event);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setEvent", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption option) {
        MobileRTCSDKError ret = super.setWhiteboardCreateOption(option);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setWhiteboardCreateOption", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption option) {
        MobileRTCSDKError ret = super.setWhiteboardShareOption(option);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setWhiteboardShareOption", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError showDashboardView(Activity activity, int requestCode) {
        // activity and requestCode pass straight to the superclass; neither is part of the record,
        // only the result ordinal is.
        MobileRTCSDKError ret = super.showDashboardView(activity, requestCode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "showDashboardView", ret.ordinal());
        return ret;
    }

}
