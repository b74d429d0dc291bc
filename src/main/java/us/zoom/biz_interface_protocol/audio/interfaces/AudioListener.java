package us.zoom.biz_interface_protocol.audio.interfaces;

/**
 * Listener that AudioScene.setAudioListener takes for the audio requests the scene turns down.
 */
public interface AudioListener {
    /** The user may not unmute now. */
    void onUnmuteNotAllowed();

    /** Mute was toggled with no audio connected. */
    void onAudioNotConnected();
}
