/*
 * Turns meeting SDK events into updates on the AIC Plus view models that currently exist.
 * startObserving registers the single INSTANCE on the SDK's meeting event observable, and
 * stopObserving removes it. Most callbacks first check the current conference: instance type 1,
 * whether the local user is host or co-host or a meeting account admin, and the local user's
 * capability flags. They then loop over every instance of one view model class, found through
 * HashUtils.iterateInstances or ViewModelRegistry, often wrapping the event arguments in a message
 * data object. The conference status callback also sets the shared active flag in
 * AicPlusStateHolder.
 */
package us.zoom.aicplus.conf.sink;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.Iterator;

import org.jetbrains.annotations.ApiStatus.Experimental;
import unnamed.FileHelper;
import unnamed.HashUtils;
import unnamed.AppHelper;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicPlusStateHolder;
import us.zoom.aicplus.conf.data.ChangeQueryPrivilegeSettingMsgData;
import us.zoom.aicplus.conf.data.RequestToEnableAicMsgData;
import us.zoom.aicplus.conf.data.RequestToEnableQueryMsgData;
import us.zoom.aicplus.conf.data.RequestToEnableSummaryMsgData;
import us.zoom.aicplus.conf.data.RequestToStartQueryMsgData;
import us.zoom.aicplus.conf.data.RequestToStartSummaryMsgData;
import us.zoom.aicplus.conf.data.SwitchAicRequestMsgData;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.uicommon.activity.ZMActivity;

public final class MeetingUiSink implements MeetingEventSink {
    /**
     * The one shared instance; the constructor is private, so callers register and unregister
     * through INSTANCE.
     */
    public static final MeetingUiSink INSTANCE = new MeetingUiSink();
    private static final String TAG = "AicPlusMeetingUiSink";
    public static final int STABLE = 0;

    private MeetingUiSink() {
    }

    /**
     * Public entry used as the delayed task posted for conference status 8; it sets the
     * AicPlusStateHolder active flag back to true.
     */
    public static void enableAic() {
        setAicEnabled();
    }

    /**
     * Public entry posted to the main looper for conference status 285; it tells each conf view
     * model that the practice session status changed.
     */
    public static void refreshConfState() {
        refreshConfViewModels();
    }

    /**
     * Runs the interface's default handling first, then acts on the status code; unlisted codes
     * reach default and do nothing. Example: status 8 clears the active flag now, and if a front
     * activity exists it sets the flag again 5000 ms later.
     */
    @Override
    public void OnConfStatusChanged(ConfInstInfo confInstInfo, int status, long conf) {
        MeetingEventSink.super.OnConfStatusChanged(confInstInfo, status, conf);
        switch (status) {
            case 0:
                // Status 0 only clears the active flag; nothing here sets it again for this
                // status.
                AicPlusStateHolder.INSTANCE.setActive(false);
                break;
            case 8:
                AicPlusStateHolder.INSTANCE.setActive(false);
                // The delayed re-enable is tied to the current front activity; with no front
                // activity nothing is posted, and the flag stays false until enableAic runs by
                // another path.
                ZMActivity activity = ZMActivity.getFrontActivity();
                if (activity != null) {
                    MainThreadRunner.postDelayed(activity, 5000L, () -> enableAic());
                }
                break;
            case 285:
                // Refresh of the conf view models runs on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> refreshConfState());
                break;
            // Statuses 272, 273 and 274 share one action: each conf view model refreshes its
            // summary state.
            case 272:
            case 273:
            case 274:
                Iterator<AicPlusReceiveConfViewModel> receiveConfViewModelIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while (receiveConfViewModelIterator.hasNext()) {
                    AicPlusReceiveConfViewModel receiveConfViewModel = receiveConfViewModelIterator.next();
                    receiveConfViewModel.meetingStatusRefresgSummary();
                }
                break;

            // Status 28 tells each conf view model that the recording status changed.
            case 28:
                Iterator<AicPlusReceiveConfViewModel> cmrRecordingVmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while (cmrRecordingVmIterator.hasNext()) {
                    AicPlusReceiveConfViewModel viewModel = cmrRecordingVmIterator.next();
                    viewModel.cmrRecordingStatusChange();
                }
               break;


            case 312:
                // Status 312 reaches the view models only when live notes can start; otherwise the
                // event is dropped without a log.
                if (AicPlusLiveNotesUtils.canStartLiveNotes()) {
                    Iterator<AicPlusReceiveConfViewModel> liveNotesStatusVmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                    while (liveNotesStatusVmIterator.hasNext()) {
                        AicPlusReceiveConfViewModel viewModel = liveNotesStatusVmIterator.next();
                        viewModel.liveNotesStatusChanged();
                    }
                }
                break;

            case 278:
                // For statuses 278 and 282, the AIC Plus page is hidden first, and only when a
                // popup is needed. The conf view models are then notified in either case.
                if(AicPlusFeatureUtils.needsAicPlusPopup()) {
                    Iterator<AicPlusUniversalUiViewModel> vmIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
                    while (vmIterator.hasNext()) {
                        AicPlusUniversalUiViewModel uuiViewModel = vmIterator.next();
                        uuiViewModel.showOrHideAicPlusPage(false);
                    }
                }
                Iterator<AicPlusReceiveConfViewModel>  confViewModelIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while(confViewModelIterator.hasNext()) {
                    AicPlusReceiveConfViewModel confViewModel = confViewModelIterator.next();
                    // Status 278 reports a query setting change, while 282 below triggers a query
                    // refresh.
                    confViewModel.meetingStatusQuerySettingChange();
                }
                break;
            case 282:
                if(AicPlusFeatureUtils.needsAicPlusPopup()) {
                    Iterator<AicPlusUniversalUiViewModel> vmIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
                    while (vmIterator.hasNext()) {
                        AicPlusUniversalUiViewModel uuiViewModel = vmIterator.next();
                        uuiViewModel.showOrHideAicPlusPage(false);
                    }
                }
                Iterator<AicPlusReceiveConfViewModel>  confViewModelToggleChangeIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while(confViewModelToggleChangeIterator.hasNext()) {
                    AicPlusReceiveConfViewModel confViewModel = confViewModelToggleChangeIterator.next();
                    confViewModel.meetingStatusRefresgQuery();
                }
                break;

            // Status 293 passes an AI companion notice change to each conf view model.
            case 293:
                Iterator<AicPlusReceiveConfViewModel> vmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);

                while (vmIterator.hasNext()) {
                    AicPlusReceiveConfViewModel uiViewModel = vmIterator.next();
                    uiViewModel.aicompanionNoticeChange();
                }

                break;

            default:
                break;
        }

    }

    /**
     * Runs the default handling first. Status 1 sends hostChange and status 53 sends assignCoHost
     * to each conf view model. Any other status is ignored, and hintItem, userID and inviteByPhone
     * are not read here.
     */
    @Override
    public void OnUserStatusChanged(ConfInstInfo confInstInfo, int status, long hintItem, int userID, boolean inviteByPhone) {
        MeetingEventSink.super.OnUserStatusChanged(confInstInfo, status, hintItem, userID, inviteByPhone);
        switch (status) {
            case 1:
                Iterator<AicPlusReceiveConfViewModel> hostChangeVmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while (hostChangeVmIterator.hasNext()) {
                    AicPlusReceiveConfViewModel confViewModel = hostChangeVmIterator.next();
                    confViewModel.hostChange();
                }

                break;
            case 53:
                Iterator<AicPlusReceiveConfViewModel> coHostAssignedVmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
                while (coHostAssignedVmIterator.hasNext()) {
                    AicPlusReceiveConfViewModel viewModel = coHostAssignedVmIterator.next();
                    viewModel.assignCoHost();
                }
        }

    }

    /**
     * With skip true nothing happens; otherwise the allow value goes to each AIC2 view model as a
     * response to a query privilege change. Unlike the two status callbacks, it does not call the
     * interface default.
     */
    @Override
    public void onMeetingPermissionsChanged(ConfInstInfo confInfo, boolean skip, boolean allow) {
        if(!skip) {
            Iterator<AicPlusReceiveAic2ViewModel> vmIterator3 = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);
            while (vmIterator3.hasNext()) {
                AicPlusReceiveAic2ViewModel viewModel = vmIterator3.next();
                viewModel.onReceiveChangeQueryPrivilegeSettingRspMsg(allow);
            }
        }
    }

    /**
     * Forwards a request to enable summary only after a chain of checks. The AI status must not be
     * 0 or 3, the current instance type must be 1, AI companion must be supported, and the local
     * user must be an admin who supports the enable-summary workflow. Every failed check after the
     * first logs an error and stops. Example: status 3 returns with no log; status 1 from an admin
     * in a type-1 meeting that supports the workflow reaches every AIC2 view model.
     */
    @Override
    public void onMeetingDurationChanged(ConfInstInfo confInfo, long senderId) {
        int status = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getStatus(confInfo);
        if (status != 0 && status != 3) {
            // The instance type comes from the SDK's current conference, not from the confInfo
            // argument; confInfo is used only for the status and support checks and in the message
            // data.
            int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
            if (1 != confInstType) {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableSummaryMsg=> is not in normal meeting");
            } else if (!AicPlusFeatureUtils.isAiCompanionSupported(confInfo)) {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableSummaryMsg=> not support summary");
            } else {
                CmmUser user = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                // A null local user takes the same not-admin branch as a non-admin user.
                if (user != null && user.isMeetingAccountAdmin()) {
                    if (!user.isSupportEnableSummaryWorkflow()) {
                        LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableSummaryMsg=> not support enable summary work flow");
                    } else {
                        Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

                        while (latestIterator.hasNext()) {
                            AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                            // Each view model receives its own new data object built from the same
                            // confInfo and senderId.
                            latestReceiveAic2ViewModel.onReceiveRequestToEnableSummaryMsg(new RequestToEnableSummaryMsgData(confInfo, senderId));
                        }

                    }
                } else {
                    LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableSummaryMsg=> is not admin");
                }
            }
        }
    }

    /**
     * Forwards a start-summary request with its requestId and senderId. This happens only in a
     * type-1 conference where the local user is host or co-host and supports the start-summary
     * workflow. Each failed check logs an error.
     */
    @Override
    public void onMeetingUrlChanged(ConfInstInfo confInfo, String requestId, long senderId) {
        int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
        if (1 != confInstType) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartSummaryMsg=> is not in normal meeting");
        } else if (!AppHelper.isMyselfHostCoHost()) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartSummaryMsg=> is not host/co-host");
        } else {
            CmmUser user = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
            if (user != null && user.isSupportStartSummaryWorkflow()) {
                Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

                while (latestIterator.hasNext()) {
                    AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                    latestReceiveAic2ViewModel.onReceiveRequestToStartSummaryMsg(new RequestToStartSummaryMsgData(confInfo, requestId, senderId));
                }

            } else {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartSummaryMsg=> not support start summary work flow");
            }
        }
    }

    /**
     * Applies the same three checks as onMeetingUrlChanged, including the same start-summary
     * workflow flag, and then forwards a start-query request to each AIC2 view model.
     */
    @Override
    public void onMeetingTargetChanged(ConfInstInfo confInfo, String requestId, long senderId) {
        int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
        if (1 != confInstType) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartQueryMsg=> is not in normal meeting");
        } else if (!AppHelper.isMyselfHostCoHost()) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartQueryMsg=> is not host/co-host");
        } else {
            CmmUser user = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
            if (user != null && user.isSupportStartSummaryWorkflow()) {
                Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

                while (latestIterator.hasNext()) {
                    AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                    latestReceiveAic2ViewModel.onReceiveRequestToStartQueryMsg(new RequestToStartQueryMsgData(confInfo, requestId, senderId));
                }

            } else {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartQueryMsg=> not support start query work flow");
            }
        }
    }

    /**
     * Only a response that neither timed out nor was cancelled is passed on. The view models get
     * no arguments, so confInfo and the flags are not forwarded.
     */
    @Override
    public void onMeetingOptionsChanged(ConfInstInfo confInfo, boolean isTimeOut, boolean isCancel) {
        if (!isTimeOut && !isCancel) {
            Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

            while (latestIterator.hasNext()) {
                AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                latestReceiveAic2ViewModel.onReceiveStartQueryResponseMsg();
            }

        }
    }

    /**
     * Follows the pattern of onMeetingDurationChanged, but it reads the query state and checks
     * that AI companion is allowed and that the enable-query workflow is supported. The allowed
     * and workflow checks end the handler without logging, while the instance type and admin
     * checks log.
     */
    @Override
    public void onMeetingSequenceChanged(ConfInstInfo confInfo, long senderId) {
        int status = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getQueryState(confInfo);
        if (status != 0 && status != 3) {
            int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
            if (1 != confInstType) {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableQueryMsg=> is not in normal meeting");
            } else if (!AicPlusFeatureUtils.isAiCompanionAllowed(confInfo)) {
            } else {
                CmmUser user = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                if (user != null && user.isMeetingAccountAdmin()) {
                    if (!user.isSupportEnableQueryWorkflow()) {
                    } else {
                        Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

                        while (latestIterator.hasNext()) {
                            AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                            latestReceiveAic2ViewModel.onReceiveRequestToEnableQueryMsg(new RequestToEnableQueryMsgData(confInfo, senderId));
                        }

                    }
                } else {
                    LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToEnableQueryMsg=> is not admin");
                }
            }
        }
    }

    /**
     * Has no checks: every AIC2 view model in ViewModelRegistry receives a request-to-enable
     * message carrying senderId and notifyType.
     */
    @Override
    public void onMeetingRangeChanged(ConfInstInfo confInfo, long senderId, long notifyType) {
        Iterator<AicPlusReceiveAic2ViewModel> vmIterator = ViewModelRegistry.getInstance().getViewModels(AicPlusReceiveAic2ViewModel.class).iterator();

        while (vmIterator.hasNext()) {
            AicPlusReceiveAic2ViewModel viewModel = vmIterator.next();
            viewModel.onReceiveRequestToEnableAICMsg(new RequestToEnableAicMsgData(confInfo, senderId, notifyType));
        }
    }

    /**
     * isOn is not read; the only check is instance type 1, after which each AIC2 view model
     * re-reads the summary feature status itself.
     */
    @Override
    public void onMeetingFlagToggled(ConfInstInfo confInfo, boolean isOn) {
        int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
        if (1 != confInstType) {
            LogHelper.e("AicPlusMeetingUiSink", "OnSummaryFeatureOnStatusChanged=> is not in normal meeting");
        } else {
            Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

            while (latestIterator.hasNext()) {
                AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                latestReceiveAic2ViewModel.onSummaryFeatureOnStatusChanged();
            }

        }
    }

    @Override
    public void onMeetingRoleChanged(ConfInstInfo confInfo, boolean isOn) {
        // isOn is not read. Universal UI view models from the registry update the AIC icon first.
        // AIC2 view models found through HashUtils then refresh the query switch status.
        Iterator<AicPlusUniversalUiViewModel> vmIterator = ViewModelRegistry.getInstance().getViewModels(AicPlusUniversalUiViewModel.class).iterator();

        AicPlusUniversalUiViewModel uiViewModel;
        while (vmIterator.hasNext()) {
            uiViewModel = vmIterator.next();
            uiViewModel.updateAicIconInMeetingStatus();
        }

        Iterator<AicPlusReceiveAic2ViewModel> vmIterator2 = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);
        while (vmIterator2.hasNext()) {
            AicPlusReceiveAic2ViewModel viewModel = vmIterator2.next();
            viewModel.onQuerySwitchStatusChangedData();
        }

    }

    /**
     * The arguments are logged at error level before any check. The request reaches the view
     * models only in a type-1 conference where the local user is host or co-host and supports
     * control of AI companion. All five values are then forwarded in one SwitchAicRequestMsgData.
     */
    @Override
    public void onMeetingHistoryUpdated(ConfInstInfo confInfo, String requestId, long senderId, long aicOption, int switchAction) {
        LogHelper.e("AicPlusMeetingUiSink", "requestID: " + requestId + " senderID: " + senderId + " switchAction: " + switchAction);
        int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
        if (1 != confInstType) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveSwitchAICRequestMsg=> is not in normal meeting");
        } else if (!AppHelper.isMyselfHostCoHost()) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveSwitchAICRequestMsg=> is not host/co-host");
        } else {
            CmmUser user = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
            if (user != null && user.isSupportControlAICompanion()) {
                Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);
                while (latestIterator.hasNext()) {
                    AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                    latestReceiveAic2ViewModel.onReceiveSwitchAICRequestMsg(new SwitchAicRequestMsgData(confInfo, requestId, senderId, aicOption, switchAction));
                }

            } else {
                LogHelper.e("AicPlusMeetingUiSink", "OnReceiveSwitchAICRequestMsg=> not support aic");
            }
        }
    }

    /**
     * After logging, this requires instance type 1. Only a response that neither timed out nor was
     * declined passes switchAction to each AIC2 view model.
     */
    @Override
    public void onMeetingFlagsUpdated(ConfInstInfo confInfo, boolean isTimeOut, boolean isDecline, int switchAction) {
        LogHelper.e("AicPlusMeetingUiSink", "isTimeOut: " + isTimeOut + " isDecline: " + isDecline + " switchAction: " + switchAction);
        int confInstType = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType();
        if (1 != confInstType) {
            LogHelper.e("AicPlusMeetingUiSink", "OnReceiveRequestToStartSummaryMsg=> is not in normal meeting");
        } else {
            if (!isTimeOut && !isDecline) {
                Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);
                while (latestIterator.hasNext()) {
                    AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                    latestReceiveAic2ViewModel.onReceiveSwitchAICResponseMsg(switchAction);
                }

            }
        }
    }

    /**
     * The body is empty, so this event has no effect.
     */
    @Override
    @Experimental
    public void onMeetingRecordUpdated(ConfInstInfo confInfo, boolean success, String requestId, long senderId, String message, int code, String extra) {
    }

    /**
     * Uses the same timeout and decline filter as onMeetingFlagsUpdated but has no instance type
     * check, and it forwards no arguments.
     */
    @Override
    public void onMeetingFeaturesChanged(ConfInstInfo confInfo, boolean isTimeOut, boolean isDecline) {
        LogHelper.e("AicPlusMeetingUiSink", "isTimeOut: " + isTimeOut + " isDecline: " + isDecline);
        if (!isTimeOut && !isDecline) {
            Iterator latestIterator = HashUtils.iterateInstances(AicPlusReceiveAic2ViewModel.class);

            while (latestIterator.hasNext()) {
                AicPlusReceiveAic2ViewModel latestReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel) latestIterator.next();
                latestReceiveAic2ViewModel.onReceiveStartSummaryRspMsg();
            }

        }
    }

    /**
     * Has no checks: each AIC2 view model in the registry receives the change request, with the
     * int allow value passed through unchanged.
     */
    @Override
    public void onMeetingBulletinReceived(ConfInstInfo confInfo, String requestId, long senderId, int allow) {
        Iterator<AicPlusReceiveAic2ViewModel> vmIterator = ViewModelRegistry.getInstance().getViewModels(AicPlusReceiveAic2ViewModel.class).iterator();

        while (vmIterator.hasNext()) {
            AicPlusReceiveAic2ViewModel viewModel = vmIterator.next();
            viewModel.onReceiveChangeQueryPrivilegeSettingReqMsg(new ChangeQueryPrivilegeSettingMsgData(confInfo, requestId, senderId, allow));
        }
    }

    /**
     * Reached only through refreshConfState, which is posted to the main looper for status 285.
     */
    private static void refreshConfViewModels() {
        Iterator<AicPlusReceiveConfViewModel> vmIterator = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
        while (vmIterator.hasNext()) {
            AicPlusReceiveConfViewModel viewModel = vmIterator.next();
            viewModel.practiceSessionStatusChanged();
        }
    }

    /**
     * Events are delivered only after this registration; pair it with stopObserving.
     */
    public void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(this);
    }

    public void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(this);
    }

    /**
     * Sets the active flag to true; in this class, statuses 0 and 8 are the paths that clear it.
     */
    private static void setAicEnabled() {
        AicPlusStateHolder.INSTANCE.setActive(true);
    }
}
