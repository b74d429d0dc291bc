package us.zoom.core.interfaces.emoji;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;

/**
 * A source of emojis beside the built-in set (for example the custom emojis): it serves its
 * category, looks an emoji up by identifier, searches by name and tells listeners when it changes.
 * getOrder places its category among the panel's categories.
 */
public interface EmojiSource {
    void init();

    void setEmojis(List<EmojiItem> emojis);

    EmojiCategory getCategory();

    EmojiItem getEmoji(String emojiIdentifier);

    List<EmojiItem> searchEmojis(String key);

    void addListener(Runnable listener);

    void removeListener(Runnable listener);

    int getOrder();
}
