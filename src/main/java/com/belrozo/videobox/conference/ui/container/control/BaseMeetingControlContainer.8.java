package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.data.FeccCameraInfo;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.tip.ZmNewAudioTip;
import com.belrozo.videobox.conference.ui.tip.ZmPhoneAudioTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessagesInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfSessionReadyInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.KubiUiInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MultiTaskChatInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserEvent;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.utils.MeetingResUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.ConfLocalHelper;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;

import java.util.HashMap;
import unnamed.CurrentUserHelper;
import unnamed.ListUtils;
import unnamed.LiveDataObserver;
import us.zoom.business.TipConstants;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.toolbar.controller.ToolbarIntentDispatcher;
import us.zoom.meeting.toolbar.controller.intent.BadgeIntent;
import us.zoom.meeting.toolbar.controller.intent.FeccIntent;
import us.zoom.meeting.toolbar.controller.intent.RefreshIntent;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Abstract base for meeting control containers. It maps conference live-data types to toolbar,
 * badge, tip and lobby updates, and shows or dismisses audio and mute detection tips.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase
        implements View.OnClickListener, UuiBinarySink {

    private ImageView kubiStatusIcon;

    private View bottomBarView;

    private View askForHelpView;

    private ZMTipLayer tipLayer;

    private final LeaveObserverHelper leaveObserverHelper;

    private void registerLiveDataObservers(ZMActivity hostActivity) {
        HashMap<ZmConfLiveDataType, LiveDataObserver> observers = new HashMap<>();

        observers.put(ZmConfLiveDataType.REFRESH_TOOLBAR, new LiveDataObserver() {
            public void handle(Boolean value) {
                // Null posts are reported and dropped; a non-null value of either state refreshes
                // the toolbar.
                if (value == null) {
                    ErrorReporter.reportNull("REFRESH_TOOLBAR");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_QUESTION, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("QA_ON_RECEIVE_QUESTION");
                    return;
                }
                // While Q&A is unavailable, the badge is not dispatched. The Boolean's value is
                // otherwise unused, so true and false act the same.
                if (!ConfHelper.isQaAvailable()) {
                    return;
                }
                ToolbarIntentDispatcher.dispatch(getRootViewForHeader(BaseMeetingControlContainer.this),
                        BadgeIntent.QaQuestionReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("QA_ON_RECEIVE_ANSWER");
                    return;
                }
                // The same Q&A gate applies here, but the badge goes to the info root view instead
                // of the header root view.
                if (!ConfHelper.isQaAvailable()) {
                    return;
                }
                ToolbarIntentDispatcher.dispatch(getRootViewForInfo(BaseMeetingControlContainer.this),
                        BadgeIntent.QaAnswerReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });


        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER_MEETING, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("QA_ON_RECEIVE_ANSWER");
                    return;
                }
                // The gate matches the other Q&A handlers; this badge targets the join root view.
                if (!ConfHelper.isQaAvailable()) {
                    return;
                }
                ToolbarIntentDispatcher.dispatch(getRootViewForJoin(BaseMeetingControlContainer.this),
                        BadgeIntent.QaMeetingAnswerReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.QA_ON_USERLIST_UPDATED, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("QA_ON_USERLIST_UPDATED");
                    return;
                }
                // A missing lobby model is reported under this event's key instead of throwing,
                // and no refresh happens then.
                ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivityForHost(BaseMeetingControlContainer.this), ConfLobbyModel.class.getName());
                if (confLobbyModel != null) {
                    confLobbyModel.refresh();
                } else {
                    ErrorReporter.reportNull("QA_ON_USERLIST_UPDATED");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.SINK_UNENCRYPTED_CHANGE, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("SINK_UNENCRYPTED_CHANGE");
                    return;
                }
                // This refreshes the same lobby model as the user list handler, but the model is
                // looked up through the notify activity accessor.
                ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivityForNotify(BaseMeetingControlContainer.this), ConfLobbyModel.class.getName());
                if (confLobbyModel != null) {
                    confLobbyModel.refresh();
                } else {
                    ErrorReporter.reportNull("SINK_UNENCRYPTED_CHANGE");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.UPDATE_QABUTTON, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("UPDATE_QABUTTON");
                    return;
                }
                BaseMeetingControlContainer.refreshTopBar(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new LiveDataObserver() {
            public void handle(ConfSessionReadyInfo value) {
                // A null info object is reported and ends the handler, so no session-ready setup
                // runs for it.
                if (value == null) {
                    ErrorReporter.reportNull("CONF_SESSION_READY_UI");
                    return;
                }
                // onConfSessionReady runs first, before any sidecar setup. refreshBottomControls
                // runs last in every case, even when the sidecar is disabled or no activity is
                // found.
                BaseMeetingControlContainer.this.onConfSessionReady(value);
                if (ConfHelper.isSidecarEnabled()) {
                    FragmentActivity hostActivity = getActivityForSessionReady(BaseMeetingControlContainer.this);
                    if (hostActivity != null) {
                        // The sidecar manager is initialised with the fragment manager before the
                        // SidecarReady badge and showEntrance. Both later steps rely on that
                        // initialisation.
                        BaseMeetingControlContainer.this.getSidecarManager().init(hostActivity.getSupportFragmentManager());
                        ToolbarIntentDispatcher.dispatch(getRootViewForOverlay(BaseMeetingControlContainer.this),
                                BadgeIntent.SidecarReady.INSTANCE);
                        // The entrance is shown only when the sidecar reports itself available and
                        // the conference is active; otherwise the call still runs with false. It
                        // is anchored to R.id.btnMore, so that view id must stay in the toolbar
                        // layout.
                        BaseMeetingControlContainer.this.getSidecarManager().showEntrance(hostActivity.getSupportFragmentManager(),
                                BaseMeetingControlContainer.this.getSidecarManager().isAvailable()
                                        && BaseMeetingControlContainer.isConfActive(BaseMeetingControlContainer.this),
                                R.id.btnMore);
                    }
                }
                BaseMeetingControlContainer.refreshBottomControls(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfSessionReadyInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.SHOW_PLIST, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("SHOW_PLIST");
                    return;
                }
                BaseMeetingControlContainer.refreshBottomBar(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.SHOW_CHAT_IN_MULTI_TASK, new LiveDataObserver() {
            public void handle(MultiTaskChatInfo value) {
                if (value == null) {
                    ErrorReporter.reportNull("SHOW_CHAT_IN_MULTI_TASK");
                    return;
                }
                BaseMeetingControlContainer.relayItemAction(BaseMeetingControlContainer.this,
                        value.getUserId(), value.isPrivateChat(), value.getThreadId());
            }

            @Override
            public void onChanged(Object value) {
                handle((MultiTaskChatInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.CO_HOST_CHANGE, new LiveDataObserver() {
            public void handle(CoHostChangeInfo value) {
                if (value == null) {
                    ErrorReporter.reportNull("CO_HOST_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.relayUiState(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((CoHostChangeInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.HOST_CHANGE, new LiveDataObserver() {
            public void handle(HostChangeEvent value) {
                if (value == null) {
                    ErrorReporter.reportNull("HOST_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.relayUiEvent(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((HostChangeEvent) value);
            }
        });

        observers.put(ZmConfLiveDataType.MutedOrUnMutedVideo, new LiveDataObserver() {
            public void handle(Boolean value) {
                ZMActivity hostActivity = getActivityForPage(BaseMeetingControlContainer.this);
                // The activity is checked before the value, so a null value with no activity
                // returns without a null report.
                if (hostActivity == null) {
                    return;
                }
                if (value == null) {
                    ErrorReporter.reportNull("MutedOrUnMutedVideo");
                    return;
                }
                // Only a true value updates the backsplash; false skips that step but still
                // refreshes the video state and toolbar.
                if (value.booleanValue()) {
                    BacksplashUtils.update(hostActivity, 1);
                }
                BaseMeetingControlContainer.this.onVideoStatusChanged();
                ToolbarIntentDispatcher.dispatch(getRootViewForMask(BaseMeetingControlContainer.this),
                        RefreshIntent.VideoStatusChanged.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.KUBI_UI_UPDATE, new LiveDataObserver() {
            public void handle(KubiUiInfo value) {
                // The value is forwarded as received, null included, with no null report.
                BaseMeetingControlContainer.relayUiSwitch(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((KubiUiInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.UPDATE_BO_BUTTON, new LiveDataObserver() {
            public void handle(Boolean value) {
                // The value is ignored; any post, null included, refreshes the meeting group.
                BaseMeetingControlContainer.refreshMeetingGroup(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.BO_COUNT_DOWN, new LiveDataObserver() {
            public void handle(String value) {
                // The countdown string is passed on unchecked, null included.
                BaseMeetingControlContainer.relayStringEvent(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(Boolean value) {
                // The value is ignored and no null check is made; any post refreshes the toolbar,
                // even without an activity.
                BaseMeetingControlContainer.this.refreshToolbar();
                FragmentActivity hostActivity = getActivityForRecord(BaseMeetingControlContainer.this);
                if (hostActivity != null) {
                    // With phone audio connected only the phone audio tip is updated. The new
                    // audio tip is updated only without phone audio and only when it is not
                    // disabled by config. updateIfExists touches only a tip that is already
                    // present.
                    if (ConfLocalHelper.isPhoneAudioConnected()) {
                        ZmPhoneAudioTip.updateIfExists(hostActivity.getSupportFragmentManager());
                    } else if (!ConfigHelper.isNewAudioTipDisabled()) {
                        ZmNewAudioTip.updateIfExists(hostActivity.getSupportFragmentManager());
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("AUDIO_STATUS_CHANGED");
                    return;
                }
                BaseMeetingControlContainer.resetBottomState(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_USER_EVENTS, new LiveDataObserver() {
            public void handle(UserEvent value) {
                // The event contents are not read; every user event refreshes the toolbar and then
                // sends UserEventsChanged.
                BaseMeetingControlContainer.this.refreshToolbar();
                ToolbarIntentDispatcher.dispatch(getRootViewForShare(BaseMeetingControlContainer.this),
                        RefreshIntent.UserEventsChanged.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((UserEvent) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new LiveDataObserver() {
            public void handle(Boolean value) {
                // The value is ignored; any post notifies the leave helper.
                BaseMeetingControlContainer.getLeaveObserverHelper(BaseMeetingControlContainer.this).onUnencryptedChanged();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new LiveDataObserver() {
            public void handle(Boolean value) {
                // The value is ignored; the badge update always uses the fixed arguments true and
                // false.
                BaseMeetingControlContainer.getLeaveObserverHelper(BaseMeetingControlContainer.this).updateBadge(true, false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_GIVE_UP, new LiveDataObserver() {
            public void handle(String value) {
                Context context = getActivityForTip(BaseMeetingControlContainer.this);
                // A null name and a missing activity are both reported under the same key, and
                // neither shows the tip.
                if (value == null || context == null) {
                    ErrorReporter.reportNull("FECC_GIVE_UP");
                    return;
                }
                String msg = context.getString(R.string.zm_fecc_msg_giveup_245134, value);
                // The tip is sent through the event bus, tagged with the current instance type,
                // rather than shown here.
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.TextTip(MeetingTipsID.TIP_FECC_GIVE_UP, msg)
                ));
                // The toolbar mode changes only after the tip command is posted.
                BaseMeetingControlContainer.updateToolbarMode(BaseMeetingControlContainer.this, 8);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_APPROVED, new LiveDataObserver() {
            public void handle(String value) {
                ZMActivity hostActivity = getActivityForUi(BaseMeetingControlContainer.this);
                if (value == null || hostActivity == null) {
                    ErrorReporter.reportNull("FECC_APPROVED");
                    return;
                }
                // The toolbar is told about the approval before the text tip is shown. Unlike the
                // give-up case, this tip is shown directly through the fragment manager.
                ToolbarIntentDispatcher.dispatch(getRootViewForTip(BaseMeetingControlContainer.this),
                        FeccIntent.FeccApproved.INSTANCE);

                String msg = hostActivity.getString(R.string.zm_fecc_msg_approve_245134, value);
                TipDialogHelper.showTextTip(hostActivity.getSupportFragmentManager(), false, msg, false,
                        TipConstants.DEFAULT_DURATION);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_USER_CONTROL_MY_CAM, new LiveDataObserver() {
            public void handle(String value) {
                Context context = getActivityForSidecar(BaseMeetingControlContainer.this);
                if (value == null || context == null) {
                    ErrorReporter.reportNull("FECC_USER_CONTROL_MY_CAM");
                    return;
                }
                // The value is already known to be non-null here, so safeString only guards the
                // formatted argument's form.
                String msg = context.getString(R.string.zm_fecc_msg_be_controlled_245134, StringUtils.safeString(value));
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.TextTip(MeetingTipsID.TIP_FECC_APPROVE, msg)
                ));

                // The delayed runnable is tied to hostActivity, the activity passed to
                // registerLiveDataObservers, not to the context looked up above. updateToolbarMode
                // therefore runs about 200 ms after the tip is posted, and only the tip depends on
                // that looked-up context.
                MainThreadRunner.postDelayed(hostActivity, 200L, new Runnable() {
                    @Override
                    public void run() {
                        updateToolbarMode(BaseMeetingControlContainer.this, 0);
                    }
                });
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_CONTROLLABLE_CAMERA_ADDED, new LiveDataObserver() {
            public void handle(FeccCameraInfo value) {
                if (value == null) {
                    ErrorReporter.reportNull("FECC_CONTROLLABLE_CAMERA_ADDED");
                    return;
                }
                BaseMeetingControlContainer.relayConfData(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((FeccCameraInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new LiveDataObserver() {
            public void handle(ZmConfViewMode value) {
                if (value == null) {
                    ErrorReporter.reportNull("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }
                // Only SILENT_VIEW dismisses tips; every other view mode is a no-op here. A
                // missing tip layer is skipped silently.
                if (value == ZmConfViewMode.SILENT_VIEW) {
                    ZMTipLayer tipLayer = BaseMeetingControlContainer.getTipLayer(BaseMeetingControlContainer.this);
                    if (tipLayer != null) {
                        tipLayer.dismissAllTips();
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmConfViewMode) value);
            }
        });

        observers.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new LiveDataObserver() {
            public void handle(Boolean value) {
                // The log line comes before the null check, so it is written for null values too.
                LogHelper.info(getContainerName(), "onChanged: UPDATE_UI_WHEN_SESSION_READY", new Object[0]);
                if (value == null) {
                    ErrorReporter.reportNull("UPDATE_UI_WHEN_SESSION_READY");
                    return;
                }
                BaseMeetingControlContainer.refreshTopBar(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("ON_CAPTION_STATUS_UPDATE");
                    return;
                }
                // The notice is cleared right after the toast, so one host-disabled flag produces
                // a single toast. The toolbar refresh still runs when no notice is due.
                if (CaptionHelper.shouldShowHostDisabledNotice()) {
                    ToastUtils.show(MeetingResUtils.getString(R.string.zm_legal_notice_tip_host_disabled_captions_439476), 1);
                    CaptionHelper.clearHostDisabledNotice();
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new LiveDataObserver() {
            public void handle(ChatMessagesInfo value) {
                if (value == null) {
                    ErrorReporter.reportNull("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                BaseMeetingControlContainer.relayUiModel(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((ChatMessagesInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_HANDLE_EXTEND_BOTTOM_SHEET, new LiveDataObserver() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNull("ON_HANDLE_EXTEND_BOTTOM_SHEET");
                    return;
                }
                // Any non-null value, true or false, runs the deferred init.
                BaseMeetingControlContainer.runDeferredInit(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Registration happens once, after the map is complete, with the same activity passed for
        // both activity arguments. HashMap gives no order, so the observers must not depend on one
        // another's registration order.
        liveDataHelper.registerObservers(hostActivity, hostActivity, observers);
    }

    /**
     * Shows, toggles or replaces the new audio tip. The argument is forwarded unchanged to
     * showTip.
     */
    private void showNewAudioTip(int i) {
        // Nothing happens in device test mode or while the conference is leaving, not even the
        // monitor log.
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()
                && !ConfStatusMgr.getInstance().isLeaving()) {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // This is logged before the branch is picked, so the dismiss path below is logged as
            // well.
            MonitorLogger.logShowAudioTip();
            // Branch order sets priority: the no-audio-type dialog wins over companion mode, and
            // companion mode wins over the normal tip.
            if (AudioStatusMgrFactory.getInstance().getAudioMgr().isNoAudioTypeSupported()) {
                CommonAlertDialog alert = new CommonAlertDialog.Builder(activity)
                        .setMessage((CharSequence) activity.getString(R.string.zm_no_audio_type_support_129757))
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                            }
                        }).create();
                // Back can close the dialog, but a touch outside it cannot.
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            } else if (CompanionModeMultiInstHelper.isInCompanionMode()) {
                TipDialogHelper.showTipInCompanionMode(activity.getSupportFragmentManager(), TipType.TIP_NEW_AUDIO.name());
            } else if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipType.TIP_NEW_AUDIO.name())) {
                TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_AUDIO.name());
            } else {
                TipDialogHelper.showTip(activity.getSupportFragmentManager(), i, TipType.TIP_NEW_AUDIO.name());
            }
        }
    }

    /**
     * Dismisses the mute detection tip through the event bus when the current user is in the event
     * and not muted.
     */
    private void dismissMuteDetectionTip(UserListEvent event) {
        CmmUser myself = CurrentUserHelper.getMyself();
        ZMActivity activity = getActivity();
        // The tip is dismissed only when the current user is in this event's user list and an
        // activity exists.
        if (myself != null && activity != null && ConfHelper.isUserInEvent(ListUtils.get(), myself.getNodeId(), event)) {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            // A null audio status or a muted user leaves the mute detection tip in place; only an
            // unmuted self dismisses it.
            if (audioStatus != null && !audioStatus.getIsMuted()) {
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentInstType(),
                                ZmConfUICmdType.ON_DISMISS_MEETING_TIP),
                        MeetingTipsID.TIP_MUTE_DETECTION));
            }
        }
    }

    /**
     * Static access to a container's activity.
     */
    public static ZMActivity getActivityOf(BaseMeetingControlContainer container) {
        return container.getActivity();
    }

    // Intentionally empty.
    private static void placeholderUpdate(View view, String str, String str2) {
    }
}
