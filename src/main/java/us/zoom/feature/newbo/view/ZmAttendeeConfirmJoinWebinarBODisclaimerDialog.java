package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The webinar's breakout disclaimer a view-only attendee agrees to before joining a room. By the
 * "disclaimer_type" argument: "host_invite_disclaimer_tag" joins the room of "join_room_id" once
 * agreed (the host's invitation), "select_room_disclaimer_tag" opens the room list.
 */
public class ZmAttendeeConfirmJoinWebinarBODisclaimerDialog extends ZMDialogFragment {

    private static final String TAG = "ZmAttendeeConfirmJoinWebinarBODisclaimerDialog";

    private static final String ARG_DISCLAIMER_TYPE = "disclaimer_type";
    private static final String ARG_JOIN_ROOM_ID = "join_room_id";
    private static final String TYPE_HOST_INVITE = "host_invite_disclaimer_tag";

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args) {
        String tag = ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        ZmAttendeeConfirmJoinWebinarBODisclaimerDialog dialog = new ZmAttendeeConfirmJoinWebinarBODisclaimerDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, tag);
    }

    /** Whether this disclaimer is for joining the room with that id (the room was removed: the dialog closes). */
    public boolean isRoomRemoved(long removeId) {
        Bundle args = getArguments();
        return args != null && TYPE_HOST_INVITE.equals(args.getString(ARG_DISCLAIMER_TYPE))
                && args.getLong(ARG_JOIN_ROOM_ID) == removeId;
    }

    /**
     * The room update observer: an update of the room this disclaimer joins closes it once the
     * attendee can no longer join a room; a null room is reported, as the start request dialog does.
     */
    public static void onBORoomAttrUpdate(@NonNull ZmAttendeeConfirmJoinWebinarBODisclaimerDialog dialog, @Nullable BORoom room) {
        if (room == null) {
            ErrorReporter.report("OnBORoomAttrUpdate");
            return;
        }
        if (dialog.isRoomRemoved(room.getId()) && !BOControl.getInstance().canJoinBO()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        final Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_new_bo_disclaimer_title)
                .setMessage(R.string.zm_new_bo_disclaimer_msg)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAgree(activity, args);
                    }
                }).create();
    }

    private static void onAgree(@NonNull FragmentActivity activity, @NonNull Bundle args) {
        String type = args.getString(ARG_DISCLAIMER_TYPE);
        LogHelper.log(TAG, "onAgree type==" + type, new Object[0]);
        if (TYPE_HOST_INVITE.equals(type)) {
            BOControl.getInstance().joinBO2(args.getLong(ARG_JOIN_ROOM_ID));
        } else {
            ZmNewBORoomsFragment.show(activity.getSupportFragmentManager());
        }
    }
}
