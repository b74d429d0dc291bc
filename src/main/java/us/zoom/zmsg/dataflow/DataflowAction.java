package us.zoom.zmsg.dataflow;

/**
 * Something a view model asks its page to do (open a page, show a dialog or a message, ...),
 * sent through the view model's reaction flow. A clean action replaces what the page still shows
 * from the previous one.
 */
public abstract class DataflowAction {
    private boolean clean;

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }

    /** Open a place of the messenger (CommJumpAction) with what it needs: a session id, a contact jid, ... */
    public static class Jump extends DataflowAction {
        private final CommJumpAction action;
        private final Object data;

        public Jump(CommJumpAction action, Object data) {
            this.action = action;
            this.data = data;
        }

        /** A place that needs nothing more (create a channel, join a channel, ...). */
        public Jump(CommJumpAction action) {
            this(action, null);
        }

        public CommJumpAction getAction() {
            return action;
        }

        public Object getData() {
            return data;
        }
    }

    /** Open a place the user got to by a finished request (a joined channel), as Jump. */
    public static class OpenJump extends Jump {
        public OpenJump(CommJumpAction action, Object data) {
            super(action, data);
        }
    }

    /** Show a short text in a toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static class ShowToast extends DataflowAction {
        private final CharSequence text;
        private final int duration;

        public ShowToast(CharSequence text, int duration) {
            this.text = text;
            this.duration = duration;
        }

        public CharSequence getText() {
            return text;
        }

        public int getDuration() {
            return duration;
        }
    }

    /** Tell the user a result (a failure's reason) for duration, as a toast. */
    public static class ShowMessage extends ShowToast {
        public ShowMessage(CharSequence message, int duration) {
            super(message, duration);
        }
    }

    /** Show the dialog under tag. */
    public static class ShowDialog extends DataflowAction {
        private final androidx.fragment.app.DialogFragment dialog;
        private final String tag;

        public ShowDialog(androidx.fragment.app.DialogFragment dialog, String tag) {
            this.dialog = dialog;
            this.tag = tag;
        }

        public androidx.fragment.app.DialogFragment getDialog() {
            return dialog;
        }

        public String getTag() {
            return tag;
        }
    }

    /** Show the waiting dialog under tag. */
    public static class ShowWaitingDialog extends DataflowAction {
        private final String tag;

        public ShowWaitingDialog(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** Close the dialog shown under tag. */
    public static class DismissDialog extends DataflowAction {
        private final String tag;

        public DismissDialog(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
