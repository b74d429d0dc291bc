package us.zoom.zmsg.model;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The order of a chat list: pinned chats first, then the chat with the latest message first,
 * then by title in the order of the given language.
 */
public class SessionComparator implements Comparator<ChatListItem> {
    private final Collator collator;

    public SessionComparator(Locale locale) {
        this.collator = Collator.getInstance(locale);
        this.collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(ChatListItem a, ChatListItem b) {
        if (a.isPinned() != b.isPinned()) {
            return a.isPinned() ? -1 : 1;
        }
        if (a.getTimeStamp() != b.getTimeStamp()) {
            return a.getTimeStamp() > b.getTimeStamp() ? -1 : 1;
        }
        String ta = a.getTitle() == null ? "" : a.getTitle();
        String tb = b.getTitle() == null ? "" : b.getTitle();
        return collator.compare(ta, tb);
    }
}
