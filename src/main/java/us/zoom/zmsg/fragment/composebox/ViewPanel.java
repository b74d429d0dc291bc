package us.zoom.zmsg.fragment.composebox;

/**
 * The panels a chat's compose box shows under its text field, one at a time: the text input
 * itself, the voice recorder, the emoji and sticker panel, the more-options panel and a chat app.
 */
public enum ViewPanel {
    TextInput,
    Voice,
    Emoji,
    MoreOptions,
    App
}
