/*
 * Stand-in for the native client engine's audio helper (JNI; the engine and the meeting servers
 * can't be had). It keeps the meeting's chime options, the users whose audio this device has
 * subscribed to and the sharers whose shared audio it plays, for the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device. The engine mixes the meeting's audio itself, so
 * no user's audio needs a subscription of its own; shared audio is played as soon as it is shared.
 * It mutes this user's audio on the user the participant helper keeps, disconnects and reconnects
 * their computer audio as the main meeting's audio session turns off and on, and reports each change
 * to the conference UI sink and to the main meeting's conference callback; the host's request to
 * unmute (a server message) goes to the same sink and to the meeting screens.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKAudioHelper {

    private static final ZoomMeetingSDKAudioHelper instance = new ZoomMeetingSDKAudioHelper();

    /** The user status the engine reports when a user's audio changes. */
    private static final int USER_AUDIO_STATUS = 11;

    /** The user status the engine reports when the host asks a user to unmute. */
    private static final int USER_HOST_ASK_UNMUTE = 60;

    private final Map<Integer, Boolean> chimeOptions = new HashMap<>();
    private final Set<Long> subscribedUsers = new HashSet<>();
    private final Map<Long, Boolean> shareAudioEnabled = new HashMap<>();
    /** This user's computer audio was disconnected by turning the meeting's audio session off. */
    private boolean computerAudioDisconnected;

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

    /** The audio of some sharer's share plays. */
    public synchronized boolean isShareAudioPlaying() {
        return shareAudioEnabled.containsValue(Boolean.TRUE);
    }

    /**
     * Mutes or unmutes this user's audio in the running meeting; returns the SDK error's ordinal
     * (wrong usage outside a meeting).
     */
    public synchronized int muteMyAudio(boolean mute) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || myself == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        myself.setAudioMuted(mute);
        SDKConfUIEventHandler.getInstance().dispatchBatchUserStatusChanged(USER_AUDIO_STATUS, myself.getNodeId(), 0);
        ZmConfDefaultCallback.getInstance().onUsersStatusChanged(false, USER_AUDIO_STATUS, Collections.singletonList(myself.getNodeId()));
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /**
     * The main meeting's audio session turned off or on: this user's computer audio is disconnected
     * (no audio) or, when the session's turning off disconnected it, connected again; the change is
     * reported as the user's audio status.
     */
    public synchronized void onMyComputerAudioSession(boolean on) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || myself == null) {
            return;
        }
        long audioType = myself.getAudioStatusObj().getAudiotype();
        if (!on && audioType == CmmUser.AUDIO_TYPE_VOIP) {
            myself.setAudioType(CmmUser.AUDIO_TYPE_NONE);
            computerAudioDisconnected = true;
        } else if (on && computerAudioDisconnected && audioType == CmmUser.AUDIO_TYPE_NONE) {
            myself.setAudioType(CmmUser.AUDIO_TYPE_VOIP);
            computerAudioDisconnected = false;
        } else {
            return;
        }
        SDKConfUIEventHandler.getInstance().dispatchBatchUserStatusChanged(USER_AUDIO_STATUS, myself.getNodeId(), 0);
        ZmConfDefaultCallback.getInstance().onUsersStatusChanged(false, USER_AUDIO_STATUS, Collections.singletonList(myself.getNodeId()));
    }

    /**
     * The meeting server's message that the host asks this user to unmute: the conference UI sink
     * and the meeting screens hear it as this user's status 60; the user answers by unmuting or not.
     */
    public synchronized void onHostAskUnmute() {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || myself == null) {
            return;
        }
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_HOST_ASK_UNMUTE, myself.getNodeId(), 0);
        com.belrozo.videobox.conference.state.ConfEventBus.getInstance().getListenerGroup()
                .onUserStatusChanged(1, USER_HOST_ASK_UNMUTE, myself.getNodeId(), 0);
    }

    /** Drops what was kept for the meeting. */
    public synchronized void release() {
        chimeOptions.clear();
        subscribedUsers.clear();
        shareAudioEnabled.clear();
        computerAudioDisconnected = false;
    }
}
