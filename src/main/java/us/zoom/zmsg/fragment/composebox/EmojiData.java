package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

/**
 * An emoji picked in the panel under a chat's input, by the text it puts in the message
 * (EmojiPanelAction.AddEmoji).
 */
public class EmojiData {

    @NonNull
    private final String code;

    public EmojiData(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return code;
    }
}
