package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to change how a participant appears in the participant list: the user its arguments
 * name ("userId"), to the appearance template "templateid" (none: the meeting's default), from the
 * meeting UI of the given "type" (1 the new one). Change hands the template to the meeting for that
 * user, which takes it for this user, and for another only from the host.
 */
public class ZmBaseChangePlistAppearanceDialog extends ZMDialogFragment {

    private static final String TAG = "ZmBaseChangePlistAppearanceDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        final long userId = args.getLong("userId");
        final String templateId = args.getString("templateid");
        final int type = args.getInt("type");
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        String name = user == null ? "" : user.getScreenName();
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_plist_change_appearance_title_meetconf)
                .setMessage(getString(R.string.zm_plist_change_appearance_msg_meetconf, name))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_plist_change_appearance_btn_meetconf, (dialog, which) -> {
                    int result = ZoomMeetingSDKParticipantHelper.getInstance().changeUserAppearance(userId, templateId);
                    LogHelper.i(TAG, "change appearance of user " + userId + " to " + templateId + " type " + type + " result " + result);
                })
                .create();
    }
}
