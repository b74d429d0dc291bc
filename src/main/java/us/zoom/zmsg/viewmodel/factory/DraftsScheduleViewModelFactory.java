/*
 * Supplies IMScheduleViewModel to a ViewModelProvider, passing the schedule, message, deep-link
 * and draft dependencies it received at construction.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.repository.DraftsScheduleRepository;
import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel;

public final class DraftsScheduleViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final DeepLinkHandler deepLinkHandler;
    private final DraftRepository draftRepository;
    private final MessageRepository messageRepository;
    private final DraftsScheduleRepository scheduleRepository;

    /**
     * Parameter order differs from field declaration order; create passes schedule repository,
     * message repository, deep-link handler, then draft repository.
     */
    public DraftsScheduleViewModelFactory(DraftsScheduleRepository scheduleRepository, MessageRepository messageRepository, DeepLinkHandler deepLinkHandler, DraftRepository draftRepository) {
        this.scheduleRepository = scheduleRepository;
        this.messageRepository = messageRepository;
        this.deepLinkHandler = deepLinkHandler;
        this.draftRepository = draftRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Any requested class yields a new IMScheduleViewModel; the result is cast to the caller's
        // type without a check.
        return (T) new IMScheduleViewModel(this.scheduleRepository, this.messageRepository, this.deepLinkHandler, this.draftRepository);
    }
}
