package com.belrozo.videobox.conference.ui.container.control;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.AppsHelper;
import com.belrozo.videobox.conference.helper.ConfUIHelper;
import com.belrozo.videobox.conference.helper.RecordingStateHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.model.data.AudioStatusEvent;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.data.RecordingResultData;
import com.belrozo.videobox.conference.model.data.UserStatusEvent;
import com.belrozo.videobox.conference.model.data.WallpaperChangeInfo;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.ConditionalVisibilityDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.DelayHideStatusView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.ViewDispatcherOwner;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.VisibilityChangeListener;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.PipStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DisclaimerState;
import com.belrozo.videobox.view.tips.TipsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import unnamed.BaseActivity;
import unnamed.LiveDataObserver;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionShowZRAlertParam;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.data.ShareSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Container for the meeting status indicators.
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {

    private Flow indicatorRegionFlow;

    private Flow statusMetadataFlow;

    private AppCompatImageView recordStatusIconView;

    private AppCompatImageView recordingIconView;

    private View captionIndicatorView;

    private AppCompatImageView aicIcon;

    private TextView conferenceInterpreterLabelIndicatorView;

    private View conferenceCaptionIndicatorsContainer;

    private TextView cloudRecordingIndicatorView;

    private AppCompatImageView rtmsIndicatorView;

    private AppCompatImageView clinicalNoteIndicatorView;

    private View statusContainerView;

    private TextView statusLabelView;

    private AppCompatImageView zpRecordStatusIconView;

    private LinearLayout rtmsRecordingContainer;

    private TextView statusNameView;

    private View interpretationIndicatorView;

    private View recordingStatusPanel;

    /**
     * Final. initStatusViewDispatchers rebuilds it in place.
     */
    private final ArrayList<ViewDispatcherOwner> viewUpdateDispatchers = new ArrayList<>();

    private final int cloudRecordingShimmerAnimation = R.anim.zm_red_dot_shark_anim;

    private boolean cloudRecordingShimmerAnimationPlayed = false;

    /**
     * Static forwarder to the instance refresh. A null container throws NullPointerException.
     */
    public static void refreshStatusViewsFromDispatcher(MeetingStatusContainer meetingStatusContainer) {
        meetingStatusContainer.refreshInterpretationStatus();
    }

    /**
     * Registers the observers for conference UI commands.
     */
    private void initConfUICmdLiveData(ZMActivity activity) {
        // One observer per command type. A second put for the same key would replace the first.
        HashMap<ZmConfUICmdType, LiveDataObserver> map = new HashMap<>();
        map.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new LiveDataObserver() {
            // The value is ignored and not null-checked, and the talk status is always updated
            // before the layout refresh.
            public void handle(Integer value) {
                MeetingStatusContainer.updateViewOnlyTalkStatus(MeetingStatusContainer.this);
                MeetingStatusContainer.refreshStatusLayout(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                // Each onChanged casts to its handler's parameter type, so a payload of any other
                // type throws ClassCastException here.
                handle((Integer) value);
            }
        });
        map.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new LiveDataObserver() {
            public void handle(Boolean success) {
                if (success == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                MeetingStatusContainer.onRequestConfAppList(MeetingStatusContainer.this, success);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new LiveDataObserver() {
            public void handle(ZmMoveGrResultInfo info) {
                if (info == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                // Set for every result, whether joining or leaving, successful or not, and before
                // the refreshes below run.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setUserBePromoteToBackStageFlag(true);
                MeetingStatusContainer.refreshShareStatus(MeetingStatusContainer.this);
                MeetingStatusContainer.refreshBackstageStatus(MeetingStatusContainer.this);
                MeetingStatusContainer.this.refreshUI();
                ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance().getModel(
                        MeetingStatusContainer.getActivityForBackstage(MeetingStatusContainer.this),
                        ConfStatusModel.class.getName());
                IConfContext confContextBySceneSetting = ZmConfMultiInstHelper.getInstance()
                        .getConfContextBySceneSetting();
                // If either the status model or the scene conference context is missing, no
                // disclaimer state is posted at all.
                if (statusModel != null && confContextBySceneSetting != null) {
                    // The disclaimer is flagged for prompting only when the move succeeded,
                    // isJoin() is false, and either the phone ACR or the archive disclaimer is
                    // required. In every other case a state carrying false is still posted.
                    statusModel.postDisclaimerState(new DisclaimerState(true,
                            (ConfInstMgr.getInstance().getDefaultConfContext().needPromptZoomPhoneACRDisclaimer()
                            || confContextBySceneSetting.needPromptArchiveDisclaimer()) && !info.isJoin()
                            && info.isSuccess()));
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmMoveGrResultInfo) value);
            }
        });
        map.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new LiveDataObserver() {
            public void handle(ConfAppProtos.IndicatorTabReceivedProto proto) {
                if (proto == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                // A null or empty tab id is ignored without a report.
                if (!StringUtils.isEmptyOrNull(proto.getTabId())) {
                    ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                            .getModel(activity, ConfStatusModel.class.getName());
                    if (statusModel != null) {
                        List<String> list = statusModel.getIndicatorTabIds();
                        // Tab ids are kept unique. The id is added to the model's own list before
                        // the tab view is created, so a repeated event for the same id adds
                        // nothing.
                        if (!list.contains(proto.getTabId())) {
                            list.add(proto.getTabId());
                            MeetingStatusContainer.addIndicatorTab(MeetingStatusContainer.this, proto.getTabId());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfAppProtos.IndicatorTabReceivedProto) value);
            }
        });
        map.put(ZmConfUICmdType.ON_INDICATOR_TAB_DELETED, new LiveDataObserver() {
            public void handle(String tabId) {
                if (tabId == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                FragmentActivity activity = MeetingStatusContainer.getActivityForTabDelete(MeetingStatusContainer.this);
                if (activity != null) {
                    ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                            .getModel(activity, ConfStatusModel.class.getName());
                    if (statusModel != null) {
                        List<String> list = statusModel.getIndicatorTabIds();
                        // Ids not in the model's list are ignored. The media stream notice sheet
                        // is checked for dismissal only when a known tab is removed.
                        if (list.contains(tabId)) {
                            MeetingStatusContainer.removeIndicatorTab(MeetingStatusContainer.this, tabId, list);
                            ZmRealTimeMediaStreamNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());
                        }
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });
        map.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new LiveDataObserver() {
            // The share source value is neither read nor null-checked, so any payload, including
            // null, triggers the refresh.
            public void handle(ShareSource shareSource) {
                MeetingStatusContainer.refreshShareStatus(MeetingStatusContainer.this);
                MeetingStatusContainer.this.refreshUI();
            }

            @Override
            public void onChanged(Object value) {
                handle((ShareSource) value);
            }
        });
        map.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new LiveDataObserver() {
            public void handle(Integer value) {
                if (value == null) {
                    ErrorReporter.report("ON_ZOOM_EVENT_LOBBY_PREPARING");
                    return;
                }
                MeetingStatusContainer.onLobbyPreparing(MeetingStatusContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        map.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new LiveDataObserver() {
            // The payload is ignored and not null-checked, so a null value still refreshes the
            // cloud document view.
            public void handle(Boolean changed) {
                MeetingStatusContainer.refreshCloudDocument(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new LiveDataObserver() {
            public void handle(Boolean changed) {
                if (changed == null) {
                    ErrorReporter.report("ON_ZR_STATE_CHANGE");
                    return;
                }
                MeetingStatusContainer.refreshZoomRoomState(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_SHOW_ZR_ALERT, new LiveDataObserver() {
            public void handle(ActionShowZRAlertParam param) {
                if (param == null) {
                    ErrorReporter.report("ON_SHOW_ZR_ALERT");
                    return;
                }
                MeetingStatusContainer.showZoomRoomAlert(MeetingStatusContainer.this, param);
            }

            @Override
            public void onChanged(Object value) {
                handle((ActionShowZRAlertParam) value);
            }
        });
        map.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(CmaRegionChangeEvent event) {
                if (event == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                    return;
                }
                MeetingStatusContainer.onCmaRegionStatusChanged(MeetingStatusContainer.this, event);
            }

            @Override
            public void onChanged(Object value) {
                handle((CmaRegionChangeEvent) value);
            }
        });
        map.put(ZmConfUICmdType.ON_REQUEST_SMART_RECORDING_RESULT, new LiveDataObserver() {
            public void handle(RecordingResultData result) {
                if (result == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                    return;
                }
                MeetingStatusContainer.onSmartRecordingResult(MeetingStatusContainer.this, result);
            }

            @Override
            public void onChanged(Object value) {
                handle((RecordingResultData) value);
            }
        });
        map.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(ConfAppProtos.CmmProctoringModeContext context) {
                ZMActivity activity = MeetingStatusContainer.getActivityForProctoring(MeetingStatusContainer.this);
                // A null context, a missing activity or a missing conference view model is
                // reported, and the proctoring state is left unchanged.
                if (context != null && activity != null) {
                    if (ConfViewModelProvider.getInstance().getConfViewModel(
                            MeetingStatusContainer.getActivityForProctoringModel(MeetingStatusContainer.this)) == null) {
                        ErrorReporter.report("ON_PROCTORING_MODE_STATUS_CHANGED");
                        return;
                    }
                    boolean enabled = context.getEnabled();
                    MeetingStatusContainer.updateProctoringMode(MeetingStatusContainer.this, enabled);
                    MeetingStatusContainer.refreshProctoringViews(MeetingStatusContainer.this);
                    return;
                }
                ErrorReporter.report("ON_PROCTORING_MODE_STATUS_CHANGED");
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfAppProtos.CmmProctoringModeContext) value);
            }
        });
        map.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new LiveDataObserver() {
            public void handle(WallpaperChangeInfo info) {
                ZMActivity activity = MeetingStatusContainer.getActivityForWallpaper(MeetingStatusContainer.this);
                if (info != null && activity != null) {
                    // With the wallpaper tip disabled, the event is consumed without a report.
                    // Only a null event or a missing activity is reported.
                    if (!ConfUIHelper.isWallpaperTipDisabled()) {
                        String changerName;
                        // When the change was not made by a user, the host label is used as the
                        // changer's name. For a user change, an unknown user id or an empty screen
                        // name drops the tip entirely.
                        if (!info.isChangedByUser()) {
                            changerName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                        } else {
                            CmmUser userById = ConfInstMgr.getInstance().getDefaultUserList()
                                    .getUserById(info.getUserId());
                            if (userById == null) {
                                return;
                            }
                            changerName = userById.getScreenName();
                            if (StringUtils.isEmptyOrNull(changerName)) {
                                return;
                            }
                        }
                        String tip = activity.getString(R.string.zm_meeting_wallpaper_changed_645296, changerName);
                        TipsHelper.showTip(activity.getSupportFragmentManager(), false, tip, true, 4000L);
                        return;
                    }
                    return;
                }
                ErrorReporter.report("ON_GALLERY_PLUS_WALLPAPER_CHANGED");
            }

            @Override
            public void onChanged(Object value) {
                handle((WallpaperChangeInfo) value);
            }
        });
        map.put(ZmConfUICmdType.ON_RECEIVE_TURN_OFF_AI_RSP_MSG, new LiveDataObserver() {
            public void handle(Integer value) {
                // Handled only when both an activity and a value are present. Otherwise the event
                // is reported and dropped.
                if (MeetingStatusContainer.getActivityForAiTurnOff(MeetingStatusContainer.this) != null
                        && value != null) {
                    MeetingStatusContainer.onTurnOffAiResponse(MeetingStatusContainer.this, value);
                    return;
                }
                ErrorReporter.report("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        map.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new LiveDataObserver() {
            public void handle(Boolean changed) {
                LogHelper.debug("ZmMeetingStatusContainer", "onChanged: ON_CLINICAL_NOTE_STATUS_CHANGED",
                        new Object[0]);
                ZmClinicalNoteHelper helper = ZmClinicalNoteHelper.INSTANCE;
                boolean clinicalNoteStarted = helper.isClinicalNoteStarted();
                MeetingStatusContainer container = MeetingStatusContainer.this;
                // The Boolean payload is not read. Whether the indicator is shown comes from the
                // helper's current state, so even a null payload refreshes it.
                if (clinicalNoteStarted) {
                    MeetingStatusContainer.showClinicalNoteIndicator(container, helper.getClinicalNoteIndicatorId());
                    return;
                }
                MeetingStatusContainer.hideClinicalNoteIndicator(container, helper.getClinicalNoteIndicatorId());
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        // Registration happens once, with the finished map. The activity is passed in both of the
        // first two argument positions.
        liveDataHelper.observeConfUICmds(activity, activity, map);
    }

    private void refreshIndicatorViews() {
        refreshShareSource();
        refreshMainScene();
    }

    public static void updateRecordingIndicatorOf(MeetingStatusContainer container) {
        container.updateRecordingIndicator();
    }

    /**
     * Shows the apps dialog when the app list loaded, else a load failure notice.
     */
    private void showAppsDialog(boolean success) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The incoming flag only decides whether to try the load. It is then replaced by the real
        // outcome: false when the conference has no app manager, otherwise the result of loading
        // the list. A false input skips both steps and goes straight to the failure notice.
        if (success) {
            if (ConfInstMgr.getInstance().getDefaultConfContext().getConfAppMgr() == null) {
                success = false;
            } else {
                success = AppsHelper.loadAppList(false);
            }
            LogHelper.info(getLogTag(), "Performance, data parse");
        }
        ZmDialogTagType type = ZmDialogTagType.APPS_SIGNALING_TAG;
        // The waiting dialog is dismissed before either the apps sheet or the failure alert is
        // shown.
        setWaitingDialog(false, type.name());
        if (success) {
            ZmNewAppsWithRealTimeAccessBottomSheet.show(activity.getSupportFragmentManager());
            return;
        }
        setWaitingDialog(false, type.name());
        new CommonAlertDialog.Builder(activity).setMessage(R.string.zm_third_app_notice_load_failed_133459)
                .setPositiveButton(R.string.zm_btn_ok, null).show();
    }

    private void updateCloudRecordingTextColor() {
        BaseActivity activity = getActivity();
        // The text colour is set only when both the activity and the text view exist.
        if (activity != null) {
            TextView textView = cloudRecordingIndicatorView;
            if (textView != null) {
                textView.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
            }
        }
    }

    public static void refreshAicIndicatorOf(MeetingStatusContainer container) {
        container.refreshAicIndicator();
    }

    /**
     * Registers the observers for user commands, keyed by command id.
     */
    private void initConfUserCmdLiveData(ZMActivity activity) {
        SparseArray<LiveDataObserver> array = new SparseArray<>();
        // Keys are numeric command ids. Entries 53, 54 and 1 all lead to the same user status
        // refresh.
        array.put(11, new LiveDataObserver() {
            public void handle(AudioStatusEvent event) {
                if (event == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                LogHelper.debug(MeetingStatusContainer.this.getLogTag(), "CMD_AUDIO_STATUS start", new Object[0]);
                PipModel pipModel = (PipModel) ConfViewModelProvider.getInstance()
                        .getModel(MeetingStatusContainer.getActivityForAudioStatus(MeetingStatusContainer.this),
                                PipStatusModel.class.getName());
                // Audio status is forwarded only when the model exists. Otherwise the event ends
                // after the debug log.
                if (pipModel != null) {
                    pipModel.onAudioStatusChanged();
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((AudioStatusEvent) value);
            }
        });
        array.put(105, new LiveDataObserver() {
            public void handle(Boolean changed) {
                if (changed == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                LogHelper.debug(MeetingStatusContainer.this.getLogTag(),
                        "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start", new Object[0]);
                MeetingStatusContainer.refreshLiveStreamStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        array.put(53, new LiveDataObserver() {
            public void handle(UserStatusEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                MeetingStatusContainer.refreshUserStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((UserStatusEvent) value);
            }
        });
        array.put(54, new LiveDataObserver() {
            public void handle(UserStatusEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                MeetingStatusContainer.refreshUserStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((UserStatusEvent) value);
            }
        });
        array.put(1, new LiveDataObserver() {
            public void handle(UserStatusEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                MeetingStatusContainer.refreshUserStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((UserStatusEvent) value);
            }
        });
        // Registered once with the finished array, the same way as the UI command observers.
        liveDataHelper.observeConfUserCmds(activity, activity, array);
    }

    /**
     * Collects the status views of both flows and gives each one its visibility delegate.
     */
    private void initStatusViewDispatchers() {
        // Cleared first so that calling this again rebuilds the list instead of appending
        // duplicate owners.
        viewUpdateDispatchers.clear();
        // Only views of the indicator region get a visibility listener. Views of the metadata flow
        // still get a delegate, but they never report visibility changes back to this container.
        ArrayList<ViewDispatcherOwner> list = collectStatusViews(indicatorRegionFlow);
        list.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner owner) {
                owner.getViewDispatcher()
                        .setVisibilityChangeListener(new VisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged() {
                        MeetingStatusContainer.onStatusViewVisibilityChanged(MeetingStatusContainer.this);
                    }
                });
            }
        });
        viewUpdateDispatchers.addAll(list);
        viewUpdateDispatchers.addAll(collectStatusViews(statusMetadataFlow));
        viewUpdateDispatchers.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner owner) {
                MeetingStatusContainer container = MeetingStatusContainer.this;
                // Compared by reference. Only the two delay-hide views get a DelayHideStatusView,
                // and every other owner from both flows gets a ConditionalVisibilityDelegate. A
                // null from either getter matches no owner.
                if (owner != MeetingStatusContainer.getFirstDelayHideView(container)
                        && owner != MeetingStatusContainer.getSecondDelayHideView(container)) {
                    owner.setVisibilityDelegate(new ConditionalVisibilityDelegate(owner));
                    return;
                }
                owner.setVisibilityDelegate(new DelayHideStatusView(owner));
            }
        });
    }

    public static void refreshLobbyViewOf(MeetingStatusContainer container) {
        container.refreshLobbyView(false, true);
    }

    /**
     * Shows the recording indicators, or hides them when recording is off.
     */
    private void updateRecordingViews(boolean isInRec) {
        // Nothing runs without an activity, including the hide path, so the recording views keep
        // their current state in that case.
        ZMActivity activity = getActivity();
        if (activity != null) {
            // Runs in both branches, before the views are either shown or hidden.
            refreshRecordingState();
            if (isInRec) {
                updateRecordingIndicator();
                ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                        .getModel(activity, ConfStatusModel.class.getName());
                if (statusModel != null) {
                    statusModel.updateRecordState(false, false);
                }
                updateRecordingTimer();
                updateRecordingIndicator();
                refreshRecordingLabel();
                refreshRecordingControls();
                applyRecordingState(RecordingStateHelper.getRecordingState());
                return;
            }
            View panel = recordingStatusPanel;
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
            View view = recordingIconView;
            if (view != null) {
                // The animation is cleared before hiding. The icon also loses its click listener
                // and is disabled, so a hidden icon cannot act on a click.
                view.clearAnimation();
                recordingIconView.setOnClickListener(null);
                recordingIconView.setContentDescription(activity.getString(R.string.zm_record_status_recording));
                recordingIconView.setEnabled(false);
                recordingIconView.setVisibility(View.GONE);
            }
            View recordIcon = zpRecordStatusIconView;
            if (recordIcon != null) {
                recordIcon.clearAnimation();
                zpRecordStatusIconView.setVisibility(View.GONE);
            }
            View rtmsIcon = rtmsIndicatorView;
            if (rtmsIcon != null) {
                rtmsIcon.setVisibility(View.GONE);
            }
            View rtmsContainer = rtmsRecordingContainer;
            if (rtmsContainer != null) {
                rtmsContainer.setVisibility(View.GONE);
            }
            View captionsContainer = conferenceCaptionIndicatorsContainer;
            if (captionsContainer != null) {
                captionsContainer.setVisibility(View.GONE);
            }
            View cloudRecordingText = cloudRecordingIndicatorView;
            if (cloudRecordingText != null) {
                cloudRecordingText.clearAnimation();
                cloudRecordingIndicatorView.setVisibility(View.GONE);
            }
        }
    }

    private void showAiTip() {
        ZMActivity activity = getActivity();
        // Nothing is posted unless the activity, the view model and the live data entry all exist.
        // The posted value is always TRUE.
        if (activity != null) {
            ZmBaseConfViewModel model = ConfViewModelProvider.getInstance().getConfViewModel(activity);
            if (model != null) {
                ObservableValue mutableLiveData = model.getLiveDataContainer()
                        .getMutableLiveData(ZmConfLiveDataType.SHOW_AI_TIP);
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(Boolean.TRUE);
                }
            }
        }
    }

    public static void showMeetingDialogOf(MeetingStatusContainer container, int state, long attendeeId) {
        container.showMeetingDialog(state, attendeeId);
    }

    /**
     * Pads the indicator region's parent only while one of its referenced views is visible.
     */
    private void updateReferencedViewsPadding() {
        // Early exits here leave the parent's padding untouched rather than clearing it.
        if (indicatorRegionFlow == null) return;

        BaseActivity activity = getActivity();
        if (activity == null) return;

        ViewParent parent = indicatorRegionFlow.getParent();
        if (!(parent instanceof ConstraintLayout)) return;

        ConstraintLayout constraintLayout = (ConstraintLayout) parent;
        int[] ids = indicatorRegionFlow.getReferencedIds();

        // With no referenced ids the method returns before touching padding, so the parent keeps
        // whatever padding it already has. The earlier returns for a missing flow, a missing
        // activity or a parent that is not a ConstraintLayout leave padding unchanged in the same
        // way.
        if (ids == null || ids.length == 0) return;

        // A referenced id may not resolve inside this parent, so null lookups are dropped before
        // the visibility check. One visible referenced view is enough to apply the padding.
        boolean hasVisibleChild = Arrays.stream(ids)
                .mapToObj(constraintLayout::findViewById)
                .filter(Objects::nonNull)
                .anyMatch(view -> view.getVisibility() == View.VISIBLE);

        Resources resources = activity.getResources();

        if (hasVisibleChild) {
            int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
            // Only left and right get the padding. Top and bottom are set to 0 in both branches,
            // which overrides any vertical padding the parent had.
            constraintLayout.setPadding(padding, 0, padding, 0);
        } else {
            constraintLayout.setPadding(0, 0, 0, 0);
        }
    }
}
