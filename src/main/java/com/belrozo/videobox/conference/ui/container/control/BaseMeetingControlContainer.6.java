package com.belrozo.videobox.conference.ui.container.control;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingSceneUtils;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;

import unnamed.BundleFactory;
import unnamed.ContainerActivityHost;
import unnamed.HashUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.IUniversalUISink;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.FlowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.DelayJobIntent;
import us.zoom.meeting.toolbar.controller.intent.DispatchIntent;
import us.zoom.meeting.toolbar.controller.intent.ExpandIntent;
import us.zoom.meeting.toolbar.controller.reason.CancelDelayJobReason;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Abstract container for the meeting toolbars: the top bar (Q&A, leave button, minimize, timers)
 * and whichever bottom control panel the configuration selects. It is the click listener for most
 * of these views and also a universal UI sink.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase implements View.OnClickListener, IUniversalUISink {

    private ZMTipLayer mTipLayer;

    private TextView mDeviceTipTextView;

    private final ZmLeaveContainer mLeaveContainer;

    private ViewGroup mControlRoot;
    private View bottomContainer;

    protected ImageView expandIcon;

    protected ImageView rightIcon;

    private View audioButtonView;

    private View bottomBarView;

    private TextView qaCountTextView;

    private View breakoutAnchorView;

    private View askForHelpView;

    @Nullable
    protected Flow flowHelper;

    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    private ImageView actionIcon;

    private ImageView backButton;

    private Button actionButton;

    private TextView txtTimer;

    private TextView txtCountdown;

    private ImageView imgKubi;

    private TextView txtKubiStatus;

    private Group leaveCancelGroup;

    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    private final MeetingTitleContainer bottomBarController;

    //= switch with interpretation begin ===================
    @Nullable
    protected View mBottomSpacerView;
    @Nullable
    private TextView mBottomSwitchTextView;
    @Nullable
    private AppCompatImageView mBottomSwitchTextImage;
    //= switch with interpretation end ===================

    private int extraViewHeight;

    private final Handler uiHandler;
    private final Runnable hideTipTask;

    private us.zoom.libtools.utils.WindowInsetsUtils.InsetsListener lifecycleHelper;

    /**
     * Shows or hides the switch-scene button. It does nothing unless the spacer, icon and text
     * views all exist and an activity is attached.
     */
    public void updateSwitchSceneButton() {
        if (mBottomSpacerView != null && mBottomSwitchTextImage != null && mBottomSwitchTextView != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                if (isBottomPanelShown() && MeetingSceneUtils.isSwitchSceneSupported()) {
                    SwitchSceneViewModel switchViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    // With no view model, the function returns without touching visibility, so the
                    // button keeps its previous state.
                    if (switchViewModel == null) {
                        return;
                    }

                    if (!switchViewModel.isSwitchSceneEnabled()) {
                        FlowUtils.setViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                        return;
                    }
                    boolean isSidecarScene = switchViewModel.isInScene(PrincipleScene.MainScene);
                    boolean isSoScene = switchViewModel.isInScene(PrincipleScene.SignLanguageScene);
                    boolean isSoLastScene = switchViewModel.isLastScene(PrincipleScene.SignLanguageScene);
                    if (!HashUtils.isWebinarAttendee()) {
                        // Non-attendees see the button only in the main or sign-language scene.
                        // The icon and text offer the opposite scene.
                        if (!isSidecarScene && !isSoScene) {
                            FlowUtils.setViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                        } else {
                            FlowUtils.setViewVisibility(this.flowHelper, this.mBottomSpacerView, 0);
                            this.mBottomSwitchTextImage.setImageResource(isSoScene ? R.drawable.zm_large_ic_switch_scence : R.drawable.zm_large_ic_switch_interpretation);
                            this.mBottomSwitchTextView.setText(isSoScene ? R.string.zm_switch_to_speaker_view_271773 : R.string.zm_switch_to_interpretation_330759);
                        }
                    } else if (!MeetingSceneUtils.isAttendeeSwitchSceneSupported()) {
                        FlowUtils.setViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                    } else {
                        // With no conference status, visibility is left unchanged. The same
                        // applies to control modes other than 0, 1 and 2, and to layout modes
                        // other than 0 and 1 under mode 2.
                        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
                        if (confStatusObj != null) {
                            int vcm = confStatusObj.getAttendeeVideoControlMode();
                            int vlm = confStatusObj.getAttendeeVideoLayoutMode();
                            if (vcm == 0) {
                                updateSwitchSceneView(switchViewModel, true);
                            } else {
                                if (vcm == 1) {
                                    updateSwitchSceneView(switchViewModel, isSoLastScene || !BacksplashUtils.isEnabled(1));
                                } else if (vcm == 2) {
                                    if (vlm == 0) {
                                        updateSwitchSceneView(switchViewModel, true);
                                    } else if (vlm == 1) {
                                        updateSwitchSceneView(switchViewModel, isSoLastScene || !BacksplashUtils.isEnabled(1));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    FlowUtils.setViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                }
            }
        }
    }

    /**
     * Rebuilds every toolbar part from current conference state. It does nothing while device test
     * mode is on.
     */
    public void refreshToolbar() {
        LogHelper.e("ZmBaseMeetingControlContainer", "refreshToolbar ");
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (viewModel == null) {
                ErrorReporter.reportNullPointer("refreshToolbar controlUIConfModel is null");
                return;
            }
            ConfParams confParams = viewModel.getConfParams();
            // The delay job is started before the panel checks, so it is started even when the
            // method returns early below.
            ToolbarControllerHelper.dispatch(rootView, DelayJobIntent.StartDelayJob.INSTANCE);
            // Only the panel matching the recycle-toolbar setting is required. If that panel is
            // missing, the error is reported and the whole refresh is abandoned.
            if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                if (mobileBottomControlLayout == null) {
                    ErrorReporter.reportNullPointer("refreshToolbar mBottomControlPanelNew is null");
                    return;
                }
            } else {
                if (bottomControlLayout == null) {
                    ErrorReporter.reportNullPointer("refreshToolbar mBottomControlPanelOld is null");
                    return;
                }
            }
            CmmUser me = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
            // Despite its name, this flag is the webinar-attendee check. It decides the leave text
            // and Q&A bar handling below.
            boolean isShowedAudioHint = HashUtils.isWebinarAttendee();
            if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                if (mobileBottomControlLayout != null) {
                    mobileBottomControlLayout.refresh(activity, me, isShowedAudioHint, confParams);
                }
            } else {
                if (bottomControlLayout != null) {
                    bottomControlLayout.refresh(activity, me, isShowedAudioHint, confParams);
                }
            }
            refreshExpandIcon(activity);
            // The host gets the end-meeting text and others get the leave text. Attendees, or a
            // missing self user, keep the previous text.
            if (me != null && !isShowedAudioHint) {
                boolean isHost = me.isHost();
                if (actionButton != null) {
                    if (isHost) {
                        actionButton.setText(R.string.zm_btn_end_meeting);
                    } else {
                        actionButton.setText(R.string.zm_btn_leave_meeting);
                    }
                } else {
                    ErrorReporter.reportNullPointer("refreshToolbar mBtnLeave is null");
                }
            }
            if (actionButton != null) {
                // The disabled flag from conference params wins regardless of the text set above.
                boolean isLeaveButtonDisabled = confParams.isLeaveButtonDisabled();
                if (isLeaveButtonDisabled) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                ErrorReporter.reportNullPointer("refreshToolbar ");
            }
            bottomBarController.refreshViews(true, false);
            if (isShowedAudioHint) {
                if (bottomBarView != null) {
                    bottomBarView.setVisibility(View.GONE);
                }
                ConfActivityHelper.updateAudioSourceIcon(activity, actionIcon);
            } else {
                // The Q&A bar and audio icon are updated only while connected. Otherwise they keep
                // their previous state.
                if (ZmConfMultiInstHelper.getInstance().isConfConnected()) {
                    if (ZmConfMultiInstHelper.getInstance().isQABtnNeedShow()) {
                        if (bottomBarView != null) {
                            bottomBarView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomBarView != null && qaCountTextView != null) {
                            bottomBarView.setVisibility(View.GONE);
                            qaCountTextView.setVisibility(View.GONE);
                        }
                    }
                    // Outside GR, breakout and personal breakout rooms, the stored hidden-Q&A
                    // preference overrides the visibility set just above. That is why this check
                    // has to come after it.
                    if (!GRMgr.getInstance().isInGR() && !ConfBoHelper.isInBo() && !ConfPboHelper.isInPbo()) {
                        boolean isQaHidden = PreferenceUtil.readBooleanValue("sdk_meeting_hidden_qa", false);
                        if (isQaHidden) {
                            bottomBarView.setVisibility(View.GONE);
                        }
                    }
                    ConfActivityHelper.updateAudioSourceIcon(activity, actionIcon);
                }
            }
            refreshLayout();
            refreshControls();
            updateSwitchSceneButton();
            ConfActivityHelper.updateMinimizeIcon(backButton);
            updateBreakoutButtons();
            ConfStatusViewModel confStatusViewModel = (ConfStatusViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfStatusViewModel.class.getName());
            if (confStatusViewModel != null) {
                // The Kubi button is hidden whenever the status view model exists, before that
                // model refreshes.
                if (this.audioButtonView != null) {
                    FlowUtils.setViewVisibility(this.flowHelper, this.audioButtonView, 8);
                }
                confStatusViewModel.refresh();
            }
            // The status area is refreshed last. If it is missing, the failure is reported after
            // everything else has already been refreshed.
            MeetingStatusContainer statusContainer = getMeetingStatusContainer();
            if (statusContainer == null) {
                ErrorReporter.reportNullPointer("refreshToolbar statusContainer is null");
                return;
            }
            statusContainer.refreshStatus();
        }
    }

    @Override
    public void bindLayout(@NonNull ViewGroup layout) {
        super.bindLayout(layout);
        // The leave container must be initialised before setTopToolbarVisibility runs below,
        // because that method reads its showing state.
        mLeaveContainer.init(layout, null, ZmLeaveContainer.Priority.LOW, getTag());
        LogHelper.log(getTag(), "init is call", new Object[0]);
        leaveCancelGroup = layout.findViewById(R.id.leaveCancelGroup);
        mobileBottomControlLayout = layout.findViewById(R.id.bottomControlPanelNew);
        bottomControlLayout = layout.findViewById(R.id.bottomControlPanel);
        // Both bottom panels start hidden. Recycle-item and dispatch listeners are attached only
        // when both panels exist and the recycle toolbar is enabled.
        if (bottomControlLayout != null && mobileBottomControlLayout != null) {
            bottomControlLayout.setVisibility(View.GONE);
            mobileBottomControlLayout.setVisibility(View.GONE);
            if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                mobileBottomControlLayout.setOnClickRecycleItemListener(new ZmRecycleMeetingBottomControlLayout.OnClickRecycleItemListener() {

                    @Override
                    public void onClickRecycleItem(ZmBottomRecyclerItemType recyclerItemType) {
                        switchBottomItem(recyclerItemType, 0L, false, null);
                    }
                });
                mobileBottomControlLayout.setDispatchInterface(new ZmRecycleMeetingBottomControlLayout.DispatchInterface() {

                    @Override
                    public void onDispatchStart() {
                        // When a dispatch starts, any pending delayed toolbar job is cancelled
                        // with the user-dismiss reason.
                        ToolbarControllerHelper.dispatch(rootView, new DelayJobIntent.CancelDelayJob(CancelDelayJobReason.UserDismissReason.INSTANCE));
                    }

                    @Override
                    public void onDispatchEnd() {
                        ToolbarControllerHelper.dispatch(rootView, DispatchIntent.DispatchEnd.INSTANCE);
                    }
                });
            }
        }
        flowHelper = layout.findViewById(R.id.centerControlPanel);

        bottomContainer = layout.findViewById(R.id.topbar);
        // The bound layout must contain the top bar and the views fetched below (audio source,
        // minimize, Q&A, leave, camera control, Kubi, breakout, help and sign-language switch).
        // They are dereferenced without null checks.
        bottomContainer.setOnClickListener(this);

        actionIcon = bottomContainer.findViewById(R.id.imgAudioSource);
        UiUtils.prepareIconButton(actionIcon);
        actionIcon.setOnClickListener(this);

        backButton = bottomContainer.findViewById(R.id.imgMinimize);
        UiUtils.prepareIconButton(backButton);
        backButton.setOnClickListener(this);

        mControlRoot = bottomContainer.findViewById(R.id.meetingTitle);
        bottomBarController.bindViews(mControlRoot);
        bottomBarView = bottomContainer.findViewById(R.id.rlQa);
        bottomBarView.setOnClickListener(this);
        qaCountTextView = bottomContainer.findViewById(R.id.txtQAOpenNumber);
        actionButton = bottomContainer.findViewById(R.id.btnLeave);
        actionButton.setOnClickListener(this);

        txtTimer = bottomContainer.findViewById(R.id.txtTimer);
        txtCountdown = bottomContainer.findViewById(R.id.txtCountdown);
        mDeviceTipTextView = layout.findViewById(R.id.btnStopCameraControl);
        mDeviceTipTextView.setOnClickListener(this);

        audioButtonView = layout.findViewById(R.id.btnKubi);

        imgKubi = layout.findViewById(R.id.imgKubi);
        txtKubiStatus = layout.findViewById(R.id.txtKubiStatus);

        audioButtonView.setOnClickListener(this);
        breakoutAnchorView = layout.findViewById(R.id.btnBreakout);
        askForHelpView = layout.findViewById(R.id.btnBOHelp);
        askForHelpView.setOnClickListener(this);
        breakoutAnchorView.setOnClickListener(this);
        mBottomSpacerView = layout.findViewById(R.id.btnSwitchSignLanguage);
        mBottomSwitchTextImage = layout.findViewById(R.id.switchWithInterpretationIcon);
        mBottomSwitchTextView = layout.findViewById(R.id.switchWithInterpretationText);
        mBottomSpacerView.setOnClickListener(this);
        // The tip layer is looked up from the root view, not the bound layout.
        mTipLayer = rootView.findViewById(R.id.tipLayer);
        // The top toolbar starts hidden. This call relies on the leave container and the flow
        // helper already being set above.
        setTopToolbarVisibility(View.GONE);
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            if (mobileBottomControlLayout != null) {
                // A global layout listener fires on every layout pass. Caching top and width means
                // the tip layer is asked to relayout only when the panel actually moved or
                // resized. Without the check, each pass would request another. Starting from 0 and
                // 0, the first pass triggers only if the panel has a nonzero top or width.
                mobileBottomControlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    int lastTop = 0;
                    int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        final int top = mobileBottomControlLayout.getTop();
                        final int width = mobileBottomControlLayout.getWidth();
                        if (top != lastTop || width != lastWidth) {
                            lastTop = top;
                            lastWidth = width;
                            // 更新提示的位置
                            final View tipContainer = mTipLayer;
                            if (tipContainer != null) {
                                tipContainer.requestLayout();
                            }
                        }
                    }
                });
            }
        } else {
            if (bottomControlLayout != null) {
                bottomControlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    int lastTop = 0;
                    int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        final int top = bottomControlLayout.getTop();
                        final int width = bottomControlLayout.getWidth();
                        if (top != lastTop || width != lastWidth) {
                            lastTop = top;
                            lastWidth = width;
                            // 更新提示的位置
                            final View tipContainer = mTipLayer;
                            if (tipContainer != null) {
                                tipContainer.requestLayout();
                            }
                        }
                    }
                });
            }
        }

        expandIcon = layout.findViewById(R.id.ivToolbarExpand);
        // The expand icon is anchored above whichever bottom panel the configuration uses.
        if (expandIcon.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) expandIcon.getLayoutParams();
            if (null != layoutParams) {
                if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                    layoutParams.bottomToTop = R.id.bottomControlPanelNew;
                } else {
                    layoutParams.bottomToTop = R.id.bottomControlPanel;
                }
                expandIcon.setLayoutParams(layoutParams);
            }
        }
        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is picked from the state before the toggle is dispatched: a
                // shown panel gets the collapsed text, so it names the state the toggle leads to.
                expandIcon.setContentDescription(com.belrozo.videobox.utils.MeetingResUtils.getString((isBottomPanelShown() ? R.string.zm_ax_multitasking_container_collapsed_state_504642 : R.string.zm_ax_multitasking_container_expanded_state_504642)));
                ToolbarControllerHelper.dispatch(layout, ExpandIntent.ToggleExpand.INSTANCE);
            }
        });

        rightIcon = layout.findViewById(R.id.zapp_entrance);
        // This entrance view is optional; everything done to it is guarded by the null check.
        if (rightIcon != null && rightIcon.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rightIcon.getLayoutParams();
            if (null != layoutParams) {
                if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                    layoutParams.bottomToTop = R.id.bottomControlPanelNew;
                } else {
                    layoutParams.bottomToTop = R.id.bottomControlPanel;
                }
                rightIcon.setLayoutParams(layoutParams);
            }
        }
        if (rightIcon != null) {
            rightIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IZmZappConfService zappService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
                    if (zappService != null) {
                        zappService.showZappInConf(zappService.getZappOpenLauncherArguments());
                    }
                    refreshSceneControls(BaseMeetingControlContainer.this);
                }
            });
        }
        updateViewHeights();
        initLiveDataObservers();
        // An attendee raising or lowering a hand triggers a full toolbar refresh. This listener is
        // removed again in onRelease.
        qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                refreshToolbar();
            }

            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                refreshToolbar();
            }
        };

        ZoomQAUI.getInstance().addListener(this.qaListener);
        initLifecycleHelper();
        observeMeetingSdk();

        updateAccessibilityDescriptions();
    }

    // 控制整个TopToolBar部分的显示或隐藏
    public void setTopToolbarVisibility(int visibility) {
        ContainerActivityHost activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("setVisibilityForTopToolbar");
            return;
        }

        if (this.bottomContainer != null) {
            this.bottomContainer.setVisibility(mLeaveContainer.isShowing() ? View.VISIBLE : visibility);
            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
            if (viewModel != null) {
                ConfParams confParams = viewModel.getConfParams();
                if (confParams.isTitleBarDisabled()) {
                    this.bottomContainer.setVisibility(mLeaveContainer.isShowing() ? View.VISIBLE : View.GONE);
                }
                viewModel.setTopbarVisible(bottomContainer.getVisibility() == View.VISIBLE);
            } else {
                ErrorReporter.reportIllegalThreadState("setVisibilityForTopToolbar");
            }

            // The background is set only when the bar is requested visible. A labeled-text
            // share-out while sharing is active gets plain black; anything else gets the default
            // toolbar drawable.
            if (visibility == View.VISIBLE) {
                if (getShareOutController() instanceof ShareOutContentInfo.LabeledText &&
                        HashUtils.isShareTypeActive(ShareBase.INSTANCE)) {
                    int color = activity.getResources().getColor(R.color.zm_v1_black);
                    this.bottomContainer.setBackgroundColor(color);
                } else {
                    Drawable groundDrawable = activity.getResources().getDrawable(R.drawable.zm_top_toolbar_bg);
                    this.bottomContainer.setBackground(groundDrawable);
                }
            }
        }

        // The flow visibility follows the requested value even when the top bar view is missing.
        if (flowHelper != null) {
            LogHelper.log(getTag(), BundleFactory.concat(visibility, "[setVisibilityForTopToolbar] visibility="), new Object[0]);
            // 根据给定的可见性更新顶部工具栏中的流视图。
            FlowUtils.setFlowVisibility(flowHelper, visibility, true);
        }
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, @NonNull String permission, int grantResult) {
        // location permission request
        if (1018 == requestCode) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionRequest(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Undoes bindLayout. The pending delay job is cancelled before the base release, then the
     * hide-tip callback, title controller, Q&A listener, insets listener and SDK observers are
     * released.
     */
    @Override
    public void onRelease() {
        ToolbarControllerHelper.dispatch(rootView, new DelayJobIntent.CancelDelayJob(CancelDelayJobReason.ShareStateReason.INSTANCE));
        super.onRelease();
        uiHandler.removeCallbacks(hideTipTask);
        bottomBarController.onRelease();
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.detach();
        }
        unobserveSdkEvents();
    }

    /**
     * Opens translation through the same path as tapping its recycler item.
     */
    public void startTranslation() {
        switchBottomItem(ZmBottomRecyclerItemType.TYPE_TRANSLATION, 0L, false, null);
    }


    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // The base class is always notified, but its return value is ignored. Only an OK result
        // for this request code is reported as handled.
        super.onActivityResult_2(requestCode, resultCode, data);
        if (requestCode == 1017) {
            if (resultCode == Activity.RESULT_OK) {
                onLocationPermissionRequest(false);
                return true;
            }
        }
        return false;
    }


}
