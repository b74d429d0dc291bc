package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Phone form of the polling result screen: a dialog that fills the screen.
 */
public class ZmMobilePollingResultFragment extends ZmBasePollingResultFragment {

    private static final String TAG = ZmMobilePollingResultFragment.class.getName();

    public static void show(@NonNull FragmentManager fm, boolean finishActivity) {
        if (fm.findFragmentByTag(TAG) == null && ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmMobilePollingResultFragment dlg = new ZmMobilePollingResultFragment();
            Bundle args = new Bundle();
            args.putBoolean(FINISH_ACTIVITY_ARG, finishActivity);
            dlg.setArguments(args);
            dlg.showNow(fm, TAG);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_polling_result_fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 1f);
        dialog.setCanceledOnTouchOutside(false);
        attachKeyListener(dialog);
        return dialog;
    }

    /** The page fills the screen, also after a rotation. */
    @Override
    public void refreshLayout() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
