/*
 * Supplies IMDraftsViewModel to a ViewModelProvider using the message repository, deep-link
 * handler and draft repository stored at construction.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel;

public final class DraftsViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final DeepLinkHandler deepLinkHandler;
    private final DraftRepository draftRepository;
    private final MessageRepository messageRepository;

    /**
     * The arguments are kept as given and shared by every view model this factory creates.
     */
    public DraftsViewModelFactory(MessageRepository messageRepository, DeepLinkHandler deepLinkHandler, DraftRepository draftRepository) {
        this.messageRepository = messageRepository;
        this.deepLinkHandler = deepLinkHandler;
        this.draftRepository = draftRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Each call creates a fresh IMDraftsViewModel whatever class is requested; the provider's
        // store keeps it for its owner and key.
        return (T) new IMDraftsViewModel(this.messageRepository, this.deepLinkHandler, this.draftRepository);
    }
}
