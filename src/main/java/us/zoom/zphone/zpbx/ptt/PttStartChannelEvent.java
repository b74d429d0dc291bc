package us.zoom.zphone.zpbx.ptt;

/**
 * Why a push-to-talk channel is being started: a plain join, an automatic join, a join that asks
 * for the microphone once joined, a restart to get the speech state, or a restart after leaving.
 */
public enum PttStartChannelEvent {
    JOIN_CHANNEL,
    AUTO_JOIN,
    JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED,
    GET_SPEECH,
    LEAVE_CHANNEL
}
