/*
 * Builds MMThreadsFragmentViewModel with the messenger instance and navigation context passed in
 * at construction, whatever class the ViewModelProvider requests.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.viewmodel.MMThreadsFragmentViewModel;

public final class MMThreadsFragmentViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final MessengerInstance msgApp;
    private final NavContext navigator;

    public MMThreadsFragmentViewModelFactory(MessengerInstance msgApp, NavContext navigator) {
        this.msgApp = msgApp;
        this.navigator = navigator;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Both stored references go to every created instance, messenger first and navigator
        // second.
        return (T) new MMThreadsFragmentViewModel(this.msgApp, this.navigator);
    }
}
