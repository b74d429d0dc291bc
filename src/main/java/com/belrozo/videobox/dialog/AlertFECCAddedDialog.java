package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that a participant let this user control their camera (far end camera control). One
 * dialog per participant: the fragment tag carries the participant's id. isNew is true when the
 * permission was just given, false when it is shown again for a permission given before.
 */
public class AlertFECCAddedDialog extends ZMDialogFragment {
    private static final String TAG = "AlertFECCAddedDialog";
    private static final String ARG_NAME = "name";
    private static final String ARG_NEW = "is_new";

    /** For the participant of that id in the conference instance of that type. */
    public static void show(@Nullable FragmentManager fragmentManager, boolean isNew, long userId, int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser user = confInst == null ? null : confInst.getUserById(userId);
        show(fragmentManager, isNew, userId, user == null ? "" : user.getScreenName());
    }

    public static void show(@Nullable FragmentManager fragmentManager, boolean isNew, long userId, @Nullable String userName) {
        String tag = TAG + userId;
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_NAME, userName);
        args.putBoolean(ARG_NEW, isNew);
        AlertFECCAddedDialog dialog = new AlertFECCAddedDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        String name = getArguments() == null ? null : getArguments().getString(ARG_NAME);
        return new CommonAlertDialog.Builder(activity)
            .setTitle(getString(R.string.zm_fecc_added_title_mtips))
            .setMessage(getString(R.string.zm_fecc_added_msg_mtips, name == null ? "" : name))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
