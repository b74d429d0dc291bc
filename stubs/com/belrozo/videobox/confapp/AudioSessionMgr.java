/*
 * Stand-in for the native conference engine's audio session of one conference instance (JNI; the
 * engine and the device's audio path can't be had). It keeps the session's state as the meeting
 * code sets it: whether audio and playout run, whether a microphone is selected, the loudspeaker
 * and its preference, and what keeps the local user from unmuting (0 when nothing does); and what
 * the meeting code tells it of the device (hardware echo canceler, tablet, the audio device's id,
 * the last volume change, the headset or earpiece switch) and the settings it sets (echo detect
 * mode, the mute/unmute sound, speaker diarization and its offline clustering, whether the
 * microphone's original sound is kept). It plays no sound. Turning the main meeting's session off
 * disconnects this user's computer audio, and turning it on again reconnects it
 * (ZoomMeetingSDKAudioHelper keeps the user's audio).
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {

    /** The conference instance whose session this is (1: the main meeting). */
    private final int confInstType;

    private boolean sessionOn;
    private boolean audioStarted;
    private boolean playoutStarted;
    private boolean microphoneSelected;
    private boolean loudSpeakerOn;
    private int preferedLoudSpeakerStatus = -1;
    private int unmuteRestriction = 0;
    private boolean chipAECEnabled;
    private boolean tablet;
    private boolean aecDetectMode;
    private String androidAudioDeviceGuid = "";
    private boolean voiceOnHeadsetOrEarSpeaker;
    private int lastVolumePercent = -1;
    private boolean playSoundWhenMuteChangeEnabled;
    private boolean speakerDiarizationOfflineClustering;
    private boolean speakerDiarizationEnabled;
    private int lastSelectedSpkSound = -1;
    private boolean micKeepOriInput;

    public AudioSessionMgr(int confInstType) {
        this.confInstType = confInstType;
    }

    public boolean turnOnOffAudioSession(boolean on) {
        sessionOn = on;
        if (confInstType == 1) {
            us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper.getInstance().onMyComputerAudioSession(on);
        }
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

    /**
     * The host has to ask before a muted participant unmutes (moderated unmute): no, the stand-in's meetings let
     * participants unmute themselves.
     */
    public boolean isModeratedUnmuteEnabled() {
        return false;
    }

    public void notifyChipAECEnabled(boolean enabled) {
        chipAECEnabled = enabled;
    }

    public void notifyIsTablet(boolean isTablet) {
        tablet = isTablet;
    }

    /** The engine detects the echo itself (no hardware echo canceler to rely on). */
    public void setAECDetectMode() {
        aecDetectMode = true;
    }

    public void setAndroidAudioDeviceGuid(String guid) {
        androidAudioDeviceGuid = guid == null ? "" : guid;
    }

    /** The voice moved to (true) or away from a headset or the earpiece. */
    public void notifyVoiceSwitchedToHeadsetOrEarSpeaker(boolean switched) {
        voiceOnHeadsetOrEarSpeaker = switched;
    }

    /** The system volume went up or down to volumePercent of its range. */
    public void notifyVolumeChanged(boolean isRaised, int volumePercent) {
        lastVolumePercent = volumePercent;
    }

    /** Plays one of the engine's prompt sounds on the selected speaker; no sound is played here. */
    public boolean playSelectedSpk(int soundType) {
        lastSelectedSpkSound = soundType;
        return true;
    }

    public void setPlaySoundWhenMuteChangeEnabled(boolean enabled) {
        playSoundWhenMuteChangeEnabled = enabled;
    }

    public boolean isPlaySoundWhenMuteChangeEnabled() {
        return playSoundWhenMuteChangeEnabled;
    }

    public boolean setSpeakerDiarizationOfflineClustering(boolean enabled) {
        speakerDiarizationOfflineClustering = enabled;
        return true;
    }

    /** Keeps the microphone's original sound (no noise suppression or echo processing) or not. */
    public boolean setEnableMicKeepOriInput(boolean enable) {
        micKeepOriInput = enable;
        return true;
    }

    public boolean isMicKeepOriInputEnabled() {
        return micKeepOriInput;
    }

    /** Turns the telling apart of speakers in the meeting's audio on or off. */
    public boolean setIsEnableSpeakerDiarization(boolean enabled) {
        speakerDiarizationEnabled = enabled;
        return true;
    }

    /**
     * The host or a co-host may unmute this user directly, without asking: a host's meeting
     * setting, which the stand-in's meetings do not have.
     */
    public boolean canHostCohostUnmuteMeDirectly() {
        return false;
    }
}
