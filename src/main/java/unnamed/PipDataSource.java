package unnamed;

/**
 * What the picture-in-picture window shows of the meeting: whether the user's audio and video
 * are on, and which way the window stands.
 */
public interface PipDataSource {
    boolean isAudioOn();

    boolean isVideoOn();

    PipOrientation getOrientation();
}
