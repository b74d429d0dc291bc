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

    /** The menus show the emoji button. */
    public abstract boolean canShowEmoji();

    /** The menus show the mention button. */
    public abstract boolean canShowMention();

    /** The menus show the attach (more) button. */
    public abstract boolean canShowAttach();

    /** The messaging context allows formatted (rich) text. */
    public abstract boolean isRichTextEnabled();

    /** This chat input allows formatting its text. */
    public abstract boolean isFormatEnabled();

    private boolean editingMessage;
    private boolean editingScheduleMessage;

    /** A sent message is being edited in the box (the edit menu shows). */
    public boolean isEditingMessage() {
        return editingMessage;
    }

    public void setEditingMessage(boolean editingMessage) {
        this.editingMessage = editingMessage;
    }

    /** A scheduled message is being edited in the box (the schedule menu shows). */
    public boolean isEditingScheduleMessage() {
        return editingScheduleMessage;
    }

    public void setEditingScheduleMessage(boolean editingScheduleMessage) {
        this.editingScheduleMessage = editingScheduleMessage;
    }

    /** The menus show the format button: rich text is on in the context and in this input. */
    public boolean canShowRichText() {
        return isRichTextEnabled() && isFormatEnabled();
    }

    /** The menus show the more button (attachments and the like). */
    public boolean canShowMoreMenus() {
        return canShowAttach();
    }

    /** The format bar lists the chat apps' format shortcuts for a selected text. */
    public boolean canShowFormatBarApps() {
        return canShowApp() && canShowRichText();
    }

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
