package unnamed;

/**
 * The actions the picture-in-picture window's buttons take on the user's audio and video. The names are
 * the ones its implementer in the meeting (PipStateListener) writes.
 */
public interface PipActionController {
    void onAudioOff();

    void onAudioOn();

    void onVideoOn();

    void stopVideo();
}
