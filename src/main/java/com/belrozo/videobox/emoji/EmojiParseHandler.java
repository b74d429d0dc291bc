package com.belrozo.videobox.emoji;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.libtools.utils.StringUtils;

/**
 * The emoji panel's parsed emoji data: the categories of the installed emoji package, shared by
 * every emoji handler. Lookups find nothing until categories are set.
 */
public class EmojiParseHandler {

    /** Categories served apart from the built-in set; name() is the category name. */
    public enum SpecialCategory {
        CustomEmoji
    }

    private static final EmojiParseHandler INSTANCE = new EmojiParseHandler();

    private final List<EmojiCategory> categories = new ArrayList<>();

    public static EmojiParseHandler getInstance() {
        return INSTANCE;
    }

    /** Replaces the parsed categories with those of a newly installed package. */
    public synchronized void setCategories(List<EmojiCategory> list) {
        categories.clear();
        categories.addAll(list);
    }

    public synchronized List<EmojiCategory> getCategories() {
        return new ArrayList<>(categories);
    }

    /** Drops the parsed data. */
    public synchronized void clear() {
        categories.clear();
    }

    /** The emoji with that name, or whose content (the text it puts in a message) is that string; null if none. */
    public synchronized EmojiItem findEmoji(String emojiName) {
        if (StringUtils.isEmptyOrNull(emojiName)) {
            return null;
        }
        for (EmojiCategory category : categories) {
            for (EmojiItem emoji : category.getEmojis()) {
                if (emojiName.equals(emoji.getName()) || emojiName.equals(emoji.getContent())) {
                    return emoji;
                }
            }
        }
        return null;
    }

    /** The emojis whose name contains the key (case-sensitive, as the custom emoji search). */
    public synchronized List<EmojiItem> searchEmojis(String key) {
        List<EmojiItem> result = new LinkedList<>();
        if (key == null) {
            return result;
        }
        for (EmojiCategory category : categories) {
            for (EmojiItem emoji : category.getEmojis()) {
                String name = emoji.getName();
                if (!StringUtils.isEmptyOrNull(name) && name.contains(key)) {
                    result.add(emoji);
                }
            }
        }
        return result;
    }
}
