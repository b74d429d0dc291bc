/*
 * Routes every emoji request call to a current inner source. It starts with a message-based source
 * built from the span, and useFallbackSource can replace that with a private sticker source keyed
 * by the span's file id.
 */
package us.zoom.zmsg.util.customemoji;

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiRequestSource;

public final class CustomEmojiSource implements EmojiRequestSource {
    public static final int $stable = 8;
    private final MessengerInstance msgApp;
    private final CustomEmojiDrawableSpan emojiManager;
    private EmojiRequestSource source;

    public CustomEmojiSource(MessengerInstance messengerInstance, CustomEmojiDrawableSpan emojiSpan) {
        this.msgApp = messengerInstance;
        this.emojiManager = emojiSpan;
        this.source = new MessageEmojiSource(messengerInstance, emojiSpan);
    }

    /**
     * Every later call, including isRequestPending, goes to the new source. RetryScheduler calls
     * this when a task reaches its third retry.
     */
    public final void useFallbackSource() {
        this.source = new PrivateStickerSource(this.msgApp, this.emojiManager.getFileId());
    }

    @Override
    public ZMsgProtos.RequestIdResponse sendRequest() {
        return this.source.sendRequest();
    }

    @Override
    public ZoomFile getFile() {
        return this.source.getFile();
    }

    @Override
    public boolean isRequestPending() {
        return this.source.isRequestPending();
    }

    @Override
    public int submitRequest(String str, int i) {
        return this.source.submitRequest(str, i);
    }

    @Override
    public void releaseFile(ZoomFile file) {
        this.source.releaseFile(file);
    }
}
