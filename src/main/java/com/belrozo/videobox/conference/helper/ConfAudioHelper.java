package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.component.businessline.meeting.ZmMeetingService;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;

/**
 * The local user's audio in a conference instance: how it is connected, and stopping it.
 */
public class ConfAudioHelper {

    private ConfAudioHelper() {
    }

    /**
     * How the local user's audio is connected in that instance: 0 VoIP, 1 telephone, 2 none
     * (also while the user is not in it).
     */
    public static long getAudioType(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser myself = confInst == null ? null : confInst.getMyself();
        if (myself == null) {
            return CmmUser.AUDIO_TYPE_NONE;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        return audioStatus == null ? CmmUser.AUDIO_TYPE_NONE : audioStatus.getAudiotype();
    }

    /**
     * The conference instance whose audio the calls for that instance take: the instance itself
     * while it is there, else the current one.
     */
    public static int getConfType(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType) != null ? confInstType
                : ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
    }

    /**
     * The audio now needs another foreground type of the meeting's service (6 the microphone, 8 a
     * Bluetooth device, once their permissions are granted): the service posts its notification
     * again with the types it can take.
     */
    public static void addForegroundServiceType(int audioType) {
        ZmMeetingService.refreshForegroundServiceType();
    }

    /** A share's audio plays in the meeting. */
    public static boolean hasShareAudio() {
        return ZoomMeetingSDKAudioHelper.getInstance().isShareAudioPlaying();
    }

    /** Stops sending and receiving the local user's audio in that session. */
    public static boolean stopAudio(@NonNull AudioSessionMgr audioObj) {
        return audioObj.stopAudio();
    }

    /** The host broadcasts audio to the breakout rooms of the main meeting. */
    public static boolean isAudioBroadcastStarted() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isAudioBroadcasting();
    }
}
