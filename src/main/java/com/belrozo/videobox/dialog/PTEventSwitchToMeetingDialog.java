/*
 * Asks the user to confirm a switch to the meeting identified by a conference unique id.
 * Confirming runs the switch runnable, which calls webJoinConfirm(id, true). onDestroy calls
 * webJoinConfirm(id, false) unless the switch was confirmed or the state has been saved.
 * isStateSaved is set in onSaveInstanceState and cleared in onResume, so a destroy that follows a
 * state save sends no decline. The message shown depends on whether the arguments mark this as a
 * join.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public final class PTEventSwitchToMeetingDialog extends AbsSwitchMeetingDialog {
    private static final String KEY_UNIQUE_ID = "uniqueId";
    private static final String KEY_IS_JOIN = "isJoin";

    /**
     * Set in onSwitchConfirmed so that the onDestroy that follows does not also send a decline.
     */
    private boolean isDismissing = false;
    /**
     * True between onSaveInstanceState and the next onResume.
     */
    private boolean isStateSaved = false;

    /**
     * The id and the join flag travel as arguments, so they survive the fragment being recreated.
     */
    public static PTEventSwitchToMeetingDialog newInstance(
            String confUniqueId,
            boolean isJoin) {
        PTEventSwitchToMeetingDialog ret = new PTEventSwitchToMeetingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_UNIQUE_ID, confUniqueId);
        args.putBoolean(KEY_IS_JOIN, isJoin);
        ret.setArguments(args);
        return ret;
    }

    /**
     * Sends webJoinConfirm(id, false) for a dialog closed without confirming. For example, if the
     * user closes it while resumed, both flags are false and the decline is sent. It is skipped
     * after a confirm, while state is saved, or when the id is missing or empty.
     */
    private void confirmWebJoin() {
        if (isStateSaved || isDismissing) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String confUniqueId = arguments.getString(KEY_UNIQUE_ID);
            if (!StringUtils.isEmptyOrNull(confUniqueId)) {
                ZmPTApp.getInstance().getConfApp().webJoinConfirm(confUniqueId, false);
            }
        }
    }

    @MainThread
    @NonNull
    @Override
    public String getFragmentTag() {
        return "PTEventSwitchToMeetingDialog";
    }

    @Nullable
    @Override
    public Runnable getSwitchRunnable(@NonNull Activity activity) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }

        String confUniqueId = arguments.getString(KEY_UNIQUE_ID);
        if (StringUtils.isEmptyOrNull(confUniqueId)) {
            return null;
        }

        return new Runnable() {
            @Override
            public void run() {
                ZmPTApp.getInstance().getConfApp().webJoinConfirm(confUniqueId, true);
            }
        };
    }

    @StringRes
    @Override
    public int getMessageResId() {
        // Used when there are no arguments. With arguments, isJoin keeps this message and a
        // non-join switches to the start-meeting message.
        int ret = R.string.zm_alert_switch_call_direct_share_97592;
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isJoin = arguments.getBoolean(KEY_IS_JOIN);
            if (isJoin) {
                ret = R.string.zm_alert_switch_call_direct_share_97592;
            } else {
                ret = R.string.zm_alert_switch_start_meeting;
            }
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here, so a destroy after the user returns to the dialog can send the decline
        // again.
        isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }

    @Override
    public void onSwitchConfirmed() {
        // The flag must be set before super runs, because onDestroy checks it later.
        isDismissing = true;
        super.onSwitchConfirmed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and confirmWebJoin decides from the flags whether a decline
        // is sent.
        confirmWebJoin();
    }
}
