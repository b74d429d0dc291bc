package us.zoom.core.interfaces.emoji;

import us.zoom.core.data.emoji.EmojiInfo;
import us.zoom.core.data.emoji.EmojiItem;

/**
 * Told which emoji was picked in an emoji panel: one given by its code, or one of the panel's
 * category emoji items.
 */
public interface OnCommonEmojiClickListener {

    void onEmojiSelected(EmojiInfo emojiInfo);

    void onCommonEmojiSelected(EmojiItem emojiItem);
}
