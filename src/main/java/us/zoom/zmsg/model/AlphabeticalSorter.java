package us.zoom.zmsg.model;

import java.text.Collator;
import java.util.Comparator;

import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Orders chat list rows by their title, as the user's language sorts text; rows without a title
 * go last.
 */
public final class AlphabeticalSorter implements Comparator<ChatListItem> {

    public static final AlphabeticalSorter INSTANCE = new AlphabeticalSorter();

    private AlphabeticalSorter() {
    }

    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        String a = first.getTitle();
        String b = second.getTitle();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return Collator.getInstance().compare(a, b);
    }
}
