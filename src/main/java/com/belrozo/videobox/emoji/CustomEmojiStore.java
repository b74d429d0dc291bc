package com.belrozo.videobox.emoji;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.data.emoji.EmojiItem;

/**
 * The custom emojis known to this process, by identifier: an emoji is found both by its file id
 * and by its name.
 */
public final class CustomEmojiStore {
    private static final Map<String, EmojiItem> emojis = new HashMap<>();

    private CustomEmojiStore() {
    }

    /** Replaces the stored emojis with the given list. */
    public static synchronized void setEmojis(List<EmojiItem> list) {
        emojis.clear();
        for (EmojiItem emoji : list) {
            if (emoji.getFileId() != null) {
                emojis.put(emoji.getFileId(), emoji);
            }
            if (emoji.getName() != null) {
                emojis.put(emoji.getName(), emoji);
            }
        }
    }

    public static synchronized EmojiItem getEmoji(String identifier) {
        return emojis.get(identifier);
    }
}
