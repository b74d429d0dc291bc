package us.zoom.core.interfaces.emoji;

/**
 * Told when the emoji set changes: the emoji package was loaded, updated (views that show emoji
 * format their text again) or removed.
 */
public interface EmojiListener {
    void onEmojiLoaded();

    void onEmojiUpdated();

    void onEmojiRemoved();
}
