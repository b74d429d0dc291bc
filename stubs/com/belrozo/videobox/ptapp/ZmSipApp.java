/*
 * Stand-in for the native client engine's SIP app (JNI; the engine can't be had): it answers from
 * the meeting engine stand-in whether the meeting's audio is joined.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class ZmSipApp {

    /** In a meeting whose audio this user joined (any audio but none). */
    public boolean isMeetingAudioJoined() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return false;
        }
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        return myself != null && myself.getAudioStatusObj().getAudiotype() != CmmUser.AUDIO_TYPE_NONE;
    }
}
