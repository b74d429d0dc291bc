/*
 * Keeps the SwitchSceneViewModel of one activity. Binding looks it up from the FragmentActivity
 * through SwitchSceneHelper and registers this object as its communicator, the getter returns it,
 * and onCleared drops the reference.
 */
package us.zoom.switchscene.communicator;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public class SwitchSceneCommunicator implements SwitchSceneBinder, SwitchSceneViewModelProvider {

    private static final String TAG = "SwitchSceneCommunicator";
    private SwitchSceneViewModel viewModel;

    @Override
    public SwitchSceneViewModel getSwitchSceneViewModel() {
        LogHelper.debug(TAG, "[getSwitchSceneViewModel]", new Object[0]);
        return this.viewModel;
    }

    @Override
    public void onCleared() {
        LogHelper.debug(TAG, "[onCleared]", new Object[0]);
        this.viewModel = null;
    }

    @Override
    public void bindSwitchSceneViewModel(FragmentActivity fragmentActivity) {
        this.viewModel = SwitchSceneHelper.getSwitchSceneViewModel(fragmentActivity);
        SwitchSceneViewModel switchSceneViewModel = this.viewModel;
        // A lookup that finds no view model leaves the field null, skips the registration and logs
        // success:false. getSwitchSceneViewModel then returns null until a later bind succeeds.
        if (switchSceneViewModel != null) {
            switchSceneViewModel.setCommunicator(this);
        }
        LogHelper.debug(TAG, "[bindSwitchSceneViewModel] success:" + (this.viewModel != null), new Object[0]);
    }
}
