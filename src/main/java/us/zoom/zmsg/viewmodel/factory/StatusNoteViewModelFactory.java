/*
 * Creates ReminderViewModel, passing both the reminder repository and the status note repository,
 * and throws IllegalArgumentException for classes it cannot supply.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.ReminderRepository;
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository;
import us.zoom.zmsg.viewmodel.ReminderViewModel;

public final class StatusNoteViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 0;
    private final ReminderRepository repository;
    private final StatusNoteRepository statusNoteRepository;

    /**
     * Both repositories are stored as given and handed to every ReminderViewModel this factory
     * creates.
     */
    public StatusNoteViewModelFactory(ReminderRepository repository, StatusNoteRepository statusNoteRepository) {
        this.repository = repository;
        this.statusNoteRepository = statusNoteRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // Only ReminderViewModel or a supertype of it passes; this factory produces no other view
        // model.
        if (cls.isAssignableFrom(ReminderViewModel.class)) {
            return (T) new ReminderViewModel(this.repository, this.statusNoteRepository);
        }
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return t;
    }
}
