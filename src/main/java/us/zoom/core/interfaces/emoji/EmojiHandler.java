package us.zoom.core.interfaces.emoji;

/**
 * The part of an emoji handler that shows emojis in text (spans, panels); a handler hands out
 * its own through getEmojiHandler().
 */
public interface EmojiHandler {
}
