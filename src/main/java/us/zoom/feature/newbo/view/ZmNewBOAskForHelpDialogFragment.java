package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfBoHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.BoUiProxy;
import us.zoom.feature.newbo.NewBOUtils;
import us.zoom.feature.newbo.model.BoHelpRequest;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The help dialogs of the breakout rooms: a user in a room asks the host for help; the host gets
 * a user's request (join the room now, or later); the user learns the host is already in the
 * room (the reply dialog, shown under BoUiProxy.RECV_ASK_FOR_HELP_REPLY_TAG).
 */
public class ZmNewBOAskForHelpDialogFragment extends ZMDialogFragment {

    private static final String TAG = "ZmNewBOAskForHelpDialogFragment";

    private static final String ARG_MODE = "mode";
    private static final String ARG_JOIN_INDEX = "join_index";
    private static final String ARG_ROOM_ID = "room_id";
    private static final String ARG_SCREEN_NAME = "screen_name";

    private static final int MODE_ASK = 0;
    private static final int MODE_RECV_REQUEST = 1;
    private static final int MODE_REPLY = 2;

    /** The host answers a request by joining the room. */
    private static final int REPLY_JOIN = 1;
    /** The host answers a request with later. */
    private static final int REPLY_LATER = 0;

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, BoUiProxy.RECV_ASK_FOR_HELP_REPLY_TAG.equals(tag) ? MODE_REPLY : MODE_ASK);
        show(fragmentManager, args, tag);
    }

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull BoHelpRequest request,
                            @NonNull String tag) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, MODE_RECV_REQUEST);
        args.putLong(ARG_JOIN_INDEX, request.getJoinIndex());
        args.putLong(ARG_ROOM_ID, request.getRoomId());
        args.putString(ARG_SCREEN_NAME, request.getScreenName());
        show(fragmentManager, args, tag);
    }

    private static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args, @NonNull String tag) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        ZmNewBOAskForHelpDialogFragment fragment = new ZmNewBOAskForHelpDialogFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        final Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_ask_for_help);
        switch (args.getInt(ARG_MODE)) {
            case MODE_RECV_REQUEST:
                final long joinIndex = args.getLong(ARG_JOIN_INDEX);
                final long roomId = args.getLong(ARG_ROOM_ID);
                String name = args.getString(ARG_SCREEN_NAME);
                builder.setMessage(getString(R.string.zm_new_bo_recv_help_request_msg, name == null ? "" : name,
                        NewBOUtils.getRoomNameById(roomId)))
                        .setPositiveButton(R.string.zm_new_bo_btn_join_room, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reply(joinIndex, REPLY_JOIN);
                                BOControl.getInstance().joinBO2(roomId);
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_not_now_87408, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reply(joinIndex, REPLY_LATER);
                            }
                        });
                break;
            case MODE_REPLY:
                builder.setMessage(R.string.zm_new_bo_host_in_room_msg)
                        .setPositiveButton(R.string.zm_btn_ok, null);
                break;
            default:
                builder.setMessage(R.string.zm_new_bo_ask_for_help_msg)
                        .setPositiveButton(R.string.zm_new_bo_btn_invite_host, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                boolean asked = ConfBoHelper.askForHelpInBo();
                                LogHelper.log(TAG, "askForHelp asked==" + asked, new Object[0]);
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_cancel, null);
                break;
        }
        return builder.create();
    }

    private static void reply(long joinIndex, int reply) {
        boolean ok = MeetingSdkMgr.INSTANCE.getServiceContainer().getBo().getBoJavaHelper()
                .replyAskForHelp(joinIndex, reply);
        LogHelper.log(TAG, "replyAskForHelp joinIndex==" + joinIndex + " reply==" + reply + " ok==" + ok,
                new Object[0]);
    }
}
