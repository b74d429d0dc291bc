package com.belrozo.videobox.emoji;

/**
 * The emoji panel's parsed emoji data. So far only the names of the categories that are not part
 * of the built-in emoji set.
 */
public class EmojiParseHandler {

    /** Categories served apart from the built-in set; name() is the category name. */
    public enum SpecialCategory {
        CustomEmoji
    }
}
