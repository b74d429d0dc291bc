package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.repository.ReminderRepository;
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository;

/**
 * What the reminder screens share: the message reminders and the user's status note.
 */
public class ReminderViewModel extends ViewModel {

    @NonNull
    private final ReminderRepository repository;
    @NonNull
    private final StatusNoteRepository statusNoteRepository;

    public ReminderViewModel(@NonNull ReminderRepository repository, @NonNull StatusNoteRepository statusNoteRepository) {
        this.repository = repository;
        this.statusNoteRepository = statusNoteRepository;
    }

    @NonNull
    public ReminderRepository getRepository() {
        return repository;
    }

    @NonNull
    public StatusNoteRepository getStatusNoteRepository() {
        return statusNoteRepository;
    }
}
