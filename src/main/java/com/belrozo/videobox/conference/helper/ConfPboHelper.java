package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.ZmPBOConfInst;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/**
 * Personal breakout-room state: the user is in one while its conference instance is connected.
 */
public class ConfPboHelper {

    private ConfPboHelper() {
    }

    public static boolean isInPBOMeeting() {
        return ZmPBOConfInst.getInstance().getConfStatusObj().isConfConnected();
    }

    /** The name of the personal breakout room the user is in: its meeting's topic; null outside one. */
    public static String getPersonalBreakoutRoomName() {
        IDefaultConfContext context = ZmPBOConfInst.getInstance().getConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        return item == null ? null : item.getTopic();
    }

    /** The meeting ended: its personal breakout room goes. */
    public static void release() {
        ZmPBOConfInst.getInstance().releaseConfResource();
    }
}
