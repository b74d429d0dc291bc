package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ShareActionImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IShareActionEvent;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCVideoView;

/**
 * Records each call of a share action with its result after the real implementation runs; the
 * result is returned unchanged.
 */
public class TrackedShareAction extends ShareActionImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "IShareAction";

    public TrackedShareAction(long shareSourceId) {
        super(shareSourceId);
    }

    @Override
    public MobileRTCSDKError setEvent(IShareActionEvent event) {
        MobileRTCSDKError ret = super.setEvent(event);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setEvent", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError subscribe(MobileRTCVideoView view, MobileRTCRenderInfo renderInfo) {
        MobileRTCSDKError ret = super.subscribe(view, renderInfo);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "subscribe", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError unSubscribe(MobileRTCVideoView view) {
        MobileRTCSDKError ret = super.unSubscribe(view);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "unSubscribe", ret.ordinal());
        return ret;
    }
}
