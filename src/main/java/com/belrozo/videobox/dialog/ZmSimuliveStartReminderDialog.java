/*
 * Shows a non-cancelable confirmation asking whether to start a simulive webinar now. The positive
 * button calls ConferenceHelper.startSimuliveWebinar and closes the dialog, and the negative
 * button only closes it. show() dismisses any copy already showing under the same tag and then
 * shows a new one synchronously; dismissIfShowing() closes it when present. isShowing() finds the
 * fragment by tag in the fragment manager and then confirms that the tag stored in the fragment's
 * own arguments matches.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConferenceHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveStartReminderDialog extends ZMDialogFragment {
    // log tag
    private static final String dialogTag =
            ZmSimuliveStartReminderDialog.class.getName();

    /**
     * Argument key under which show() stores the tag; isShowing reads it back and compares it with
     * the lookup tag.
     */
    private static final String archiveOrAcrTagKey = "archive_or_acr_tag";
    private static final String archivingContentKey = "archiving_content";

    public ZmSimuliveStartReminderDialog() {
        // With the fragment non-cancelable, back presses and outside touches do not dismiss it;
        // only the buttons close it.
        setCancelable(false);
    }

    /**
     * Returns true only for an added, non-hidden DialogFragment found under the tag whose stored
     * argument equals the tag; when arguments are missing, the empty string is compared instead.
     */
    public static boolean isShowing(FragmentManager fragmentManager, String archiveOrAcrTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(archiveOrAcrTag);
        if (fragment == null) {
            return false;
        }
        if (!(fragment instanceof DialogFragment)) {
            return false;
        }
        DialogFragment dialogFragment = (DialogFragment)fragment;
        if (!dialogFragment.isAdded() || dialogFragment.isHidden()) {
            return false;
        }
        Bundle arguments = dialogFragment.getArguments();
        String tag = arguments != null ? arguments.getString(archiveOrAcrTagKey) : "";

        return StringUtils.isSameString(tag, archiveOrAcrTag);
    }

    public static ZmSimuliveStartReminderDialog show(@NonNull ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Bundle args = new Bundle();
        String tag = dialogTag;
        args.putString(archiveOrAcrTagKey, tag);
        // Dismissing an existing copy first keeps a single instance under this tag, and the
        // warning records the replacement.
        if (isShowing(fragmentManager, tag)) {
            ZMDialogFragment.dismiss(fragmentManager, tag);
            LogHelper.warn(dialogTag, "toShow->false");
        }
        ZmSimuliveStartReminderDialog confInfoDlg = new ZmSimuliveStartReminderDialog();
        confInfoDlg.setArguments(args);
        // showNow commits the transaction immediately, so the returned instance is already
        // attached and a following isShowing call can find it.
        confInfoDlg.showNow(fragmentManager, tag);
        return confInfoDlg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no host activity there is nothing to build the alert from, so the base class's
        // empty dialog is returned.
        if (activity == null) {
            return createEmptyDialog();
        }

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.zm_new_start_go_live_simulive_enter_webinar_confirm));
        // The cast selects the CharSequence overload of setTitle.
        builder.setTitle((CharSequence) activity.getString(R.string.zm_new_start_go_live_simulive_enter_webinar_title));
        builder.setVerticalButtons(true);
        builder.setCancelable(false);
        builder.setPositiveButton(
                activity.getString(R.string.zm_new_now_start_go_live_simulive_enter_webinar),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConferenceHelper.startSimuliveWebinar();
                        dialog.dismiss();
                    }
                }
        );
        builder.setNegativeButton(
                R.string.zm_msg_confirm_group_call_cancel_419712,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

        CommonAlertDialog dlg = builder.create();
        return dlg;
    }

    /**
     * Does nothing unless isShowing confirms a matching dialog is attached and visible.
     */
    public static void dismissIfShowing(@NonNull ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final String tag = dialogTag;
        if (isShowing(fragmentManager, tag)) {
            ZMDialogFragment.dismiss(fragmentManager, tag);
        }
    }
}
