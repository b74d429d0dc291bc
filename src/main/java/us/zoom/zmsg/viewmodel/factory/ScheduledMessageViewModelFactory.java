/*
 * Supplies ScheduledMessageViewModel to a ViewModelProvider from the drafts-schedule and message
 * repositories passed at construction.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.DraftsScheduleRepository;
import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zmsg.viewmodel.ScheduledMessageViewModel;

public final class ScheduledMessageViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 0;
    private final MessageRepository messageRepository;
    private final DraftsScheduleRepository repository;

    public ScheduledMessageViewModelFactory(DraftsScheduleRepository repository, MessageRepository messageRepository) {
        this.repository = repository;
        this.messageRepository = messageRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The schedule repository goes first, then the message repository; the requested class is
        // not checked, so every call yields this view model.
        return (T) new ScheduledMessageViewModel(this.repository, this.messageRepository);
    }
}
