package us.zoom.switchscene.communicator;

import androidx.fragment.app.FragmentActivity;

/**
 * Binds the activity's scene view model, and lets it go when the view model is cleared.
 */
public interface SwitchSceneBinder extends SceneCommunicator {
    void bindSwitchSceneViewModel(FragmentActivity fragmentActivity);

    void onCleared();

    @Override
    default void release() {
        onCleared();
    }
}
