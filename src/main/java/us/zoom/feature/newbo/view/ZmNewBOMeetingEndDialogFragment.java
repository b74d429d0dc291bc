package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The dialogs of the breakout rooms' end, by type: 0 the rooms close while the user is in one
 * (counts down, then returns to the main session), 1 the host in the main session closed all
 * rooms (counts down until they are closed), 2 somebody invites the user back to the main
 * session, 3 the host in a room closed all rooms (counts down, then returns), 4 the rooms' time is
 * up (for the host: close all rooms or keep them open). With a countdown the value is in seconds,
 * for type 4 in minutes; type 2 carries the inviter's name instead.
 */
public class ZmNewBOMeetingEndDialogFragment extends ZMDialogFragment {

    private static final String TAG = "ZmNewBOMeetingEndDialogFragment";

    private static final String ARG_TYPE = "type";
    private static final String ARG_VALUE = "value";
    private static final String ARG_NAME = "name";
    private static final String ARG_COUNTDOWN = "countdown";

    public static final int TYPE_LEAVE_BO = 0;
    public static final int TYPE_END_ALL_IN_MASTER = 1;
    public static final int TYPE_INVITE_RETURN_TO_MAIN_SESSION = 2;
    public static final int TYPE_END_ALL_IN_BO = 3;
    public static final int TYPE_TIME_UP = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Seconds left of the countdown. */
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                onCountdownEnd();
                return;
            }
            Dialog dialog = getDialog();
            if (dialog instanceof CommonAlertDialog) {
                ((CommonAlertDialog) dialog).updateMessage(buildMessage());
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public static void show(@NonNull FragmentManager fragmentManager, long value, boolean countdown, int type,
                            @NonNull String tag) {
        Bundle args = new Bundle();
        args.putLong(ARG_VALUE, value);
        args.putBoolean(ARG_COUNTDOWN, countdown);
        args.putInt(ARG_TYPE, type);
        show(fragmentManager, args, tag);
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable String name, boolean countdown,
                            int type, @NonNull String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putBoolean(ARG_COUNTDOWN, countdown);
        args.putInt(ARG_TYPE, type);
        show(fragmentManager, args, tag);
    }

    private static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args, @NonNull String tag) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment fragment = new ZmNewBOMeetingEndDialogFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
    }

    private int getType() {
        Bundle args = getArguments();
        return args == null ? TYPE_LEAVE_BO : args.getInt(ARG_TYPE);
    }

    private boolean isCountdown() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_COUNTDOWN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        secondsLeft = args == null ? 0 : args.getLong(ARG_VALUE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null || getArguments() == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(buildMessage());
        switch (getType()) {
            case TYPE_TIME_UP:
                builder.setPositiveButton(R.string.zm_bo_btn_close_all_bo_151447, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endAllRooms();
                    }
                }).setNegativeButton(R.string.zm_new_bo_btn_keep_rooms_open, null);
                break;
            case TYPE_END_ALL_IN_MASTER:
                builder.setPositiveButton(R.string.zm_btn_ok, null);
                break;
            case TYPE_INVITE_RETURN_TO_MAIN_SESSION:
                builder.setPositiveButton(R.string.zm_new_bo_btn_return_to_main_session,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BOControl.getInstance().leave();
                            }
                        }).setNegativeButton(R.string.zm_btn_not_now_87408, null);
                break;
            default:
                builder.setPositiveButton(R.string.zm_new_bo_btn_return_to_main_session,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BOControl.getInstance().leave();
                            }
                        });
                break;
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.removeCallbacks(tick);
        if (isCountdown() && secondsLeft > 0) {
            handler.postDelayed(tick, 1000L);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(tick);
        super.onStop();
    }

    @NonNull
    private String buildMessage() {
        Bundle args = getArguments();
        switch (getType()) {
            case TYPE_TIME_UP:
                return getString(R.string.zm_new_bo_time_up_msg, args == null ? 0 : (int) args.getLong(ARG_VALUE));
            case TYPE_END_ALL_IN_MASTER:
                return getString(R.string.zm_new_bo_end_all_countdown_msg, (int) secondsLeft);
            case TYPE_INVITE_RETURN_TO_MAIN_SESSION:
                String name = args == null ? null : args.getString(ARG_NAME);
                return getString(R.string.zm_new_bo_invite_return_msg, name == null ? "" : name);
            default:
                return getString(R.string.zm_new_bo_leave_countdown_msg, (int) secondsLeft);
        }
    }

    /** The countdown ran out: from a room the user returns to the main session; the dialog closes. */
    private void onCountdownEnd() {
        LogHelper.log(TAG, "onCountdownEnd type==" + getType(), new Object[0]);
        int type = getType();
        if (type == TYPE_LEAVE_BO || type == TYPE_END_ALL_IN_BO) {
            BOControl.getInstance().leave();
        }
        dismiss();
    }

    /** The host closes all rooms: BoUiProxy stops them through the view model. */
    private void endAllRooms() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ViewModelProvider(activity).get(ZmNewBOViewModel.class).getEndAllBo().setValue(Boolean.TRUE);
    }
}
