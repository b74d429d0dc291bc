/*
 * Lets ViewModelProvider create a SwitchSceneViewModel by building a fresh
 * SwitchSceneViewModelDelegate for the stored activity on each create call.
 */
package us.zoom.switchscene.viewmodel;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

public class SwitchSceneViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final FragmentActivity activity;

    public SwitchSceneViewModelFactory(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    private SwitchSceneViewModel buildViewModel() {
        SwitchSceneViewModel sSceneViewModel = new SwitchSceneViewModelDelegate(activity).createViewModel();

        return sSceneViewModel;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never read and the cast is unchecked, so every requested type gets a
        // SwitchSceneViewModel.
        return (T) buildViewModel();
    }
}
