/*
 * Lists the callbacks the emoji targets need: register or remove a loading holder per URL, hand a
 * downloaded file path back for loading into a span, request a span redraw, and supply a Context.
 */
package us.zoom.zmsg.util.customemoji;

import android.content.Context;

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;

public interface CustomEmojiHost {
    boolean addEmojiHolder(String url, CustomEmojiHelper.EmojiHolderBase holder);

    boolean removeEmojiHolder(String url, CustomEmojiHelper.EmojiHolderBase holder);

    void loadEmoji(CustomEmojiDrawableSpan emojiItem, String path);

    void refreshEmoji(CustomEmojiDrawableSpan emojiItem);

    Context getContext();
}
