/*
 * A transient dialog that reports the result of an annotation save and closes itself after a
 * delay. Callers get an instance through getOrCreate, set the result flags, then show it.
 * onCreateView picks the icon and text from those flags and posts dismissRunnable on a Handler:
 * 2000 ms for the error result, 1500 ms otherwise. The inflated view is cached on the fragment and
 * reattached when the view is recreated, and the timer restarts each time. Dismissal hides the
 * soft keyboard first, and onStart sizes the window relative to the screen.
 */
package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AnnoSaveResultDialog extends ZMDialogFragment {

  private static final int SUCCESS_DISMISS_DELAY_MS = 1500;
  private static final int ERROR_DISMISS_DELAY_MS = 2000;

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
   * dismissRunnable runs on that thread.
   */
  private final Handler handler = new Handler();
  private final Runnable dismissRunnable = new Runnable() {
    @Override
    public void run() {
      dismiss();
    }
  };
  /**
   * Only consulted when isErrorResult is false, where it chooses between the saved-to-album text
   * and the save-failed text. The success icon is used in both cases.
   */
  private boolean isSaveSuccess = false;
  /**
   * Takes priority over isSaveSuccess and decides both the icon and the dismiss delay.
   */
  private boolean isErrorResult = false;

  private View contentView;
  private TextView iconView;
  private TextView titleView;

  /**
   * An existing fragment is found only if it was added under the class name as its tag. Otherwise
   * a new, unattached instance is returned, so callers should show it with that tag for later
   * lookups to reuse it.
   */
  public static AnnoSaveResultDialog getOrCreate(FragmentManager fragmentManager) {
    AnnoSaveResultDialog  dlg = (AnnoSaveResultDialog)fragmentManager.findFragmentByTag(AnnoSaveResultDialog.class.getName());
    if (dlg == null) {
     dlg = new AnnoSaveResultDialog();
    }
    return dlg;
  }

  /**
   * Removing pending callbacks first keeps at most one dismiss queued. A second call restarts the
   * wait from the new delay rather than adding another dismiss.
   */
  private void startTimer(int delay) {
    handler.removeCallbacks(dismissRunnable);
    handler.postDelayed(dismissRunnable, delay);
  }

  /**
   * Hides the soft keyboard for whatever view has focus in the dialog window before the normal
   * dismissal runs.
   */
  @Override
  public void dismiss() {
    Dialog dialog = getDialog();
    if(dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        View v = window.getCurrentFocus();
        if (v != null) {
          SoftInputUtils.hideSoftInput(v.getContext(), v, InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    }
    super.dismiss();
  }

  /**
   * Same keyboard hiding as dismiss, applied on the state-loss dismissal path.
   */
  @Override
  public void dismissAllowingStateLoss() {
    Dialog dialog = getDialog();
    if(dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        View v = window.getCurrentFocus();
        if (v != null) {
          SoftInputUtils.hideSoftInput(v.getContext(), v, InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    }
    super.dismissAllowingStateLoss();
  }

  /**
   * A transparent window background means only the layout's own background is visible.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(R.color.zm_transparent);
    }
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Content and text are set up only on the first creation. The result flags must
      // therefore be set before then, because later changes are not shown.
      if (contentView == null) {
        contentView = inflater.inflate(R.layout.zm_layout_anno_dialog, container, false);
        iconView = contentView.findViewById(R.id.id_wb_dialog_icon);
        titleView = contentView.findViewById(R.id.id_wb_dialog_title);
        if (isErrorResult) {
          Drawable drawable = getResources().getDrawable(R.drawable.icon_anno_save_fail);
          // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
          // drawable's minimum size first.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          if (iconView != null) {
            iconView.setCompoundDrawables(drawable, null, null, null);
          }
          if (titleView != null) {
            titleView.setText(R.string.zm_anno_dialog_error_tip_46296);
          }
          startTimer(ERROR_DISMISS_DELAY_MS);
        }else {
          Drawable drawable = getResources().getDrawable(R.drawable.icon_anno_save_success);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          if (iconView != null) {
            iconView.setCompoundDrawables(drawable, null, null, null);
          }
          if (titleView != null) {
            // In the non-error branch, isSaveSuccess false still shows the success icon but uses
            // the save-failed text.
            titleView.setText(isSaveSuccess? R.string.zm_mm_msg_saved_to_album: R.string.zm_mm_msg_saved_to_album_failed_102727);
          }
          startTimer(SUCCESS_DISMISS_DELAY_MS);
        }
      }
      else {
        // Reusing the cached view: detach it from its previous parent first.
        ViewManager vg = (ViewManager) contentView.getParent();

        if (vg != null) {
          vg.removeView(contentView);
        }
        // The delay follows isErrorResult at the time the view is recreated, even though the
        // cached content keeps the text from the first creation.
        startTimer(isErrorResult ? ERROR_DISMISS_DELAY_MS : SUCCESS_DISMISS_DELAY_MS);
      }
      return contentView;
    }


  @Override
  public void onDestroyView() {
    // Drops the pending dismiss with the view. A recreated view reuses contentView and starts
    // the timer again.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  /**
   * The window is set to 60% of screen width and 65% of screen height, truncated to int. For
   * example, a 1080x1920 screen gives 648x1248. The dialog window is assumed non-null once
   * getDialog returns a dialog.
   */
  @Override
  public void onStart() {
    super.onStart();
    Context context = getContext();
    if (context == null) {
      return;
    }
    int width = (int) (UiUtils.getScreenWidth(context) * 0.6f);
    int height = (int) (UiUtils.getScreenHeight(context) * 0.65f);
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.getWindow().setLayout(width, height);
    }
  }

  public void setIsSaveSuccess(boolean success) {
    isSaveSuccess = success;
  }

  /**
   * Must be called before the first onCreateView. Afterwards it only changes the timer delay, not
   * the content.
   */
  public void setIsShowErrowDialog(boolean isShowErrowDialog) {
    isErrorResult = isShowErrowDialog;
  }
}
