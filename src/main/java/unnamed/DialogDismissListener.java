package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 runs the dialog's closing action when the dialog is cancelled.
 */
public final class DialogDismissListener implements DialogInterface.OnCancelListener {
    public final byte kind;
    public final Function0<?> action;

    public DialogDismissListener(Function0<?> action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        action.invoke();
    }
}
