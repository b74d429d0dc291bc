package us.zoom.switchscene.communicator;

import androidx.annotation.Nullable;

import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

/**
 * Hands out the scene view model bound before, or null.
 */
public interface SwitchSceneViewModelProvider {
    @Nullable
    SwitchSceneViewModel getSwitchSceneViewModel();
}
