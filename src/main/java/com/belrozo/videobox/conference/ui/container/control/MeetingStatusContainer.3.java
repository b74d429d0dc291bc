package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfStateHelper;
import com.belrozo.videobox.conference.helper.LiveStreamViewHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.ZappIndicatorDelegate;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveResultData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStateData;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;
import java.util.HashMap;
import unnamed.ConfUserListHelper;
import unnamed.LiveDataObserver;
import unnamed.ShareStateHelper;
import us.zoom.aicplus.conf.data.AicPlusStateHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.videomeetings.R$string;

public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    private TextView audioWatermarkLabel;

    private View liveStreamView;

    private View captionView;

    private TextView interpretationIconText;

    private AppCompatImageView imgUnmuteBtn;

    private AppCompatImageView imgPersistentUnmute;

    private View indicatorView;

    private TextView countdownText;

    private LinearLayout statusLayout;

    private ZmPairRoomPanel pairRoomPanel;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this container. The
     * container must therefore be created on a thread that has one.
     */
    private final Handler handler = new Handler();
    private boolean aicTurnOnPending = false;

    private boolean audioBroadcastActive = false;

    /**
     * The government indicator refresh is wrapped in a Runnable so it can be posted to or removed
     * from the handler.
     */
    private final Runnable pendingRefreshTask = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.refreshGovIndicator(MeetingStatusContainer.this);
        }
    };

    /**
     * When there is no current audio object, the unmute icon's visibility is left as it was, but
     * the status layout is still refreshed. The content description is set only while an activity
     * is attached.
     */
    private void refreshModeratedUnmuteIcon() {
        if (imgUnmuteBtn == null) {
            return;
        }
        AudioSessionMgr currentAudioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        Context context = getAttachedActivity();
        if (currentAudioObj != null) {
            // The icon shows only when host or co-host can unmute this user directly and the user
            // is not view-only. Otherwise it is hidden.
            if (currentAudioObj.canHostCohostUnmuteMeDirectly() && !ConfStateHelper.isViewOnlyUser()) {
                imgUnmuteBtn.setVisibility(View.VISIBLE);
                if (context != null) {
                    boolean isWebinar = ConfStateHelper.isWebinar();
                    int iconDetailResId = R$string.zm_meeting_moderated_unmute_icon_detail_816866;
                    // The accessibility text is the icon detail with a webinar or meeting pronoun
                    // filled in, followed by the "opens pop-up" suffix. Only the pronoun differs
                    // between the two branches.
                    String description = isWebinar
                            ? context.getString(iconDetailResId,
                            context.getString(R$string.zm_meeting_moderated_unmute_pronoun_webinar_816866))
                            + context.getString(R$string.zm_meeting_opens_pop_up_872841)
                            : context.getString(iconDetailResId,
                            context.getString(R$string.zm_meeting_moderated_unmute_pronoun_meeting_816866))
                            + context.getString(R$string.zm_meeting_opens_pop_up_872841);
                    imgUnmuteBtn.setContentDescription(description);
                }
            } else {
                imgUnmuteBtn.setVisibility(View.GONE);
            }
        }
        refreshStatusLayout();
    }

    public static void refreshMeetingStatus(MeetingStatusContainer container) {
        container.refreshInterpretation();
    }

    /**
     * The observers are keyed by conference command id. Each onChanged casts the raw value to the
     * type its handle method expects. A null payload is reported with the command's name and
     * otherwise ignored.
     */
    private void registerCmdListeners(ZMActivity zMActivity) {
        SparseArray<LiveDataObserver> cmdMap = new SparseArray<>();
        // 监听大厅状态的变化
        cmdMap.put(59, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }

                refreshToolbarState(MeetingStatusContainer.this);
                updateStatusViewsWithoutAnimation(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        cmdMap.put(60, new LiveDataObserver() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_START_TIMEOUT");
                    return;
                }
                // The same key is passed on with the time value, so the shared helper can tell
                // which lobby command fired.
                updateWithIdAndTime(MeetingStatusContainer.this, 60, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });
        cmdMap.put(61, new LiveDataObserver() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_STOP_TIMEOUT");
                    return;
                }
                refreshToolbarState(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });
        cmdMap.put(62, new LiveDataObserver() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_START_FAIL");
                    return;
                }
                updateWithIdAndTime(MeetingStatusContainer.this, 62, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });
        cmdMap.put(63, new LiveDataObserver() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_STOP_FAIL");
                    return;
                }
                updateWithIdAndTime(MeetingStatusContainer.this, 63, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        cmdMap.put(216, new LiveDataObserver() {
            public void handle(Integer data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }

                refreshVideoFocus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        //会议带宽超限通知
        cmdMap.put(182, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                    return;
                }
                relayRefresh(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(180, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                    return;
                }

                refreshNdiBroadcastStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(54, new LiveDataObserver() {
            public void handle(Boolean data) {
                ZMActivity theActivity = getActivityForShare(MeetingStatusContainer.this);
                // This handler, like several below, also needs a resolved activity. A missing
                // activity is reported in the same way as a null payload.
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }

                hideNdiIndicator(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(28, new LiveDataObserver() {
            public void handle(Boolean data) {
                // The practice-session flag is written before the null and activity checks, so it
                // is updated even when the handler then reports and returns. A null payload counts
                // as "off": only an explicit true clears the off flag.
                ConfInstMgr.getInstance().getConfStatus().setPracticeSessionOff(data == null || !data.booleanValue());
                ZMActivity theActivity = getActivityForPracticeSession(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                    return;
                }

                refreshPracticeSessionStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(38, new LiveDataObserver() {
            public void handle(Boolean data) {
                ZMActivity theActivity = getActivityForCmds(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PARCTICE_SESSION_CHANGED_FOR_ATTENDEE");
                    return;
                }
                refreshPracticeSessionStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(153, new LiveDataObserver() {
            public void handle(Boolean data) {
                ZMActivity theActivity = getActivityForLiveData(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                updatePresentingPanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // 监听用户焦点状态的变化
        cmdMap.put(233, new LiveDataObserver() {
            public void handle(Boolean data) {
                ZMActivity theActivity = getActivityForAudio(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_FOCUS_MODE_CHANGED");
                    return;
                }

                updatePresentingPanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(25, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_USER_SPEECH_TO_BO_STATUS_CHANGED");
                    return;
                }

                refreshSpeechToBoStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(259, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                    return;
                }

                refreshProducerStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(257, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                    return;
                }

                refreshProducerStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(235, new LiveDataObserver() {
            public void handle(Boolean data) {
                // This handler has no null check: the practice-session status is refreshed for any
                // payload, null included.
                refreshPracticeSessionStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Every command observer above is registered in this single call, with the activity passed
        // in both positions.
        confLiveDataHelper.addConfCmdLiveDatas(zMActivity, zMActivity, cmdMap);
    }

    private void refreshPairRoomPanel() {
        // The field is read once into a local, so the null check and the refresh use the same
        // panel.
        ZmPairRoomPanel panel = pairRoomPanel;
        if (panel != null) {
            panel.refresh();
        }
    }

    public static void refreshVideoFocus(MeetingStatusContainer container) {
        container.refreshVideoFocusMode();
    }

    private void refreshLiveStreamStatus(boolean silent) {
        if (liveStreamView != null) {
            ZMActivity activity = getAttachedActivity();
            if (activity != null) {
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getViewModel(activity);
                // In the default drive scene the view is always hidden, before any live or sharing
                // state is checked.
                if (sceneViewModel != null && sceneViewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                    liveStreamView.setVisibility(View.GONE);
                    return;
                }
            }
            // The view is hidden when live status may not be shown, or while sharing is active on
            // the default source. This check runs before the conference status is read.
            if (!ConfStateHelper.canShowLiveStatus() || ShareStateHelper.isSharing(ShareBase.DEFAULT_SOURCE)) {
                liveStreamView.setVisibility(View.GONE);
                return;
            }
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null) {
                Context appContext = VideoBoxApplication.getNonNullSelfInstance();
                CmmUserList userList = ConfUserListHelper.getUserList();
                // A local live-stream user exists only when the user list is present and its local
                // live-stream count is above zero.
                boolean hasLocalLiveStreamUser = userList != null && userList.getLocalLiveStreamUserCount() > 0;
                if (status.isLiveOn()) {
                    liveStreamView.setVisibility(View.VISIBLE);
                    // The live-stream info string takes a single format argument. The description
                    // reads as the live label, one space, then that info.
                    Object[] formatArgs = new Object[1];
                    String channelName = MeetingHelper.getLiveStreamChannel();
                    formatArgs[0] = channelName;
                    liveStreamView.setContentDescription(new StringBuilder()
                            .append(appContext.getString(R$string.zm_live_btn_159402)).append(" ")
                            .append(appContext.getString(R$string.zm_lbl_live_stream_info, formatArgs)).toString());
                    // The silent flag only skips LiveStreamViewHelper. Visibility and the content
                    // description are still updated when silent is true.
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(true, liveStreamView, channelName);
                        return;
                    }
                } else if (hasLocalLiveStreamUser && !GRMgr.getInstance().isInGR()) {
                    liveStreamView.setVisibility(View.VISIBLE);
                    Object[] formatArgs = new Object[1];
                    // Unlike the live branch, the string passed as the channel here comes from
                    // resources rather than the meeting.
                    String liveOnUrl = appContext.getString(R$string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
                    formatArgs[0] = liveOnUrl;
                    liveStreamView.setContentDescription(new StringBuilder()
                            .append(appContext.getString(R$string.zm_live_btn_159402)).append(" ")
                            .append(appContext.getString(R$string.zm_lbl_live_stream_info, formatArgs)).toString());
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(true, liveStreamView, liveOnUrl);
                        return;
                    }
                } else {
                    // While the stream is still connecting the view is shown and the method
                    // returns at once. LiveStreamViewHelper is not called in that case, even when
                    // silent is false, so the previous live status stays as it was.
                    boolean liveConnecting = status.isLiveConnecting();
                    View view = liveStreamView;
                    if (liveConnecting) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The view is hidden and the helper is told live is off only when neither a
                    // live stream, a local live-stream user nor a connection attempt applies.
                    view.setVisibility(View.GONE);
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(false, liveStreamView, "");
                    }
                }
            }
        }
    }

    private void refreshZappTimer() {
        // Force-hide is set on every call, so the indicator comes back once shouldHideIcon turns
        // false. Nothing happens while the zapp service is absent.
        IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (service != null) {
            boolean shouldHideIcon = ZappIndicatorDelegate.INSTANCE.shouldHideIcon();
            if (shouldHideIcon) {
                LogHelper.e(getTag(), "\uff0crefreshZappTimer hide, shouldHideIcon==true");
            }
            service.setForceHideIndicator(shouldHideIcon);
        }
    }

    public static void refreshConfApps(MeetingStatusContainer container) {
        container.refreshConfAppIndicator();
    }

    // 观察各模块的状态变化
    private void observeHostDialog(ZMActivity zMActivity) {
        // Observers are keyed by live data type and handed over together in one call at the end of
        // the method.
        HashMap<ZmConfLiveDataType, LiveDataObserver> liveDataMap = new HashMap<>();

        //监听投票开关
        liveDataMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(PollingStatusData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "ON_POLLING_STATUS_CHANGED");
                    return;
                }

                // Audio broadcast visibility follows MeetingHelper.isPollingActive(), not the
                // payload. Interpretation is refreshed only when the payload itself reports
                // active.
                setAudioBroadcastVisible(MeetingStatusContainer.this, MeetingHelper.isPollingActive());
                if (data.isActive()) {
                    triggerRefreshInterpretation(MeetingStatusContainer.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((PollingStatusData) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new LiveDataObserver() {
            public void handle(Boolean data) {
                onHideRecordStatusView(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.CENTER_STARTING_RECORD, new LiveDataObserver() {
            public void handle(StartRecordInfo data) {
                relayStateUpdate(MeetingStatusContainer.this, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((StartRecordInfo) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("initConfUICmdLiveData");
                    return;
                }

                refreshConfApps(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE, new LiveDataObserver() {
            public void handle(ArchiveResultData archiveResultData) {
                if (archiveResultData == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }

                // The archive result is stored in the view model before the archive state is
                // refreshed. The refresh and the activity update run only when an owner activity
                // exists.
                ArchiveErrorViewModel archiveErrorViewModel =
                        (ArchiveErrorViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivityForLobby(MeetingStatusContainer.this),
                                        ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null) {
                    archiveErrorViewModel.setArchiveResult(archiveResultData);
                }

                ZMActivity thisActivity = getOwnerActivity(MeetingStatusContainer.this);
                if (thisActivity != null) {
                    MeetingStatusContainer.this.refreshArchiveState(thisActivity);
                    relayActivityUpdate(MeetingStatusContainer.this, thisActivity);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveResultData) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_CMA_OPTION_CHANGED, new LiveDataObserver() {
            public void handle(Boolean data) {
                MeetingStatusContainer.this.onArchiveOptionChanged(data.booleanValue());
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "MEETING_STATUS_REFRESH_SUMMARY");
                    return;
                }

                updateVisibility(MeetingStatusContainer.this);

                // The summary status is refreshed only when AI Companion Plus is off or its agent
                // service is available. The summary indicator below is refreshed in every case.
                if (!ConfStateHelper.isAicPlusEnabled() || AicPlusStateHolder.INSTANCE.isAgentServiceAvailable()) {
                    refreshSummaryStatus(MeetingStatusContainer.this);
                }

                refreshSummaryIndicator(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "MEETING_STATUS_REFRESH_QUERY");
                    return;
                }

                updateVisibility(MeetingStatusContainer.this);

                // The pair-room refresh has the same AI Companion Plus gate as the summary status.
                // The bottom bar is refreshed regardless.
                if (!ConfStateHelper.isAicPlusEnabled() || AicPlusStateHolder.INSTANCE.isAgentServiceAvailable()) {
                    triggerRefreshPairRoom(MeetingStatusContainer.this);
                }

                triggerRefreshBottomBar(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.CMD_CONF_CMR_RECORDING_STATUS_CHANGED, new LiveDataObserver() {
            // Recording status changes only have their null payload reported. No view is updated
            // here.
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_RECORD_STATUS");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // observe AI Companion's config change.
        liveDataMap.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_AI_COMPANION_NOTICE_CHANGED");
                    return;
                }
                updateVisibility(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new LiveDataObserver() {
            public void handle(Boolean data) {
                onSessionReady(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new LiveDataObserver() {
            // Status views are refreshed from the dispatcher first, then interpretation is
            // refreshed through refreshMeetingStatus.
            public void handle(Boolean data) {
                refreshStatusViewsFromDispatcher(MeetingStatusContainer.this);
                refreshMeetingStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new LiveDataObserver() {
            public void handle(Boolean data) {
                relayClearState(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE, new LiveDataObserver() {
            public void handle(ArchiveStateData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                relayUiUpdate(MeetingStatusContainer.this, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveStateData) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ACR, new LiveDataObserver() {
            public void handle(ArchiveStateData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ACR");
                    return;
                }
                relayUiUpdate(MeetingStatusContainer.this, data);
                // The phone recording reminder is shown right after the UI update, whenever
                // needPromptZoomPhoneACRDisclaimer returns false.
                if (!ConfInstMgr.getInstance().getDefaultConfInst().needPromptZoomPhoneACRDisclaimer()) {
                    ZmArchiveReminderDialog.show(zMActivity, "zoom_phone_acr_des");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveStateData) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                // On an audio status change only the switch-to-share state is refreshed.
                refreshSwitchToShare(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new LiveDataObserver() {
            public void handle(UserUiEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only user UI events of type 1 hide the NDI indicator. Other types are ignored.
                if (data.getType() == 1) {
                    hideNdiIndicator(MeetingStatusContainer.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((UserUiEvent) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(Boolean b) {
                refreshSimuliveStatus(MeetingStatusContainer.this);
                // Only a false payload leads to the tip being dismissed, the live toast being
                // shown and the accessibility announcement being made. The simulive status itself
                // is refreshed for any payload.
                if (!b) {
                    //show live tip
                    ZMActivity theActivity = getRootActivity(MeetingStatusContainer.this);
                    if (theActivity != null) {
                        TipDialogHelper.dismissTip(theActivity.getSupportFragmentManager(), TipMessageType.TIP_SIMULIVE.name());
                        ZMToastHelper.Companion.show(theActivity,
                                theActivity.getString(R$string.zm_msg_webinar_live_tip_748839), 1);

                        // The same message is also announced, interrupting current speech, but
                        // only while an accessibility service is enabled and the simulive button
                        // container exists.
                        if (AccessibilityUtils.isAccessibilityServiceEnabled(theActivity)) {
                            View simuliveButtonContainer = getSimuliveButtonContainer(MeetingStatusContainer.this);
                            if (simuliveButtonContainer != null) {
                                AccessibilityUtils.announceForAccessibilityInterrupt(simuliveButtonContainer,
                                        (CharSequence) theActivity.getString(R$string.zm_msg_webinar_live_tip_748839));
                            }
                        }
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_COUNTDOWN_REMIDER_CHANGED, new LiveDataObserver() {
            public void handle(Long v) {
                relayLongUpdate(MeetingStatusContainer.this, v);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.SHOW_SIMULIVE_TIP, new LiveDataObserver() {
            public void handle(Boolean b) {
                // The simulive tip is shown only for a simulive webinar, and only while the stored
                // "have_show_simulive" flag is unset. An unset flag defaults to false.
                if (!ZmdbSectionHelper.getBoolean("have_show_simulive", false) && ConfStateHelper.isSimuliveWebinar()) {
                    showSimuliveTip(MeetingStatusContainer.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_RESUME_STH_AFTER_SWITCH, new LiveDataObserver() {
            public void handle(Boolean b) {
                ZMActivity theActivity = getSceneActivity(MeetingStatusContainer.this);
                // Without a scene activity the video is not resumed. Unlike most handlers here,
                // this case is not reported.
                if (theActivity == null) {
                    return;
                }
                VideoStatusMgr.getInstance().resumeMyVideoIfNeeded(theActivity);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // All observers above are registered in this single call, with the activity passed in both
        // positions.
        confLiveDataHelper.addConfLiveDatas(zMActivity, zMActivity, liveDataMap);
    }
}
