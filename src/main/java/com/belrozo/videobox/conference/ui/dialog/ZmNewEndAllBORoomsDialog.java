/*
 * Supplies the show helper and the end-all action for ZmBaseEndAllBORoomsDialog. showDialog
 * creates an instance and shows it under TAG only when shouldShow allows. endAllBORooms finds
 * ConfBoModel for the hosting activity and calls endAllBO, doing nothing when the model is
 * missing.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfBoModel;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * End-all-breakout-rooms dialog. Its confirm action ends every room through ConfBoModel.
 */
public class ZmNewEndAllBORoomsDialog extends ZmBaseEndAllBORoomsDialog {
    private static final String TAG = "ZmNewEndAllBORoomsDialog";

    public static void showDialog(FragmentManager fragmentManager) {
        ZmNewEndAllBORoomsDialog fragment = new ZmNewEndAllBORoomsDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void endAllBORooms() {
        ConfBoModel model = (ConfBoModel) ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfBoModel.class.getName());
        if (model != null) {
            model.endAllBO();
        }
    }
}
