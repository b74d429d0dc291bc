package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.repository.DraftsScheduleRepository;
import us.zoom.zmsg.repository.MessageRepository;

/**
 * The view model of a scheduled message, over the schedule repository and the message repository.
 */
public class ScheduledMessageViewModel extends ViewModel {

    @NonNull
    private final DraftsScheduleRepository repository;
    @NonNull
    private final MessageRepository messageRepository;

    public ScheduledMessageViewModel(@NonNull DraftsScheduleRepository repository,
            @NonNull MessageRepository messageRepository) {
        this.repository = repository;
        this.messageRepository = messageRepository;
    }
}
