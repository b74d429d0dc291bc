package us.zoom.core.data.emoji;

import androidx.annotation.NonNull;

/**
 * An emoji by its code: the text it puts in a message.
 */
public class EmojiInfo {

    @NonNull
    private final String code;

    public EmojiInfo(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return code;
    }
}
