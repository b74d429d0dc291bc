package com.belrozo.videobox.conference.ui.container.control;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ToolbarHeightData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAlertViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;
import unnamed.BooleanLogFormatter;
import unnamed.LiveDataObserver;
import unnamed.StringFormatter;
import us.zoom.business.BusinessConstants;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUISink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ZmMutableLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Control container for the meeting toolbars. It records toolbar heights and visibility in the
 * conference view model, and reacts to conference commands by refreshing parts of the UI.
 */
public abstract class BaseMeetingControlContainer extends BaseControlContainer implements View.OnClickListener,
        UniversalUISink {

    private View topToolbarLayout;

    // Bottom toolbar layout
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    private ImageView mBackButton;

    private View mBottomBarView;

    private Button mActionButton;

    private AppCompatImageView mAppCompatIcon;

    private final ZmLeaveContainer mLeaveContainer;

    private final Handler mUiHandler;

    /**
     * Gives code outside the class read access to the private leave container.
     */
    public static ZmLeaveContainer getLeaveContainer(BaseMeetingControlContainer container) {
        return container.mLeaveContainer;
    }

    /**
     * Focus moves only while the bottom panel is shown. The layout is chosen by the same
     * recycle-toolbar setting used elsewhere, and a null layout is skipped.
     */
    private void focusFirstVisibleButton() {
        if (!isBottomPanelShown()) {
            return;
        }
        LogHelper.info("ZmBaseMeetingControlContainer", "[requestFocusFirstVisibleButton]");
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.requestFocusFirstVisibleButton();
            }
        } else {
            ZmBaseMeetingBottomControlLayout layout = bottomControlLayout;
            if (layout != null) {
                layout.requestFocusFirstVisibleButton();
            }
        }
    }

    /**
     * Gives code outside the class the private UI handler. Delayed and posted work from the
     * observers goes through it.
     */
    public static Handler getUiHandler(BaseMeetingControlContainer container) {
        return container.mUiHandler;
    }

    /**
     * Stops early, in order, when there is no activity, the meeting is not a webinar, the reminder
     * alert is already on screen, there is no conference context, no prompt is needed, or raw live
     * streaming is active.
     */
    private void postLiveStreamDisclaimer(boolean shouldShow) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isWebinar = ConfHelper2.isWebinar();
        if (!isWebinar) {
            return;
        }
        ConfAlertViewModel alertViewModel = (ConfAlertViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfAlertViewModel.class.getName());
        // Checking for an open reminder alert keeps a second copy of the same alert from being
        // queued.
        if (alertViewModel != null) {
            boolean isShow = alertViewModel.isAlertShowing(R.string.zm_alert_remind_livestreamed_title_webinar_267230,
                    BusinessConstants.ALERT_LIVE_STREAM_REMINDER);
            if (isShow) {
                return;
            }
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getConfContext();
        if (context == null) {
            return;
        }
        if (!context.needPromptLiveStreamDisclaimer()) {
            return;
        }

        boolean isRawLiveStreaming = ConfHelper2.isRawLiveStreaming();
        if (isRawLiveStreaming) {
            return;
        }

        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getBaseConfViewModel(activity);
        if (viewModel != null) {
            ConfLiveDataHolder dataHolder = viewModel.getConfLiveDataHolder();
            ZmMutableLiveData listener;
            CustomizeInfo info;
            // The KVS live stream setting decides both which disclaimer is read and which live
            // data receives it. The two pairs are never mixed.
            if (MeetingHelper.isKvsLiveStreamEnabled()) {
                info = context.getCustomizedLiveStreamDisclaimer();
                listener = dataHolder.getMutableLiveData(ZmConfLiveDataType.KVS_LIVE_STREAM_REMINDER);
            } else {
                info = context.getLiveStreamDisclaimer();
                listener = dataHolder.getMutableLiveData(ZmConfLiveDataType.LIVE_STREAM_REMINDER);
            }
            // The disclaimer is posted, not set. A missing live data entry or view model drops it
            // quietly.
            if (listener != null) {
                listener.postValue(info);
            }
        }
    }

    /**
     * A missing conference context makes this a no-op.
     */
    private void markNotFirstTimeUse() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getConfContext();
        if (context != null) {
            context.setNotFirstTimeUse(140737488355328L);
        }
    }

    /**
     * Reports whether the bottom control is shown, nothing more.
     */
    public static boolean isConfActive(BaseMeetingControlContainer container) {
        return container.isBottomControlShown();
    }

    private void updateToolbarVisibility(boolean show) {
        LogHelper.info(getContainerName(), "onToolbarVisiblilyChanged");
        // In device test mode, toolbar changes are ignored. No heights are recorded and no layouts
        // are notified.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            return;
        }
        // The recycle-toolbar setting decides which bottom layout is in use. Only that one, plus
        // the top toolbar, must be non-null before the heights are recorded.
        boolean isMobilePortrait = ConfigHelper.isRecycleToolbarEnabled(getActivity());
        boolean isInvalid = false;
        if (isMobilePortrait) {
            if (mobileBottomControlLayout == null || topToolbarLayout == null) {
                isInvalid = true;
            }
        } else {
            if (bottomControlLayout == null || topToolbarLayout == null) {
                isInvalid = true;
            }
        }

        if (isInvalid) {
            ErrorReporter.reportNullPointer("onToolbarVisiblilyChanged");
            return;
        }
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (viewModel != null) {
            ToolbarHeightData collection = viewModel.getToolbarHeightData();
            if (show) {
                if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                    if (mobileBottomControlLayout != null) {
                        // A hidden bottom bar sets only the full height to 0. The visible height
                        // keeps its last value.
                        if (mobileBottomControlLayout.getVisibility() != View.VISIBLE) {
                            collection.setBottomBarHeight(0);
                        } else {
                            int height = mobileBottomControlLayout.getHeight();
                            if (height == 0) {
                                // A height of 0 means the view has not been laid out yet, so it is
                                // measured directly. (1 << 30) - 1 = 1073741823 is the largest
                                // size a MeasureSpec can hold, because the top two bits store the
                                // mode. AT_MOST with that size lets the view take its own wrapped
                                // height.
                                mobileBottomControlLayout.measure(View.MeasureSpec.makeMeasureSpec(
                                        (1 << 30) - 1, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                                View.MeasureSpec.AT_MOST));
                                height = mobileBottomControlLayout.getMeasuredHeight();
                            }
                            collection.setBottomBarHeight(height);
                            collection.setBottomBarVisibleHeight(height);
                        }
                    }
                } else {
                    if (bottomControlLayout != null) {
                        if (bottomControlLayout.getVisibility() != View.VISIBLE) {
                            collection.setBottomBarHeight(0);
                        } else {
                            int height = bottomControlLayout.getHeight();
                            if (height == 0) {
                                bottomControlLayout.measure(View.MeasureSpec.makeMeasureSpec(
                                        (1 << 30) - 1, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                                View.MeasureSpec.AT_MOST));
                                height = bottomControlLayout.getMeasuredHeight();
                            }
                            collection.setBottomBarHeight(height);
                            collection.setBottomBarVisibleHeight(height);
                        }
                    }
                }

                // The top bar height is worked out the same way as the bottom bar, whichever
                // bottom layout is in use.
                if (topToolbarLayout.getVisibility() != View.VISIBLE) {
                    collection.setTopBarHeight(0);
                } else {
                    int height = topToolbarLayout.getHeight();
                    if (height == 0) {
                        topToolbarLayout.measure(View.MeasureSpec.makeMeasureSpec(
                                (1 << 30) - 1, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                        View.MeasureSpec.AT_MOST));
                        height = topToolbarLayout.getMeasuredHeight();
                    }
                    collection.setTopBarHeight(height);
                    collection.setTopBarVisibleHeight(height);
                }
            } else {
                // Hiding the toolbars zeroes only the full heights. The visible heights are left
                // as they were.
                collection.setBottomBarHeight(0);
                collection.setTopBarHeight(0);
            }
        }

        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            if (mobileBottomControlLayout != null) {
                mobileBottomControlLayout.onToolbarVisibilityChanged();
            }
        } else {
            if (bottomControlLayout != null) {
                bottomControlLayout.onToolbarVisibilityChanged();
            }
        }

        LogHelper.info(getContainerName(), "onToolbarVisiblilyChanged, visible=%b controlUIConfModel=" + viewModel, show);
        // This check runs after the layouts are notified. They still get
        // onToolbarVisibilityChanged when no view model exists. Only setToolbarVisible is skipped.
        if (viewModel == null) {
            ErrorReporter.reportNullPointer("onToolbarVisiblilyChanged");
            return;
        }
        viewModel.setToolbarVisible(show);
    }

    private void showExtendMeetingSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus();
        if (confStatus == null) {
            return;
        }
        // The limit is in minutes. The meeting time limit wins over the extended limit, and 0 is
        // used when neither is set.
        long confRemainTime;
        if (ConfHelper2.hasMeetingTimeLimit()) {
            confRemainTime = ConfHelper2.getMeetingTimeLimit();
        } else if (ConfHelper2.hasExtendedTimeLimit()) {
            confRemainTime = ConfHelper2.getExtendedTimeLimit();
        } else {
            confRemainTime = 0;
        }
        boolean extend = confStatus.isMeetingAlreadyExtend();
        long timeInSecs = confStatus.getExtendMeetingRemainTimeInSecs();
        boolean isShowing = ExtendMeetingActivityBottomSheet.isShowing(activity.getSupportFragmentManager());
        LogHelper.debug("ZmBaseMeetingControlContainer",
                BooleanLogFormatter.format(",showExtendBottomSheet shown==", ",meetingAlreadyExtend==", isShowing, extend),
                new Object[0]);
        if (!extend) {
            // Before any extension, the first sheet opens once the remaining time falls to a
            // quarter of the scheduled length. For example, a 40-minute meeting gives 40 * 60 *
            // 0.25 = 600 s, so it shows at 600 s left or less.
            if (timeInSecs <= ConfHelper2.getMeetingDuration() * 60L * 0.25) {
                // Each stage opens at most once, guarded by its own flag in shared storage. The
                // flag is set before the sheet is shown, so a stage is never retried even if
                // showing fails.
                if (!isShowing && !ConfMultiInstStorageManagerForJava.getSharedStorage().isExtendBottomSheetInThirtyShown()) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage()
                            .setExtendBottomSheetInThirtyShown(true);
                    ExtendMeetingActivityBottomSheet.show(activity
                            .getSupportFragmentManager(), 1, timeInSecs);
                    return;
                }
                // While a sheet is already on screen, the method returns inside the matching stage
                // without marking that stage as shown, so a later call can still show it.
                return;
            }
        } else {
            // After an extension, the limit in minutes becomes seconds. For example, a 40-minute
            // limit gives 2400 s. When neither limit flag is set, the limit is 0 and the window
            // below is empty.
            double limitInSecs = confRemainTime * 60L;
            // The second sheet covers the window from 12.5% down to, but not including, 1.25% of
            // the limit. For a 2400 s limit that means 300 s or less and more than 30 s remaining.
            if (timeInSecs <= 0.125 * limitInSecs
                    && timeInSecs > limitInSecs * 0.0125) {
                if (!isShowing
                        && !ConfMultiInstStorageManagerForJava.getSharedStorage()
                        .isExtendBottomSheetInSeventyShown()) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage()
                            .setExtendBottomSheetInSeventyShown(true);
                    ExtendMeetingActivityBottomSheet.show(activity
                            .getSupportFragmentManager(), 2, timeInSecs);
                    return;
                }
                return;
            }
        }
        // Only reached after an extension when the time is outside the second-stage window. Before
        // an extension, time above the quarter mark ends here with nothing shown.
        if (extend) {
            // The third sheet opens at 1.25% of the limit or less. For example, 2400 s gives 30 s
            // or fewer. With a limit of 0, it fires only when no time remains.
            if (timeInSecs <= confRemainTime * 60L * 0.0125) {
                if (!isShowing
                        && !ConfMultiInstStorageManagerForJava.getSharedStorage()
                        .isExtendBottomSheetInSeventyNineShown()) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage()
                            .setExtendBottomSheetInSeventyNineShown(true);
                    ExtendMeetingActivityBottomSheet.show(activity
                            .getSupportFragmentManager(), 3, timeInSecs);
                }
            }
        }
    }

    /**
     * Lets code outside the class trigger updateLayout on the given container.
     */
    public static void callUpdateLayout(BaseMeetingControlContainer container) {
        container.updateLayout();
    }

    private void registerConfCommands(ZMActivity activity) {

        // Observers are keyed by command id in a SparseArray, so a later put with the same id
        // would replace the earlier observer.
        SparseArray<LiveDataObserver> commands = new SparseArray<>();
        commands.put(34,
                new LiveDataObserver<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                            return;
                        }
                        BaseMeetingControlContainer.this.refreshToolbar();
                    }
                });

        commands.put(95, new LiveDataObserver<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_RECORD_STATUS Recording");
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(245,
                new LiveDataObserver<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                            return;
                        }
                        BaseMeetingControlContainer.this.refreshToolbar();
                    }
                });

        commands.put(186, new LiveDataObserver<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_COMPANION_MODE_CHANGED");
                    return;
                }
                if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
                    // In video companion mode, own video is marked as stopped before the toolbar
                    // refresh, so the refreshed buttons reflect that state.
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(false);
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(187, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_AUDIO_COMPANION_MODE_CHANGED");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(8, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_READY");
                    return;
                }
                // Once the conference is ready, the runnable is queued to run 5000 ms later, and
                // the top bar, layout mode, status icons, advisory and recording state are
                // refreshed right away.
                mUiHandler.postDelayed(BaseMeetingControlContainer.getConfReadyRunnable(BaseMeetingControlContainer.this), 5000L);
                BaseMeetingControlContainer.refreshTopBar(BaseMeetingControlContainer.this);
                BaseMeetingControlContainer.refreshLayoutMode(BaseMeetingControlContainer.this);
                BaseMeetingControlContainer.refreshStatusIcons(BaseMeetingControlContainer.this);
                BaseMeetingControlContainer.refreshAdvisory(BaseMeetingControlContainer.this);
                BaseMeetingControlContainer.refreshRecordingState(BaseMeetingControlContainer.this);
            }
        });

        commands.put(54, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                ZMActivity activity = BaseMeetingControlContainer.getActivityForSwitch(BaseMeetingControlContainer.this);
                if (state == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }
                // The state is applied through the UI handler, so it runs after the current
                // message, not inside the observer call.
                mUiHandler.post(() -> BaseMeetingControlContainer.applyBooleanState(BaseMeetingControlContainer.this, state));
            }
        });

        commands.put(41, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = BaseMeetingControlContainer.getActivityForZoom(BaseMeetingControlContainer.this);
                if (activity == null) {
                    ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_DEVICE_WIZARD");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                BaseMeetingControlContainer.refreshTopToolbar(BaseMeetingControlContainer.this);
            }
        });

        commands.put(235, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = BaseMeetingControlContainer.getActivityForAudio(BaseMeetingControlContainer.this);
                if (activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_DEBRIEF_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_DEBRIEF_STATUS_CHANGED");
                BaseMeetingControlContainer.resetFocusState(BaseMeetingControlContainer.this);
            }
        });

        commands.put(247, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (BaseMeetingControlContainer.getActivityForBo(BaseMeetingControlContainer.this) == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                ConfActivityHelper.checkRegulatedUserInE2EE(activity);
            }
        });

        commands.put(59, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
                BaseMeetingControlContainer.hideRecordingIndicator(BaseMeetingControlContainer.this);
            }
        });

        commands.put(243, new LiveDataObserver<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_EXTEND_MEETING_STATUS");
                    return;
                }
                LogHelper.info("ExtendMeetingActivityBottomSheet",
                        StringFormatter.concat("CMD_CONF_EXTEND_MEETING_STATUS33333==", value));
                BaseMeetingControlContainer.refreshStatusBar(BaseMeetingControlContainer.this);
            }
        });

        commands.put(244, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_CANCEL_EXTEND_MEETING_STATUS");
                    return;
                }
                LogHelper.info("ExtendMeetingActivityBottomSheet",
                        StringFormatter.concat("CMD_CONF_CANCEL_EXTEND_MEETING_STATUS3333333==", value));
                BaseMeetingControlContainer.hideBottomLayouts(BaseMeetingControlContainer.this);
            }
        });

        commands.put(114, new LiveDataObserver<Long>() {
            @Override
            public void onChanged(Long value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_1TO2_OR_2TO1");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_ROSTER_1TO2_OR_2TO1==" + value);
                // The archive error check and the host context steps run only when the free
                // meeting upgrade is enabled.
                if (ConfHelper2.isFreeMeetingUpgradeEnabled()) {
                    ArchiveErrorViewModel viewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(BaseMeetingControlContainer.getActivityForCamera(BaseMeetingControlContainer.this),
                                    ArchiveErrorViewModel.class.getName());
                    if (viewModel != null) {
                        viewModel.checkArchiveError(activity);
                    }
                    IDefaultConfContext context = ConfInstMgr.getInstance().getConfContext();
                    if (context != null) {
                        if (context.isBasicPlusHostEnabled() || context.isPPMeetingCreditEnabled()) {
                            // Only the original host reacts, and only when the value is exactly 1
                            // and the context passes isContextHandled. Both activity and
                            // conference context are applied, in that order.
                            if (context.getOrginalHost() && value.longValue() == 1L
                                    && BaseMeetingControlContainer.isContextHandled(BaseMeetingControlContainer.this, context)) {
                                BaseMeetingControlContainer.applyActivityContext(BaseMeetingControlContainer.this, activity, context);
                                BaseMeetingControlContainer.applyConfContext(BaseMeetingControlContainer.this, context);
                            }
                        }
                    }
                }
            }
        });

        commands.put(157, new LiveDataObserver<Long>() {
            @Override
            public void onChanged(Long value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                    return;
                }
                // The three attendee video control and layout commands all end in the same
                // switch-scene button update.
                updateSwitchSceneButton();
            }
        });

        commands.put(155, new LiveDataObserver<Long>() {
            @Override
            public void onChanged(Long value) {
                ZMActivity activity = BaseMeetingControlContainer.getActivityForDialog(BaseMeetingControlContainer.this);
                if (value == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                    return;
                }
                updateSwitchSceneButton();
            }
        });

        commands.put(156, new LiveDataObserver<Long>() {
            @Override
            public void onChanged(Long value) {
                ZMActivity activity = BaseMeetingControlContainer.getActivityForEnd(BaseMeetingControlContainer.this);
                if (value == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                    return;
                }
                updateSwitchSceneButton();
            }
        });

        commands.put(262, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("UPDATE_QABUTTON");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_MEETING_QA_STATUS_CHANGED");
                if (ConfHelper2.isQAEnabled()) {
                    BaseMeetingControlContainer.updateQAButton(BaseMeetingControlContainer.this);
                    if (ZmConfMultiInstHelper.getInstance()
                            .getSceneSetting().isViewOnlyMeeting()) {
                        refreshToolbar();
                    }
                    // The toast depends on QA being enabled and on QA toasts not being disabled. A
                    // view-only meeting also gets a full toolbar refresh.
                    if (!ConfHelper2.isQAToastDisabled()) {
                        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(activity, ConfViewModel.class.getName());
                        if (viewModel != null) {
                            // The null check above makes unboxing safe. true picks the enabled
                            // message and false the disabled one.
                            String msg = value ? VideoBoxApplication.getNonNullInstance()
                                    .getString(R.string.zm_lbl_qa_meeting_has_enable_435687) :
                                    VideoBoxApplication.getNonNullInstance()
                                            .getString(R.string.zm_lbl_qa_meeting_has_disable_435687);
                            viewModel.showToast(msg);
                        }
                    }
                }
            }
        });

        commands.put(120, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(309, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // This observer has no null check, so it refreshes on every emission, null
                // included.
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        // All observers are registered in one call against the given activity. Nothing is observed
        // before this line.
        liveDataHelper.registerCommands(activity, activity, commands);
    }

}
