package us.zoom.core.interfaces.emoji;

/**
 * The module an emoji handler serves (team chat, the meeting's chat, ...). Handlers keep their
 * host and hand it out through getHost().
 */
public interface EmojiHost {
}
