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

    /** The menus show the slash command button. */
    public abstract boolean canShowCommand();

    /** The box holds a draft's text. */
    public abstract boolean hasDraftText();

    /** The typed text is checked for length and is within the chat's longest message. */
    public abstract boolean isTextWithinLimit();

    private boolean alternateInputMode;
    private boolean robotCommandMode;
    private boolean robotActionMode;

    private boolean editingScheduleMessage;

    /** A sent message is being edited in the box (the edit menu shows): its edit may be saved. */
    public boolean isEditingMessage() {
        return isEditEnabled();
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

    /** The format bar lists the chat apps' format shortcuts for a selected text. */
    public boolean canShowFormatBarApps() {
        return canShowApp() && canShowRichText();
    }

    /** The input row shows: the chat takes input now. */
    public boolean isInputEnabled() {
        return isSendEnabled();
    }

    /** The input row's more button shows. */
    public boolean isMoreEnabled() {
        return canShowAttach();
    }

    /** The input row's emoji button shows. */
    public boolean isEmojiEnabled() {
        return canShowEmoji();
    }

    /** The voice button shows while nothing is typed. */
    public boolean isEmptyInputViewEnabled() {
        return canShowVoice();
    }

    /** An alternate input stands in the text field's place. */
    public boolean isAlternateInputMode() {
        return alternateInputMode;
    }

    public void setAlternateInputMode(boolean alternateInputMode) {
        this.alternateInputMode = alternateInputMode;
    }

    /** A robot chat takes one of its commands now (its command view shows). */
    public boolean isRobotCommandMode() {
        return robotCommandMode;
    }

    public void setRobotCommandMode(boolean robotCommandMode) {
        this.robotCommandMode = robotCommandMode;
    }

    /** The robot command typed so far may be sent. */
    public boolean isRobotCommandEnabled() {
        return isSendEnabled();
    }

    /** A robot chat shows its actions (its action view shows). */
    public boolean isRobotActionMode() {
        return robotActionMode;
    }

    public void setRobotActionMode(boolean robotActionMode) {
        this.robotActionMode = robotActionMode;
    }
}
