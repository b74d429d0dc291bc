package us.zoom.switchscene.external;

/**
 * Registered with the scene view model; told when the view model is cleared.
 */
public interface SwitchSceneEventObserver {
    void onCleared();
}
