/*
 * Wraps the avatar setting context so that its public calls are tracked. Each override delegates
 * to the superclass first, then records the call under TAG before returning the superclass result.
 * Setters report the MobileRTCSDKError ordinal via trackApiResult, while getters and checks report
 * just the method name through ListUtils.trackApiCall. setEvent forwards to the superclass with no
 * tracking.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.I3DAvatarImageInfo;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.MobileRTCSDKError;

public class Avatar3DSettingContextBridge extends us.zoom.internal.impl.AvatarSettingContextImpl {
    private static final String TAG = "I3DAvatarSettingContext";

    @Override
    public MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean on) {
        // The on flag is forwarded untouched and only the result ordinal is recorded, so the
        // superclass must return a non-null error value.
        MobileRTCSDKError ret = super.enable3DAvatarEffectForAllMeeting(on);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enable3DAvatarEffectForAllMeeting", ret.ordinal());
        return ret;
    }

    @Override
    public List<I3DAvatarImageInfo> get3DAvatarImageList() {
        // The list is returned exactly as the superclass produced it; tracking sees only the
        // method name, not the list or its size.
        List<I3DAvatarImageInfo> ret = super.get3DAvatarImageList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "get3DAvatarImageList");
        return ret;
    }

    @Override
    public boolean is3DAvatarEffectForAllMeetingEnabled() {
        boolean ret = super.is3DAvatarEffectForAllMeetingEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "is3DAvatarEffectForAllMeetingEnabled");
        return ret;
    }

    @Override
    public boolean is3DAvatarEnabled() {
        boolean ret = super.is3DAvatarEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "is3DAvatarEnabled");
        return ret;
    }

    @Override
    public boolean is3DAvatarSupportedByDevice() {
        boolean ret = super.is3DAvatarSupportedByDevice();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "is3DAvatarSupportedByDevice");
        return ret;
    }

    @Override
    public MobileRTCSDKError set3DAvatarImage(I3DAvatarImageInfo info) {
        MobileRTCSDKError ret = super.set3DAvatarImage(info);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "set3DAvatarImage", ret.ordinal());
        return ret;
    }

    @Override
    public void setEvent(I3DAvatarSettingContext.I3DAvatarSettingContextEvent event) {
        // This override only delegates; unlike the other overrides in this class, no tracking call
        // follows.
        super.setEvent(event);
    }

}
