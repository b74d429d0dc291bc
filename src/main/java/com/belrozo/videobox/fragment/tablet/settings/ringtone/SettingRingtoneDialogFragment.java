/*
 * Presents the ringtone picker as a tablet dialog and sends the chosen ringtone back to the caller
 * through FragmentResultHelper. show puts the current selection and the routing key into the
 * arguments before showing a single instance under TAG. onDismiss runs the inherited handleDismiss
 * before the base dismissal. setTabletFragmentResult forwards each non-null result to the caller.
 * Sizing works as in the other ringtone dialogs: bottom padding, then a resize on every layout
 * pass inside a CommonAlertDialog.
 */
package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingRingtoneDialogFragment extends SettingRingtoneFragment {

  public static final String TAG = "SettingRingtoneDialogFragment";

  public static void show(@NonNull FragmentManager manager, int requestCode,
      @NonNull String resultRequestKey, @Nullable String selectedRingtoneId,
      @Nullable Bundle args) {
    // When shouldShow refuses, nothing is shown and the caller's args are left untouched.
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      if (args == null) {
        args = new Bundle();
      }
      // The id is stored even when it is null, and it overwrites any value the caller already put
      // under the same key.
      args.putString("selected_ringtone_id", selectedRingtoneId);
      // Records resultRequestKey and requestCode, so the result sent later in
      // setTabletFragmentResult reaches the caller under them.
      FragmentResultHelper.putResultArgs(args, resultRequestKey, requestCode);
      SettingRingtoneDialogFragment dialogFragment = new SettingRingtoneDialogFragment();
      dialogFragment.setArguments(args);
      dialogFragment.showNow(manager, TAG);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    // handleDismiss runs first, before the base DialogFragment handles the dismissal and removes
    // the fragment.
    handleDismiss();
    super.onDismiss(dialogInterface);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // Sizing applies only when shown as a dialog in an CommonAlertDialog.
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      ((CommonAlertDialog) dialog).setCustomView(view);
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(@NonNull View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
          adjustDialogSize(dialog);
        }
      });
    }
  }

  @Override
  public void setTabletFragmentResult(@Nullable Bundle result) {
    super.setTabletFragmentResult(result);
    // The superclass still receives a null result; only a non-null bundle is forwarded to the
    // caller.
    if (result == null) {
      return;
    }
    FragmentResultHelper.sendResult(this, result);
  }
}
