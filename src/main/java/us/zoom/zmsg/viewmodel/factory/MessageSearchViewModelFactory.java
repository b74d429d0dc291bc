/*
 * Creates MessageSearchViewModel over a thread repository for a ViewModelProvider and throws
 * IllegalArgumentException for any class it cannot supply.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.ThreadRepository;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;

public final class MessageSearchViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final ThreadRepository repository;

    public MessageSearchViewModelFactory(ThreadRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // Accepts MessageSearchViewModel and any supertype of it, such as ViewModel; a subclass or
        // an unrelated class falls through to the throw.
        if (cls.isAssignableFrom(MessageSearchViewModel.class)) {
            return (T) new MessageSearchViewModel(this.repository);
        }
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return t;
    }
}
