package com.belrozo.zauto.api;

/**
 * The meeting's audio as the car call of the older car-mode controller drives it: mute or stop it,
 * check the microphone permission, reconnect or drop VoIP, and hold it while the car call is held.
 */
public interface IAutoAudioCallback {

    /** Mutes or unmutes the user's audio; isForceStop stops it instead of unmuting. */
    void handleMuteAudio(boolean isMuted, boolean isForceStop);

    /** Lets go of the activity the callback works with. */
    void release();

    /** Whether the microphone may be used; asks for it when not. */
    boolean checkAudioPermission();

    void reconnectVoIP();

    /** The car call entered (true) or left (false) the holding state. */
    void changeAudioByHoldingState(boolean holding);

    void disconnectAudio();

    /** Whether a held phone call must hold the meeting's audio too. */
    boolean isNeedHoldMeetingAudioOnZmPhoneCall();
}
