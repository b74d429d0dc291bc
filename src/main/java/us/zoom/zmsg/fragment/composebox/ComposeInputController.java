package us.zoom.zmsg.fragment.composebox;

/**
 * Answers what the compose box's buttons may do now: send, record a voice message, confirm an
 * edit, show the chat apps. A chat input answers from its own state (PanelConditions); the text
 * menus ask it each time they refresh.
 */
public abstract class ComposeInputController {

    /** The typed message may be sent now. */
    public abstract boolean isSendEnabled();

    /** The chat takes voice messages. */
    public abstract boolean canShowVoice();

    /** The chat has apps to show in the menus. */
    public abstract boolean canShowApp();

    /** The message being edited may be saved. */
    public abstract boolean isEditEnabled();

    /** The voice button takes the send button's place while there is nothing to send. */
    public boolean isVoiceEnabled() {
        return canShowVoice();
    }

    /** The menus list the chat's app shortcuts. */
    public boolean hasAppShortcuts() {
        return canShowApp();
    }

    /** The edit menu's confirm button is enabled. */
    public boolean isConfirmEnabled() {
        return isEditEnabled();
    }
}
