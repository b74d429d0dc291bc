package us.zoom.core.data.emoji;

import java.util.HashMap;
import java.util.Map;

/**
 * The emojis whose text starts with one char, by their text, and the length of the longest of
 * them: a text scan tries the longest candidate first.
 */
public class EmojiMatchRule {
    private int maxLength;
    private final Map<String, EmojiItem> emojis = new HashMap<>();

    public int getMaxLength() {
        return maxLength;
    }

    public Map<String, EmojiItem> getEmojis() {
        return emojis;
    }

    public void add(String content, EmojiItem item) {
        emojis.put(content, item);
        maxLength = Math.max(maxLength, content.length());
    }
}
