/*
 * Builds InviteLinkViewModel over a messenger repository for any class a ViewModelProvider
 * requests.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.MessengerRepository;
import us.zoom.zmsg.viewmodel.InviteLinkViewModel;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final MessengerRepository repository;

    public RepositoryViewModelFactory(MessengerRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // There is no class check: each call returns a new InviteLinkViewModel cast to the
        // requested type.
        return (T) new InviteLinkViewModel(this.repository);
    }
}
