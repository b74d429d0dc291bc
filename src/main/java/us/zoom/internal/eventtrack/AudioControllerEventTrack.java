package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingAudioControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the audio controller so each call is recorded with its result after the real
 * implementation runs; the result is returned unchanged.
 */
public class AudioControllerEventTrack extends InMeetingAudioControllerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "InMeetingAudioController";

    @Override
    public MobileRTCSDKError muteMyAudio(boolean mute) {
        MobileRTCSDKError ret = super.muteMyAudio(mute);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "muteMyAudio", ret.ordinal());
        return ret;
    }
}
