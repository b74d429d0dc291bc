package us.zoom.zmsg.util.customemoji;

/**
 * Follows the loads of custom emoji, by emoji key: a load started, its local file is ready, or it
 * failed (the status: 3 deleted, 5 failed, 6 too many loads, ...). Called on the main thread.
 */
public interface EmojiLoadObserver extends EmojiLifecycleListener {
    void onLoadStarted(String emojiKey);

    void onResult(String emojiKey, String localPath);

    void onError(String emojiKey, int errorCode);
}
