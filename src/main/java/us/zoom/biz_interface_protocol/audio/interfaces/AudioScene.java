package us.zoom.biz_interface_protocol.audio.interfaces;

/**
 * Audio scene returned by BizManager.getAudioScene: the local user's meeting audio, its source and
 * the audio policy. What the user can't do is reported to the audio listener.
 */
public interface AudioScene {
    void setAudioListener(AudioListener listener);

    boolean callOut(int instType, String number, int type);

    boolean updateAudioPolicy(boolean enabled);

    boolean enableAudioFeature(int feature, boolean enabled);

    boolean connectAudioDevice(String deviceId, boolean enabled);

    boolean switchAudioSource(int source);

    boolean isAudioConnecting();

    boolean isCallMeEnabled();

    boolean isDialInEnabled();

    long getAudioType();

    boolean isAutoConnectAudioEnabled();

    boolean disconnectAudio();

    boolean isAudioFeatureSupported(int feature);

    boolean isAudioEnabled();

    boolean toggleMute();

    int getMicLevel();

    boolean isVoipEnabled();

    void init();

    void release();

    boolean isMuted();
}
