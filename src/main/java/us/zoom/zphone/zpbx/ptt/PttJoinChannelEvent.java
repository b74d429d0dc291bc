package us.zoom.zphone.zpbx.ptt;

/**
 * What follows a push-to-talk channel join: nothing more, or a request for the microphone.
 */
public enum PttJoinChannelEvent {
    DEFAULT,
    GET_MIC
}
