/*
 * Adds show and dismiss helpers and the confirm action to ZmBaseConfAllowTalkDialog. showDialog
 * does nothing while ConfStatusHolder reports isTFlag; otherwise it shows one instance under TAG
 * when shouldShow allows. dismissDialog finds that instance by the same tag. Confirming calls
 * allowTalk on the talk model found for the activity.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfTalkModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipTalkModel;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewConfAllowTalkDialog extends ZmBaseConfAllowTalkDialog {
    private static final String TAG = "ZmNewConfAllowTalkDialog";

    public static void dismissDialog(@NonNull FragmentManager fragmentManager) {
        // Looks up by TAG, so it finds an instance shown through showDialog. When none is present,
        // the call does nothing.
        ZmNewConfAllowTalkDialog f = (ZmNewConfAllowTalkDialog) fragmentManager.findFragmentByTag(TAG);
        if (f != null) {
            f.dismiss();
        }
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ConfStatusHolder.getInstance().isTFlag()) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmNewConfAllowTalkDialog f = new ZmNewConfAllowTalkDialog();
            f.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onAllowTalkConfirm() {
        // The view model is looked up by ConfTalkModel's class name and used as a PipTalkModel. A
        // null result skips allowTalk.
        PipTalkModel model = (PipTalkModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfTalkModel.class.getName());
        if (model != null) {
            model.allowTalk();
        }
    }
}
