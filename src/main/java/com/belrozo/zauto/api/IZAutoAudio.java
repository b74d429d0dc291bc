package com.belrozo.zauto.api;

/**
 * The meeting's audio as the car call drives it: connect, mute or drop it, hold it while the car
 * call is held, and follow the call's silence state.
 */
public interface IZAutoAudio {

    void updateAudioState(boolean isAudioOn, boolean needPrompt);

    /** The car call entered (true) or left (false) the holding state: hold or resume the meeting audio. */
    void changeAudioByHoldingState(boolean isEnter);

    /** Whether a held phone call must hold the meeting's audio too. */
    boolean isNeedHoldMeetingAudioOnZmPhoneCall();

    void connectAudio();

    boolean isAudioConnected();

    void muteAudio();

    void disconnectAudio();

    /** The car call's silence state changed: silent (true) or not. */
    void setMeetingAudioState(boolean isSilent);

    /** The car call's holding state went from wasHolding to isHolding. */
    void onHoldingStateChanged(boolean wasHolding, boolean isHolding);
}
