package us.zoom.zmsg.fragment.composebox;

import android.widget.EditText;

/**
 * Keeps the compose box's selection as it was when made, and puts it back once the box's text has
 * been set again (a panel switch or a restored draft moves the cursor to the start). A selection
 * past the new text's end stops at its end.
 */
public final class ComposeSelectionManager {
    private final EditText editText;
    private final int selectionStart;
    private final int selectionEnd;

    public ComposeSelectionManager(EditText editText) {
        this.editText = editText;
        this.selectionStart = editText.getSelectionStart();
        this.selectionEnd = editText.getSelectionEnd();
    }

    public static void restoreSelectionStatic(ComposeSelectionManager manager) {
        int length = manager.editText.length();
        if (manager.selectionStart < 0) {
            return;
        }
        manager.editText.setSelection(Math.min(manager.selectionStart, length),
                Math.min(Math.max(manager.selectionEnd, manager.selectionStart), length));
    }
}
