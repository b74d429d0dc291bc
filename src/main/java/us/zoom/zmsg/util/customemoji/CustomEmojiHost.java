package us.zoom.zmsg.util.customemoji;

import android.content.Context;

import com.belrozo.videobox.emoji.EmojiItem;

/**
 * Keeps emoji holders keyed by url. Targets call refreshEmoji after each drawable change on an
 * item.
 */
public interface CustomEmojiHost {
    boolean addEmojiHolder(String url, CustomEmojiHelper.EmojiHolderBase holder);

    boolean removeEmojiHolder(String url, CustomEmojiHelper.EmojiHolderBase holder);

    void loadEmoji(EmojiItem emojiItem, String path);

    void refreshEmoji(EmojiItem emojiItem);

    Context getContext();
}
