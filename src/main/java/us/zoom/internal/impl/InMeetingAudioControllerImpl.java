package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Mutes and unmutes this user's audio in the running meeting through the native audio helper.
 */
public class InMeetingAudioControllerImpl implements InMeetingAudioController {

    @Override
    public MobileRTCSDKError muteMyAudio(boolean mute) {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAudioHelper.getInstance().muteMyAudio(mute));
    }
}
