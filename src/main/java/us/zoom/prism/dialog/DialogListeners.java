/*
 * Listener callbacks for the prism dialog, with the same shapes as Android's DialogInterface
 * listeners but receiving a ZMPrismDialog, so handlers get the prism dialog without casting.
 */
package us.zoom.prism.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface DialogListeners extends DialogInterface {
  public static interface OnClickListener {
    void onClick(ZMPrismDialog dialog, int which);
  }

  public static interface OnMultiChoiceClickListener {
    void onMultiChoiceClick(ZMPrismDialog dialog, int which, boolean isChecked);
  }

  public static interface OnDismissListener {
    void onDismiss(ZMPrismDialog dialog);
  }

  public static interface OnCancelListener {
    void onCancel(ZMPrismDialog dialog);
  }

  public static interface OnShowListener {
    void onShow(ZMPrismDialog dialog);
  }

  public static interface OnKeyListener {
    boolean onKey(ZMPrismDialog dialog, int keyCode, KeyEvent event);
  }
}
