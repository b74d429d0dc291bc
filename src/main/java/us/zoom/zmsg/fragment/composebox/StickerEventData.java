package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

import us.zoom.zmsg.sticker.StickerInfo;

/**
 * One of the user's own stickers picked in the panel under a chat's input, to be sent
 * (EmojiPanelAction.AddSticker).
 */
public class StickerEventData {

    @NonNull
    private final StickerInfo sticker;

    public StickerEventData(@NonNull StickerInfo sticker) {
        this.sticker = sticker;
    }

    @NonNull
    public StickerInfo getSticker() {
        return sticker;
    }
}
