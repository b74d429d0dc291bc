/*
 * Shows the phone extension-level ringtone configuration as a tablet dialog that reports back to
 * the caller. show writes the caller's request key and code into the arguments and then adds one
 * instance. onCreate registers for results under the inherited target id. The window comes from
 * DialogUtils with 0.7F. Once the view exists, it gets bottom padding and, in a CommonAlertDialog,
 * is installed and resized on each layout pass.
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

public class SettingRingtonePhoneExtLevelConfigDialogFragment extends SettingRingtoneConfigFragment {

  /**
   * TAG is private here, unlike in the other ringtone dialogs, so code outside this class cannot
   * look the dialog up by its tag.
   */
  private static final String TAG = "SettingRingtonePhoneExtLevelConfigDialogFragment";

  public static void show(@NonNull FragmentManager manager, int requestCode,
      @NonNull String resultRequestKey, @Nullable Bundle args) {
    // When shouldShow refuses, the call ends without touching args.
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      if (args == null) {
        args = new Bundle();
      }
      // A null args gets a fresh Bundle. resultRequestKey and requestCode are recorded in it, so a
      // result sent through FragmentResultHelper goes back to the caller under them.
      FragmentResultHelper.putResultArgs(args, resultRequestKey, requestCode);
      SettingRingtonePhoneExtLevelConfigDialogFragment dialogFragment = new SettingRingtonePhoneExtLevelConfigDialogFragment();
      dialogFragment.setArguments(args);
      // showNow commits at once, so the arguments set just above are in place before any lifecycle
      // callback reads them.
      dialogFragment.showNow(manager, TAG);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration uses the target id supplied by the superclass and repeats whenever the fragment
    // is recreated.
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
    // setPadding overwrites every side, zeroing left, top and right and setting only the bottom.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // The view is only attached and resized when hosted as a dialog in an CommonAlertDialog.
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      ((CommonAlertDialog) dialog).setCustomView(view);
      // adjustDialogSize runs after every layout change, so the dialog follows the content size.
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
