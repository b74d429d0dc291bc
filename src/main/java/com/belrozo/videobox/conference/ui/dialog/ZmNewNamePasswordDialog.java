package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.parceable.NamePasswordInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the user joining for the meeting's passcode, and for a screen name when the join needs one
 * (prefilled as the info gives it). OK hands both to the engine, which goes on with the join; Cancel
 * leaves the meeting. A passcode found wrong before is said so under its field.
 */
public class ZmNewNamePasswordDialog extends ZMDialogFragment {
    private static final String ARG_INFO = "info";

    public static void show(@Nullable ZMActivity activity, @NonNull NamePasswordInfo info) {
        if (activity == null) {
            return;
        }
        String tag = ZmNewNamePasswordDialog.class.getName();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismiss();
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        ZmNewNamePasswordDialog dialog = new ZmNewNamePasswordDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        NamePasswordInfo info = getArguments() == null ? null : (NamePasswordInfo) getArguments().getSerializable(ARG_INFO);
        if (activity == null || info == null) {
            return createEmptyDialog();
        }
        setCancelable(false);
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText password = new EditText(activity);
        password.setHint(R.string.zm_hint_meeting_passcode_171920);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (info.isPasswordError()) {
            password.setError(getString(R.string.zm_lbl_incorrect_meeting_passcode_171920));
        }
        fields.addView(password);
        EditText name = new EditText(activity);
        if (info.isShowScreenName()) {
            name.setHint(R.string.zm_hint_screen_name);
            name.setText(info.getScreenName());
            fields.addView(name);
        }
        return new CommonAlertDialog.Builder(activity)
            .setMessage(info.isShowScreenName() ? R.string.zm_lbl_name_passcode_instructions_171920
                : R.string.zm_lbl_passcode_instructions_171920)
            .setView(fields)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                String screenName = info.isShowScreenName() ? name.getText().toString().trim() : null;
                // The name typed is the one the next join's dialog offers.
                if (screenName != null && !screenName.isEmpty()) {
                    PreferenceUtil.saveStringValue("screen_name", screenName);
                }
                ConfInstMgr.getInstance().getDefaultConfInst()
                    .continueJoinWithNameAndPassword(screenName, password.getText().toString());
            })
            .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                if (getActivity() instanceof ConfUiActivity) {
                    MeetingJoinHelper.leaveCall((ConfUiActivity) getActivity());
                }
            })
            .create();
    }
}
