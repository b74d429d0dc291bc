package unnamed;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;

/**
 * Kind 0 routes the click to d6, any other kind to c6, passing the dialog and the button index.
 */
public final class ConfirmDialogButtonListener implements us.zoom.prism.dialog.d.b {
    public final byte kind;
    public final ConfirmAlertDialog dialog;

    public ConfirmDialogButtonListener(ConfirmAlertDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void a(us.zoom.prism.dialog.b prismDialog, int which) {
        byte kind = this.kind;
        ConfirmAlertDialog dialog = this.dialog;
        switch (kind) {
            case 0: {
                ConfirmAlertDialog.d6(dialog, prismDialog, which);
                return;
            }
            default: {
                ConfirmAlertDialog.c6(dialog, prismDialog, which);
                return;
            }
        }
    }
}
