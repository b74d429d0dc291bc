/*
 * Shows the phone ringtone configuration screen as a tablet dialog sized to its content. show adds
 * a single instance under TAG when ZMDialogFragment.shouldShow permits. onCreate registers for
 * fragment results under the inherited target id. The window comes from DialogUtils with 0.7F.
 * onViewCreated sets the bottom padding and, inside a CommonAlertDialog, installs the view and
 * calls adjustDialogSize after each layout.
 */
package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingRingtonePhoneConfigDialogFragment extends SettingRingtoneConfigFragment {

  public static final String TAG = "SettingRingtonePhoneConfigDialogFragment";

  public static void show(@NonNull FragmentManager manager) {
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      SettingRingtonePhoneConfigDialogFragment dialogFragment = new SettingRingtonePhoneConfigDialogFragment();
      // showNow adds the fragment synchronously, so a second call made right after sees it and is
      // refused by shouldShow.
      dialogFragment.showNow(manager, TAG);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering in onCreate repeats the registration whenever the fragment is recreated.
    FragmentResultHelper.register(this, getFragmentResultTargetId());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Left, top and right padding become zero; only the bottom gets the small padding size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // The resize hook is attached only in dialog mode with an CommonAlertDialog.
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      ((CommonAlertDialog) dialog).setCustomView(view);
      // The listener stays on the view for its lifetime, so every re-layout triggers
      // adjustDialogSize on the same dialog.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(@NonNull View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
          adjustDialogSize(dialog);
        }
      });
    }
  }
}
