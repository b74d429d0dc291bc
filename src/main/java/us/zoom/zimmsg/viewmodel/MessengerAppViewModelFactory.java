/*
 * Creates MMContentSearchViewModel for a ViewModelProvider around the MessengerInstance given at
 * construction; create ignores the requested class and always returns that view model, cast to the
 * caller's type.
 */
package us.zoom.zimmsg.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class MessengerAppViewModelFactory implements ViewModelProvider.Factory {
    public static final int $stable = 8;
    private final MessengerInstance messengerApp;

    public MessengerAppViewModelFactory(MessengerInstance messengerInstance) {
        this.messengerApp = messengerInstance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new MMContentSearchViewModel(this.messengerApp);
    }
}
