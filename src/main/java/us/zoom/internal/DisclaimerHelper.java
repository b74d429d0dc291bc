package us.zoom.internal;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.sdk.IReminderHelper;
import us.zoom.videomeetings.R;

/**
 * Shows the disclaimers the native app asks for, on the activity that hosts them, and hands the
 * user's answer back. Mode 0 is the login disclaimer, mode 1 the meeting's disclaimer. The host
 * activity is finished once the user has answered.
 */
public class DisclaimerHelper implements IReminderHelper {
    public static final int MODE_LOGIN = 0;
    public static final int MODE_JOIN_MEETING = 1;

    private AlertDialog dialog;
    /**
     * The meeting screen's reminder dialogs on screen, by reminder type (4 live stream, 8 summary,
     * 16 media stream, 17 AI companion, ...), and what each says: its title and id, and its text.
     */
    private final Map<Integer, Object> reminderDialogs = new HashMap<>();
    private final Map<Integer, String[]> reminderTitles = new HashMap<>();
    private final Map<Integer, String> reminderContents = new HashMap<>();
    /** The advisory messages the meeting screen showed last, with the fragment that shows them. */
    private final List<AdvisoryMessage> advisoryMessages = new ArrayList<>();
    private Fragment advisoryOwner;
    private String advisoryEventTag;
    private String advisoryFrom;

    /** Drops the disclaimer and the reminders still on screen, for a new meeting. */
    public void reset() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        for (Object reminder : reminderDialogs.values()) {
            // A reminder of a meeting screen that has closed since is no longer attached: nothing to dismiss.
            if (reminder instanceof ZMDialogFragment && ((ZMDialogFragment) reminder).isAdded()) {
                ((ZMDialogFragment) reminder).dismissAllowingStateLoss();
            } else if (reminder instanceof CommonAlertDialog && ((CommonAlertDialog) reminder).isShowing()) {
                ((CommonAlertDialog) reminder).dismiss();
            }
        }
        reminderDialogs.clear();
        reminderTitles.clear();
        reminderContents.clear();
        advisoryMessages.clear();
        advisoryOwner = null;
        advisoryEventTag = null;
        advisoryFrom = null;
    }

    /** The reminder dialog of this type is on screen. */
    public void showDisclaimer(int type, ZMDialogFragment fragment) {
        showDisclaimer(type, fragment, "", "");
    }

    /** The reminder dialog of this type is on screen, with its title and id (either may be empty). */
    public void showDisclaimer(int type, ZMDialogFragment fragment, String title, String id) {
        reminderDialogs.put(type, fragment);
        reminderTitles.put(type, new String[] {title, id});
    }

    /** The alert of this type is on screen. */
    public void showDisclaimer(int type, CommonAlertDialog alertDialog) {
        reminderDialogs.put(type, alertDialog);
    }

    /** The text of the reminder of this type. */
    public void showDisclaimerContent(String text, int type) {
        reminderContents.put(type, text);
    }

    /** The advisory messages the fragment shows, for the event and the place it came from. */
    public void showAdvisoryMessages(Fragment fragment, List<AdvisoryMessage> messages, String eventTag, String from) {
        advisoryMessages.clear();
        advisoryMessages.addAll(messages);
        advisoryOwner = fragment;
        advisoryEventTag = eventTag;
        advisoryFrom = from;
    }

    public void showDisclaimer(final int mode, final FragmentActivity activity, CustomizeInfo customizeInfo) {
        reset();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(customizeInfo.title)
                .setMessage(customizeInfo.description)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_sdk_disclaimer_agree, (d, which) -> answer(mode, true, activity))
                .setNegativeButton(R.string.zm_sdk_disclaimer_decline, (d, which) -> answer(mode, false, activity))
                .create();
        dialog.show();
    }

    private void answer(int mode, boolean agree, Activity activity) {
        dialog = null;
        if (mode == MODE_LOGIN) {
            ZmPTApp.getInstance().getLoginApp().agreeLoginDisclaimer(agree);
        } else {
            ZoomMeetingSDKMeetingHelper.getInstance().agreeJoinMeetingDisclaimer(agree);
        }
        activity.finish();
    }
}
