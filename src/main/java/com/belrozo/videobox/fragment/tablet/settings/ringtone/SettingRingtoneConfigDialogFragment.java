/*
 * Shows the ringtone configuration screen as a tablet dialog that fits itself to its content. show
 * adds at most one instance under TAG, and only when ZMDialogFragment.shouldShow allows it.
 * onCreate registers the fragment for results under the inherited target id. onCreateDialog builds
 * the window through DialogUtils, passing 0.7F. onViewCreated pads the bottom edge and, when the
 * host is a CommonAlertDialog, installs the view and resizes the dialog on every layout pass.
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

public class SettingRingtoneConfigDialogFragment extends SettingRingtoneConfigFragment {

  public static final String TAG = "SettingRingtoneConfigDialogFragment";

  public static void show(@NonNull FragmentManager manager) {
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      SettingRingtoneConfigDialogFragment dialogFragment = new SettingRingtoneConfigDialogFragment();
      // showNow commits at once, so the fragment is already in the manager when show returns and a
      // repeat call sees it through shouldShow.
      dialogFragment.showNow(manager, TAG);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs in onCreate, so registration happens again each time the fragment is recreated,
    // for example after a configuration change.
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
    // setPadding replaces all four sides, so any left, top or right padding from the inflated
    // layout is reset to zero.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // The view is resized only when hosted as a dialog in an CommonAlertDialog. Otherwise it is
    // left as laid out.
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      ((CommonAlertDialog) dialog).setCustomView(view);
      // Each layout change calls the inherited adjustDialogSize, so the dialog keeps matching the
      // content as it grows or shrinks.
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
