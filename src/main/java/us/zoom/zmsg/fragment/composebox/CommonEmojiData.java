package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

import us.zoom.core.data.emoji.EmojiItem;

/**
 * An emoji of the emoji panel's categories picked under a chat's input
 * (EmojiPanelAction.AddCommonEmoji).
 */
public class CommonEmojiData {

    @NonNull
    private final EmojiItem emojiItem;

    public CommonEmojiData(@NonNull EmojiItem emojiItem) {
        this.emojiItem = emojiItem;
    }

    @NonNull
    public EmojiItem getEmojiItem() {
        return emojiItem;
    }
}
