/*
 * Creates MessageViewModel backed by a draft repository when a ViewModelProvider asks for it, and
 * throws IllegalArgumentException otherwise.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.viewmodel.MessageViewModel;

public final class MessageViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final DraftRepository repository;

    public MessageViewModelFactory(DraftRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // Passes when the requested class is MessageViewModel or one of its supertypes; a request
        // for a subclass fails.
        if (cls.isAssignableFrom(MessageViewModel.class)) {
            return (T) new MessageViewModel(this.repository);
        }
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return t;
    }
}
