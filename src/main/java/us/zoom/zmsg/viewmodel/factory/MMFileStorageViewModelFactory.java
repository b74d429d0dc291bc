/*
 * Builds MMFileStorageViewModel from the messenger instance it holds, for any class a
 * ViewModelProvider asks for.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel;

public final class MMFileStorageViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final MessengerInstance msgApp;

    public MMFileStorageViewModelFactory(MessengerInstance msgApp) {
        this.msgApp = msgApp;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Each call creates a new instance that shares the same messenger instance.
        return (T) new MMFileStorageViewModel(this.msgApp);
    }
}
