package com.belrozo.videobox.emoji;

/**
 * Marks a symbol that stands in a text for an emoji that isn't shown (see
 * SpecialEmojiTransformer): the marked chars count as emoji.
 */
public class EmojiSymbolSpan {
}
