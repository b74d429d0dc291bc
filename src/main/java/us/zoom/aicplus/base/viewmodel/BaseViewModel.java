/*
 * Abstract ViewModel base that adds every new instance to the shared ViewModelRegistry list on
 * construction and removes it again in onCleared.
 */
package us.zoom.aicplus.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel base class
 */
public abstract class BaseViewModel extends ViewModel {
    public static final int INITIAL_VALUE = 0;

    public BaseViewModel() {
        ViewModelRegistry.getInstance().viewModels.add(this);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        ViewModelRegistry.getInstance().viewModels.remove(this);
    }
}
