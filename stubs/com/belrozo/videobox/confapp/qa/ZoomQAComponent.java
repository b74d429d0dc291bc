/*
 * Stand-in for the native conference engine's Q&A component (JNI; the engine and the meeting
 * servers can't be had). Q&A rides on the meeting's own connection, so it is connected while
 * ZoomMeetingSDKMeetingHelper runs a meeting.
 */
package com.belrozo.videobox.confapp.qa;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class ZoomQAComponent {

    private static final ZoomQAComponent instance = new ZoomQAComponent();

    public static ZoomQAComponent getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    /** The JID the Q&A service knows a meeting user by (the user's conference user id); null for an unknown node. */
    public String getUserJIDByNodeID(long nodeId) {
        com.belrozo.videobox.confapp.CmmUser user = us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper.getInstance().getUserById(nodeId);
        return user == null ? null : user.getConfUserID();
    }
}
