package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingRemoteControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the remote controller so each call is recorded after the real implementation runs, with
 * its result when it has one; every result is returned unchanged.
 */
public class RemoteControllerEventTrack extends InMeetingRemoteControllerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "InMeetingRemoteController";

    @Override
    public void addListener(InMeetingRemoteControlListener l) {
        super.addListener(l);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addListener");
    }

    @Override
    public void removeListener(InMeetingRemoteControlListener l) {
        super.removeListener(l);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "removeListener");
    }

    @Override
    public MobileRTCSDKError grabRemoteControl(long userid) {
        MobileRTCSDKError ret = super.grabRemoteControl(userid);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "grabRemoteControl", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError startRemoteControl(long userid) {
        MobileRTCSDKError ret = super.startRemoteControl(userid);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "startRemoteControl", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlLongPress(long userId, float x, float y) {
        MobileRTCSDKError ret = super.remoteControlLongPress(userId, x, y);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlLongPress", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleScroll(long userId, float dx, float dy) {
        MobileRTCSDKError ret = super.remoteControlDoubleScroll(userId, dx, dy);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlDoubleScroll", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlCharInput(long userid, String c) {
        MobileRTCSDKError ret = super.remoteControlCharInput(userid, c);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlCharInput", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlKeyInput(long userid, MobileRTCRemoteControlInputType inputType) {
        MobileRTCSDKError ret = super.remoteControlKeyInput(userid, inputType);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlKeyInput", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleTap(long userId, float x, float y) {
        MobileRTCSDKError ret = super.remoteControlDoubleTap(userId, x, y);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlDoubleTap", ret.ordinal());
        return ret;
    }

    @Override
    public boolean isRemoteController(long userid) {
        boolean ret = super.isRemoteController(userid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isRemoteController");
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlSingleTap(long userId, float x, float y) {
        MobileRTCSDKError ret = super.remoteControlSingleTap(userId, x, y);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlSingleTap", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlSingleMove(long userId, float x, float y) {
        MobileRTCSDKError ret = super.remoteControlSingleMove(userId, x, y);
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "remoteControlSingleMove", ret.ordinal());
        return ret;
    }

    @Override
    public boolean hasRemoteControlPrivilege(long userid) {
        boolean ret = super.hasRemoteControlPrivilege(userid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "hasRemoteControlPrivilege");
        return ret;
    }
}
