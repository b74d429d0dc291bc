package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A question the join asks before it goes on (a disclaimer, a consent, a notice): a title and a
 * message, and an answer that goes to the engine. Agreeing goes on with the join, refusing leaves the
 * meeting. It can't be cancelled: the join waits for the answer.
 */
public abstract class ZmJoinConfirmDialog extends ZMDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /** Shows the dialog under its class name, in place of one shown before, with the given texts. */
    protected static void show(@Nullable FragmentManager fragmentManager, @NonNull ZmJoinConfirmDialog dialog,
        @Nullable String title, @Nullable String message) {
        if (fragmentManager == null) {
            return;
        }
        Fragment shown = fragmentManager.findFragmentByTag(dialog.getClass().getName());
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismiss();
        }
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    /** The title shown when the engine gives none; 0 for none. */
    protected int getDefaultTitle() {
        return 0;
    }

    /** The message shown when the engine gives none; 0 for none. */
    protected int getDefaultMessage() {
        return 0;
    }

    /** The text of the button that agrees; 0 for none. */
    protected int getAgreeText() {
        return R.string.zm_btn_continue;
    }

    /** The text of the button that refuses; 0 for none. */
    protected int getRefuseText() {
        return R.string.zm_btn_leave_meeting;
    }

    /** The answer goes to the engine: refused, the meeting is left. */
    protected void onAnswer(boolean agree) {
        ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(agree);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        setCancelable(false);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
            .setTitle(textOf(args.getString(ARG_TITLE), getDefaultTitle()))
            .setMessage(textOf(args.getString(ARG_MESSAGE), getDefaultMessage()))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
        if (getAgreeText() != 0) {
            builder.setPositiveButton(getAgreeText(), (dialog, which) -> onAnswer(true));
        }
        if (getRefuseText() != 0) {
            builder.setNegativeButton(getRefuseText(), (dialog, which) -> onAnswer(false));
        }
        return builder.create();
    }

    @Nullable
    private String textOf(@Nullable String given, int defaultRes) {
        return given != null || defaultRes == 0 ? given : getString(defaultRes);
    }
}
