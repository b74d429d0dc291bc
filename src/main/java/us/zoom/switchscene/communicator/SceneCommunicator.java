package us.zoom.switchscene.communicator;

/**
 * A link between the scene view model and another part of the meeting screen; released when the
 * view model is cleared.
 */
public interface SceneCommunicator {

    void release();
}
