package unnamed;

/**
 * What the meeting hands the picture-in-picture module (registered with {@link PipManager#api}): where the
 * window reads the user's audio and video state, and where its buttons send the user's actions.
 */
public interface ConfPipApi {
    PipDataSource getPipDataSource();

    PipActionController getPipActionController();
}
