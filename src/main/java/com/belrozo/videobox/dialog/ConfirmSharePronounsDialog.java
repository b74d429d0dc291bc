package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to share the pronouns of the user's name tag with the meeting: Share shows them
 * beside the user's name, Don't share keeps them hidden.
 */
public class ConfirmSharePronounsDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmSharePronounsDialog";

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ConfirmSharePronounsDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_share_pronouns_meetD)
            .setMessage(R.string.zm_msg_share_pronouns_meetD)
            .setPositiveButton(R.string.zm_btn_share_meetD, (dialog, which) -> {
                IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
                if (context != null && myself != null) {
                    myself.setPronouns(context.getMyNameTag().getPronouns());
                }
            })
            .setNegativeButton(R.string.zm_btn_dont_share_meetD, null)
            .create();
    }
}
