/*
 * Creates ThreadDraftViewModel over a message repository for a ViewModelProvider, and throws
 * IllegalArgumentException when another class is requested.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zmsg.viewmodel.ThreadDraftViewModel;

public final class ThreadDraftViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final MessageRepository repository;

    public ThreadDraftViewModelFactory(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // Passes for ThreadDraftViewModel or its supertypes; throwIllegalArgument throws, so the
        // trailing null return is not reached.
        if (cls.isAssignableFrom(ThreadDraftViewModel.class)) {
            return (T) new ThreadDraftViewModel(this.repository);
        }
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return t;
    }
}
