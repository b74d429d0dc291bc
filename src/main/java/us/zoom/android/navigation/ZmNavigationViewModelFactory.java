/*
 * ViewModel factory that builds ZmNavigationInternalViewModel only when the creation extras carry
 * a value under NavigationViewModelHolder.Companion. Without that value it reports an error and
 * returns null. Any other class is passed to the single-argument create.
 */
package us.zoom.android.navigation;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;
import us.zoom.libtools.utils.ErrorReporter;
import androidx.lifecycle.ViewModelProvider;

public final class ZmNavigationViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 0;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (modelClass.equals(ZmNavigationInternalViewModel.class)) {
            // extras.get returns null when the key is absent, which selects the reporting path.
            if (extras.get(NavigationViewModelHolder.Companion) != null) {
                return (T) new ZmNavigationInternalViewModel();
            }
            ErrorReporter.report("ZmNavigationInternalViewModel must be created by ZmNavigationInternalViewModel.get()");
            return null;
        }
        // Falls back to the single-argument create for every class other than
        // ZmNavigationInternalViewModel.
        return (T) create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass) {
        ViewModelProvider.Factory.super.create(modelClass);
        throw null;
    }
}
