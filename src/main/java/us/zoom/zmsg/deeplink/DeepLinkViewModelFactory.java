package us.zoom.zmsg.deeplink;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Makes the deep link view model of a messaging context.
 */
public final class DeepLinkViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final DeepLinkHelper deepLinkHelper;
    @NonNull
    private final MessengerInstance messengerInstance;

    public DeepLinkViewModelFactory(@NonNull DeepLinkHelper deepLinkHelper, @NonNull MessengerInstance messengerInstance) {
        this.deepLinkHelper = deepLinkHelper;
        this.messengerInstance = messengerInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(DeepLinkViewModel.class)) {
            return modelClass.cast(new DeepLinkViewModel(deepLinkHelper, messengerInstance));
        }
        throw new IllegalArgumentException("Unknown viewmodel class");
    }
}
