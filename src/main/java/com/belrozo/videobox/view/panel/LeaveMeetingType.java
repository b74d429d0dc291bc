package com.belrozo.videobox.view.panel;

/**
 * Which leave flow a leave button starts: the normal one (leave, or end the meeting for all as host).
 */
public enum LeaveMeetingType {
    NORMAL_MEETING_LEAVE
}
