/*
 * Shows a custom emoji inside a CustomEmojiDrawableSpan. It draws a loading icon first, then
 * either hands the downloaded file path to the host for loading or draws an error icon. It
 * registers itself with the host under the span's file ID on resume and removes itself on pause or
 * release.
 */
package us.zoom.zmsg.util.customemoji;

import android.graphics.drawable.Drawable;

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;

import us.zoom.videomeetings.R;

public final class EmojiLoadCallback extends CustomEmojiHelper.EmojiHolderBase implements EmojiDrawable {
    public static final int $stable = 8;
    private final CustomEmojiDrawableSpan emojiItem;
    private final CustomEmojiHost host;

    public EmojiLoadCallback(CustomEmojiDrawableSpan emojiItem, CustomEmojiHost host) {
        super(emojiItem);
        this.emojiItem = emojiItem;
        this.host = host;
    }

    @Override
    public void pause() {
        String url = this.emojiItem.getFileId();
        this.host.removeEmojiHolder(url, this);
    }

    @Override
    public void release() {
        String url = this.emojiItem.getFileId();
        this.host.removeEmojiHolder(url, this);
    }

    @Override
    public boolean resume() {
        String url = this.emojiItem.getFileId();
        // Returns the host's result for registering this holder under the span's file ID.
        return this.host.addEmojiHolder(url, this);
    }

    /**
     * Makes the same call as resume, so asking this question also registers the holder.
     */
    public final boolean isLoadingEmoji() {
        String url = this.emojiItem.getFileId();
        return this.host.addEmojiHolder(url, this);
    }

    @Override
    public void onLoadStarted(String url) {
        Drawable drawable = this.host.getContext().getDrawable(R.drawable.ic_im_custom_emoji_v2_loading);
        // getDrawable can return null; the span then keeps its previous drawable and is not
        // refreshed.
        if (drawable != null) {
            this.emojiItem.setDrawable(drawable, (Drawable.Callback)null);
            this.host.refreshEmoji(this.emojiItem);
        }

    }

    @Override
    public void onResult(String url, String path) {
        // The path is passed on for the host to load into the span; this method does not refresh
        // the span itself.
        this.host.loadEmoji(this.emojiItem, path);
    }

    @Override
    public void onError(String url, int errorType) {
        boolean resId = false;
        // Error type 3 picks the deleted-emoji icon; every other type shows the download-failed
        // icon.
        if (errorType == 3) {
            resId = true;
        }

        Drawable drawable = this.host.getContext().getDrawable(resId ? R.drawable.ic_im_custom_emoji_deleted : R.drawable.ic_im_custom_emoji_download_failed);
        if (drawable != null) {
            this.emojiItem.setDrawable(drawable, (Drawable.Callback)null);
            this.host.refreshEmoji(this.emojiItem);
        }

    }
}
