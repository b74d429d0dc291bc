package us.zoom.zmsg.fragment.composebox;

/**
 * What a pick in the emoji and sticker panel under a chat's input asks the input to do: put an
 * emoji (by its text, or a panel emoji item) at the cursor, delete the character before it, send a
 * sticker or open the sticker editing.
 */
public enum EmojiPanelAction {
    AddEmoji,
    AddCommonEmoji,
    DeleteEmoji,
    AddSticker,
    EditStickers
}
