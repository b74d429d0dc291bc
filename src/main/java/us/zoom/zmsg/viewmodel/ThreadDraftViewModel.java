package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.repository.MessageRepository;

/**
 * The view model of a thread's draft, over the message repository.
 */
public class ThreadDraftViewModel extends ViewModel {

    @NonNull
    private final MessageRepository repository;

    public ThreadDraftViewModel(@NonNull MessageRepository repository) {
        this.repository = repository;
    }
}
