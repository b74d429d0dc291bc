/*
 * Asks the local user whether to let a meeting participant, or a bot, record locally, and reports
 * the choice to the default conference instance. The request id and the user id come from the
 * arguments, or from saved state after recreation. The user is looked up in the conference user
 * list, and the dialog is built with a custom title view that holds an avatar, a title and an
 * optional checkbox. Each button reports allow or deny together with the checkbox state, then
 * dismisses. On dismiss, PermissionRecordDialogMgr is asked to show the next request, and onResume
 * gives it the current parent fragment manager.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionRecordFragment extends ZMDialogFragment {
    public static final String TAG = "PermissionRecordFragment";
    public static final String KEY_REQUEST_RECORD_ID = "requestRecordId";
    public static final String KEY_REQUEST_RECORD_USER_ID = "requestRecordUserId";
    private CheckBox recordCheckBox;
    private String recordId;
    private long requestUserId;

    public PermissionRecordFragment() {
        // The fragment-level flag governs the dialog it creates, so the user must pick a button.
        setCancelable(false);
    }

    private View createTitleView(CmmUser user, boolean isFromBot) {
        // The themed wrapper gives the inflated title view the dialog's style.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View contentView = View.inflate(wrapper, R.layout.zm_dailog_permission_record_title_view, null);
        AvatarView userAvatarView = (AvatarView) contentView.findViewById(R.id.avatarView);
        TextView alertTitle = (TextView) contentView.findViewById(R.id.alertTitle);
        // The field is set here and later read by isAllowChecked, so button clicks depend on this
        // view having been built.
        recordCheckBox = (CheckBox) contentView.findViewById(R.id.checkBox);
        
        AvatarView.ParamsBuilder avatarParams = new AvatarView.ParamsBuilder(0, true);
        avatarParams.setName(user.getScreenName(), user.getScreenName());
        // With avatars hidden an empty path is passed, leaving only the name for the avatar.
        if (MeetingCommonUtils.isAvatarVisible()) {
            avatarParams.setPath(user.getSmallPicPath());
        } else {
            avatarParams.setPath("");
        }
        userAvatarView.show(avatarParams);

        String title;
        // A bot gets its own title and a visible avatar; a person's title hides the avatar.
        if (isFromBot) {
            title = getString(R.string.zm_title_bots_recording_permissions_dialog_460872, StringUtils.safeString(user.getScreenName()));
            userAvatarView.setVisibility(View.VISIBLE);
        } else {
            title = getString(R.string.zm_title_recording_permissions_dialog_460872, StringUtils.safeString(user.getScreenName()));
            userAvatarView.setVisibility(View.GONE);
        }

        if (recordCheckBox != null) {
            recordCheckBox.setVisibility(ConfHelper2.shouldHideRecordOption() ? View.GONE : View.VISIBLE);
        }

        alertTitle.setText(title);
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // Without an activity there is nothing to inflate against, so an empty dialog is
            // returned.
            return this.createEmptyDialog();
        }
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.recordId = arguments.getString("requestRecordId");
            this.requestUserId = arguments.getLong("requestRecordUserId");
        }
        // Saved state takes precedence over the arguments; a missing user id reads as 0.
        if (savedInstanceState != null) {
            this.recordId = savedInstanceState.getString("requestRecordId");
            this.requestUserId = savedInstanceState.getLong("requestRecordUserId");
        }
        CmmUser userById = ConfInstMgr.getInstance().getUserList().getUserById(requestUserId);
        // If the requester has left the user list, an empty dialog is shown with no buttons, so no
        // answer is sent.
        if (userById == null) {
            return this.createEmptyDialog();
        }

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity).setCancelable(true)
            .setNegativeButton(R.string.zm_btn_deny_recording_460872, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // safeString turns a null record id into a non-null string before it is passed
                    // on.
                    ConfInstMgr.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(StringUtils.safeString(recordId), requestUserId, false, isAllowChecked());
                    dismiss();
                }
            })

            .setPositiveButton(R.string.zm_btn_allow_recording_460872, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfInstMgr.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(StringUtils.safeString(recordId), requestUserId, true, isAllowChecked());
                    dismiss();
                }
            });

        // A non-empty SDK key marks the requester as a bot, which selects the bot title and shows
        // the avatar.
        builder.setTitleView(createTitleView(userById, !StringUtils.isEmptyOrNull(userById.getSDKKey())));
        return builder.create();
    }

    private boolean isAllowChecked() {
        // A hidden option, a missing checkbox or an unchecked box all report false, so a checked
        // box counts only while the option is shown.
        if(ConfHelper2.shouldHideRecordOption() || recordCheckBox == null || !recordCheckBox.isChecked()) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.error(TAG, "onDestroy()");
        // The current dialog is cleared on destroy unconditionally, which covers dismissals that
        // happened while the fragment was not resumed.
        PermissionRecordDialogMgr.getInstance().setCurrentDialog(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (isResumed()) {
            LogHelper.error(TAG, "clean currentDialog");
            PermissionRecordDialogMgr.getInstance().setCurrentDialog(null);
        }

        // The next queued request is requested on every dismiss, whether the answer came from a
        // button or the dismiss came from elsewhere.
        PermissionRecordDialogMgr.getInstance().showNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the manager's fragment manager, so it is current when the manager
        // shows the next dialog.
        PermissionRecordDialogMgr.getInstance().setFragmentManager(getParentFragmentManager());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These use the same keys as the arguments, so onCreateDialog restores both values after
        // recreation.
        outState.putString("requestRecordId", recordId);
        outState.putLong("requestRecordUserId", requestUserId);
    }

    public static void showRecordPermission(FragmentManager fragmentManager,
                                     String recordId, long userId) {
        final PermissionRecordFragment fragment = new PermissionRecordFragment();
        Bundle args = new Bundle();
        args.putString("requestRecordId", recordId);
        args.putLong("requestRecordUserId", userId);
        fragment.setArguments(args);
        // showNow commits immediately, and nothing checks for an existing dialog under this tag
        // before showing.
        fragment.showNow(fragmentManager, TAG);
    }
}
