package us.zoom.zimmsg.draft;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.repository.SearchRepository;
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem;
import us.zoom.zmsg.msgapp.model.DraftMessage;
import us.zoom.zmsg.repository.MessageRepository;

/**
 * Builds the drafts list: the engine's drafts (scheduled messages aside), the last edited first.
 * The drafts are read from the engine's draft store, as the drafts page reads them; the search
 * repository that the caller hands in answers no draft call.
 */
public final class DraftListBuilder {
    public static final DraftListBuilder INSTANCE = new DraftListBuilder();

    private DraftListBuilder() {
    }

    @NonNull
    public List<DraftItem> build(@Nullable SearchRepository repository) {
        MessageRepository drafts = ZmDraftsRepositoryProvider.getDraftsRepositoryProvider(MessengerModule.getMessengerInst()).getDraftsRepository();
        List<DraftItem> items = new ArrayList<>();
        List<DraftMessage> messages = drafts.getDrafts(null);
        if (messages == null) {
            return items;
        }
        for (DraftMessage message : messages) {
            ZMsgProtos.DraftItemInfo info = drafts.getDraftItemInfo(message.getDraftId());
            if (info != null) {
                items.add(new DraftItem(info));
            }
        }
        items.sort((a, b) -> Long.compare(b.getInfo().getLastEditingTime(), a.getInfo().getLastEditingTime()));
        return items;
    }
}
