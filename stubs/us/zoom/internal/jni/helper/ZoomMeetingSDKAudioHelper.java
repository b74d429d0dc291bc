/*
 * Stand-in for the native client engine's audio helper (JNI; the engine and the meeting servers
 * can't be had). It keeps the meeting's chime options, the users whose audio this device has
 * subscribed to and the sharers whose shared audio it plays, for the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device. The engine mixes the meeting's audio itself, so
 * no user's audio needs a subscription of its own; shared audio is played as soon as it is shared.
 */
package us.zoom.internal.jni.helper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKAudioHelper {

    private static final ZoomMeetingSDKAudioHelper instance = new ZoomMeetingSDKAudioHelper();

    private final Map<Integer, Boolean> chimeOptions = new HashMap<>();
    private final Set<Long> subscribedUsers = new HashSet<>();
    private final Map<Long, Boolean> shareAudioEnabled = new HashMap<>();

    public static ZoomMeetingSDKAudioHelper getInstance() {
        return instance;
    }

    /** Sets a chime option (1: a chime when someone joins or leaves); the result is the last error. */
    public synchronized void setChimeOption(int option, boolean on) {
        chimeOptions.put(option, on);
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    /** A chime option that was never set is off. */
    public synchronized boolean isChimeOptionOn(int option) {
        Boolean on = chimeOptions.get(option);
        return on != null && on;
    }

    /** Whether each user's audio is subscribed on its own; the engine mixes it, so no. */
    public boolean isAudioSubscribeEnabled() {
        return false;
    }

    public synchronized boolean subscribeUserAudio(long userId) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return false;
        }
        return subscribedUsers.add(userId);
    }

    /** Shared audio plays as soon as a sharer shares it. */
    public boolean isShareAudioAutoSubscribe() {
        return true;
    }

    /** Plays or stops the audio that a sharer shares. */
    public synchronized boolean setShareAudioEnabled(long sharerNodeId, boolean enabled) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return false;
        }
        shareAudioEnabled.put(sharerNodeId, enabled);
        return true;
    }

    /** Drops what was kept for the meeting. */
    public synchronized void release() {
        chimeOptions.clear();
        subscribedUsers.clear();
        shareAudioEnabled.clear();
    }
}
