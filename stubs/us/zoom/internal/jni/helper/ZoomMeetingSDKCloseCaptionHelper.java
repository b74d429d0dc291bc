/*
 * Stand-in for the native client engine's closed caption and transcription helper (JNI; the
 * engine and the meeting servers can't be had). Live transcription runs on the meeting's servers;
 * the conference that ZoomMeetingSDKMeetingHelper runs on this device has none, so there is no
 * transcription whose legal notice could be shown.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKCloseCaptionHelper {

    private static final ZoomMeetingSDKCloseCaptionHelper instance = new ZoomMeetingSDKCloseCaptionHelper();

    public static ZoomMeetingSDKCloseCaptionHelper getInstance() {
        return instance;
    }

    /** Whether the legal notice of a running transcription is to be shown. */
    public boolean isLegalNoticeAvailable() {
        return false;
    }

    /** The user who sent a caption message; 0, since no captions are sent here. */
    public long getSenderId(String messageId) {
        return 0L;
    }
}
