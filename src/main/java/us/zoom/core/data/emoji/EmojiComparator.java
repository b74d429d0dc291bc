package us.zoom.core.data.emoji;

import java.util.Comparator;

/**
 * Orders emoji search results: shorter names first (the closer matches of a search key), then by
 * name, ignoring case; emojis without a name last.
 */
public class EmojiComparator implements Comparator<EmojiItem> {
    @Override
    public int compare(EmojiItem a, EmojiItem b) {
        String na = a == null ? null : a.getName();
        String nb = b == null ? null : b.getName();
        if (na == null || nb == null) {
            return na == null ? (nb == null ? 0 : 1) : -1;
        }
        if (na.length() != nb.length()) {
            return na.length() - nb.length();
        }
        return na.compareToIgnoreCase(nb);
    }
}
