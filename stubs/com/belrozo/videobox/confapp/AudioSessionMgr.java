/*
 * Stand-in for the native conference engine's audio session of one conference instance (JNI; the
 * engine and the device's audio path can't be had). It keeps the session's state as the meeting
 * code sets it: whether audio and playout run, whether a microphone is selected, the loudspeaker
 * and its preference, and what keeps the local user from unmuting (0 when nothing does).
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {

    private boolean sessionOn;
    private boolean audioStarted;
    private boolean playoutStarted;
    private boolean microphoneSelected;
    private boolean loudSpeakerOn;
    private int preferedLoudSpeakerStatus = -1;
    private int unmuteRestriction = 0;

    public boolean turnOnOffAudioSession(boolean on) {
        sessionOn = on;
        return true;
    }

    /** Starts sending and receiving audio; the session must be on. */
    public boolean startAudio() {
        if (!sessionOn) {
            return false;
        }
        audioStarted = true;
        return true;
    }

    public boolean stopAudio() {
        if (!audioStarted) {
            return false;
        }
        audioStarted = false;
        return true;
    }

    public boolean startPlayout() {
        playoutStarted = true;
        return true;
    }

    public boolean stopPlayout() {
        playoutStarted = false;
        return true;
    }

    public boolean selectDefaultMicrophone() {
        microphoneSelected = true;
        return true;
    }

    public boolean unSelectMicrophone() {
        microphoneSelected = false;
        return true;
    }

    public void setLoudSpeakerStatus(boolean on) {
        loudSpeakerOn = on;
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeakerOn;
    }

    /** 1 for the loudspeaker, 0 for the earpiece, -1 for no preference. */
    public void setPreferedLoudSpeakerStatus(int status) {
        preferedLoudSpeakerStatus = status;
    }

    public int getPreferedLoudSpeakerStatus() {
        return preferedLoudSpeakerStatus;
    }

    /** What keeps the local user from unmuting: 0 when nothing does. */
    public int canUnmuteMyself() {
        return unmuteRestriction;
    }

    public void setUnmuteRestriction(int restriction) {
        unmuteRestriction = restriction;
    }
}
