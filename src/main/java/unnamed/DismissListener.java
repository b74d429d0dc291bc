package unnamed;

import android.content.DialogInterface;

/**
 * Kind 9 is a dialog's "Later": it only closes the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DismissListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
