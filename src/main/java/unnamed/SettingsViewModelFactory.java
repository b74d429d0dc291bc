package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;

/**
 * Makes the settings screens' shared ZmSettingsViewModel.
 */
public final class SettingsViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ZmSettingsViewModel();
    }
}
