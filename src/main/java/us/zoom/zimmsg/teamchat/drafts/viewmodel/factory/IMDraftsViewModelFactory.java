/*
 * Creates IMDraftsViewModel instances for a ViewModelProvider from the message repository,
 * deep-link handler and draft repository given at construction, so every view model it creates
 * shares those same dependency objects.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel;
import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.repository.MessageRepository;

public final class IMDraftsViewModelFactory implements ViewModelProvider.Factory {

    public static final int MAX_ITEMS = 8;
    private final MessageRepository repository;
    private final DeepLinkHandler deepLinkHelper;
    private final DraftRepository listRepository;

    public IMDraftsViewModelFactory(
        MessageRepository messageRepository,
        DeepLinkHandler deepLinkHandler,
        DraftRepository draftRepository
    ) {
        this.repository = messageRepository;
        this.deepLinkHelper = deepLinkHandler;
        this.listRepository = draftRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is ignored and the cast is unchecked, so asking this factory for any
        // other ViewModel type fails at the caller's use of the result.
        return (T) new IMDraftsViewModel(this.repository, this.deepLinkHelper, this.listRepository);
    }
}
