/*
 * Connects BO state published by ZmNewBOViewModel to the hosting activity's UI. attach() keeps a
 * weak reference to the activity, subscribes to the view model's LiveData streams and shows or
 * dismisses dialogs and fragments in response; detach() removes those subscriptions. Most dialogs
 * are looked up by a fixed tag or class name before being shown, so a second event does not stack
 * a duplicate, and dismissBoDialogs closes them together. Two one-second Handler loops share one
 * handler: one counts countdownSeconds down and then leaves the BO room, the other counts
 * remainStopTime down and publishes the formatted time through ServiceBridge.
 */
package us.zoom.feature.newbo;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUiHelper;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BundleFactory;
import unnamed.ListUtils;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.model.BOBroadMessage;
import us.zoom.feature.newbo.model.BoHelpRequest;
import us.zoom.feature.newbo.model.BoJoinLeaveData;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.view.ZmAttendeeConfirmJoinWebinarBODisclaimerDialog;
import us.zoom.feature.newbo.view.ZmNewBOAskForHelpDialogFragment;
import us.zoom.feature.newbo.view.ZmNewBOMeetingEndDialogFragment;
import us.zoom.feature.newbo.view.ZmNewBORoomsFragment;
import us.zoom.feature.newbo.view.ZmNewBOStartRequestDialog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.share.base.ShareBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Holds no strong reference to the activity, so it can outlive one activity instance and be
 * attached to the next. Every UI path first checks getActivity() for null and silently skips its
 * work when the activity is gone.
 */
public class BoUiProxy {

    private static final String TAG = "ZmNewBOUIProxy";

    /**
     * The tags below are passed to the dialog show calls and looked up again with
     * findFragmentByTag. Each lookup is paired with an instanceof check, so a fragment of another
     * type under the same tag is ignored.
     */
    private static final String BO_INVITE_RETURN_TO_MAIN_SESSION_TAG =
        "bo_invite_return_to_main_session_tag";
    private static final String END_ALL_BO_IN_BO_TAG = "bo_end_all_bo_in_bo_tag";
    private static final String END_ALL_BO_IN_MASTER_TAG = "bo_end_all_bo_in_master_tag";
    private static final String BO_TIMER_UP_TAG = "bo_timer_up_tag";
    /**
     * Public tags: the help dialogs and the leave dialog may be found by these names from code
     * that sees only this class's constants.
     */
    public static final String LEAVE_BO_TAG = "bo_leave_bo_tag";
    public static final String ASK_FOR_HELP_TAG = "bo_ask_for_help_tag";
    public static final String RECV_ASK_FOR_HELP_TAG = "bo_recv_ask_for_help_tag";
    public static final String RECV_ASK_FOR_HELP_REPLY_TAG = "bo_recv_ask_for_help_reply_tag";

    /**
     * Weak, so an attached proxy does not keep a destroyed activity alive; detach() clears and
     * drops it.
     */
    private WeakReference<ZMActivity> activityRef;

    /**
     * Kept as a field because it is registered with observeForever, which is not tied to a
     * lifecycle, so detach() needs the same instance to remove it.
     */
    private Observer boStatusObserver;

    /**
     * Seconds left before countDownRunnable leaves the BO room; zero means no countdown is
     * running.
     */
    private long countdownSeconds;
    /**
     * Value counted down by remainTimeRunnable; it is decremented before each publish, so the
     * published value is always one below the value that was checked.
     */
    private long remainStopTime;

    /**
     * Created lazily by startCountDown or checkShowCountdown with the no-argument Handler
     * constructor, so it runs on the looper of the thread that first created it. The stop methods
     * null-check it because neither loop may have started yet.
     */
    private Handler handler;

    /**
     * Only the countdown loop uses this interval; tickRemainTimer posts with its own literal
     * one-second delay.
     */
    private final long tickIntervalMillis = 1000L;
    /**
     * Set only when this client's BOControl stop call succeeded. onStop then runs the end-all flow
     * and clears it, and onBoStatusChanged returns early while it is set, so one locally started
     * stop is not handled twice.
     */
    private boolean isEndByMe = false;

    /**
     * Assigned in observeViewModel; it stays null if attach never got an activity.
     */
    private ZmNewBOViewModel viewModel;

    // Ticks once per second; leaves the BO room when the countdown runs out.
    private final Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            // Trace for startCountDown(3): the first run happens at once with 3 and leaves 2, the
            // next runs leave 1 and then 0, and the run about three seconds after start sees 0 and
            // takes this branch.
            if (countdownSeconds <= 0) {
                LogHelper.log(TAG, "mBoCountDownHandler ", new Object[0]);

                // Leaving is skipped while a leave or end-all dialog is showing, as decided by
                // needAutoLeaveBo; the timer is stopped either way.
                if (needAutoLeaveBo()) {
                    BOControl.getInstance().leave();
                }

                // Also resets countdownSeconds to 0, so a later startCountDown begins from a clean
                // state.
                stopCountDown();
            } else {
                LogHelper.log(TAG, "mBOCountDownTime== " + countdownSeconds, new Object[0]);
                countdownSeconds--;
                // Reposting from inside run() keeps the chain going; removeCallbacks in
                // stopCountDown breaks it by removing the pending post.
                handler.postDelayed(this, tickIntervalMillis);
            }
        }
    };

    // Ticks the remaining BO time and publishes it to the BO module.
    private final Runnable remainTimeRunnable = new Runnable() {

        @Override
        public void run() {
            // Reached once tickRemainTimer has counted down to 0, or on the first run if the start
            // value was not positive.
            if (remainStopTime <= 0) {
                // When the timer expires, ZmNewBOMgr.onResume() runs only if
                // NewBOUtils.isNotifyWhenTimeUp() is on; the loop stops in both cases.
                if (NewBOUtils.isNotifyWhenTimeUp()) {
                    ZmNewBOMgr.getInstance().onResume();
                }
                stopRemainTimer();
            } else {
                // tickRemainTimer decides whether to repost; it stops the loop without clearing
                // remainStopTime when the client is no longer in a new BO meeting.
                tickRemainTimer();
            }
        }
    };

    /**
     * The order matters: the weak reference must be set before observeViewModel, which reads it
     * back through getActivity(). checkBoClosed then handles a status already at 3 that existed
     * before any observer was registered, and the status fragment is shown last.
     */
    public void attach(ZMActivity zMActivity) {
        LogHelper.log(TAG, "attach() called with: activity = [" + zMActivity + "]", new Object[0]);
        this.activityRef = new WeakReference<>(zMActivity);
        observeViewModel();
        checkBoClosed();
        showBoStatusFragment();
    }

    /**
     * Shows the status fragment only when ConfHelper2.shouldShowBoStatus() says so and an activity
     * is attached.
     */
    private void showBoStatusFragment() {
        if (ConfHelper2.shouldShowBoStatus()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ConfUiHelper.showBoStatusFragment(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * Reads the current status straight from the SDK service container, without going through the
     * view model. Status 3 is passed to onBoStatusChanged, the same path the LiveData observer
     * uses.
     */
    private boolean checkBoClosed() {
        LogHelper.log(TAG, "checkBoClosed ", new Object[0]);
        int current_boStatus = MeetingSdkMgr.INSTANCE
                .getServiceContainer().getBo().getBoControl().getBoStatus();
        LogHelper.log(TAG, "checkBoClosed current_boStatus=" + current_boStatus,
                new Object[0]);
        if (current_boStatus == 3) {
            onBoStatusChanged(Integer.valueOf(current_boStatus));
            return true;
        }
        return false;
    }

    /**
     * Registers one observer per view-model stream. All but the status stream are bound to the
     * activity lifecycle, so they stop firing once that activity is destroyed. Raw Observer types
     * are used, so each onChanged casts its value to the stream's element type before delegating
     * to onValueChanged.
     */
    private void observeViewModel() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }

        // Resolves the view model the same way ViewModelProvider.get() does.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);

        ViewModelProvider provider =
                new ViewModelProvider(viewModelStore, factory, extras);

        // The Kotlin class's qualified name builds the same default key that
        // ViewModelProvider.get(Class) would use. This returns the instance other code on this
        // activity already obtained through the default get, rather than creating a separate one.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ZmNewBOViewModel.class);
        String key = viewModelClass.getQualifiedName();

        // A null qualified name, as for local or anonymous classes, falls to the else branch at
        // the end, which throws the same message the library uses.
        if (key != null) {
            viewModel = (ZmNewBOViewModel) provider
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, JvmClassMappingKt.getJavaClass(viewModelClass));

            // The Boolean value itself is only checked for null; any non-null value, true or
            // false, opens the room selection path.
            viewModel.getShowBoRoomSelect().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getShowBORoomSelectFragment onChanged: ", new Object[0]);
                    if (aBoolean == null) {
                        ErrorReporter.reportNullPointer("getShowBORoomSelectFragment");
                        return;
                    }
                    // Checks the weak reference, not the captured local, so an event delivered
                    // after detach() is reported rather than acted on.
                    if (getActivity() != null) {
                        showBoRoomSelect(activity);
                    } else {
                        ErrorReporter.reportNullPointer("getShowBORoomSelectFragment activity1");
                    }
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getJoinAssignedRoom().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getJoinAssignedRoom onChanged: ", new Object[0]);
                    if (aBoolean == null) {
                        ErrorReporter.reportNullPointer("getJoinAssignedRoom");
                        return;
                    }
                    if (getActivity() != null) {
                        joinAssignedRoom(activity);
                    } else {
                        ErrorReporter.reportNullPointer("getJoinAssignedRoom activity1");
                    }
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getBOMessage().observe(activity, new Observer() {
                public void onValueChanged(BOBroadMessage boBroadMessage) {
                    LogHelper.log(TAG, "getmOnBOMessage s: " + boBroadMessage, new Object[0]);
                    ZMActivity activity = getActivity();
                    if (activity != null) {
                        showBoMessage(boBroadMessage, activity);
                    } else {
                        ErrorReporter.reportNullPointer("getJoinAssignedRoom activity1");
                    }
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BOBroadMessage) value);
                }
            });

            // Each ready event restarts the remaining-time loop from the current stored value and
            // may turn on direct-share capture.
            viewModel.getBOConfReady().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "OnBOConfReady: ", new Object[0]);
                    checkShowCountdown();
                    sendDirectShareOnGreenRoom();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getRecvJoinBoNotify().observe(activity, new Observer() {
                public void onValueChanged(BoJoinLeaveData boJoinLeaveData) {
                    LogHelper.log(TAG, "getmOnRecvJoinBONotify: ", new Object[0]);
                    onRecvJoinBoNotify(boJoinLeaveData);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BoJoinLeaveData) value);
                }
            });

            viewModel.getRecvLeaveBoNotify().observe(activity, new Observer() {
                public void onValueChanged(BoJoinLeaveData boJoinLeaveData) {
                    LogHelper.log(TAG, "getmOnRecvLeaveBONotify: ", new Object[0]);
                    onRecvLeaveBoNotify(boJoinLeaveData);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BoJoinLeaveData) value);
                }
            });

            // Status updates use observeForever, so they still arrive while the activity is
            // stopped; detach() must remove this observer, or it stays registered on the view
            // model.
            Observer integerObserver = new Observer() {
                public void onValueChanged(Integer newBOStatus) {
                    if (newBOStatus == null) {
                        return;
                    }
                    LogHelper.log(TAG, "getmOnBOStatusChanged onChanged:newBOStatus== " + newBOStatus, new Object[0]);
                    onBoStatusChanged(newBOStatus);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Integer) value);
                }
            };
            boStatusObserver = integerObserver;
            viewModel.getBoStatus().observeForever(boStatusObserver);
            LogHelper.log("ZmNewBOUIProxyObserver", "attach: mBoStatusChangedObserver", new Object[0]);

            // The event value is ignored. The number from NewBOUtils.getAssignedRoomId() is used
            // as the dialog's countdown, and no dialog is shown when it is 0 or less.
            viewModel.getLeaveBoInBo().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    long countdownSeconds1 = NewBOUtils.getAssignedRoomId();
                    LogHelper.log(TAG, "getmLeaveBOInBOMeeting countdownSeconds== " + countdownSeconds1, new Object[0]);

                    if (countdownSeconds1 > 0) {
                        showLeaveBoInBoMeeting(countdownSeconds1);
                    }
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            // Clears both timers, closes every BO dialog and resets isEndByMe, through
            // resetBoState.
            viewModel.getClearBoUiState().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getClearBOUIProxyState  ", new Object[0]);
                    resetBoState();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getCloseAllBoUi().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getmCloseAllBOUI  ", new Object[0]);
                    dismissBoDialogs();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            // Requests a stop through BOControl; the UI reaction arrives later on the getOnStop
            // stream.
            viewModel.getEndAllBo().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getEndAllBo  ", new Object[0]);
                    endAllBoIfStopped();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getOnStop().observe(activity, new Observer() {
                public void onValueChanged(Boolean isSuccess) {
                    LogHelper.log(TAG, "getmOnStop  value==" + isSuccess, new Object[0]);
                    onStop(isSuccess);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getSignDisclaimer().observe(activity, new Observer() {
                public void onValueChanged(BoJoinLeaveData boJoinLeaveData) {
                    LogHelper.log(TAG, "getOnSignDisclaimer  joinOrLeaveData=="
                            + boJoinLeaveData.getRoomId(), new Object[0]);
                    onSignDisclaimer(boJoinLeaveData);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BoJoinLeaveData) value);
                }
            });

            // Only the rooms removed in the update are examined, to close request or disclaimer
            // dialogs tied to them.
            viewModel.getBoRoomUpdate().observe(activity, new Observer() {
                public void onValueChanged(BORoomUpdate boRoomUpdate) {
                    LogHelper.log(TAG, "getmOnBORoomUpdate onChanged: ", new Object[0]);
                    if (boRoomUpdate == null) {
                        ErrorReporter.reportNullPointer("getmOnBORoomUpdate");
                        return;
                    }
                    checkIfNeedCloseUi(boRoomUpdate.getRemovedRooms());
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BORoomUpdate) value);
                }
            });

            viewModel.getBoRoomTimerUpdate().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getmOnBORoomTimerUpdate value: ", new Object[0]);
                    onBoRoomTimeUpdate();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getRequestForHelp().observe(activity, new Observer() {
                public void onValueChanged(Boolean aBoolean) {
                    LogHelper.log(TAG, "getmRequestForHelp  ", new Object[0]);
                    onRequestForHelp();
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Boolean) value);
                }
            });

            viewModel.getRecvHelpRequest().observe(activity, new Observer() {
                public void onValueChanged(BoHelpRequest boHelpRequest) {
                    onRecvHelpRequest(boHelpRequest);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((BoHelpRequest) value);
                }
            });

            // The Integer is unboxed into showAskForHelpTip's int parameter; only type 2 has an
            // effect there.
            viewModel.getShowAskForHelpTip().observe(activity, new Observer() {
                public void onValueChanged(Integer integer) {
                    showAskForHelpTip(integer);
                }

                @Override
                public void onChanged(Object value) {
                    onValueChanged((Integer) value);
                }
            });

        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Acts only for type 2 and only when no reply dialog is already shown. It closes the outgoing
     * and incoming help dialogs first, so after it runs the reply dialog is the only help dialog
     * open.
     */
    private void showAskForHelpTip(int type) {
        LogHelper.log(TAG, "showAskForHelpTip type==" + type,
                new Object[0]);
        if (type == 2) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null
                    && !(fragmentActivity.getSupportFragmentManager()
                        .findFragmentByTag(RECV_ASK_FOR_HELP_REPLY_TAG)
                    instanceof ZmNewBOAskForHelpDialogFragment)) {
                Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(ASK_FOR_HELP_TAG);
                if (fragment instanceof ZmNewBOAskForHelpDialogFragment) {
                    ((ZmNewBOAskForHelpDialogFragment) fragment).dismiss();
                }
                fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(RECV_ASK_FOR_HELP_TAG);
                if (fragment instanceof ZmNewBOAskForHelpDialogFragment) {
                    ((ZmNewBOAskForHelpDialogFragment) fragment).dismiss();
                }
                ZmNewBOAskForHelpDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager(), RECV_ASK_FOR_HELP_REPLY_TAG);
            }
        }

    }

    /**
     * Skipped if an incoming-request dialog is already shown, so a second request does not replace
     * the first. The outgoing ask dialog is dismissed before the incoming one is shown with the
     * request.
     */
    private void onRecvHelpRequest(BoHelpRequest boHelpRequest) {
        LogHelper.log(TAG, "onRecvHelpRequest begin", new Object[0]);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null
                && !(fragmentActivity.getSupportFragmentManager()
            .findFragmentByTag(RECV_ASK_FOR_HELP_TAG)
            instanceof ZmNewBOAskForHelpDialogFragment)) {
            Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(ASK_FOR_HELP_TAG);
            if (fragment instanceof ZmNewBOAskForHelpDialogFragment) {
                ((ZmNewBOAskForHelpDialogFragment) fragment).dismiss();
            }
            ZmNewBOAskForHelpDialogFragment.show(fragmentActivity.getSupportFragmentManager(), boHelpRequest, RECV_ASK_FOR_HELP_TAG);
        }
    }

    /**
     * Returns false with no activity, or while the LEAVE_BO_TAG or END_ALL_BO_IN_BO_TAG dialog is
     * showing; in those cases the expired countdown stops without calling BOControl leave itself.
     */
    private boolean needAutoLeaveBo() {
        LogHelper.log(TAG, "needAutoLeaveBO ", new Object[0]);

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return false;
        }

        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(
                LEAVE_BO_TAG) instanceof ZmNewBOMeetingEndDialogFragment) {
            LogHelper.log(TAG, "needAutoLeaveBO BO_MEETING_LEAVE_BO_TAG", new Object[0]);
            return false;
        }

        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(
                END_ALL_BO_IN_BO_TAG) instanceof ZmNewBOMeetingEndDialogFragment) {
            LogHelper.log(TAG, "needAutoLeaveBO BO_MEETING_END_ALL_BO_IN_BO_TAG", new Object[0]);
            return false;
        }
        return true;
    }

    /**
     * Only host or co-host users get the timer-up dialog, and a second update while it is showing
     * does nothing.
     */
    private void onBoRoomTimeUpdate() {
        LogHelper.log(TAG, "onBORoomTimeUpdate begin", new Object[0]);
        if (!ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
            LogHelper.log(TAG, "onBORoomTimeUpdate !isMyselfHostCoHost", new Object[0]);
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null
                && !(fragmentActivity.getSupportFragmentManager()
            .findFragmentByTag(BO_TIMER_UP_TAG)
            instanceof ZmNewBOMeetingEndDialogFragment)) {
            ZmNewBOMeetingEndDialogFragment.show(fragmentActivity.getSupportFragmentManager(),
                    NewBOUtils.getTimerMinutes(), false, 4, BO_TIMER_UP_TAG);
        }
    }

    /**
     * Stops both timers before dismissing, so neither loop can fire a leave or publish after the
     * UI state is cleared.
     */
    private void resetBoState() {
        stopCountDown();
        stopRemainTimer();
        dismissBoDialogs();
        this.isEndByMe = false;
    }

    /**
     * Returns null before attach, after detach, or once the activity has been garbage-collected.
     */
    public ZMActivity getActivity() {
        WeakReference<ZMActivity> weakReference = this.activityRef;
        return weakReference != null ? weakReference.get() : null;
    }

    /**
     * Only status 3 is acted on. Dialogs are dismissed for it even when the client is outside a
     * new BO meeting or started the stop itself; the countdown path runs only when it is in one
     * and isEndByMe is false.
     */
    private void onBoStatusChanged(Integer bo_status) {

        if (bo_status.intValue() != 3) {
            LogHelper.log(TAG, "OnBOStatusChanged !stopping ", new Object[0]);
            return;
        }

        LogHelper.log(TAG, "OnBOStatusChanged boroom close ", new Object[0]);
        dismissBoDialogs();
        boolean inNewBo = ConfBoHelper.isInNewBOMeeting();
        if (!inNewBo || this.isEndByMe) {
            LogHelper.log(TAG,
                    "OnBOStatusChanged isInNewBo== " + inNewBo + " isEndByMe==" + this.isEndByMe,
                    new Object[0]);
            return;
        }

        LogHelper.log(TAG, "OnBOStatusChanged in new bo ", new Object[0]);
        // The remaining-time loop is stopped first so it cannot keep publishing while the leave
        // countdown runs.
        stopRemainTimer();

        // Example: a value of 10 starts a ten-second countdown and calls ZmNewBOMgr.onLeave(). A
        // value of 0 leaves at once, unless the feature manager's BO state is 2, in which case
        // nothing more is done.
        long countdownSeconds1 = NewBOUtils.getAssignedRoomId();
        if (countdownSeconds1 <= 0) {
            LogHelper.log(TAG,
                    "OnBOStatusChanged in new bo countdownSeconds==" + countdownSeconds1
                        + " ZmConfInstMgr.getInstance().getFeatureManager().getBOState()=="
                            + ConfInstMgr.getInstance().getFeatureManager().getBOState(),
                    new Object[0]);
            if (ConfInstMgr.getInstance().getFeatureManager().getBOState()
                    != 2) {
                BOControl.getInstance().leave();
                return;
            } else {
                return;
            }
        }
        startCountDown(countdownSeconds1);
        ZmNewBOMgr.getInstance().onLeave();
    }

    /**
     * While the client is still in a new BO meeting the timers are left running, so a countdown
     * started before detach keeps ticking on the handler and can still call leave. The status
     * observer is removed explicitly because observeForever is not lifecycle-bound; the other
     * observers are removed through the view model using the activity as owner.
     */
    public void detach() {
        LogHelper.log(TAG, "dettach: ", new Object[0]);
        if (!ConfBoHelper.isInNewBOMeeting()) {
            stopCountDown();
            stopRemainTimer();
        }
        this.isEndByMe = false;
        ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
        if (!(zmNewBOViewModel == null || this.boStatusObserver == null)) {
            zmNewBOViewModel.getBoStatus().removeObserver(this.boStatusObserver);
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            LogHelper.log(TAG,
                    "removeAllLiveDataObservers() called with: owner = [" + activity + "]",
                    new Object[0]);
            this.viewModel.removeAllLiveDataObservers(activity);

        }
        // Clearing the reference and nulling the field makes every later getActivity() call return
        // null, which turns pending UI callbacks into no-ops.
        WeakReference<ZMActivity> weakReference = this.activityRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        this.activityRef = null;
    }

    /**
     * Shows the leave dialog with the given countdown, unless one is already present under
     * LEAVE_BO_TAG.
     */
    private void showLeaveBoInBoMeeting(long countdownSeconds1) {
        FragmentActivity activity = getActivity();
        if (activity != null
                && !(activity.getSupportFragmentManager().findFragmentByTag(LEAVE_BO_TAG) instanceof ZmNewBOMeetingEndDialogFragment)) {
            ZmNewBOMeetingEndDialogFragment.show(activity.getSupportFragmentManager(), countdownSeconds1, true,
                    0, LEAVE_BO_TAG);
            LogHelper.logError(TAG, "showLeaveBOInBOMeeting end");
        }
    }

    /**
     * Only view-only main-conference users go through the disclaimer check; other users get
     * nothing from this event.
     */
    private void onSignDisclaimer(BoJoinLeaveData boJoinLeaveData) {
        boolean isAttendee = ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting();
        LogHelper.log(TAG, "onSignDisclaimer  isAttendee==" + isAttendee,
                new Object[0]);
        if (isAttendee) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                checkDisclaimerJoin(activity, boJoinLeaveData.getRoomId());
            }
        }
    }

    /**
     * Shown to a host or co-host who ended all rooms while in the main conference; the tag check
     * keeps it to one dialog.
     */
    private void endAllBoInMainConf(long countdownSeconds) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LogHelper.log(TAG,
                    "endAllBoInMainConf() called with: stopWaitingTime = [" + countdownSeconds + "]",
                    new Object[0]);
            if (!(activity.getSupportFragmentManager().findFragmentByTag(END_ALL_BO_IN_MASTER_TAG) instanceof ZmNewBOMeetingEndDialogFragment)) {
                ZmNewBOMeetingEndDialogFragment.show(activity.getSupportFragmentManager(),
                        countdownSeconds, true, 1, END_ALL_BO_IN_MASTER_TAG);
            }
        }
    }

    /**
     * Shown alongside the leave countdown that onStop starts when the host or co-host who ended
     * all rooms is inside a BO meeting.
     */
    private void endAllBoInBoMeeting(long countdownSeconds) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LogHelper.log(TAG,
                    "endAllBoInBOMeeting() called with: stopWaitingTime = [" + countdownSeconds + "]",
                    new Object[0]);
            if (!(activity.getSupportFragmentManager().findFragmentByTag(END_ALL_BO_IN_BO_TAG) instanceof ZmNewBOMeetingEndDialogFragment)) {
                ZmNewBOMeetingEndDialogFragment.show(activity.getSupportFragmentManager(),
                        countdownSeconds, true, 3, END_ALL_BO_IN_BO_TAG);
            }
        }
    }

    /**
     * A user id of 0 is shown as the host label string. Otherwise the screen name is looked up,
     * and an unknown user leaves the name empty rather than failing.
     */
    private void onRecvLeaveBoNotify(BoJoinLeaveData boJoinLeaveData) {
        LogHelper.log(TAG, "onRecvLeaveBONotify() ", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null) {
            String userName = "";
            if (boJoinLeaveData.getUserId() == 0) {
                userName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
            } else {
                CmmUser user = ConfBoHelper.getUserById(
                        boJoinLeaveData.getUserId());
                if (user != null) {
                    userName = user.getScreenName();
                }
            }
            if (!(activity.getSupportFragmentManager()
                    .findFragmentByTag(BO_INVITE_RETURN_TO_MAIN_SESSION_TAG) instanceof ZmNewBOMeetingEndDialogFragment)) {
                ZmNewBOMeetingEndDialogFragment.show(activity.getSupportFragmentManager(),
                        userName, false, 2,
                        BO_INVITE_RETURN_TO_MAIN_SESSION_TAG);
            }
        }
    }

    /**
     * Acts only on a direct-share client: it turns direct capture on and posts a
     * DIRECTSHARE_ON_GREENROOM message with no payload, keyed by the conf instance type from
     * ListUtils.
     */
    private void sendDirectShareOnGreenRoom() {
        if (ShareBase.INSTANCE.getDi().getDirectShareController().isDirectShareClient()) {
            ShareBase.INSTANCE.setDirectCaptureSwitchOn(true);
            ConfEventBus.getInstance().post(
                    new ConfMessage(
                            new ConfMessageKey(
                                    ListUtils.getConfInstType(),
                                    ZmConfNativeMsgType.DIRECTSHARE_ON_GREENROOM
                            ), null
                    )
            );
        }

    }

    /**
     * stopCountDown runs first to remove any pending tick. Without it a second call would leave
     * two chains posting the same runnable, and the countdown would drop two per second.
     */
    private void startCountDown(long time) {
        stopCountDown();
        if (handler == null) {
            handler = new Handler();
        }
        LogHelper.log(TAG, "startCountDownRunnable countdownSeconds== " + time, new Object[0]);
        countdownSeconds = time;
        handler.post(countDownRunnable);
    }

    /**
     * Safe to call before any countdown: the counter is reset and the callback removal is skipped
     * when no handler exists yet.
     */
    private void stopCountDown() {
        countdownSeconds = 0;
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    private void stopRemainTimer() {
        remainStopTime = 0;
        if (handler != null) {
            handler.removeCallbacks(remainTimeRunnable);
        }
    }

    /**
     * Runs only in a new BO meeting with the timer enabled. The start value comes from
     * NewBOUtils.getAssignedRoomUniqIndex(), and nothing is posted when it is 0 or less.
     */
    private void checkShowCountdown() {
        if (ConfBoHelper.isInNewBOMeeting()) {
            if (NewBOUtils.isTimerEnabled()) {
                remainStopTime = NewBOUtils.getAssignedRoomUniqIndex();
                LogHelper.log(TAG, "checkShowCountdown bORemainStopTime== " + remainStopTime,
                        new Object[0]);
                if (remainStopTime > 0) {
                    Handler tempHandler = this.handler;
                    if (tempHandler == null) {
                        tempHandler = new Handler();
                        this.handler = tempHandler;
                    }
                    // Removing before posting keeps a single chain when the ready event fires more
                    // than once; the zero-delay post makes the first tick run on the next handler
                    // pass.
                    tempHandler.removeCallbacks(remainTimeRunnable);
                    tempHandler.postDelayed(remainTimeRunnable, 0);
                }
            }
        }
    }

    /**
     * Example with a value of 2: the first tick publishes the formatted 1, the next publishes 0,
     * and the run after that sees 0 and stops the loop.
     */
    private void tickRemainTimer() {
        LogHelper.log(TAG, "updateBORemainTimerTime bORemainStopTime== " + remainStopTime,
                new Object[0]);
        // Leaving the meeting ends the loop here without a repost and without resetting
        // remainStopTime.
        if (!ConfBoHelper.isInNewBOMeeting()) {
            return;
        }

        remainStopTime--;
        // The countdown text goes to the BO module through ServiceBridge, addressed by the ordinal
        // of MODULE_BO and of EXT_MSG_BO_COUNTDOWN.
        ServiceBridge.getInstance().sendMessage(
                new BridgeMessage(
                    ZmModules.MODULE_BO.ordinal(),
                    ZmBOExternalMsgType.EXT_MSG_BO_COUNTDOWN.ordinal(),
                    TimeFormatUtils.formatDuration(remainStopTime)

                )
        );
        handler.postDelayed(remainTimeRunnable, 1000L);
    }

    /**
     * Empty or null message text is dropped. An unknown sender still shows the tip, with an empty
     * name and a null avatar.
     */
    private void showBoMessage(BOBroadMessage boBroadMessage, ZMActivity activity) {
        if (StringUtils.isEmptyOrNull(boBroadMessage.getMessage())) {
            LogHelper.log(TAG, "showBOMessage message null ", new Object[0]);
            return;
        }
        CmmUser user = ConfBoHelper.getUserById(boBroadMessage.getUniqIndexWhoSend());

        String userName = "";
        String avatar = null;
        if (user != null) {
            userName = user.getScreenName();
            avatar = user.getSmallPicPath();
        }

        ConfUiHelper.showMessageTip(
                activity.getString(R.string.zm_bo_msg_to_everyone, userName),
                avatar,
                StringUtils.safeString(boBroadMessage.getMessage()),
                activity
        );
    }

    /**
     * A null or empty removal list does nothing; each removed room id is checked against the open
     * dialogs one at a time.
     */
    private void checkIfNeedCloseUi(List<ConfAppProtos.IBORoomProto> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        LogHelper.log(TAG, "checkIfNeedCloseUIFragment ", new Object[0]);
        for (ConfAppProtos.IBORoomProto ibo : list) {
            long removeId = ibo.getID();
            LogHelper.log(TAG,
                    "checkIfNeedCloseUIFragment removeId==" + removeId,
                    new Object[0]);
            checkNeedCloseRequestFragment(removeId);
        }
    }

    /**
     * Each dialog decides for itself whether it belongs to the removed room, via isCurrentRoom or
     * isRoomRemoved. Both dialogs are found by their class name used as the tag.
     */
    private void checkNeedCloseRequestFragment(long removeId) {
        LogHelper.log(TAG, "checkNeedCloseRequestFragment begin removeId==" + removeId, new Object[0]);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            Fragment mStartRequestDialog =
                    fragmentManager.findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
            if (mStartRequestDialog instanceof ZmNewBOStartRequestDialog) {
                LogHelper.log(TAG,
                        "checkNeedCloseRequestFragment begin ZmNewBOStartRequestDialog",
                        new Object[0]);
                ZmNewBOStartRequestDialog dialog =
                        (ZmNewBOStartRequestDialog) mStartRequestDialog;
                if (dialog.isCurrentRoom(removeId)) {
                    LogHelper.log(TAG,
                            "checkNeedCloseRequestFragment ZmNewBOStartRequestDialog isRoomRemoved",
                            new Object[0]);
                    dialog.dismiss();
                }
            }
            Fragment mAttendeeConfirmJoinWebinarBODisclaimerFragment =
                    fragmentManager.findFragmentByTag(
                            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
            if (mAttendeeConfirmJoinWebinarBODisclaimerFragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                LogHelper.log(TAG,
                        "checkNeedCloseRequestFragment begin mAttendeeConfirmJoinWebinarBODisclaimerDialog",
                        new Object[0]);
                ZmAttendeeConfirmJoinWebinarBODisclaimerDialog dialog =
                        (ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) mAttendeeConfirmJoinWebinarBODisclaimerFragment;
                if (dialog.isRoomRemoved(removeId)) {
                    LogHelper.log(TAG,
                            "checkNeedCloseRequestFragment mAttendeeConfirmJoinWebinarBODisclaimerDialog isRoomRemoved",
                            new Object[0]);
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Runs only when the result is not FALSE, isEndByMe is set and the user is host or co-host; a
     * null result counts as success here. The flag is cleared before acting, so a repeated event
     * does not open the dialogs again.
     */
    private void onStop(Boolean value) {
        if (Boolean.FALSE.equals(value) || !this.isEndByMe) {
            LogHelper.log(TAG,
                    "onStop  failed isEndByMe==" + this.isEndByMe, new Object[0]);
            return;
        }
        if (!ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
            LogHelper.log(TAG,
                    "onStop myself is not isMySelfHostCohost", new Object[0]);
            return;
        }
        this.isEndByMe = false;
        boolean isInNewBo = ConfBoHelper.isInNewBOMeeting();
        // A value of 0 or less shows no dialog on either branch; inside a BO meeting the
        // remaining-time loop is still stopped.
        long countdownSeconds = NewBOUtils.getAssignedRoomId();
        dismissBoDialogs();
        if (!isInNewBo) {
            if (countdownSeconds > 0) {
                LogHelper.log(TAG,
                        "OnBOStatusChanged not in new bo and isMySelfHostCohost",
                        new Object[0]);
                endAllBoInMainConf(countdownSeconds);
            }
        } else {
            stopRemainTimer();
            if (countdownSeconds > 0) {
                startCountDown(countdownSeconds);
                endAllBoInBoMeeting(countdownSeconds);
            }
        }
    }

    /**
     * isEndByMe is set only when BOControl stop reports success, so a failed stop leaves onStop
     * ignoring the result.
     */
    private void endAllBoIfStopped() {
        if (!BOControl.getInstance().stop()) {
            LogHelper.log(TAG, "getEndAllBo stop false ", new Object[0]);
            return;
        }
        this.isEndByMe = true;
    }

    /**
     * Closes the rooms list, the start-request dialog, the four end or leave dialogs, the
     * return-to-main dialog and the webinar disclaimer. The help dialogs are not part of this set.
     */
    private void dismissBoDialogs() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(
                        ZmNewBORoomsFragment.class.getName());
                if (fragment instanceof ZmNewBORoomsFragment) {
                    ((ZmNewBORoomsFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
                if (fragment instanceof ZmNewBOStartRequestDialog) {
                    ((ZmNewBOStartRequestDialog) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(LEAVE_BO_TAG);
                if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
                    ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(END_ALL_BO_IN_BO_TAG);
                if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
                    ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(END_ALL_BO_IN_MASTER_TAG);
                if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
                    ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(BO_TIMER_UP_TAG);
                if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
                    ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(BO_INVITE_RETURN_TO_MAIN_SESSION_TAG);
                if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
                    ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
                }
                fragment = fragmentManager.findFragmentByTag(ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
                if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                    ((ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) fragment).dismiss();
                }
            }
        }
    }

    /**
     * Skipped if the outgoing ask dialog is already shown; an incoming-request dialog is dismissed
     * first, so only the outgoing one stays open.
     */
    private void onRequestForHelp() {
        LogHelper.log(TAG, "onRequestForHelp begin", new Object[0]);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null
                && !(fragmentActivity.getSupportFragmentManager()
            .findFragmentByTag(ASK_FOR_HELP_TAG)
            instanceof ZmNewBOAskForHelpDialogFragment)) {
            Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(RECV_ASK_FOR_HELP_TAG);
            if (fragment instanceof ZmNewBOAskForHelpDialogFragment) {
                ((ZmNewBOAskForHelpDialogFragment) fragment).dismiss();
            }
            ZmNewBOAskForHelpDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager(), ASK_FOR_HELP_TAG);
        }
    }

    /**
     * For view-only main-conference users, a newly shown disclaimer ends handling here. Otherwise
     * any earlier start-request dialog is replaced with one for this room, and the inviter is
     * named by the same host-label or screen-name rule as the leave notice.
     */
    private void onRecvJoinBoNotify(BoJoinLeaveData boJoinLeaveData) {
        LogHelper.log(TAG, "onRecvJoinBONotify() ", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()
                && checkDisclaimerJoin(activity, boJoinLeaveData.getRoomId())) {
            LogHelper.logError(TAG, "onRecvJoinBONotify disClaimerJoin");
            return;
        }
        Fragment mStartRequestDialog =
                activity.getSupportFragmentManager().findFragmentByTag(
                        ZmNewBOStartRequestDialog.class.getName());
        if (mStartRequestDialog instanceof ZmNewBOStartRequestDialog) {
            ((ZmNewBOStartRequestDialog) mStartRequestDialog).dismiss();
        }

        String userName = "";
        if (boJoinLeaveData.getUserId() == 0) {
            userName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        } else {
            CmmUser user = ConfBoHelper.getUserById(
                    boJoinLeaveData.getUserId());
            if (user != null) {
                userName = user.getScreenName();
            }
        }
        ZmNewBOStartRequestDialog.showDialog(activity.getSupportFragmentManager(),
                boJoinLeaveData.getRoomId(),
                userName);
    }


    /**
     * Returns true only when it has just shown a new disclaimer. It returns false when no
     * disclaimer is needed, and also when one is already open under its class-name tag. The dialog
     * receives the host-invite type and the room id in its Bundle.
     */
    private boolean checkDisclaimerJoin(ZMActivity activity, long roomId) {
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().needPromptWebinarBODisclaimer()) {
            Fragment fragment =
                    activity.getSupportFragmentManager().findFragmentByTag(
                            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
            if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                return false;
            }
            Bundle args = new Bundle();
            args.putString("disclaimer_type", "host_invite_disclaimer_tag");
            args.putLong("join_room_id", roomId);
            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.show(activity.getSupportFragmentManager(), args);
            LogHelper.logError(TAG, "disClaimerJoin disclaimer");
            return true;
        }
        return false;
    }

    /**
     * The current room id stays 0 unless ZmNewBOEventSink reports the client is in a new BO.
     * Example: assigned 5 and current 5, or assigned 0, goes to handleNoRoomToJoin; assigned 5 and
     * current 0 calls joinBO2(5), unless a view-only user has just been shown the disclaimer.
     */
    private void joinAssignedRoom(ZMActivity activity) {
        long currentRoomId = 0L;
        if (ZmNewBOEventSink.getsInstance().isInNewBO()) {
            currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        }
        long assignRoomId = BOControl.getInstance().getBORoomId();
        LogHelper.log("joinAssignedRoom",
                " assignRoomId1==" + assignRoomId + " currentRoomId==" + currentRoomId,
                new Object[0]);
        if (assignRoomId == 0 || currentRoomId == assignRoomId) {
            ConfUiHelper.handleNoRoomToJoin(activity);
        } else if (!ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()
                || !checkDisclaimerJoin(activity, assignRoomId)) {
            BOControl.getInstance().joinBO2(assignRoomId);
        } else {
            LogHelper.logError(TAG, "joinAssignedRoom disClaimerJoin");
        }
    }


    /**
     * View-only users who must accept the webinar disclaimer get that dialog, with the select-room
     * type, in place of the rooms list; if it is already open nothing happens. All other users get
     * the rooms fragment directly.
     */
    private void showBoRoomSelect(ZMActivity activity) {
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()
                && ZmConfMultiInstHelper.getInstance().getDefaultSetting().needPromptWebinarBODisclaimer()) {
            Fragment fragment =
                    activity.getSupportFragmentManager().findFragmentByTag(
                    ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
            if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                return;
            }
            Bundle args = BundleFactory.createWithString("disclaimer_type", "select_room_disclaimer_tag");
            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.show(activity.getSupportFragmentManager(), args);
            LogHelper.logError(TAG, "showBORoomSelectFragment disclaimer");
            return;
        }
        ZmNewBORoomsFragment.show(activity.getSupportFragmentManager());
    }

}
