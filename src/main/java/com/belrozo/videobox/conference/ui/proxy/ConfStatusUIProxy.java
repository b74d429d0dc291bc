/*
 * Adds full-screen reactions to conference status, user and leave events on top of the
 * picture-in-picture status proxy: toasts, dialogs, raise-hand tips, an action sheet, URL opening
 * and leaving the call. Each register method builds a map of callbacks, keyed by command type or
 * by integer code, and hands it to the shared live data group together with the activity.
 * setActivity adds one more observer, for the suspend command. Most callbacks do little
 * themselves: they null-check the payload, look up the matching view model by class name when the
 * event arrives, and forward to it. A null payload or a missing model is reported or ignored
 * rather than thrown.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Context;
import android.util.SparseArray;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.proxy.pip.ConfStatusPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.UserNameModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoModel;
import com.belrozo.videobox.utils.meeting.MeetingRaiseHandUtil;
import com.belrozo.videobox.utils.meeting.SmartRecordingUtils;

import java.util.HashMap;

import unnamed.HashUtils;
import androidx.lifecycle.Observer;

import us.zoom.business.BusinessConstants;
import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.lifecycle.ObserverWrapper;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewSharedScreensActionSheet;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class ConfStatusUIProxy extends ConfStatusPipUIProxy {

    public ConfStatusUIProxy() {

    }

    /**
     * Shows the suspend-success toast for any non-null payload, true and false alike. A null
     * payload or a proxy without an activity is only reported.
     */
    private Observer suspendSuccessObserver = new Observer() {
        public void onSuspendSuccess(Boolean success) {
            Context context = getActivity();
            if (success == null || context == null) {
                ErrorReporter.reportNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }

            // The text is read from resources through the activity context, which is why a missing
            // activity ends the callback before this line.
            ToastUtils.show(context.getString(R.string.zm_lbl_suspend_success_toast_200528), 1);
        }

        @Override
        public void onChanged(Object data) {
            onSuspendSuccess((Boolean) data);
        }
    };

    /**
     * Registers the suspend observer after the parent's setup. Because of the early return on
     * success, the final report is reached only when the suspend live data is missing.
     */
    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);


        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (null == confViewModel) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }

        MutableLiveData suspendLiveData =
                confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED);
        if (null != suspendLiveData) {
            ObserverWrapper disclaimerAgreed = new ObserverWrapper(suspendSuccessObserver);
            liveDataGroup.add(suspendLiveData, disclaimerAgreed);
            return;
        }

        ErrorReporter.reportNullPointer("attach");

    }

    /**
     * Keeps the parent's command observers and adds three more, keyed by integer command code.
     */
    @Override
    public void registerConfFailObserver(ZMActivity activity) {
        super.registerConfFailObserver(activity);

        SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<Observer>() {
            {
                put(95, new Observer() {
                    // The payload is only null-checked; whether a reminder dialog is requested
                    // depends solely on the record manager reporting an active recording.
                    public void onRecordStatus(Boolean isManualRecord) {
                        ZMActivity activity = getActivity();
                        if (isManualRecord == null || activity == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_RECORD_STATUS");
                            return;
                        }

                        RecordMgr recordMgr = ConfHelper2.getRecordMgr();
                        // A null record manager is treated like no recording: no dialog is
                        // requested and nothing is reported.
                        if (null != recordMgr && recordMgr.theMeetingisBeingRecording()) {
                            if (SmartRecordingUtils.needShowSmartRecordingTurnOnTips()) {
                                // This branch only logs. The reminder request below is sent either
                                // way; ZmConfDialogUIProxy.showDialogFragment drops it while the tips are due.
                                LogHelper.log(getProxyName(), "showDialogFragment: needShowSmartRecordingTurnOnTipsInsteadOfDisclaimer");
                            }
                            // The dialog model is looked up when the event arrives. If it is
                            // absent, no reminder is requested and nothing is reported.
                            ConfDialogModel status =
                                    (ConfDialogModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfDialogModel.class.getName());
                            if (null != status) {
                                status.showRemindDialog(
                                        R.string.zm_alert_remind_recording_title_webinar_68355,
                                        BusinessConstants.RECORDING_REMINDER_TAG

                                );
                            }
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onRecordStatus((Boolean) data);
                    }
                });
                put(88, new Observer() {
                    // Forwards the remaining time unchanged to the lobby view model. A null time
                    // or a missing lobby model is reported, and the event is dropped.
                    public void onPayReminder(Long remainTime) {
                        if (remainTime == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_PAYREMINDER");
                            return;
                        }
                        ConfLobbyModel lobbyViewModel =
                                (ConfLobbyModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfLobbyModel.class.getName());

                        if (null == lobbyViewModel) {
                            ErrorReporter.reportNullPointer("CMD_CONF_PAYREMINDER");
                            return;
                        }

                        lobbyViewModel.onPayReminder(remainTime);
                    }

                    @Override
                    public void onChanged(Object data) {
                        onPayReminder((Long) data);
                    }
                });
                put(120, new Observer() {
                    // Shows the raise-hand tip only for a true payload and only when no tip is
                    // already showing, so repeated true events do not stack tips; a false payload
                    // does nothing. It uses the activity passed to registerConfFailObserver, not
                    // getActivity, so the tip goes to that activity's fragment manager.
                    public void onRosterAttributeChangedForAll(Boolean raise) {
                        if (raise == null) {
                            ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                            return;
                        }
                        if (raise) {
                            if (!MeetingRaiseHandUtil.isShowing()) {
                                MeetingRaiseHandUtil.showRaiseHandTip(activity.getSupportFragmentManager());
                            }
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onRosterAttributeChangedForAll((Boolean) data);
                    }
                });

            }
        };
        liveDataGroup.addConfCmdObservers(activity, activity, liveDataObserverSparseArray);
    }

    @Override
    public String getProxyName() {
        return "ZmConfStatusUIProxy";
    }

    /**
     * Registers two UI-command observers with the group. Unlike the other register methods here,
     * it does not call the parent first.
     */
    @Override
    public void registerBoObservers(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> map =
                new HashMap<ZmConfUICmdType, Observer>() {
                    {

                        put(ZmConfUICmdType.JUMP_TO_EXTERNAL_URL, new Observer() {
                            // The payload is treated as a URL: showErrorMessage opens it when it
                            // is non-empty and leaves the call in either case.
                            public void onJumpToExternalUrl(String strData) {
                                ConfStatusUIProxy.this.showErrorMessage(strData);
                            }

                            @Override
                            public void onChanged(Object data) {
                                onJumpToExternalUrl((String) data);
                            }
                        });

                        put(ZmConfUICmdType.USER_SWITCH_SHARE_SOURCE, new Observer() {
                            // The flag is not read. Any emission opens the shared-screens sheet,
                            // as long as the proxy still has an activity.
                            public void onUserSwitchShareSource(Boolean flag) {
                                ZMActivity act = getActivity();
                                if (act == null) {
                                    return;
                                }
                                ZmNewSharedScreensActionSheet.showSheet(act.getSupportFragmentManager());
                            }

                            @Override
                            public void onChanged(Object data) {
                                onUserSwitchShareSource((Boolean) data);
                            }
                        });

                    }
                };
        liveDataGroup.addConfUICmdObservers(activity, activity, map);
    }

    /**
     * Adds one leave observer, for a start failure caused by an expired token, to the parent's
     * set.
     */
    @Override
    public void registerLeaveErrorObserver(ZMActivity activity) {
        super.registerLeaveErrorObserver(activity);
        HashMap<LeaveLiveDataType, Observer> liveDataObserverHashMap = new HashMap<LeaveLiveDataType, Observer>() {
            {

                put(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE, new Observer() {
                    // The token-expired message is shown for any non-null payload. The leave step
                    // follows only when the activity is a ConfUiActivity, so other activity types
                    // get the message without leaving.
                    public void onConfCannotStartTokenExpire(Boolean data) {
                        ZMActivity activity = getActivity();

                        if (data == null || activity == null) {
                            ErrorReporter.reportNullPointer(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE.name());
                            return;
                        }

                        MeetingEndMessageActivity.showTokenExpiredMessage(activity);
                        if (activity instanceof ConfUiActivity) {
                            MeetingJoinHelper.leaveCall((ConfUiActivity) activity);
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onConfCannotStartTokenExpire((Boolean) data);
                    }
                });
            }
        };
        liveDataGroup.addLeaveObservers(activity, activity, liveDataObserverHashMap);
    }

    /**
     * Adds user-command observers, keyed by integer code, to the parent's set. Callbacks that
     * forward resolve their view model by class name when the event arrives, so no model is held
     * between events, and a missing model makes the callback return without effect.
     */
    @Override
    public void registerUserNameObserver(ZMActivity activity) {
        super.registerUserNameObserver(activity);
        SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<Observer>() {
            {

                put(28, new Observer() {
                    public void onVideoRequestUnmuteByHost(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_VIDEO_REQUEST_UNMUTE_BYHOST");
                            return;
                        }
                        // The model fetched under ConfVideoModel's class name is called only if it
                        // is a ConfVideoModel; otherwise the event is dropped without a report.
                        PipVideoModel audioModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfVideoModel.class.getName());
                        if (audioModel instanceof ConfVideoModel) {
                            ((ConfVideoModel) audioModel).onVideoRequestUnmuteByHost(userEvent);
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onVideoRequestUnmuteByHost((UserEvent) data);
                    }
                });

                put(69, new Observer() {
                    public void onLobbyUpdate(UserEvent data) {
                        // Neither the payload nor its nullness is checked. Any emission calls
                        // onLobbyUpdate on the lobby model when one exists.
                        ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfLobbyModel.class.getName());
                        if (confLobbyModel != null) {
                            confLobbyModel.onLobbyUpdate();
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onLobbyUpdate((UserEvent) data);
                    }
                });
                put(1, new Observer() {
                    public void onHostChanged(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                            return;
                        }
                        // The model is fetched under UserNameModel's class name but used through
                        // the PipUserModel type.
                        PipUserModel nameModel = (PipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), UserNameModel.class.getName());
                        if (nameModel != null) {
                            nameModel.onHostChanged(userEvent);
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onHostChanged((UserEvent) data);
                    }
                });
                put(53, new Observer() {
                    public void onAssignCohost(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                            return;
                        }
                        ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfLobbyModel.class.getName());
                        if (confLobbyModel != null) {
                            confLobbyModel.onAssignCohost(userEvent);
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onAssignCohost((UserEvent) data);
                    }
                });
                put(43, new Observer() {
                    // Raise and lower events change the tip only for the local user's own events.
                    // Raising dismisses a tip that is showing, and lowering shows one when none is
                    // showing. Each checks isShowing first, so it never shows a tip over a visible
                    // one or dismisses a hidden one. Both use the activity argument of
                    // registerUserNameObserver.
                    public void onUserRaiseHand(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                            return;
                        }
                        if (ConfHelper2.isMyselfEvent(userEvent) && MeetingRaiseHandUtil.isShowing()) {
                            MeetingRaiseHandUtil.dismissRaiseHandTip(activity.getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onUserRaiseHand((UserEvent) data);
                    }
                });
                put(44, new Observer() {
                    public void onUserLowerHand(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                            return;
                        }
                        if (ConfHelper2.isMyselfEvent(userEvent) && !MeetingRaiseHandUtil.isShowing()) {
                            MeetingRaiseHandUtil.showRaiseHandTip(activity.getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onUserLowerHand((UserEvent) data);
                    }
                });
                put(48, new Observer() {
                    public void onUserLowerHandCleared(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                            return;
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onUserLowerHandCleared((UserEvent) data);
                    }
                });
                put(60, new Observer() {
                    // Forwards the host's request to unmute to the audio model fetched under
                    // ConfAudioModel's class name.
                    public void onAudioHostAskUnmute(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportNullPointer("CMD_AUDIO_HOST_ASK_UNMUTE");
                            return;
                        }
                        PipAudioModel confUserModel = (PipAudioModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfAudioModel.class.getName());
                        if (confUserModel != null) {
                            confUserModel.onAudioHostAskUnmute(userEvent);
                        }
                    }

                    @Override
                    public void onChanged(Object data) {
                        onAudioHostAskUnmute((UserEvent) data);
                    }
                });


            }
        };
        liveDataGroup.addUserCmdObservers(activity, activity, liveDataObserverSparseArray);
    }

    /**
     * Shows the hidden-picture toast only when disable is true. When the proxy has no activity,
     * the method returns before calling the parent, so the parent's handling is skipped too.
     */
    @Override
    public void onAvatarPermissionChanged(boolean disable) {
        Context context = getActivity();

        if (context == null) {
            return;
        }

        if (disable) {
            ToastUtils.show(context.getString(R.string.zm_lbl_hide_profile_picture_success_toast_200528), 1);
        }
        super.onAvatarPermissionChanged(disable);
    }

    /**
     * Opens the string as a URL when it is neither null nor empty, then leaves the call if the
     * activity is a ConfUiActivity. For example, an empty string skips the open but still leaves
     * the call, while a null activity skips both steps.
     */
    private void showErrorMessage(String str) {

        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (!StringUtils.isEmptyOrNull(str)) {
            BroadcastUtils.openUrl(activity, str, true);
        }
        if (activity instanceof ConfUiActivity) {
            MeetingJoinHelper.leaveCall((ConfUiActivity) activity);
        }
    }
}
