/*
 * Turns meeting-user events into on-screen feedback for the conference activity: raise-hand
 * changes show or hide a raise-hand tip, join and leave events show short tips and the join
 * waiting-list dialog, host or co-host changes close that dialog, and user-list events are passed
 * to the picture-in-picture user model. setActivity has to be called before anything happens,
 * because it registers every observer through the inherited liveDataGroup and installs the
 * activity's refresh callback. All raise-hand refreshes share one handler and one runnable, so
 * several requests in a row end in a single pending refresh. The waiting dialog is created once
 * and then reused.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewUserJoinWaitingDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.UserNameModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.RaiseLowerHandEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.meeting.MeetingRaiseHandUtil;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.ToastTip;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 用户UI，监听用户举手、进出会的情况
 */
public class ConfUserUIProxy extends BaseUIProxy {

    /**
     * Created only by showJoinWaitingList, for a join event that asks for the waiting list, and
     * reused after that; until then it is null, so the dismiss and refresh paths test it before
     * use.
     */
    private ZmNewUserJoinWaitingDialog joinWaitingDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the proxy; both
     * postRaiseHandRefresh and the activity refresh callback post through it.
     */
    private Handler handler;
    private Runnable refreshRunnable;

    {
        this.handler = new Handler();
        // Reads the activity again when it runs, because it may fire after a delay. It does
        // nothing while raise hand is disabled; otherwise the tip follows the current state, shown
        // if any hand is raised and dismissed if none is.
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (EmojiHelper.isRaiseHandEnabled()) {
                        if (MeetingRaiseHandUtil.hasRaisedHands()) {
                            MeetingRaiseHandUtil.showRaiseHandTip(fragmentManager);
                        } else {
                            MeetingRaiseHandUtil.dismissRaiseHandTip(fragmentManager);
                        }
                    }
                }
            }
        };
    }

    /**
     * Removing the runnable before posting it leaves at most one refresh pending. Only whether the
     * argument is zero matters: 0 posts at once, and any other value, such as 42, posts after 1000
     * ms.
     */
    private void postRaiseHandRefresh(long delayMillis) {
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, delayMillis == 0 ? 0 : 1000);
    }

    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);
        registerRaiseHandObserver(activity);
        registerLiveDataObservers(activity);

        // Cancels the same shared runnable as postRaiseHandRefresh but always waits a fixed 400
        // ms, so a pending one-second refresh is replaced by this shorter one.
        ConfActivityHelper.setRefreshCallback(activity, new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 400);
            }
        });
    }

    @Override
    public String getProxyName() {
        return "ZmUserUIProxy";
    }

    @Override
    public void release() {
        // A null token removes every pending callback and message on this handler, so
        // refreshRunnable cannot run after release.
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    private void registerRaiseHandObserver(ZMActivity activity) {
        // Keys are conference command ids; only key 34 is registered here.
        SparseArray<Observer> callbacks = new SparseArray<>();
        // 34: CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED
        callbacks.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // The Boolean is checked only for null; any non-null change, true or false, posts
                // an immediate refresh, and the runnable decides what to show.
                if (b == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                postRaiseHandRefresh(0);
            }
        });
        liveDataGroup.addConfCmdObservers(activity, activity, callbacks);
    }

    private void registerLiveDataObservers(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> dataObservers = new HashMap<>();

        //有人举手。
        dataObservers.put(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND, new Observer<RaiseLowerHandEvent>() {
            @Override
            public void onChanged(@Nullable RaiseLowerHandEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND");
                    return;
                }
                // Lowered hands are ignored here; only a raise schedules a refresh.
                if (!event.isRaiseHand()) {
                    return;
                }
                // The user id goes in as the delay, so user id 0 refreshes at once and any other
                // id refreshes after one second.
                postRaiseHandRefresh(event.getUserId());
            }
        });

        dataObservers.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                handleUserUiEvent(event);
            }
        });
        dataObservers.put(ZmConfLiveDataType.ON_USER_EVENTS, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("ON_USER_EVENTS");
                    return;
                }
                // The view model is looked up under the UserNameModel class name and cast to
                // PipUserModel; if none is registered, the event is dropped without a report.
                PipUserModel pipUserModel = (PipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), UserNameModel.class.getName());
                if (pipUserModel == null) {
                    return;
                }
                pipUserModel.onUserEvents(userEvent);
            }
        });

        dataObservers.put(ZmConfLiveDataType.CO_HOST_CHANGE, new Observer<CoHostChangeEvent>() {
            @Override
            public void onChanged(@Nullable CoHostChangeEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("CO_HOST_CHANGE");
                    return;
                }
                // The event content is not read: any non-null host or co-host change tries to
                // close the waiting dialog.
                dismissJoinWaitingDialog();
            }
        });
        dataObservers.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeEvent>() {
            @Override
            public void onChanged(@Nullable HostChangeEvent event) {
                if (event == null) {
                    ErrorReporter.reportNullPointer("HOST_CHANGE");
                    return;
                }
                dismissJoinWaitingDialog();
            }
        });
        liveDataGroup.addConfLiveDataObservers(activity, activity, dataObservers);
    }

    private void handleUserUiEvent(UserUiEvent uiEvent) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Type 0 is a join, 1 a leave and 2 a waiting-list-only update; any other type matches no
        // case and does nothing.
        int type = uiEvent.getType();
        String formatName = uiEvent.getUserName();
        boolean isFormat = uiEvent.isDismissToast();
        boolean showWaitingList = uiEvent.isShowWaitingList();
        switch (type) {
            case 0: // user joined
                // When the event asks for it, an existing toast is cleared first, so the join tip
                // is not shown on top of it.
                if (isFormat) {
                    //隐藏已弹出的toast
                    ToastTip.dismiss(activity.getSupportFragmentManager());
                }

                // A tip appears only for a non-empty name and lasts 3000 ms; the drive-scene flag
                // is passed so the tip helper can adapt its display.
                if (!StringUtils.isEmptyOrNull(formatName)) {
                    TipDialogHelper.show(activity.getSupportFragmentManager(), isDriveSceneActive(),
                            activity.getString(R.string.zm_msg_user_joined_41162, new Object[]{formatName}), false, 3000);
                }
                if (showWaitingList) {
                    showJoinWaitingList(0);
                }
                break;

            case 1: // user left
                if (!StringUtils.isEmptyOrNull(formatName)) {
                    TipDialogHelper.show(activity.getSupportFragmentManager(), isDriveSceneActive(),
                            activity.getString(R.string.zm_msg_user_left_41162, new Object[]{formatName}), false, 3000);
                }

                if (showWaitingList) {
                    showJoinWaitingList(1);
                }
                break;

            // Type 2 shows no tip and only refreshes the waiting list, which showJoinWaitingList
            // limits to a dialog already on screen.
            case 2:
                if (showWaitingList) {
                    showJoinWaitingList(2);
                }
                break;
        }
    }

    private void dismissJoinWaitingDialog() {
        // A ConfHelper2 check can keep the dialog open whatever the host change was.
        if (ConfHelper2.shouldKeepJoinWaitingDialog()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Closes the dialog only if this proxy created it and it is currently shown; the dismiss
        // itself goes through the static helper on the fragment manager.
        if (joinWaitingDialog != null && joinWaitingDialog.isShown(activity.getSupportFragmentManager())) {
            ZmNewUserJoinWaitingDialog.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Returns false when there is no activity or no scene view model, so tips then use the normal
     * presentation.
     */
    private boolean isDriveSceneActive() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return false;
        }
        return switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
    }

    //有人进出
    private void showJoinWaitingList(int operationType) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isFragmentShown = false;
        // A join (0) always shows the dialog. A leave (1) or update (2) only refreshes it when it
        // is already visible; for example, a leave with showWaitingList while the dialog is closed
        // does nothing.
        if (operationType != 0) {
            if (joinWaitingDialog != null && joinWaitingDialog.isShown(activity.getSupportFragmentManager())) {
                isFragmentShown = true;
            }
        }

        // Other operations only refresh a dialog that is already shown
        if (operationType == 0 || isFragmentShown) {
            if (joinWaitingDialog == null) {
                joinWaitingDialog = new ZmNewUserJoinWaitingDialog();
            }
            joinWaitingDialog.showUserJoinWaitingListDialog(activity.getSupportFragmentManager());
            // After the dialog is shown or refreshed, the pending new-user-join system
            // notification is cancelled, since the list on screen already covers it.
            NotificationMgr.cancelNewUserJoinNotification(VideoBoxApplication.getGlobalContext());
        }
    }
}
