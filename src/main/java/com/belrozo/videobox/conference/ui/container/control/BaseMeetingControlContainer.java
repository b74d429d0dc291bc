/*
 * Keeps the meeting's top bar and bottom toolbar in step with conference state. bindViews finds
 * the views and starts the observers; after that, conf commands, UI commands, live data and SDK
 * callbacks arrive here, and nearly all of them end in refreshToolbar. refreshToolbar refreshes
 * whichever bottom layout the recycle flag selects, then calls the subclass hooks refreshLayout
 * and refreshControls. Visibility runs in a loop: handlers send intents to the toolbar controller,
 * its visibility status comes back through onToolbarVisibilityChanged to showToolbar, and
 * showToolbar writes bar heights to the ConfViewModel. The device-test flag, the current
 * multitasking item, the cached bar heights and the clock runnable on uiHandler carry state
 * between calls, and onRelease removes the clock, Q&A, insets and SDK listeners.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.helper.ConfPermissionHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerManager;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.fragment.createbo.ZmCreateBoFragment;
import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfBoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.SwitchCallParam;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.sidecar.SidecarManager;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.DriveModeTipHelper;
import us.zoom.switchscene.helper.AttendeeControlHelper;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.meeting.toolbar.controller.intent.ToolbarSceneIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUiIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import android.util.SparseArray;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ToolbarHeightData;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAlertViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;
import unnamed.StringFormatter;
import us.zoom.business.BusinessConstants;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOMoveResultInfo;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBackstageGuideBottomSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmNewUserJoinWaitingDialog;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.dialog.AlertFECCAddedDialog;
import com.belrozo.videobox.dialog.GRJoinFailDialog;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.ViewVisibilityUtils;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import java.util.HashMap;
import unnamed.BuilderFlagHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.common.model.JoinOrLeaveStateInfo;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.toolbar.controller.intent.CloudDocumentIntent;
import us.zoom.meeting.toolbar.controller.intent.MeetingToolbarIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarButtonIntent;
import us.zoom.module.api.pbo.IZmPBOService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Window;
import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmNewGRMoveConfirmDialog;
import com.belrozo.videobox.conference.viewmodel.model.ConfLeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.KubiViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.KubiUIInfo;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import com.belrozo.videobox.utils.ZoomDocsUtils;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import java.util.Iterator;
import unnamed.AppHelper;
import unnamed.HashUtils;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.businessline.meeting.utils.AudioUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.meeting.toolbar.controller.intent.BreakoutIntent;
import us.zoom.module.api.zapp.IZmZappConfService;
import androidx.fragment.app.Fragment;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingMeshBadgeBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingUnencryptedConnectionsBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet;
import com.belrozo.videobox.conference.ui.tip.ZmBaseWebinarCardViewTip;
import com.belrozo.videobox.conference.viewmodel.livedata.ControlVisibilityListener;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfSessionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessage;
import com.belrozo.videobox.utils.MeetingResUtils;
import com.belrozo.videobox.view.tips.TipType;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import androidx.lifecycle.MutableLiveData;
import us.zoom.meeting.toolbar.controller.intent.ToolbarRefreshIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarTipIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarVisibilityIntent;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusViewModel;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import unnamed.BundleFactory;
import androidx.appcompat.app.AppCompatActivity;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel;
import us.zoom.meeting.toolbar.controller.intent.DelayJobIntent;
import us.zoom.meeting.toolbar.controller.intent.DispatchIntent;
import us.zoom.meeting.toolbar.controller.intent.ExpandIntent;
import us.zoom.meeting.toolbar.controller.reason.CancelDelayJobReason;
import android.view.KeyEvent;
import androidx.lifecycle.LiveData;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.sdk.ConfBottomBarActions;
import unnamed.ControlContainerObserver;
import unnamed.TipActionCallback;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.meeting.toolbar.controller.intent.ToolbarActionIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarClickIntent;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.ui.tip.ZmNewAudioTip;
import com.belrozo.videobox.conference.ui.tip.ZmPhoneAudioTip;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MultiTaskChatInfo;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.utils.meeting.ConfLocalHelper;
import unnamed.ListUtils;
import us.zoom.business.TipConstants;
import us.zoom.meeting.toolbar.controller.intent.BadgeIntent;
import us.zoom.meeting.toolbar.controller.intent.FeccIntent;
import us.zoom.meeting.toolbar.controller.intent.RefreshIntent;
import us.zoom.uicommon.widget.ToastUtils;
import android.content.res.Configuration;
import android.view.MotionEvent;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.conference.model.data.FeccGroupInfo;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewKubiChoiceFragment;
import com.belrozo.videobox.conference.ui.tip.ZmNewVideoTip;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;
import com.belrozo.videobox.utils.NormalTipHelper;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.meeting.toolbar.controller.data.ToolbarVisibilityStatus;
import us.zoom.meeting.toolbar.controller.intent.ToolbarEventIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarHideIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUpdateIntent;
import us.zoom.meeting.toolbar.controller.reason.ToolbarChangeReason;
import us.zoom.switchscene.ui.data.InsideScene;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfSessionReadyData;
import com.belrozo.videobox.fragment.HostDialogHelper;
import java.util.List;
import us.zoom.aicplus.conf.ui.AicPlusBottomSheetFragment;
import us.zoom.libtools.helper.ActivityLifecycleMgr;

/**
 * Base for the meeting control overlay: top bar, bottom toolbar, clock, breakout and
 * camera-control buttons, and tips. It observes conference state and reacts to scene switches.
 *
 * Control container for the meeting toolbars. It records toolbar heights and visibility in the
 * conference view model, and reacts to conference commands by refreshing parts of the UI.
 *
 * Base container for the meeting toolbar area. It turns conference UI commands into toolbar, tip,
 * dialog and sidecar updates, and keeps the top and bottom toolbars and the recording label in
 * step.
 *
 * Abstract base for the meeting control bar. The static relay methods forward events to instance
 * methods, so code holding only a container reference can reach them.
 *
 * Abstract container for the meeting toolbars: the top bar (Q&A, leave button, minimize, timers)
 * and whichever bottom control panel the configuration selects. It is the click listener for most
 * of these views and also a universal UI sink.
 *
 * Meeting toolbar container. It routes clicks and keys to the toolbar intent dispatcher and
 * registers LiveData observers that refresh the toolbar and tips.
 *
 * Abstract base for meeting control containers. It maps conference live-data types to toolbar,
 * badge, tip and lobby updates, and shows or dismisses audio and mute detection tips.
 *
 * Hosts the in-meeting bottom toolbar and the hints shown around it. It routes touches, insets,
 * tips and device events to whichever toolbar layout the current mode uses: the recycle layout or
 * the classic one.
 *
 * Abstract base that turns host and co-host changes, session-ready, poll and tip events into
 * updates of the bottom bar, the sidecar toolbar and the tip dialogs. Subclasses supply
 * refreshLayout and refreshControls.
 */
public abstract class BaseMeetingControlContainer extends MeetingControlContainerBase
        implements View.OnClickListener, UuiBinarySink {

    /**
     * Returned by getContainerName, so the leave container, error reports and most log calls carry
     * this tag; a few log calls spell the same string out in full.
     */
    private static final String TAG = "ZmBaseMeetingControlContainer";
    private static final int DEFAULT_DELAY_MS = 200;

    /**
     * Created in bindViews and added to the Q&A UI singleton. The reference is kept so onRelease
     * removes the same instance. Both of its callbacks refresh the toolbar when a webinar attendee
     * raises or lowers a hand.
     */
    @Nullable
    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    /**
     * Insets listener made by initLifecycleHelper. Once set it stays non-null, so
     * initLifecycleHelper never builds a second one; onRelease detaches it.
     */
    @Nullable
    private WindowInsetsUtils.InsetsListener lifecycleHelper;

    /**
     * Bound to R.id.topbar in bindViews, so this is the top bar holding the leave button,
     * minimize, Q&A entry and timers. setTopToolbarVisibility sets its visibility,
     * isBottomPanelShown and isBottomControlShown read it, and its height is stored as the top bar
     * height.
     */
    @Nullable
    private View bottomContainer;

    // Bottom toolbar layout
    @Nullable
    protected ZmBaseMeetingBottomControlLayout bottomControlLayout;

    /**
     * Recycle-style bottom toolbar (R.id.bottomControlPanelNew). Every method asks
     * ConfigHelper.isRecycleToolbarEnabled and then works on either this view or
     * bottomControlLayout, not both. bindViews hides both before any visibility change.
     */
    @Nullable
    protected ZmRecycleMobileMeetingBottomControlLayout mobileBottomControlLayout;

    /**
     * Supplied by setScrollableContainer and null before that. closeConfZappIfShowing needs it to
     * close the app panel, and stopMultitaskingIfNeeded hands it to
     * MeetingHelper.tryOpenBottomItem.
     */
    @Nullable
    private ScrollableControlContainer scrollableContainer;

    /**
     * Looked up once in setScrollableContainer from the activity. updateAdvisoryOffset keeps its
     * bottom offset equal to the recycle bar height, or 0 while that bar is not VISIBLE.
     */
    @Nullable
    private AdvisoryMessageDisplayContainer advisoryContainer;

    /**
     * The Flow R.id.centerControlPanel. The breakout, help, device and sign-language buttons
     * change visibility through ConstraintVisibilityUtils with this helper.
     * setTopToolbarVisibility defers the Flow's own visibility, and showToolbar does nothing while
     * it is null.
     */
    @Nullable
    protected Flow flowHelper;

    @Nullable
    private ViewGroup controlRoot;

    @Nullable
    private ImageView kubiStatusIcon;

    @Nullable
    private ImageView focusImageView;

    /**
     * R.id.btnBreakout. updateBreakoutButtons shows it only while breakout sessions are started,
     * and a click opens the create-breakout path. The join-breakout tip anchors to the same id;
     * showBreakoutTip shows no tip while this is null.
     */
    @Nullable
    private View breakoutAnchorView;

    @Nullable
    private TextView kubiStatusText;

    /**
     * R.id.btnLeave in the top bar. refreshToolbar and onHostStatusChanged set its text to end for
     * hosts and to leave otherwise. refreshToolbar hides it when the conf params disable the leave
     * button.
     */
    @Nullable
    private Button actionButton;

    @Nullable
    private TextView clockText;

    @Nullable
    private TextView boCountdownText;

    @Nullable
    protected ImageView expandIcon;

    @Nullable
    protected ImageView rightIcon;

    /**
     * R.id.btnBOHelp. updateBreakoutButtons shows it only for breakout admins, while
     * onUiStateChanged shows it when help is offered and enabled; whichever of the two runs last
     * decides its visibility.
     */
    @Nullable
    private View askForHelpView;

    /**
     * R.id.imgAudioSource in the top bar. Clicks go to ConfActivityHelper.handleActionIconClick,
     * and refreshToolbar updates its icon through ConfActivityHelper.updateAudioSourceIcon.
     */
    @Nullable
    private ImageView actionIcon;

    @Nullable
    private TextView boHintView;

    /**
     * Bound to the device button whose image and status text updateTipView sets; it is not an
     * audio button. updateTipView makes it visible, refreshToolbar hides it whenever the status
     * view model exists, and a click starts onLocationPermissionRequest(true).
     */
    @Nullable
    private View audioButtonView;

    /**
     * R.id.rlQa, the Q&A entry of the top bar. refreshToolbar and updateQaCountBadge show or hide
     * it from the Q&A feature flag, the view-only state and a stored preference. qaCountTextView
     * is the badge on it.
     */
    @Nullable
    private View bottomBarView;

    /**
     * Made on first use by getSidecarManager. It is read only through that getter, so callers
     * always get one instance per container.
     */
    @Nullable
    private SidecarManager sideCarManager;

    @Nullable
    protected View bottomSpacerView;

    @Nullable
    private AppCompatImageView appCompatIcon;

    @Nullable
    private TextView recordingText;

    @Nullable
    private Group meetingGroup;

    @Nullable
    private ZMTipLayer tipLayer;

    /**
     * Extra value of the last request to switchBottomItem that was not TYPE_NONE (for chat, the
     * user id). stopMultitaskingIfNeeded passes it back to MeetingHelper.tryOpenBottomItem.
     */
    private long itemExtraValue;

    private boolean itemFlag;

    /**
     * Item the multitasking panel is taken to show, TYPE_NONE when none. switchBottomItem resets
     * it to NONE when the panel is no longer showing, and compares new requests with it so that
     * asking for the same item again closes it.
     */
    @NonNull
    private ZmBottomRecyclerItemType currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;

    @Nullable
    private TextView deviceTipTextView = null;

    /**
     * Meeting title area, bound in bindViews to R.id.meetingTitle. Most handlers refresh it with
     * (true, false), the unencrypted observer posts its own refresh, and onRelease releases it.
     */
    @NonNull
    private final MeetingTitleContainer titleContainer = new MeetingTitleContainer();

    /**
     * This instance's leave container, attached in bindViews with LOW priority to the tip layer.
     * When LeaveContainerManager holds a different container, handleTouchEvent and
     * onConfSessionReady treat this one as stale and only dismiss tips. While it is showing, the
     * top bar is kept VISIBLE.
     */
    @NonNull
    private final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * container. It carries the clock loop, the joined-map reset and small deferred UI steps.
     */
    @NonNull
    private final Handler uiHandler = new Handler();

    /**
     * Last known bottom bar height, either laid out or measured. updateViewHeights falls back to
     * it when the bar reports 0 because it has not been laid out yet.
     */
    private int bottomControlHeight = 0;

    //= switch with interpretation end ===================
    private int extraViewHeight = 0;

    private final int hideDelayMs = 5000;

    /**
     * Last item requested through switchBottomItem, kept even when the panel did not open.
     * stopMultitaskingIfNeeded reopens it, and showAiCompanion uses it to avoid reopening the AI
     * item.
     */
    @NonNull
    private ZmBottomRecyclerItemType bottomItemType = ZmBottomRecyclerItemType.TYPE_NONE;

    /**
     * Tag of the last request; for chat from SHOW_CHAT_IN_MULTI_TASK it is the thread id.
     */
    @Nullable
    private String itemTag = null;

    /**
     * Registered on FOREVER_LEAVE_WITH_NORMAL by initLiveDataObservers. The value is ignored:
     * every change shows the leave container.
     */
    @NonNull
    private final Observer<Boolean> confLeaveObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            onConfLeaveChanged(value);
        }

        public void onConfLeaveChanged(@Nullable Boolean value) {
            // Reads LeaveContainerManager's current container, not this instance's field, so when
            // another container has taken over, that one is shown. A missing container is only
            // reported.
            ZmLeaveContainer zmLeaveContainer = LeaveContainerManager.getInstance().getLeaveContainer();
            if (zmLeaveContainer == null) {
                ErrorReporter.reportNullPointer("mConfLeaveObserver");
                return;
            }
            ConfActivityHelper.showLeaveContainer(getActivity(), zmLeaveContainer);
        }
    };

    /**
     * Registered on SWITCH_CALL. It leaves the current call first and then starts the requested
     * one.
     */
    @NonNull
    private final Observer<SwitchCallParam> confSwitchCallObserver = new Observer<SwitchCallParam>() {
        @Override
        public void onChanged(@Nullable SwitchCallParam param) {
            onSwitchCallChanged(param);
        }

        public void onSwitchCallChanged(@Nullable SwitchCallParam param) {
            Context context = getActivity();
            // A null param or a gone activity stops here, before anything is left.
            if (param == null || context == null) {
                ErrorReporter.reportNullPointer("mConfSwitchCallObserver");
                return;
            }
            // Leaving happens only when the activity is a ConfUiActivity; any other activity type
            // still starts the new call without leaving.
            if (context instanceof ConfUiActivity) {
                MeetingJoinHelper.leaveCall((ConfUiActivity) context);
            }
            // Reminder switches open the reminder meeting; all others join by URL with the call's
            // URL, name and extra.
            if (param.isReminder()) {
                LogHelper.debug(TAG, ",switchCallTo isReminder", new Object[0]);
                IntegrationActivity.startReminderMeeting(param.getReminderMeeting());
            } else {
                // Passes the application context rather than the activity being left.
                JoinByURLActivity.switchCallTo(context.getApplicationContext(),
                        param.getCallUrl(), param.getCallName(), param.getCallExtra());
            }
        }
    };

    /** Shows the elapsed meeting time and re-posts itself every second. */
    @NonNull
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            // Visibility is re-read on every tick from the conf instance flag that
            // updateTimerVisibility writes, so the clock follows that flag within a second.
            getClockText(BaseMeetingControlContainer.this)
                    .setVisibility(ConfInstMgr.getInstance().getDefaultConfInst().isShowClockInMeeting() ? View.VISIBLE : View.GONE);
            // The text is the formatted free-meeting elapsed seconds; without a conf status the
            // previous text stays.
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null) {
                getClockText(BaseMeetingControlContainer.this)
                        .setText(TimeFormatUtils.formatElapsedTime(status.getFreeMeetingElapsedTimeInSecs()));
            }
            // Reposts itself every 1000 ms with no condition. The loop ends only through
            // removeCallbacks in updateTimerVisibility, showBoCountdown, the controls-hidden
            // listener or onRelease.
            getUiHandler(BaseMeetingControlContainer.this).postDelayed(this, 1000L);
        }
    };

    @NonNull
    private final Runnable resetJoinedRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 5000 ms after command 8 arrives; it clears the shared joined map.
            ConfMultiInstStorageManagerForJava.getSharedStorage().resetIsOrignalJoinedMap();
        }
    };

    /**
     * Builds the insets listener once and attaches it to the current activity; each insets change
     * relays to updateActivityLayout for whatever activity is current at that moment. If the
     * activity is null on this call, the listener exists but stays unattached, and later calls
     * skip creation.
     */
    private void initLifecycleHelper() {
        if (this.lifecycleHelper == null) {
            this.lifecycleHelper = new WindowInsetsUtils.InsetsListener(new WindowInsetsUtils.InsetsListener.InsetsCallback() {
                @Override
                public void onInsetsChanged(WindowInsetsCompat insetsInfo) {
                    BaseMeetingControlContainer container = BaseMeetingControlContainer.this;
                    callUpdateActivityLayout(container, container.getActivity());
                }
            });
            ZMActivity activity = getActivity();
            if (activity != null) {
                this.lifecycleHelper.attachTo(activity);
            }
        }
    }

    /**
     * Static relay for code that holds a container: re-runs updateBottomControlLayout.
     */
    public static void callRefreshBottomLayout(BaseMeetingControlContainer container) {
        container.updateBottomControlLayout();
    }

    /**
     * True only when the top bar and the bottom layout picked by the recycle flag are both
     * VISIBLE. It gates sidecar tips and the sidecar entrance, and through shouldShowAudioTip it
     * decides whether the audio tip gets a button anchor.
     */
    private boolean isBottomControlShown() {
        boolean isMobileLayout = ConfigHelper.isRecycleToolbarEnabled(getActivity());
        View view = bottomContainer;
        if (isMobileLayout) {
            return view != null && mobileBottomControlLayout != null &&
                    view.getVisibility() == View.VISIBLE &&
                    mobileBottomControlLayout.getVisibility() == View.VISIBLE;
        }
        return view != null && bottomControlLayout != null &&
                view.getVisibility() == View.VISIBLE &&
                bottomControlLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Forwards the value to setCurrentPage, which stores it in the ConfViewModel.
     */
    public static void callUpdateLayoutMode(BaseMeetingControlContainer container, int value) {
        container.setCurrentPage(value);
    }

    /**
     * Reads one first-time-use flag of the default conf context; false without a context. The
     * no-argument markNotFirstTimeUse clears the same flag, so showModeratedUnmuteTip shows its
     * tip at most once while the flag stays cleared.
     */
    private boolean checkFirstTimeUse() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return defaultConfContext != null && defaultConfContext.isFirstTimeUse(140737488355328L);
    }

    /**
     * The flag goes to refreshAudioTip: true skips the refresh intent and calls
     * showNewAudioTip(0); false lets refreshAudioTip choose the anchor.
     */
    public static void callUpdateAudioState(BaseMeetingControlContainer container, boolean value) {
        container.refreshAudioTip(value);
    }

    /**
     * False when there is no current audio object.
     */
    private boolean isModeratedUnmuteAllowed() {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioObj != null && audioObj.isModeratedUnmuteEnabled();
    }

    /**
     * Maps true to VISIBLE and false to GONE for setTopToolbarVisibility, where the leave
     * container and the title-bar setting can still override it.
     */
    public static void callUpdateTopVisibility(BaseMeetingControlContainer container, boolean value) {
        container.setTopToolbarVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static void callUpdateTimerVisibility(BaseMeetingControlContainer container) {
        container.updateTimerVisibility();
    }

    /**
     * Boxed result. FALSE when there is no activity or no switch-scene view model; otherwise
     * whether the main scene shows its whiteboard inside scene. refreshExpandIcon combines it with
     * the docs check.
     */
    private Boolean isWhiteboardScene() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return Boolean.FALSE;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return Boolean.FALSE;
        }
        return viewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.WhiteboardScene);
    }

    /**
     * Shows the moderated-unmute tip when all its conditions hold.
     */
    public static void callShowModeratedUnmuteTip(BaseMeetingControlContainer container) {
        container.showModeratedUnmuteTip();
    }

    /**
     * Same checks as isWhiteboardScene, for the docs-share inside scene of the main scene.
     */
    private Boolean isZoomDocsShareScene() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return Boolean.FALSE;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return Boolean.FALSE;
        }
        boolean isDocsScene = viewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ZoomDocsShareScene);
        return new Boolean(isDocsScene);
    }

    /**
     * Calls updateLobbyTip(false), which dismisses the lobby tip whenever an activity and a
     * switch-scene view model exist.
     */
    public static void callHideLobbyTip(BaseMeetingControlContainer container) {
        container.updateLobbyTip(false);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference; showMuteDetectionTip uses
     * it as the tip's click action.
     */
    private Unit handleUnmuteAudio() {
        onClickUnmuteAudio();
        return Unit.INSTANCE;
    }

    /**
     * The Boolean is ignored: refreshOnBooleanChange only calls refreshToolbar.
     */
    public static void callRefreshOnBooleanChange(BaseMeetingControlContainer container, Boolean value) {
        container.refreshOnBooleanChange(value);
    }

    /**
     * Asks every live AI companion conference view model to re-query meeting status.
     */
    public static void callRefreshAicPlusConf(BaseMeetingControlContainer container) {
        container.refreshAicPlusConf();
    }

    /**
     * Unit-returning wrapper used as the click action of the waiting-to-invite tip, so tapping
     * that tip may show the moderated-unmute tip.
     */
    private Unit handleShowModeratedUnmuteTip() {
        showModeratedUnmuteTip();
        return Unit.INSTANCE;
    }

    /**
     * Passes the object to the sidecar manager's onEvent when an activity exists;
     * callForwardToSidecar does the same.
     */
    public static void callRelaySidecarObject(BaseMeetingControlContainer container, Object value) {
        container.relaySidecarObject(value);
    }

    /**
     * Re-evaluates the webinar card tip.
     */
    public static void callShowWebinarCardTip(BaseMeetingControlContainer container) {
        container.showWebinarCardTip();
    }

    /**
     * Click action of the reconnect-audio tip. It needs the activity to be a
     * ZmBaseConfPermissionActivity whose audio permission check passes. The model is looked up
     * under the ConfAudioModel name, cast to PipAudioModel and told handleAudioClick(false).
     */
    private void onClickAudio() {
        LogHelper.info(TAG, "onClick mBtnAudio");
        ZMActivity activity = getActivity();
        if (activity instanceof ZmBaseConfPermissionActivity
                && ConfPermissionHelper.checkAudioPermission((ZmBaseConfPermissionActivity) activity)) {
            PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfAudioModel.class.getName());
            LogHelper.info(TAG, "onClick mBtnAudio audioConfModel=" + audioModel);
            if (audioModel != null) {
                audioModel.handleAudioClick(false);
            }
        }
    }

    public static Unit callHandleUnmuteAudio(BaseMeetingControlContainer container) {
        return container.handleUnmuteAudio();
    }

    /**
     * Re-lays out the title root for the given activity.
     */
    public static void callUpdateActivityLayout(BaseMeetingControlContainer container, ZMActivity activity) {
        container.updateActivityLayout(activity);
    }

    /**
     * Inside a breakout meeting the request goes through ConfBoHelper; otherwise the ConfBoModel
     * asks for help, and a missing model is only reported.
     */
    private void onClickBoHelp() {
        if (ConfBoHelper.isInBOMeeting()) {
            ConfBoHelper.askForHelpInBo();
            return;
        }
        ConfBoModel boModel = (ConfBoModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfBoModel.class.getName());
        if (boModel == null) {
            ErrorReporter.reportNullPointer("onClickBOHelp");
            return;
        }
        boModel.requestHelp();
    }

    /**
     * Same as callOnTopStateChanged: the value is ignored and the toolbar is refreshed.
     */
    public static void callOnBottomStateChanged(BaseMeetingControlContainer container, Boolean value) {
        container.refreshOnBooleanChange(value);
    }

    /**
     * Confirmed-stop path of the dialog opened by onClickStopBtn.
     */
    public static void callStopFeccControl(BaseMeetingControlContainer container) {
        container.stopFeccControl();
    }

    /**
     * Guide dialogs close before anything opens. With new breakouts enabled, the create fragment
     * opens only when the activity is a ZmConfActivity, and nothing else happens otherwise. With
     * them disabled, ConfBoHelper.startCreateBo runs.
     */
    private void onClickCreateBo() {
        dismissGuideDialogs();
        if (ConfBoHelper.isNewBOEnabled()) {
            if (getActivity() instanceof ZmConfActivity) {
                new ZmCreateBoFragment().showIfNeeded(getActivity().getSupportFragmentManager());
            }
            return;
        }
        ConfBoHelper.startCreateBo();
    }

    /**
     * Forwards to placeholderUpdate, which does nothing, so the view's description is left as it
     * is.
     */
    public static void callUpdateContentDescription(View view, String text, String description) {
        placeholderUpdate(view, text, description);
    }

    /**
     * Shows the extend-meeting bottom sheet when the remaining time has reached one of its stages
     * (see showExtendMeetingSheet).
     */
    public static void callShowExtendMeetingToast(BaseMeetingControlContainer container) {
        container.showExtendMeetingSheet();
    }

    /**
     * Click on the stop-camera-control button. Without an activity an error is reported; otherwise
     * a confirmation dialog opens, and only its positive button stops control.
     */
    private void onClickStopBtn() {
        LogHelper.info(getContainerName(), "onClickStopBtn");
        Context context = getActivity();
        if (context == null) {
            ErrorReporter.report("Please note : Exception happens");
            return;
        }
        String message = context.getString(R.string.zm_fecc_btn_stop_cam_ctrl_dialog_245134);
        new CommonAlertDialog.Builder(context).setMessage((CharSequence) message)
                .setPositiveButton(R.string.zm_btn_stop_245134, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callStopFeccControl(BaseMeetingControlContainer.this);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Unit-returning entry that opens the GR move confirmation dialog on the activity's fragment
     * manager.
     */
    public static Unit callShowGrMoveConfirmDialog(ZMActivity activity) {
        return showGrMoveConfirmDialog(activity);
    }

    /**
     * Re-evaluates the breakout and help buttons and the join-breakout tip.
     */
    public static void callUpdateBreakoutButtons(BaseMeetingControlContainer container) {
        container.updateBreakoutButtons();
    }

    /**
     * Toggles between the sign-language scene and the normal views. Outside that scene it switches
     * to it. Inside it, it goes to the main scene when the gallery cannot be shown, and otherwise
     * chooses main or gallery from the attendee video control and layout modes. With no conf
     * status, nothing is sent after the first two checks.
     */
    private void onClickSignLanguageView() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel != null) {
                PrincipleScene scene = PrincipleScene.SignLanguageScene;
                if (!viewModel.isSceneShowing(scene)) {
                    viewModel.sendUiIntent(new SwitchPrincipleSceneIntent(scene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
                if (!viewModel.couldSwitchScene(PrincipleScene.GalleryViewScene)) {
                    viewModel.sendUiIntent(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
                // Works out layoutNotSet. Control mode 0, or any mode other than 1 and 2, gives
                // true. Mode 1 gives true unless the host gallery layout applies. Mode 2 behaves
                // like mode 1 when the layout mode is 1 and gives true for any other layout mode.
                IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (status != null) {
                    int attendeeVideoControlMode = status.getAttendeeVideoControlMode();
                    int attendeeVideoLayoutMode = status.getAttendeeVideoLayoutMode();
                    boolean switchToMain = true;
                    boolean layoutNotSet;
                    if (attendeeVideoControlMode != 0) {
                        boolean layoutSet;
                        if (attendeeVideoControlMode == 1) {
                            layoutSet = AttendeeControlHelper.isHostGalleryLayout(status);
                            layoutNotSet = !layoutSet;
                        } else if (attendeeVideoControlMode != 2 || attendeeVideoLayoutMode == 0
                                || attendeeVideoLayoutMode != 1) {
                            layoutNotSet = true;
                        } else {
                            layoutSet = AttendeeControlHelper.isHostGalleryLayout(status);
                            layoutNotSet = !layoutSet;
                        }
                    } else {
                        layoutNotSet = true;
                    }
                    // Gallery is chosen only when the host gallery layout applies, no pure share
                    // is being received and no immersive layout is active; every other case goes
                    // to the main scene. Example: control mode 2, layout mode 1, host gallery
                    // layout, no share and no immersive layout gives the gallery scene.
                    if (!layoutNotSet) {
                        if (!ShareBase.INSTANCE.getDi().getShareStatusController().isPureReceivingASShareInActiveConfInst()
                                && !ImmersiveStatusMgr.getInstance().isLayoutActive()) {
                            switchToMain = false;
                        }
                    } else {
                        switchToMain = layoutNotSet;
                    }
                    viewModel.sendUiIntent(switchToMain ? new SwitchPrincipleSceneIntent(PrincipleScene.MainScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation)
                            : new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene,
                            SwitchPrincipleSceneReason.OnClickSwitchInterpretation));
                    return;
                }
            }
        }
    }

    /**
     * Refreshes the toolbar, then sends OnRefreshRequested; the value is not read.
     */
    public static void callOnRefreshRequested(BaseMeetingControlContainer container, Boolean value) {
        container.onRefreshRequested(value);
    }

    public static void callDismissGuideDialogs(BaseMeetingControlContainer container) {
        container.dismissGuideDialogs();
    }

    /**
     * Click action of the mute detection tip. Same permission gate as onClickAudio, then
     * handleUnmuteClick(false) on the audio model.
     */
    private void onClickUnmuteAudio() {
        LogHelper.info(TAG, "onClick UnmuteAudio");
        if (getActivity() instanceof ZmBaseConfPermissionActivity
                && ConfPermissionHelper.checkAudioPermission((ZmBaseConfPermissionActivity) getActivity())) {
            PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfAudioModel.class.getName());
            if (audioModel != null) {
                audioModel.handleUnmuteClick(false);
            }
        }
    }

    /**
     * The message object is ignored; showMoreMenuTip only re-anchors the sidecar tip.
     */
    public static void callShowMoreMenuTip(BaseMeetingControlContainer container, Object value) {
        container.showMoreMenuTip(value);
    }

    /**
     * Shows the auto-copy invite link tip.
     */
    public static void callShowAutoCopyInviteLinkTip(BaseMeetingControlContainer container) {
        container.showAutoCopyInviteLinkTip();
    }

    /**
     * Posts a ConfMessage of ON_FECC_CONTROLLABLE_GROUP_ADDED with TRUE, 200 ms later through
     * MainThreadRunner, for the current conf instance type. Without an activity nothing is posted.
     */
    private void postFeccControllableGroupAdded() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MainThreadRunner.postDelayed(activity, 200L, new Runnable() {
            @Override
            public void run() {
                // The instance type is read when the runnable runs, not when it was posted.
                int confInstType = ZmConfMultiInstHelper.getInstance().getCurrentSetting()
                        .getConfInstType();
                ConfEventBus.getInstance().post(new ConfMessage(new ConfMessageKey(confInstType,
                        ZmConfNativeMsgType.ON_FECC_CONTROLLABLE_GROUP_ADDED), Boolean.TRUE));
            }
        });
    }

    public static Unit callHandleShowModeratedUnmuteTip(BaseMeetingControlContainer container) {
        return container.handleShowModeratedUnmuteTip();
    }

    public static void callCloseConfZappIfShowing(BaseMeetingControlContainer container) {
        container.closeConfZappIfShowing();
    }

    /**
     * Reached on MY_AUDIO_SOURCE_TYPE_CHANGED through refreshMobileBottomControls. It asks the
     * helper for accessibility focus on focusImageView and, when the accessibility manager is
     * enabled, also sends the focus event from the view itself.
     */
    private void announceFocusImage() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            ConfActivityHelper.requestAccessibilityFocus(activity, focusImageView);
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) activity.getSystemService("accessibility");
            if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                View view = focusImageView;
                if (view != null) {
                    // 32768: the view gained accessibility focus
                    view.sendAccessibilityEvent(32768);
                }
            }
        }
    }

    /**
     * Same as callRelaySidecarObject.
     */
    public static void callForwardToSidecar(BaseMeetingControlContainer container, Object value) {
        container.relaySidecarNotice(value);
    }

    /**
     * Re-runs updateQaCountBadge.
     */
    public static void callUpdateQaCountBadge(BaseMeetingControlContainer container) {
        container.updateQaCountBadge();
    }

    /**
     * The value is ignored; the toolbar is refreshed.
     */
    public static void callOnTopStateChanged(BaseMeetingControlContainer container, Boolean value) {
        container.refreshOnBooleanChange(value);
    }

    /**
     * Only updates the sign-language switch button.
     */
    public static void callRefreshSceneControls(BaseMeetingControlContainer container) {
        container.updateSwitchSceneButton();
    }

    /**
     * Reacts to a scene change in order: subclass controls, the scene view model, the switch
     * button, drive-scene toolbar intents and tips, and finally the sidecar tip. Entering the
     * drive scene sends EnterDriveScene, dismisses the multitasking panel and dismisses every
     * visible tip; having just left it sends LeaveDriveScene.
     */
    private void onSceneChanged() {
        refreshControls();
        ConfSceneViewModel confSceneViewModel = (ConfSceneViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfSceneViewModel.class.getName());
        if (confSceneViewModel != null) {
            confSceneViewModel.onSceneChanged();
        } else {
            ErrorReporter.reportNullPointer("onSceneChanged");
        }
        updateSwitchSceneButton();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
            if (viewModel != null) {
                PrincipleScene scene = PrincipleScene.DriveScene;
                if (viewModel.isSceneShowing(scene)) {
                    ToolbarControllerHelper.sendIntent(getActivity(), ToolbarSceneIntent.EnterDriveScene.INSTANCE);
                    MultitaskingMgr.getController().dismiss();
                    dismissVisibleTips();
                } else if (viewModel.isLastSceneShowed(scene)) {
                    ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.LeaveDriveScene.INSTANCE);
                }
                // In the default drive scene the drive-mode tip is dismissed if the helper is
                // enabled; anywhere else it is shown when enabled and dismissed when not.
                boolean isDefaultDriveScene = viewModel.isSceneShowing(scene, DriveInsideScene.DefaultScene);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (isDefaultDriveScene) {
                    if (DriveModeTipHelper.isEnabled()) {
                        DriveModeTipHelper.dismiss(supportFragmentManager);
                    }
                } else if (DriveModeTipHelper.isEnabled()) {
                    DriveModeTipHelper.show(supportFragmentManager);
                } else {
                    DriveModeTipHelper.dismiss(supportFragmentManager);
                }
                FragmentActivity currentActivity = getActivity();
                // With sidecar on, the more-menu tip is refreshed and then shown anchored to
                // btnMore only when sidecar tips are enabled and both bars are visible.
                if (currentActivity != null && ConfHelper.isSidecarEnabled()) {
                    ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.RefreshMoreTip.INSTANCE);
                    getSidecarManager().showTip(currentActivity.getSupportFragmentManager(),
                            getSidecarManager().isTipEnabled() && isBottomControlShown(), R.id.btnMore);
                }
            }
        }
    }

    public static Runnable getClockRunnable(BaseMeetingControlContainer container) {
        return container.clockRunnable;
    }

    /**
     * Same as runRefreshLeaveState: passes an event to the leave container if it is active.
     */
    public static void callRefreshLeaveState(BaseMeetingControlContainer container) {
        container.notifyLeaveContainer();
    }

    /**
     * Sets the shared device-test flag first, which makes refreshToolbar, showToolbar,
     * updateToolbarVisibility, showNewAudioTip and refreshView back off. It then hides the active
     * bottom layout, hides the top bar if configured, and finally sets the top bar INVISIBLE, so
     * the bar keeps its space even after an earlier GONE. Nothing here clears the flag.
     */
    private void enterDeviceTestMode() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setInDeviceTestMode(true);
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        } else {
            ZmBaseMeetingBottomControlLayout layout = bottomControlLayout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (ConfigHelper.shouldHideTopBarInDeviceTest()) {
            setTopToolbarVisibility(View.GONE);
        }
        View view = bottomContainer;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposes the runnable that command 8 schedules.
     */
    public static Runnable getResetJoinedRunnable(BaseMeetingControlContainer container) {
        return container.resetJoinedRunnable;
    }

    /**
     * Updates the backstage status, and only while GRMgr reports being in GR.
     */
    public static void callRefreshStatusIcons(BaseMeetingControlContainer container) {
        container.updateGrStatus();
    }

    /**
     * Refresh used after conf ready, session ready, breakout title changes and Q&A button updates.
     */
    private void refreshTitleContainer() {
        titleContainer.refresh(true, false);
    }

    public static AdvisoryMessageDisplayContainer getAdvisoryContainer(BaseMeetingControlContainer container) {
        return container.advisoryContainer;
    }

    public static void callRefreshTopBar(BaseMeetingControlContainer container) {
        container.refreshTitleContainer();
    }

    public static MeetingTitleContainer getTitleContainer(BaseMeetingControlContainer container) {
        return container.titleContainer;
    }

    public static void callRefreshSummaryStatus(BaseMeetingControlContainer container) {
        container.refreshSummaryStatus();
    }

    /**
     * Returns txtTimer, the view clockRunnable writes, not the clockText field.
     */
    public static TextView getClockText(BaseMeetingControlContainer container) {
        return container.txtTimer;
    }

    public static void callUpdateAdvisoryOffset(BaseMeetingControlContainer container) {
        container.updateAdvisoryOffset();
    }

    public static Group getMeetingGroup(BaseMeetingControlContainer container) {
        return container.meetingGroup;
    }

    /**
     * Returns mTipLayer, the tip layer found in bindViews.
     */
    public static ZMTipLayer getTipLayer(BaseMeetingControlContainer container) {
        return container.mTipLayer;
    }

    private View topToolbarLayout;

    private ImageView mBackButton;

    private View mBottomBarView;

    private Button mActionButton;

    private AppCompatImageView mAppCompatIcon;

    /**
     * Gives this instance's leave container; the controls-visibility listener toggles its controls
     * through this getter.
     */
    public static ZmLeaveContainer getLeaveContainer(BaseMeetingControlContainer container) {
        return container.leaveContainer;
    }

    /**
     * Does nothing unless isBottomPanelShown; then asks the active bottom layout to focus its
     * first visible button. onToolbarVisibilityChanged calls it after showToolbar has run, when
     * the status asks for focus.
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

    public static Handler getUiHandler(BaseMeetingControlContainer container) {
        return container.uiHandler;
    }

    /**
     * The argument is not read; the guards decide. Nothing is posted outside webinars, while the
     * live-stream reminder alert is showing, when the context does not ask for a prompt, or during
     * raw live streaming. Otherwise the disclaimer is posted to live data, whose observers show
     * it.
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
        if (alertViewModel != null) {
            boolean isShow = alertViewModel.isAlertShowing(R.string.zm_alert_remind_livestreamed_title_webinar_267230,
                    BusinessConstants.ALERT_LIVE_STREAM_REMINDER);
            if (isShow) {
                return;
            }
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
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

        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel != null) {
            ConfLiveDataHolder dataHolder = viewModel.getConfLiveDataHolder();
            MutableLiveData listener;
            CustomizeInfo info;
            // With isKvsLiveStreamEnabled, the customized disclaimer goes with its own reminder
            // type; otherwise the standard disclaimer goes with LIVE_STREAM_REMINDER. postValue
            // delivers the value to observers later on the main thread.
            if (MeetingHelper.isKvsLiveStreamEnabled()) {
                info = context.getCustomizedLiveStreamDisclaimer();
                listener = dataHolder.getMutableLiveData(ZmConfLiveDataType.KVS_LIVE_STREAM_REMINDER);
            } else {
                info = context.getLiveStreamDisclaimer();
                listener = dataHolder.getMutableLiveData(ZmConfLiveDataType.LIVE_STREAM_REMINDER);
            }
            if (listener != null) {
                listener.postValue(info);
            }
        }
    }

    /**
     * Clears the flag checkFirstTimeUse reads; with no context nothing changes.
     */
    private void markNotFirstTimeUse() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            context.setNotFirstTimeUse(140737488355328L);
        }
    }

    /**
     * Returns isBottomControlShown: true when both the top bar and the active bottom layout are
     * VISIBLE.
     */
    public static boolean isConfActive(BaseMeetingControlContainer container) {
        return container.isBottomControlShown();
    }

    /**
     * Writes bar heights into the ConfViewModel's ToolbarHeightData, tells the active bottom
     * layout, then stores the visibility. Skipped in device-test mode; reported and skipped when
     * the active layout or the top bar is missing.
     */
    private void updateToolbarVisibility(boolean show) {
        LogHelper.info(getContainerName(), "onToolbarVisiblilyChanged");
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            return;
        }
        boolean isMobilePortrait = ConfigHelper.isRecycleToolbarEnabled(getActivity());
        boolean isInvalid = false;
        if (isMobilePortrait) {
            if (mobileBottomControlLayout == null || bottomContainer == null) {
                isInvalid = true;
            }
        } else {
            if (bottomControlLayout == null || bottomContainer == null) {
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
            // When showing, each visible bar records its height as both height and visible height,
            // while a bar that is not VISIBLE records height 0 and keeps its old visible height.
            // When hiding, both heights are set to 0 and the visible heights stay as they were.
            if (show) {
                if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                    if (mobileBottomControlLayout != null) {
                        if (mobileBottomControlLayout.getVisibility() != View.VISIBLE) {
                            collection.setBottomBarHeight(0);
                        } else {
                            int height = mobileBottomControlLayout.getHeight();
                            // A height of 0 means the view is not laid out yet. It is then
                            // measured with AT_MOST (1 << 30) - 1 = 1073741823, the largest size a
                            // MeasureSpec holds, in both directions, and the measured height is
                            // used.
                            if (height == 0) {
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

                // The top bar height comes from bottomContainer, which is the top bar.
                if (bottomContainer.getVisibility() != View.VISIBLE) {
                    collection.setTopBarHeight(0);
                } else {
                    int height = bottomContainer.getHeight();
                    if (height == 0) {
                        bottomContainer.measure(View.MeasureSpec.makeMeasureSpec(
                                (1 << 30) - 1, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                        View.MeasureSpec.AT_MOST));
                        height = bottomContainer.getMeasuredHeight();
                    }
                    collection.setTopBarHeight(height);
                    collection.setTopBarVisibleHeight(height);
                }
            } else {
                collection.setBottomBarHeight(0);
                collection.setTopBarHeight(0);
            }
        }

        // The layout hears of the change only after the heights are written, so it sees the new
        // values.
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
        // Without a view model no heights were written and the visibility is not stored; only the
        // layout was notified.
        if (viewModel == null) {
            ErrorReporter.reportNullPointer("onToolbarVisiblilyChanged");
            return;
        }
        viewModel.setToolbarVisible(show);
    }

    /**
     * Shows the extend-meeting bottom sheet at three stages, each at most once through a flag in
     * shared storage. The limits and the duration are multiplied by 60 before being compared with
     * timeInSecs. A stage is not marked while the sheet is already showing, so a later call can
     * still show it.
     */
    private void showExtendMeetingSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        long confRemainTime;
        // The limit used is the meeting time limit, else the extended limit, else 0.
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
                BuilderFlagHelper.startBuilder(",showExtendBottomSheet shown==", ",meetingAlreadyExtend==", "", isShowing, extend).toString(),
                new Object[0]);
        // Not extended: stage 1 starts when at most a quarter of the duration remains. Example: 40
        // gives 2400 s, so the sheet shows from 600 s left. Above that nothing happens, since the
        // later block needs extend.
        if (!extend) {
            if (timeInSecs <= ConfHelper2.getMeetingDuration() * 60L * 0.25) {
                if (!isShowing && !ConfMultiInstStorageManagerForJava.getSharedStorage().isExtendBottomSheetInThirtyShown()) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage()
                            .setExtendBottomSheetInThirtyShown(true);
                    ExtendMeetingActivityBottomSheet.show(activity
                            .getSupportFragmentManager(), 1, timeInSecs);
                    return;
                }
                return;
            }
        } else {
            // Extended: stage 2 when the remaining time is at most 12.5% but above 1.25% of the
            // limit. Example: a limit of 40 gives 2400 s, so 30 s < t <= 300 s.
            double limitInSecs = confRemainTime * 60L;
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
        // Stage 3 when at most 1.25% remains, 30 s in the example. With no limit (0), stage 2 can
        // never match and stage 3 needs t <= 0.
        if (extend) {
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
     * Like callUpdateActivityLayout, using the container's own activity.
     */
    public static void callUpdateLayout(BaseMeetingControlContainer container) {
        container.updateActivityLayout(container.getActivity());
    }

    /**
     * Fills a SparseArray of conf command ids to observers and registers it with the activity.
     * Most observers report a null value and otherwise refresh the toolbar; ids 309 and 274 accept
     * null, and 41, 235 and 247 never read the value.
     */
    private void registerConfCommands(ZMActivity activity) {

        SparseArray<Observer> commands = new SparseArray<>();
        commands.put(34,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                            return;
                        }
                        BaseMeetingControlContainer.this.refreshToolbar();
                    }
                });

        commands.put(95, new Observer<Boolean>() {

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
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                            return;
                        }
                        BaseMeetingControlContainer.this.refreshToolbar();
                    }
                });

        commands.put(186, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_COMPANION_MODE_CHANGED");
                    return;
                }
                // In video companion mode, the shared storage marks own video as not started
                // before the refresh, so the toolbar is built from that state.
                if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(false);
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(187, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_AUDIO_COMPANION_MODE_CHANGED");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        commands.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_READY");
                    return;
                }
                // Order for this command: schedule the joined-map reset in 5000 ms; refresh the
                // title, layout, GR status and advisory offset; then ask for the recording label,
                // which setRecordingTextVisibility may still turn to GONE.
                uiHandler.postDelayed(BaseMeetingControlContainer.getResetJoinedRunnable(BaseMeetingControlContainer.this), 5000L);
                refreshTitleContainer();
                refreshLayout();
                updateGrStatus();
                updateAdvisoryOffset();
                setRecordingTextVisibility(View.VISIBLE);
            }
        });

        commands.put(54, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                ZMActivity activity = getActivity();
                if (state == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }
                // Posted to uiHandler rather than run inline; postLiveStreamDisclaimer ignores the
                // state value.
                uiHandler.post(() -> postLiveStreamDisclaimer(state));
            }
        });

        commands.put(41, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_DEVICE_WIZARD");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                // Enters device-test mode, which keeps the bars hidden from then on.
                enterDeviceTestMode();
            }
        });

        commands.put(235, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_DEBRIEF_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_DEBRIEF_STATUS_CHANGED");
                refreshToolbar();
            }
        });

        commands.put(247, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (getActivity() == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_REGULATED_USER_IN_E2EE_STATUS_CHANGED");
                // Uses the activity captured at registration, not a fresh getActivity().
                ConfActivityHelper.checkRegulatedUserInE2EE(activity);
            }
        });

        commands.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
                // Hides the recording label for any non-null value.
                setRecordingTextVisibility(View.GONE);
            }
        });

        commands.put(243, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_EXTEND_MEETING_STATUS");
                    return;
                }
                LogHelper.info("ExtendMeetingActivityBottomSheet",
                        BuilderFlagHelper.concat("CMD_CONF_EXTEND_MEETING_STATUS33333==", value));
                // Any non-null value, true or false, shows the extension success tip.
                showExtendMeetingSuccessTip();
            }
        });

        commands.put(244, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_CANCEL_EXTEND_MEETING_STATUS");
                    return;
                }
                LogHelper.info("ExtendMeetingActivityBottomSheet",
                        BuilderFlagHelper.concat("CMD_CONF_CANCEL_EXTEND_MEETING_STATUS3333333==", value));
                // Likewise shows the cancel reminder for any non-null value.
                showExtendMeetingCancelRemind();
            }
        });

        commands.put(114, new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_1TO2_OR_2TO1");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_ROSTER_1TO2_OR_2TO1==" + value);
                // Only with upgrade prompts on. First comes the archive-error check. Then, when
                // basic-plus host or meeting credit is enabled, the basic-plus tip shows for the
                // original host if the value is 1 and this mode's first-time flag is still set.
                // Clearing the flag right after makes the tip show once.
                if (ConfHelper2.isUpgradePromptEnabled()) {
                    ArchiveErrorViewModel viewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(getActivity(),
                                    ArchiveErrorViewModel.class.getName());
                    if (viewModel != null) {
                        viewModel.checkArchiveError(activity);
                    }
                    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (context != null) {
                        if (context.isBasicPlusHostEnabled() || context.isPPMeetingCreditEnabled()) {
                            if (context.getOrginalHost() && value.longValue() == 1L
                                    && isFirstTimeUseInConf(context)) {
                                showBasicPlusTip(activity, context);
                                markNotFirstTimeUse(context);
                            }
                        }
                    }
                }
            }
        });

        commands.put(157, new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                    return;
                }
                // Attendee video control or layout changes only re-evaluate the sign-language
                // switch button, whose label updateSwitchSceneButton derives from those modes.
                updateSwitchSceneButton();
            }
        });

        commands.put(155, new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                    return;
                }
                updateSwitchSceneButton();
            }
        });

        commands.put(156, new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                    return;
                }
                updateSwitchSceneButton();
            }
        });

        commands.put(262, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("UPDATE_QABUTTON");
                    return;
                }
                LogHelper.info(getContainerName(), "CMD_CONF_MEETING_QA_STATUS_CHANGED");
                // With Q&A on, this updates the badge, refreshes the toolbar in view-only
                // meetings, and shows an enabled or disabled toast picked by the value unless Q&A
                // toasts are disabled. With Q&A off, nothing happens.
                if (ConfHelper2.isQAEnabled()) {
                    updateQaCountBadge();
                    if (HashUtils.isViewOnlyMeeting()) {
                        refreshToolbar();
                    }
                    if (!ConfHelper2.isQAToastDisabled()) {
                        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(activity, ConfViewModel.class.getName());
                        if (viewModel != null) {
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

        commands.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        // Refreshes the toolbar for any value, null included.
        commands.put(309, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        // The meeting's summary started or stopped: the status strip and the dialogs hear of it.
        commands.put(274, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                callRefreshSummaryStatus(BaseMeetingControlContainer.this);
            }
        });

        confLiveDataHelper.addConfCmdObservers(activity, activity, commands);
    }

    /**
     * Walks each user of the group passed as 1 to the MeetingCommonUtils calls and shows one added
     * dialog per user whose added check passes, so several users give several dialogs.
     */
    private void showFeccAddedDialogs() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            for (int i = 0; i < MeetingCommonUtils.getFeccGroupUserCount(1); i++) {
                long id = MeetingCommonUtils.getFeccGroupUserId(1, i);
                if (MeetingCommonUtils.isFeccGroupUserAdded(1, id)) {
                    AlertFECCAddedDialog.show(activity.getSupportFragmentManager(), false, id, 1);
                }
            }
        }
    }

    /**
     * Schedules the delayed FECC group-added message.
     */
    public static void runPostFeccGroupAdded(BaseMeetingControlContainer container) {
        container.postFeccControllableGroupAdded();
    }

    /**
     * With no label view or no CameraViewModel nothing changes, even for GONE.
     */
    private void setRecordingTextVisibility(int visibility) {
        if (this.recordingText != null) {
            ZMActivity activity = getActivity();
            CameraViewModel viewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, CameraViewModel.class.getName());
            if (viewModel != null) {
                // a visible request is turned into GONE when the label may not be shown
                if (visibility == View.VISIBLE && !viewModel.canShowLabel()) {
                    this.recordingText.setVisibility(View.GONE);
                    return;
                }
                this.recordingText.setVisibility(visibility);
            }
        }
    }

    /**
     * Runs when onUiStateChanged gets type 1. Dispatches a basic meeting tip with the
     * host-notified text for the current conf instance type.
     */
    private void sendBoHelpRequestNotifiedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // generate tip msg
        String tipText = context.getString(R.string.zm_bo_msg_host_notified);
        // show tip
        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_BO_HELP_REQUEST_NOTIFIED, tipText)));
    }

    /**
     * Announces focusImageView for accessibility; the toolbar is not refreshed.
     */
    public static void refreshMobileBottomControls(BaseMeetingControlContainer container) {
        container.announceFocusImage();
    }

    /**
     * show the "End webinar tip"
     */
    private void showEndWebinarTip() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            String tipText = ConfActivityHelper.getEndWebinarTipText(activity);
            // Nothing shows when the text is empty or null, or when there is no top bar to anchor
            // to; the tip is anchored to the top bar and lasts 5000 ms.
            if (!StringUtils.isEmptyOrNull(tipText) && this.bottomContainer != null) {
                MessageTip messageTip = new MessageTip.Builder(TipMessageType.TIP_END_WEBINAR_FOR_ATTENDEES.name(), 5000L)
                        .withMessage(tipText)
                        .withAnchor(this.bottomContainer.getId())
                        .withArrowDirection(1)
                        .build();
                NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
            }
        }
    }

    /**
     * Enters device-test mode.
     */
    public static void runEnterDeviceTestMode(BaseMeetingControlContainer container) {
        container.enterDeviceTestMode();
    }

    /**
     * Applies a target visibility to both bars. It returns early while views are missing, in
     * device-test mode, without an activity or view models, and when asked to show during a pure
     * share receive that does not allow the toolbar. Otherwise it computes visibility, forces it
     * hidden in the default drive scene, syncs the top and bottom bars, then updates labels,
     * heights and the toolbar.
     */
    private void showToolbar(boolean show) {
        LogHelper.debug(getContainerName(), "[showToolbar] 1 show=" + show, new Object[0]);
        boolean bottomLayoutReady = ConfigHelper.isRecycleToolbarEnabled(getActivity())
                ? this.mobileBottomControlLayout != null
                : this.bottomControlLayout != null;
        if (!bottomLayoutReady || this.flowHelper == null || this.bottomContainer == null
                || ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (sceneViewModel == null) {
            return;
        }
        boolean inDriveScene = sceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        LogHelper.debug(getContainerName(), "[showToolbar] isInDriveScene:" + inDriveScene, new Object[0]);
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            ErrorReporter.reportNullPointer("showToolbar");
            return;
        }
        // while sharing, the toolbar is only shown when the view model allows it
        if (show && ShareBase.INSTANCE.getDi().getShareStatusController().isPureReceivingASShareInActiveConfInst() && !confViewModel.isShowToolbarAllowedInShare()) {
            return;
        }
        // rightIcon follows the computed value before the drive override, so in the drive scene it
        // can stay visible while both bars hide.
        boolean visible = confViewModel.computeToolbarVisible(inDriveScene, show, getActivity());
        LogHelper.debug(getContainerName(), "[showToolbar] 2 show=" + visible, new Object[0]);
        ViewVisibilityUtils.setVisible(this.rightIcon, visible);
        if (inDriveScene) {
            visible = false;
        }
        LogHelper.debug(getContainerName(), "[showToolbar] 3 isVisible=" + visible, new Object[0]);
        // The top bar also hides while the multitasking panel shows, even when the bottom layout
        // is visible.
        boolean topbarVisible = !MultitaskingMgr.getController().isShowing() && visible;
        LogHelper.debug(getContainerName(), "[showToolbar] 4 topbarVisible=" + topbarVisible, new Object[0]);
        setTopToolbarVisibility(topbarVisible ? View.VISIBLE : View.GONE);
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            View bottomView = this.mobileBottomControlLayout;
            if (bottomView != null) {
                // When the layout and the top bar already match the target, only the margin is
                // refreshed and the method returns, skipping the recording label, the heights and
                // the toolbar refresh.
                if ((bottomView.getVisibility() == View.VISIBLE) == visible && (this.bottomContainer.getVisibility() == View.VISIBLE) == visible) {
                    confViewModel.refreshToolbarMargin(visible);
                    LogHelper.debug(getContainerName(), "[showToolbar] return after refresh margin(1)", new Object[0]);
                    return;
                }
                this.mobileBottomControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            View bottomView = this.bottomControlLayout;
            if (bottomView != null) {
                if ((bottomView.getVisibility() == View.VISIBLE) == visible && (this.bottomContainer.getVisibility() == View.VISIBLE) == visible) {
                    confViewModel.refreshToolbarMargin(visible);
                    LogHelper.debug(getContainerName(), "[showToolbar] return after refresh margin(2)", new Object[0]);
                    return;
                }
                this.bottomControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        if (ConfigHelper.isNewToolbarEnabled()) {
            updateNewToolbarState();
        }
        // With the title bar disabled, the top bar is visible only while the leave container
        // shows, overriding what setTopToolbarVisibility did above.
        if (confViewModel.getConfParams().isTitleBarDisabled()) {
            this.bottomContainer.setVisibility(this.leaveContainer.isShowing() ? View.VISIBLE : View.GONE);
            confViewModel.setTitleBarVisible(this.bottomContainer.getVisibility() == View.VISIBLE);
        }
        setRecordingTextVisibility(visible ? View.VISIBLE : View.GONE);
        // Heights are written after the views changed visibility, so updateToolbarVisibility sees
        // the new state.
        updateToolbarVisibility(visible);
        if (visible) {
            refreshToolbar();
        }
    }

    /**
     * With the new toolbar, the participants item opens through the toolbar intent and
     * switchBottomItem. Otherwise the in-meeting SDK service shows its participants UI and the
     * button-click intent is sent. Either way, the new-user-join notification and the waiting
     * dialog are cleared.
     */
    private void showParticipantList() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ConfigHelper.isNewToolbarEnabled()) {
            ToolbarControllerHelper.sendIntent(getActivity(), MeetingToolbarIntent.ShowParticipants.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_PARTICIPANTS, 0L, false, null);
        } else {
            us.zoom.sdk.InMeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getInMeetingService();
            if (meetingService != null) {
                meetingService.showZoomParticipantsUI(activity, 0);
            }
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarButtonIntent.ParticipantsButtonClicked.INSTANCE);
        }
        NotificationMgr.cancelNewUserJoinNotification(VideoBoxApplication.getNonNullInstance());
        ZmNewUserJoinWaitingDialog.dismiss(activity.getSupportFragmentManager());
    }

    /**
     * Same as callRefreshLeaveState.
     */
    public static void runRefreshLeaveState(BaseMeetingControlContainer container) {
        container.notifyLeaveContainer();
    }

    /**
     * Maps conference UI command types to observers and registers them. Each observer receives an
     * Object and casts it to the type its handler expects.
     */
    private void registerUiCommandHandlers(ZMActivity context) {
        HashMap<ZmConfUICmdType, Observer> subscribers = new HashMap<>();
        subscribers.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer() {
            // Backstage result seen by the UI. On success it shows the join or leave tip, and on
            // joining shows the guide sheet only when both GRMgr checks pass, then counts the
            // prompt. With sidecar on it hides the sidecar, sends the refresh intent, and updates
            // the sidecar anchored to btnMore while both bars are visible. A failure does nothing
            // here.
            public void handle(@Nullable ZmMoveGrResultInfo data) {
                boolean z = true;
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT");
                } else if (data.isSuccess()) {
                    showJoinWebinarOrBackstageTip(data.isJoin());
                    ZMActivity activity = getActivity();
                    if (activity != null) {
                        if (data.isJoin()) {
                            if (!GRMgr.getInstance().needShowBackstageGuide() || !GRMgr.getInstance().needPromptGreenRoomGuide()) {
                                z = false;
                            }
                            if (z) {
                                ZmBackstageGuideBottomSheet.show(activity.getSupportFragmentManager());
                                GRMgr.getInstance().increaseGreenRoomGuidePromptCount();
                            }
                        }
                        if (ConfHelper.isSidecarEnabled()) {
                            BaseMeetingControlContainer.this.getSidecarManager().hide(activity.getSupportFragmentManager());
                            ToolbarControllerHelper.sendIntent(getActivity(), MeetingToolbarIntent.RefreshSidecar.INSTANCE);
                            BaseMeetingControlContainer.this.getSidecarManager().update(activity.getSupportFragmentManager(), BaseMeetingControlContainer.this.getSidecarManager().isAvailable() && BaseMeetingControlContainer.isConfActive(BaseMeetingControlContainer.this), R.id.btnMore);
                        }
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmMoveGrResultInfo) value);
            }
        });

        // Only a failed join shows the fail dialog with the SDK error; failed leaves and successes
        // are ignored.
        subscribers.put(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer() {
            public void handle(@Nullable ZmMoveGrResultInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_JOIN_LEAVE_BACKSTAGE_RESULT");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity != null && !data.isSuccess() && data.isJoin()) {
                    GRJoinFailDialog.show(activity.getSupportFragmentManager(), data.getSdkError());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmMoveGrResultInfo) value);
            }
        });

        // Start of a backstage move: dismiss the guide sheet, mark the join-or-leave state as
        // UI-started, and close transition dialogs.
        subscribers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, new Observer() {
            public void handle(@Nullable Object data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_BEGIN_JOIN_LEAVE_BACKSTAGE");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ZmBackstageGuideBottomSheet.dismiss(activity.getSupportFragmentManager());
                CmmGREventSink.getInstance().getJoinOrLeaveStateInfo().onConfUIStarted(activity);
                ConfActivityHelper.dismissTransitionDialogs(activity.getSupportFragmentManager());
            }

            @Override
            public void onChanged(Object value) {
                handle(value);
            }
        });

        // Only a failed join shows the breakout failure message for its error code and room id.
        subscribers.put(ZmConfUICmdType.ON_NEW_BO_JOIN_LEAVE_RESULT, new Observer() {
            public void handle(@Nullable ZmNewBOMoveResultInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_NEW_BO_JOIN_LEAVE_RESULT");
                    return;
                }

                ZMActivity activity = getActivity();
                if (activity != null && !data.isSuccess() && data.isJoin()) {
                    ConfBoHelper.showJoinFailedMessage(data.getNewBoErrorCode(), data.getRoomId(), activity.getSupportFragmentManager(), activity.getLocalClassName());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOMoveResultInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO, new Observer() {
            public void handle(@Nullable ZmNewBOBeginJoinOrLeaveInfo data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_BEGIN_JOIN_LEAVE_NEW_BO");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Feature type 2 goes to the breakout join-or-leave state and stops if that state
                // is absent; type 4 goes to the PBO service; other types do nothing.
                if (data.getNewFeatureType() == 2) {
                    JoinOrLeaveStateInfo joinLeaveState = ConfBoHelper.getJoinOrLeaveStateInfo();
                    if (joinLeaveState == null) {
                        return;
                    }
                    joinLeaveState.onConfUIStarted(activity);
                    ConfActivityHelper.dismissTransitionDialogs(activity.getSupportFragmentManager());
                }
                if (data.getNewFeatureType() == 4) {
                    IZmPBOService pboService = ServiceBridge.getInstance().getService(IZmPBOService.class);
                    if (pboService != null) {
                        pboService.onConfUIStarted(activity);
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOBeginJoinOrLeaveInfo) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_NEWBO_RESULT, new Observer() {
            public void handle(@Nullable ZmNewBOBeginJoinOrLeaveInfo data) {
            }

            @Override
            public void onChanged(Object value) {
                handle((ZmNewBOBeginJoinOrLeaveInfo) value);
            }
        });

        // Any non-null value refreshes the toolbar.
        subscribers.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer() {
            public void handle(@Nullable Integer data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MY_VIEW_ONLY_TALK_CHANGED");
                    return;
                }

                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, new Observer() {
            public void handle(Boolean data) {
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer() {
            public void handle(@Nullable Boolean data) {
                // Goes through refreshMobileBottomControls, which announces focusImageView for
                // accessibility rather than refreshing the toolbar.
                BaseMeetingControlContainer.refreshMobileBottomControls(BaseMeetingControlContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Sends the preemption intent, then a reconnect-audio tip whose bottom click runs
        // onClickAudio, unless MeetingHelper says to skip the tip.
        subscribers.put(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO, new Observer() {
            public void handle(@Nullable Boolean data) {
                Context context = getActivity();
                if (context != null) {
                    ToolbarControllerHelper.sendIntent(getActivity(), MeetingToolbarIntent.PreemptionAudio.INSTANCE);
                    if (!MeetingHelper.shouldSkipReconnectAudioTip()) {
                        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                                new MeetingTip.MeetingTipWithBottomClickText(MeetingTipsID.TIP_RECONNECT_AUDIO, context.getString(R.string.zm_reconnect_meeting_audio_title_878452),
                                        context.getString(R.string.zm_msg_reconnect_meeting_audio_108086), () -> {
                                    onClickAudio();
                                    return Unit.INSTANCE;
                                }, null, new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_mic_mute)), null, null)));
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new Observer() {
            public void handle(AudioEventData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("DEVICE_STATUS_CHANGED");
                } else {
                    // Routed through relayConfModel to the AudioEventData overload of
                    // onCoHostStatusChanged, which handles device and video status commands.
                    BaseMeetingControlContainer.relayConfModel(BaseMeetingControlContainer.this, data);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((AudioEventData) value);
            }
        });

        subscribers.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer() {
            public void handle(@Nullable Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MY_AUDIO_TYPE_CHANGED");
                } else {
                    // Passes the audio type on to onMyAudioTypeChanged.
                    onMyAudioTypeChanged(data.longValue());
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        subscribers.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_TOOLBAR, new Observer() {
            public void handle(@Nullable Void data) {
                LogHelper.info("ZmCloudDocumentUtils", "refreshToolbar");
                // Refreshes this toolbar first and then tells the toolbar controller.
                BaseMeetingControlContainer.this.refreshToolbar();
                ToolbarControllerHelper.sendIntent(getActivity(), CloudDocumentIntent.RefreshToolbar.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Void) value);
            }
        });

        subscribers.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new Observer() {
            public void handle(@Nullable Void value) {
                LogHelper.info("MeetingWebWbUtils", "refreshShareIcon");
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Void) value);
            }
        });

        // The three sidecar call-to-action events are handled by ControlContainerObserver
        // instances built with this container and a different byte for each.
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_LIST_CHANGED, new ControlContainerObserver(this, (byte) 4));
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_REQUEST_RESOURCE_URL_RESULT, new ControlContainerObserver(this, (byte) 5));
        subscribers.put(ZmConfUICmdType.SIDECAR_CTA_REQUEST_URL_RESULT, new ControlContainerObserver(this, (byte) 6));

        subscribers.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new Observer() {
            public void handle(@Nullable Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_ZR_STATE_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        subscribers.put(ZmConfUICmdType.ON_TOGGLE_ZAPP_FEATURE, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Any value, null included, refreshes the toolbar.
                BaseMeetingControlContainer.this.refreshToolbar();
            }
        });

        subscribers.put(ZmConfUICmdType.ON_FECC_CONTROLLABLE_GROUP_ADDED, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Shows the added dialog for each user of the group whose added check passes.
                showFeccAddedDialogs();
            }
        });

        subscribers.put(ZmConfUICmdType.ON_WEBINAR_PROMOTE_PANELIST, new Observer() {
            @Override
            public void onChanged(Object value) {
                refreshToolbar();
            }
        });

        this.confLiveDataHelper.addConfUICmdObservers(context, context, subscribers);
    }

    /**
     * Closes guide dialogs through ConfActivityHelper; without an activity nothing changes.
     */
    private void dismissGuideDialogs() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfActivityHelper.dismissGuideDialogs(activity);
    }

    /**
     * Hides both bars by calling showToolbar(false) directly, with no toolbar controller intent;
     * the Bluetooth dialog's OK button uses it.
     */
    public static void hideToolbar(BaseMeetingControlContainer bc) {
        bc.showToolbar(false);
    }

    @Nullable
    private Group cancelButtonGroup;

    @Nullable
    private TextView timerText;

    /**
     * Registers user command observers through addUserCmdObservers: 105 re-evaluates the
     * live-stream disclaimer, 11 may dismiss the mute detection tip, and 53 and 1 refresh the
     * toolbar. Null values are reported and ignored.
     */
    @NonNull

    private void registerCommandListeners(@NonNull ZMActivity activity) {
        // observers keyed by conference UI command id
        Observer cmdObserver = new Observer() {
            public void onStreamStatusChanged(@Nullable Boolean hasStream) {
                if (hasStream == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED");
                    return;
                }
                LogHelper.info(BaseMeetingControlContainer.this.getContainerName(),
                        "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start", new Object[0]);
                // The false flag is not read by postLiveStreamDisclaimer.
                postLiveStreamDisclaimer(false);
            }

            @Override
            public void onChanged(Object value) {
                onStreamStatusChanged((Boolean) value);
            }
        };
        SparseArray<Observer> map = new SparseArray<>();
        map.put(105, cmdObserver);
        map.put(11, new Observer() {
            public void onAudioStatus(@Nullable UserListEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                relayAudioStatus(BaseMeetingControlContainer.this, data);
            }

            @Override
            public void onChanged(Object value) {
                onAudioStatus((UserListEvent) value);
            }
        });
        map.put(53, new Observer() {
            public void onUserEvent(@Nullable UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        map.put(1, new Observer() {
            public void onUserEvent(@Nullable UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        confLiveDataHelper.addUserCmdObservers(activity, activity, map);
    }

    /**
     * Closes the in-conference app only when the service says it is showing and
     * setScrollableContainer has supplied the container.
     */
    private void closeConfZappIfShowing() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            IZmZappConfService zoomConfService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
            if (zoomConfService != null && zoomConfService.isConfZappShowing(activity) && this.scrollableContainer != null) {
                this.scrollableContainer.closeConfZapp();
            }
        }
    }

    /**
     * Forwards to showChat. The chat's private flag arrives as the hasBo argument of
     * switchBottomItem and from there reaches tryOpenBottomItem.
     */
    public static void relayBottomItemAction(BaseMeetingControlContainer container, long itemId, boolean checked, String extra) {
        container.showChat(itemId, checked, extra);
    }

    /**
     * Posts the waiting-to-invite tip for the computed conf instance type; its bottom click runs
     * handleShowModeratedUnmuteTip.
     */
    private void showWaitingToInviteTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String title = context.getString(R.string.zm_msg_conf_waiting_to_invite_title);
        String message = context.getString(R.string.zm_msg_conf_waiting_to_invite);
        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(),
                ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingTipWithBottomClickText(
                MeetingTipsID.TIP_WAITING_TO_INVITE, title, message, this::handleShowModeratedUnmuteTip, null,
                new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_participants)),
                null, null)));
        // The tip goes out on the UI bus first, then the toolbar is told.
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.WaitingToInviteTip.INSTANCE);
    }

    /**
     * Forwards audio status events to dismissMuteDetectionTip.
     */
    public static void relayAudioStatus(@NonNull BaseMeetingControlContainer container, @NonNull UserListEvent data) {

        container.dismissMuteDetectionTip(data);
    }

    @NonNull
    private static Unit showGrMoveConfirmDialog(@NonNull ZMActivity activity) {

        FragmentManager fm = activity.getSupportFragmentManager();
        ZmNewGRMoveConfirmDialog.showDialog(fm);
        return Unit.INSTANCE;
    }

    /**
     * Shows the expand icon only when all of these hold: the main scene shows the whiteboard or
     * docs share, a web whiteboard or docs share is active, the view model exists and is not half
     * open, the keyboard is hidden, and the toolbar is not set to always show. Example: whiteboard
     * sharing with the keyboard up hides it.
     */
    private void refreshExpandIcon(@Nullable ZMActivity activity) {
        if (activity != null) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                    ConfViewModel.class
                            .getName());
            boolean shouldShowByShare = this.isWhiteboardScene() || isZoomDocsShareScene();

            boolean isShareWeb = MeetingWebWbUtils.isSharingActive() || ZoomDocsUtils.DocsShareState.isSharingDocs();
            boolean isNotHalfOpen = confViewModel != null && !confViewModel.isHalfOpen();
            boolean isKeyboardShown = WindowInsetsUtils.StatusBarStyle.isImeVisible(activity.getWindow());
            boolean isHideKeyboard = !isKeyboardShown;

            boolean isAlwaysShowMeetingToolbar = WebWbUtils.isAlwaysShowMeetingToolbar();
            boolean isNotAlwaysShowMeetingToolbar = !isAlwaysShowMeetingToolbar;
            if (this.expandIcon != null) {
                boolean shouldShow = shouldShowByShare && isShareWeb && isNotHalfOpen && !isKeyboardShown
                        && !isAlwaysShowMeetingToolbar;

                StringBuilder sb = BuilderFlagHelper.startBuilder("refreshExpandIconVisibile shouldShow=",
                        ",shouldShowByShare=", ",isShareWeb=", shouldShow, shouldShowByShare);
                sb.append(isShareWeb).append(",isNotHalfOpen=").append(isNotHalfOpen).append(",isHideKeyboard=");
                LogHelper.e("ZmBaseMeetingControlContainer",
                        sb.append(isHideKeyboard).append(",isNotAlwaysShowMeetingToolbar=").append(isNotAlwaysShowMeetingToolbar).toString());
                this.expandIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Hides the stop-camera-control button, then posts the stopped tip only when the camera model
     * says control was stopped. Runs 500 ms after the controls show and at the end of
     * stopFeccControl.
     */
    private void showFeccStopTip() {
        if (this.mDeviceTipTextView != null) {
            this.mDeviceTipTextView.setVisibility(View.GONE);
        }
        CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider
                .getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
        if (cameraViewModel != null && !(!cameraViewModel.isFeccStopped())) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                String message = activity.getString(R.string.zm_fecc_msg_stop_245134, new Object[]{activity.getString(R.string.zm_qa_you)});

                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(),
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_FECC_STOP,
                        message)));
            }
        }
    }

    /**
     * Forwards device and audio status events to the AudioEventData overload of
     * onCoHostStatusChanged.
     */
    public static void relayConfModel(@NonNull BaseMeetingControlContainer container, @NonNull AudioEventData data) {

        container.onCoHostStatusChanged(data);
    }

    /**
     * Webinar attendees see the tip only when they are view-only users allowed to talk; everyone
     * else sees it. The tip's bottom click unmutes through handleUnmuteAudio, and with an
     * accessibility service on, both strings joined by a space are announced.
     */
    private void showMuteDetectionTip(@NonNull ZMActivity activity) {
        CmmUser myself = AppHelper.getMyself();
        if (myself != null) {
            boolean hasSpeakingJurity = ConfHelper2.isWebinar() && ChatUserHelper.isWebinarAttendee(true);
            if (!hasSpeakingJurity || myself.isViewOnlyUserCanTalk()) {
                StringBuilder toolTipText = new StringBuilder();
                toolTipText.append(activity.getString(R.string.zm_meeting_talk_detection_when_muted_769455));
                toolTipText.append(" ");
                toolTipText.append(activity.getString(R.string.zm_meeting_unmute_when_mute_detected_769455));
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingTipWithBottomClickText(MeetingTipsID.TIP_MUTE_DETECTION, activity.getString(R.string.zm_meeting_talk_detection_when_muted_769455), activity.getString(R.string.zm_meeting_unmute_when_mute_detected_769455), this::handleUnmuteAudio, null, new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_toolbar_mic_unmute)), null, null)));
                ActionTracker.trackEvent(479, 232, 73, 104);
                Window window = activity.getWindow();
                if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                    AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), (CharSequence) toolTipText.toString());
                }
            }
        }
    }

    /**
     * With BLUETOOTH_ADMIN granted (0 is PackageManager.PERMISSION_GRANTED), an in-app dialog
     * asks, and OK enables Bluetooth through the view model and hides the toolbar. Without it, the
     * system enable request starts with code 1017; a RESULT_OK for that code in
     * handleActivityResult resumes onLocationPermissionRequest(false).
     */
    private void showBluetoothEnableDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        if (pm != null && pm.checkPermission("android.permission.BLUETOOTH_ADMIN", activity.getPackageName()) == 0) {
            CommonAlertDialog dialog = (new CommonAlertDialog.Builder(activity)).setMessage(
                    R.string.zm_kubi_bluetooth_turn_on_request)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KubiViewModel viewModel = (KubiViewModel) ConfViewModelProvider
                                    .getInstance().getViewModel(activity, KubiViewModel.class.getName());
                            if (viewModel != null) {
                                viewModel.enableBluetooth();
                            }

                            hideToolbar(BaseMeetingControlContainer.this);
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            ActivityUtils.startActivityForResult(activity, enableBtIntent, 1017);
        }
    }

    /**
     * Forwards received chat tips to showConfTips.
     */
    public static void relayUiModel(@NonNull BaseMeetingControlContainer container, @NonNull ConfTipsData data) {

        container.showConfTips(data);
    }

    /**
     * False when there is no current audio object.
     */
    private boolean canCohostUnmuteDirectly() {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioSessionMgr != null && audioSessionMgr.canHostCohostUnmuteMeDirectly();
    }

    /**
     * Undoes observeMeetingSdk from bindViews; called from onRelease.
     */
    private void unobserveSdkEvents() {
        MeetingSdkMgr.INSTANCE.getContainer().getBoUniversalUiSinks().unobserve(
                this);
    }

    /**
     * Forwards co-host changes to the CoHostChangeEvent overload.
     */
    public static void relayUiState(@NonNull BaseMeetingControlContainer container, @NonNull CoHostChangeEvent data) {

        container.onCoHostStatusChanged(data);
    }

    /**
     * Shows the cancel reminder for 4000 ms, with the drive-scene flag as the helper's second
     * argument, and announces it for accessibility.
     */
    private void showExtendMeetingCancelRemind() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            boolean showAtTop = viewModel != null && viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
            String remindText = activity.getString(R.string.zm_basic_plus_extend_meeting_up_cancel_remind_528114);
            TipDialogHelper.show(activity.getSupportFragmentManager(), showAtTop, remindText, false, 4000L);
            Window window = activity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                AccessibilityUtils.announceInterruptRes(window.getDecorView(), R.string.zm_basic_plus_extend_meeting_up_cancel_remind_528114);
            }
        }
    }

    /**
     * The advisory bottom offset tracks the bottom bar. It equals the bar height while the bar is
     * VISIBLE and 0 otherwise.
     */
    private void updateAdvisoryOffset() {
        if (this.advisoryContainer != null && this.mobileBottomControlLayout != null) {
            if (mobileBottomControlLayout.getVisibility() == View.VISIBLE) {
                int height = this.mobileBottomControlLayout.getHeight();
                // A height of 0 or less means the layout is not laid out yet, so the offset is
                // read again in a runnable posted to the layout's queue.
                if (height <= 0) {
                    mobileBottomControlLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseMeetingControlContainer container = BaseMeetingControlContainer.this;
                            getAdvisoryContainer(container).setBottomOffset(container.mobileBottomControlLayout.getHeight());
                        }
                    });
                } else {
                    this.advisoryContainer.setBottomOffset(height);
                }
            } else {
                this.advisoryContainer.setBottomOffset(0);
            }
        }
    }

    public static void relayUiEvent(@NonNull BaseMeetingControlContainer container, @NonNull HostChangeEvent act) {

        container.onHostStatusChanged(act);
    }

    /**
     * Only while in GR: asks the meeting status container to update the backstage status.
     */
    private void updateGrStatus() {
        if (GRMgr.getInstance().isInGR()) {
            MeetingStatusContainer meetingStatusContainer = this.getMeetingStatusContainer();
            if (meetingStatusContainer != null) {
                MeetingStatusContainer.triggerUpdateBackstageStatus(meetingStatusContainer);
            }
        }
    }

    /**
     * Sets the help and breakout buttons through the Flow helper, keeps the join-breakout tip in
     * step with the breakout state, and refreshes the title. A missing activity or ConfLeaveModel
     * is only reported and changes nothing; the leave model is not used further.
     */
    private void updateBreakoutButtons() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("updateBOButton");
        } else {
            ConfLeaveModel confLeaveModel = (ConfLeaveModel) ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfLeaveModel.class.getName());
            if (confLeaveModel == null) {
                ErrorReporter.reportNullPointer("updateBOButton");
            } else {
                if (this.askForHelpView != null) {
                    boolean isBOAdmin = ConfHelper2.isBOAdmin();
                    // Visibility goes through the Flow helper so the flow layout accounts for the
                    // view. Ask for help is shown only to BO admins.
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.askForHelpView, isBOAdmin ? View.VISIBLE: View.GONE);
                }

                boolean isBOStarted = ConfBoHelper.isBOStarted();
                if (this.breakoutAnchorView != null) {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.breakoutAnchorView, isBOStarted ? 0 : View.GONE);
                }

                // If the join tip is showing: while breakouts run, the tip layer is re-laid out to
                // follow the button; once they have stopped, the tip is dismissed and the
                // controller is told it closed.
                if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name())) {
                    if (isBOStarted) {
                        if (this.mTipLayer != null) {
                            this.mTipLayer.requestLayout();
                        }
                    } else {
                        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name());
                        ToolbarControllerHelper.sendIntent(getActivity(), BreakoutIntent.JoinBreakoutTipClosed.INSTANCE);
                    }
                }

                this.titleContainer.refresh(true, false);
            }
        }
    }

    /**
     * Forwards device UI info to updateTipView.
     */
    public static void relayUiSwitch(@NonNull BaseMeetingControlContainer container, @NonNull KubiUIInfo data) {
        container.updateTipView(data);
    }

    /**
     * Shows the moderated-unmute tip once. All of these must hold: moderated unmute enabled, no
     * audio type, first-time flag set, host or co-host able to unmute me directly, and an
     * activity. A host with no co-host present, and anyone in silent mode, see nothing; with a
     * co-host present even the host sees it. After posting, the flag is cleared.
     */
    private void showModeratedUnmuteTip() {
        Context ctx = this.getActivity();
        if (this.isModeratedUnmuteAllowed() && AudioUtils.isAudioTypeNone() && checkFirstTimeUse() && canCohostUnmuteDirectly() && ctx != null) {
            CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
            boolean includeCoHost = userList != null && userList.hasCoHostUserInMeeting();
            CmmUser mySelf = AppHelper.getMyself();
            if ((mySelf == null || !mySelf.isHost() || includeCoHost) && !ConfHelper2.isMyselfInSilentMode()) {
                boolean isWebinar = ConfHelper2.isWebinar();
                String msg;
                // Webinars and meetings share the hint text, filled with a different pronoun
                // string.
                if (isWebinar) {
                    msg = ctx
                            .getString(R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                                    ctx.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866));
                } else {
                    msg = ctx.getString(R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                            ctx.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866));
                }
                if (!StringUtils.isEmptyOrNull(msg)) {
                    ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_MODERATED_CAN_UNMUTE_DIRECTLY, msg)));
                    this.markNotFirstTimeUse();
                }
            }
        }
    }

    /**
     * Walks every AicPlusReceiveConfViewModel instance HashUtils yields and asks each to re-query
     * meeting status.
     */
    private void refreshAicPlusConf() {

        Class cls = AicPlusReceiveConfViewModel.class;
        Iterator iterator = HashUtils.iterateInstances(cls);
        while (iterator.hasNext()) {
            AicPlusReceiveConfViewModel model = ((AicPlusReceiveConfViewModel) iterator.next());
            model.meetingStatusRefresgQuery();
        }
    }

    /**
     * Forwards the breakout countdown text to showBoCountdown.
     */
    public static void relayStringEvent(@NonNull BaseMeetingControlContainer container, @NonNull String data) {

        container.showBoCountdown(data);
    }

    private void updateTimerVisibility() {
        // Removes the clock callback first, so afterwards the runnable is queued at most once. The
        // preference show_timer_enabled (default false) sets the conf instance flag that
        // clockRunnable reads, and shows or hides the clock.
        this.uiHandler.removeCallbacks(this.clockRunnable);
        // Both views must exist, though only txtTimer changes here. If either is missing, the
        // clock stays stopped and an error is reported.
        if (this.txtCountdown != null && this.txtTimer != null) {
            if (PreferenceUtil.readBooleanValue("show_timer_enabled", false)) {
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(true);
                this.txtTimer.setVisibility(View.VISIBLE);
                this.uiHandler.post(this.clockRunnable);
            } else {
                ConfInstMgr.getInstance().getDefaultConfInst().setShowClockInMeeting(false);
                this.txtTimer.setVisibility(View.GONE);
            }
        } else {
            ErrorReporter.reportNullPointer("checkShowTimer");
            String content = "Please note : Exception happens onBOCountdown";
            ZmUtils.reportError(content);
        }
    }

    private TextView qaCountTextView;

    private int clockIntervalMs;



    private void updateAccessibilityDescriptions() {
        // 更新辅助功能描述
        if (breakoutAnchorView != null) {
            breakoutAnchorView.setContentDescription(
                    MeetingResUtils.getFormattedString(
                            R.string.zm_accessibility_button_99142,
                            MeetingResUtils.getString(R.string.zm_join_bo_room_183819))
            );
        }
        if (askForHelpView != null) {
            askForHelpView.setContentDescription(
                    MeetingResUtils.getFormattedString(
                            R.string.zm_accessibility_button_99142,
                            MeetingResUtils.getString(R.string.zm_bo_btn_ask_for_help))
            );
        }
    }

    /**
     * Runs once from bindViews, usually before layout, so the measure fallback is what fills the
     * cached heights.
     */
    private void updateViewHeights() {
        // 更新底部控制条高度和额外视图高度
        ConfViewModel sessionModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (sessionModel == null) {
            return;
        }
        ToolbarHeightData dataHolder = sessionModel.getToolbarHeightData();

        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            if (mobileBottomControlLayout != null) {
                int newHeight = mobileBottomControlLayout.getHeight();
                if (newHeight == 0) {
                    // Measures only when nothing is cached; later zero heights reuse the cache.
                    // Example: the first call measures 144 and caches it; a later call before
                    // relayout reads 0 and uses 144; a laid-out height of 160 replaces the cache.
                    if (bottomControlHeight == 0) {
                        mobileBottomControlLayout.measure(
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                        newHeight = mobileBottomControlLayout.getMeasuredHeight();
                        bottomControlHeight = newHeight;
                    } else {
                        newHeight = bottomControlHeight;
                    }
                } else if (newHeight != bottomControlHeight) {
                    bottomControlHeight = newHeight;
                }
                dataHolder.setBottomControlHeight(newHeight);
            }
        } else {
            if (bottomControlLayout != null) {
                int newHeight = bottomControlLayout.getHeight();
                if (newHeight == 0) {
                    if (bottomControlHeight == 0) {
                        bottomControlLayout.measure(
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                        newHeight = bottomControlLayout.getMeasuredHeight();
                        bottomControlHeight = newHeight;
                    } else {
                        newHeight = bottomControlHeight;
                    }
                } else if (newHeight != bottomControlHeight) {
                    bottomControlHeight = newHeight;
                }
                dataHolder.setBottomControlHeight(newHeight);
            }
        }

        // The extra view height is the top bar's height, cached the same way in extraViewHeight.
        if (bottomContainer != null) {
            int newHeight = bottomContainer.getHeight();
            if (newHeight == 0) {
                if (extraViewHeight == 0) {
                    bottomContainer.measure(
                            View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST));
                    newHeight = bottomContainer.getMeasuredHeight();
                    extraViewHeight = newHeight;
                } else {
                    newHeight = extraViewHeight;
                }
            } else if (newHeight != extraViewHeight) {
                extraViewHeight = newHeight;
            }
            dataHolder.setExtraViewHeight(newHeight);
        }
    }

    /**
     * Only an active leave container gets the event, and the event is an empty ChatMessage.
     */
    public void notifyLeaveContainer() {
        if (leaveContainer.isActive()) {
            leaveContainer.handleEvent(new ChatMessage());
        }
    }

    /**
     * Wires every observer after bindViews has found the views. The session model must exist and
     * is initialised first; without it, or without an activity, nothing is registered. Conf, user
     * and UI commands, docs tips, live data, dialog, breakout, leave and AI companion observers
     * come first, then leave, switch-call, fold and polling observers, which need the conf view
     * model.
     */
    private void initLiveDataObservers() {
        ConfSessionViewModel sessionModel = (ConfSessionViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfSessionViewModel.class.getName());
        if (sessionModel == null) {
            ErrorReporter.reportNullPointer("initData");
            return;
        }

        sessionModel.init();

        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("activity");
            return;
        }
        // Binds mControlRoot, the meeting title, to the activity helper before any observer is
        // registered.
        ConfActivityHelper.bindControlRoot(activity, mControlRoot);

        registerConfCommands(activity);

        registerCommandListeners(activity);

        registerUiCommandHandlers(activity);

        observeTipLiveData(activity);

        registerLiveDataObservers(activity);

        registerDialogLiveData(activity);

        observeBoLiveData(activity);

        registerLeaveLiveData(activity);

        observeAicPlusData(activity);
        ZmBaseConfViewModel attach = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (attach == null) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }

        // 监听离开页面
        MutableLiveData foreverLeaveLiveData =
                attach.getConfLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.FOREVER_LEAVE_WITH_NORMAL);
        // Missing leave or switch-call live data are reported, and the remaining observers are
        // still added.
        if (foreverLeaveLiveData != null) {

            confLiveDataHelper.add(foreverLeaveLiveData, confLeaveObserver);

        } else {
            ErrorReporter.reportNullPointer("initData");
        }


        // 监听切换电话
        MutableLiveData switchCallLiveData =
                attach.getConfLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.SWITCH_CALL);

        if (switchCallLiveData != null) {

            confLiveDataHelper.add(switchCallLiveData, confSwitchCallObserver);

        } else {
            ErrorReporter.reportNullPointer("initData");
        }


        MutableLiveData foldStatusLiveData = attach.getConfLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE);
        if (foldStatusLiveData != null) {

            confLiveDataHelper.add(foldStatusLiveData, (new Observer() {
                public void onFoldStatusChanged(Boolean isFold) {
                    // The fold value is only logged; the layout is updated for the activity
                    // captured here. With no ConfViewModel there is no update.
                    ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, ConfViewModel.class.getName());
                    if (confViewModel == null) {
                        return;
                    }

                    LogHelper.info("ZmBaseMeetingControlContainer",
                            BuilderFlagHelper.concat("ON_FOLD_STATUS_CHANGE ", isFold));
                    updateActivityLayout(activity);
                }

                @Override
                public void onChanged(Object value) {
                    onFoldStatusChanged((Boolean) value);
                }
            }));
        }

        MutableLiveData pollingLiveData = attach.getConfLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED);
        if (pollingLiveData != null) {

            confLiveDataHelper.add(pollingLiveData, (new Observer() {
                public void onPollingStatus(PollingStatusData value) {

                    // A null status or no activity is reported; otherwise the status goes to
                    // showQuizPollingTip through notifyPollingStatus.
                    ZMActivity activity1 = getActivity();
                    if (value == null || activity1 == null) {
                        ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                        return;
                    }

                    notifyPollingStatus(BaseMeetingControlContainer.this, value);
                }

                @Override
                public void onChanged(Object value) {
                    onPollingStatus((PollingStatusData) value);
                }
            }));
        }

        // When controls hide, the leave controls go off and the clock loop stops. When they show,
        // the leave controls come on, the toolbar, title, layout and bottom layout are refreshed,
        // and 500 ms later the camera-control stopped tip is checked.
        ConfActivityHelper.setControlVisibilityListener(activity, new ControlVisibilityListener() {

            @Override
            public void onHidden() {
                getLeaveContainer(BaseMeetingControlContainer.this).setControlsVisible(false);
                getUiHandler(BaseMeetingControlContainer.this)
                        .removeCallbacks(getClockRunnable(BaseMeetingControlContainer.this));
            }

            @Override
            public void onShown() {
                getLeaveContainer(BaseMeetingControlContainer.this).setControlsVisible(true);
                refreshToolbar();
                refreshTitleContainer();
                refreshLayout();
                updateBottomControlLayout();
                getUiHandler(BaseMeetingControlContainer.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFeccStopTip();
                    }
                }, 500L);
            }

        });
    }

    /**
     * True while the multitasking panel shows, even if the top bar is hidden; otherwise whether
     * the top bar is VISIBLE.
     */
    public boolean isBottomPanelShown() {
        if (MultitaskingMgr.getController().isShowing()) {
            return true;
        }
        return bottomContainer != null && bottomContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Current share-out content info; setTopToolbarVisibility checks it for labeled text.
     */
    private ShareOutContentInfo getShareOutController() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo();
    }

    /**
     * Keeps the webinar card tip in line with MeetingCommonUtils.shouldShowWebinarCard and the
     * drive scene. The tip is dismissed when not wanted or in the default drive scene, and left
     * alone when already visible and resumed. Otherwise a stale instance is dismissed and a new
     * tip is shown anchored to mControlRoot.
     */
    private void showWebinarCardTip() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        if (!MeetingCommonUtils.shouldShowWebinarCard()) {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
        }

        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }

        if (switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
            return;
        }

        if (MeetingCommonUtils.shouldShowWebinarCard()) {

            Fragment tip = fragmentActivity.getSupportFragmentManager()
                    .findFragmentByTag(TipType.TIP_NEW_WEBINAR_CARD.name());
            if (tip instanceof ZmBaseWebinarCardViewTip) {
                if (tip.isVisible() && tip.isResumed()) {
                    LogHelper.debug("ZmBaseMeetingControlContainer", "updatePracticeModeView tip is shown",
                            new Object[0]);
                    return;
                }
                ((ZmBaseWebinarCardViewTip) tip).dismiss();
            }

            if (mControlRoot != null) {
                TipDialogHelper.showTip(fragmentActivity.getSupportFragmentManager(), mControlRoot.getId(),
                        TipType.TIP_NEW_WEBINAR_CARD.name());
            } else {
                ErrorReporter.reportNullPointer("updatePracticeModeView");
            }
            // This is dispatched even when mControlRoot is null and no tip was shown.
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarTipIntent.WebinarCardTip.INSTANCE);
        } else {
            TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(),
                    TipType.TIP_NEW_WEBINAR_CARD.name());
        }
    }

    /**
     * Needs the badge and the Q&A entry. Q&A turned off for the context hides only the badge; the
     * feature off hides both. Otherwise the entry shows and the badge shows the count: 7 shows as
     * 7, 100 or more as 99+, and 0 hides the badge. Webinars and meetings end the same way here.
     */
    private void updateQaCountBadge() {
        if (qaCountTextView == null || bottomBarView == null) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        boolean isBasicPlus = context.isQANDAOFF();
        if (isBasicPlus) {
            qaCountTextView.setVisibility(View.GONE);
            return;
        }

        if (!ConfHelper2.isQAEnabled()) {
            if (bottomBarView != null) {
                bottomBarView.setVisibility(View.GONE);
            }

            qaCountTextView.setVisibility(View.GONE);
            return;
        }

        if (!ConfHelper2.isQAEnabled()) {
            bottomBarView.setVisibility(View.GONE);
            return;
        }

        if (context.isWebinar()) {
            boolean isQaShow = ConfHelper2.isQAEnabled();
            if (isQaShow) {
                bottomBarView.setVisibility(View.VISIBLE);
                int qaCount = ChatUserHelper.getQaCount();
                if (qaCount > 0) {
                    qaCountTextView.setVisibility(View.VISIBLE);
                    qaCountTextView.setText(qaCount < 100 ? String.valueOf(qaCount) : "99+");
                } else {
                    qaCountTextView.setVisibility(View.GONE);
                }
            } else {
                bottomBarView.setVisibility(View.GONE);
            }
        } else {
            bottomBarView.setVisibility(View.VISIBLE);
            int qaCount = ChatUserHelper.getQaCount();
            if (qaCount > 0) {
                qaCountTextView.setVisibility(View.VISIBLE);
                qaCountTextView.setText(qaCount < 100 ? String.valueOf(qaCount) : "99+");
            } else {
                qaCountTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dismisses every tip and sheet this container knows of and returns whether any was open.
     * handleTouchEvent uses the result to consume the touch, and the tip state in ConfViewModel is
     * reset either way.
     */
    private boolean dismissVisibleTips() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return false;
        }

        boolean isDialogDismissed = false;

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        // A showing join-breakout tip sends the refresh intent before dismissAllTips removes it.
        boolean suc = TipDialogHelper.isTipShown(fragmentManager,
                TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name());
        if (suc) {
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarRefreshIntent.BreakoutTip.INSTANCE);
        }

        if (TipDialogHelper.dismissAllTips(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewShareActionSheet.dismissSheet(fragmentManager)) {
            isDialogDismissed = true;
        }

        ZMActivity zmActivity = getActivity();
        if (zmActivity != null) {
            SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
            if (vm != null) {
                // The raise-hand tip is dismissed only when ConfHelper2 asks for it or in the
                // default drive scene.
                if (ConfHelper2.shouldDismissRaiseHandTip()
                        || vm.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                    if (TipDialogHelper.dismissTip(fragmentManager, TipType.TIP_NEW_RAISE_HAND.name())) {
                        isDialogDismissed = true;
                    }
                }
            }
        }
        // The non-short-circuit | makes both the tablet and the mobile more sheets get dismissed,
        // even when the first call returns true.
        if (ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentManager) | ZmMobileMoreActionSheet.dismissSheet(fragmentManager)) {
            isDialogDismissed = true;
        }
        if (ZmNewInMeetingUnencryptedConnectionsBottomSheet.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewInMeetingMeshBadgeBottomSheet.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }

        if (ZmNewUserJoinWaitingDialog.dismiss(fragmentManager)) {
            isDialogDismissed = true;
        }
        // Three legal notice dialogs, keyed 4, 5 and 6, are each dismissed if shown.
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 4)) {
            isDialogDismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 5)) {
            isDialogDismissed = true;
        }
        if (ZMLegalNoticeAlertDialog.dismiss(fragmentManager, 6)) {
            isDialogDismissed = true;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(fragmentActivity, ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.resetTipState();
        }


        return isDialogDismissed;
    }

    /**
     * With summaries enabled, posts true to MEETING_STATUS_REFRESH_SUMMARY so its observers
     * refresh; any missing piece stops the method without a report.
     */
    private void refreshSummaryStatus() {
        LogHelper.debug(getContainerName(), "updateSummaryStatus on meeting begin", new Object[0]);
        if (!ConfHelper2.isSummaryEnabled()) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZmBaseConfViewModel attach = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (attach == null) {
            return;
        }

        MutableLiveData meetingRefreshLiveDataObject = attach
                .getConfLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY);
        if (meetingRefreshLiveDataObject == null) {
            return;
        }
        meetingRefreshLiveDataObject.postValue(true);
    }

    /**
     * With events enabled, stores the live-stream label in shared storage, or an empty string when
     * there is no conf context.
     */
    private void saveZoomEventsLivestreamLabel() {
        if (!MeetingHelper.isZoomEventsEnabled()) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        String liveStreamLabel = context == null ? "" : context.getZoomEventsLivestreamLabel();
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelForZoomEvents(liveStreamLabel);

    }

    /**
     * Shows the tip that the meeting was extended and announces it for accessibility.
     */
    private void showExtendMeetingSuccessTip() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The drive-scene flag is passed as the tip helper's second argument, as in the cancel
        // reminder, and the tip lasts 4000 ms.
        SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        boolean isDriveScene;
        if (vm != null) {
            isDriveScene = vm.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        } else {
            isDriveScene = false;
        }
        String text =
                activity.getString(R.string.zm_basic_plus_extend_meeting_up_successfully_528114);
        TipDialogHelper.show(activity.getSupportFragmentManager(),
                isDriveScene, text,
                false, 4000L);

        Window window = activity.getWindow();
        if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
            View view = window.getDecorView();
            AccessibilityUtils.announceRes(view, R.string.zm_basic_plus_extend_meeting_up_successfully_528114);
        }
    }

    /**
     * Shows the auto-copy invite link tip for 4000 ms, with the drive-scene flag passed as for the
     * extend tips.
     */
    private void showAutoCopyInviteLinkTip() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean isDriveScene = false;
        SwitchSceneViewModel vm = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (vm != null) {
            isDriveScene = vm.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        }

        String text = activity.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
        TipDialogHelper.show(activity.getSupportFragmentManager(),
                isDriveScene, text,
                false, 4000L);
    }

    /**
     * The recycle layout rebuilds its items and the classic layout its views; a missing layout is
     * skipped.
     */
    public void updateBottomControlLayout() {
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.refreshItems();
            }
        } else {
            if (bottomControlLayout != null) {
                bottomControlLayout.refreshViews();
            }
        }
    }

    /**
     * Forwards polling status to showQuizPollingTip.
     */
    public static void notifyPollingStatus(BaseMeetingControlContainer container, PollingStatusData status) {
        container.showQuizPollingTip(status);
    }

    /**
     * Forwards to showBasicPlusTip.
     */
    public static void dispatchConfContextUpdated(BaseMeetingControlContainer container, ZMActivity activity,
            IDefaultConfContext context) {
        container.showBasicPlusTip(activity, context);
    }

    /**
     * Passes the flag to showBreakoutTip as its join argument.
     */
    public static void dispatchToolbarStateChanged(BaseMeetingControlContainer container, boolean state) {
        container.showBreakoutTip(state);
    }

    /**
     * Returns isFirstTimeUseInConf for the current mode.
     */
    public static boolean dispatchCheckConfContext(BaseMeetingControlContainer container,
            IDefaultConfContext context) {
        return container.isFirstTimeUseInConf(context);
    }

    /**
     * Passes the wait time to onBoStopRequestReceived, which only logs it.
     */
    public static void dispatchStatusChanged(BaseMeetingControlContainer container, int status) {
        container.onBoStopRequestReceived(status);
    }

    /**
     * Clears this mode's first-time flag.
     */
    public static void dispatchConfContextChanged(BaseMeetingControlContainer container,
            IDefaultConfContext context) {
        container.markNotFirstTimeUse(context);
    }

    /**
     * Runs the subclass's refreshControls.
     */
    public static void dispatchRefreshControls(BaseMeetingControlContainer container) {
        container.refreshControls();
    }

    /**
     * The long goes to onMyAudioTypeChanged as the audio type.
     */
    public static void dispatchTimeUpdated(BaseMeetingControlContainer container, long time) {
        container.onMyAudioTypeChanged(time);
    }

    public static void dispatchStateChanged(BaseMeetingControlContainer container, boolean state) {
        // Re-evaluates the live-stream disclaimer; the flag is ignored.
        container.postLiveStreamDisclaimer(state);
    }

    /**
     * Tip layer found under rootView by R.id.tipLayer. It is re-laid out when the bottom layout
     * moves or resizes, and all its tips are dismissed in silent view.
     */
    private ZMTipLayer mTipLayer;

    /**
     * Bound to R.id.btnStopCameraControl. A click asks to stop far-end camera control; the view
     * shows 200 ms after someone takes control and hides on give-up or stop.
     */
    private TextView mDeviceTipTextView;

    /**
     * R.id.meetingTitle inside the top bar. It is bound as the title container's root, re-laid out
     * by updateActivityLayout and on configuration changes, and used as the anchor of the webinar
     * card tip.
     */
    private ViewGroup mControlRoot;

    /**
     * R.id.imgMinimize in the top bar; refreshToolbar updates its icon.
     */
    private ImageView backButton;

    /**
     * Clock view written by clockRunnable; it is hidden while a breakout countdown shows.
     */
    private TextView txtTimer;

    /**
     * Breakout countdown label; hidden when the session becomes ready and toggled by
     * showBoCountdown.
     */
    private TextView txtCountdown;

    private ImageView imgKubi;

    private TextView txtKubiStatus;

    /**
     * Hidden whenever the leave tip asks to hide its cancel button.
     */
    private Group leaveCancelGroup;

    //= switch with interpretation begin ===================
    @Nullable
    protected View mBottomSpacerView;

    @Nullable
    private TextView mBottomSwitchTextView;

    @Nullable
    private AppCompatImageView mBottomSwitchTextImage;

    private Runnable hideTipTask;

    /**
     * Shows the sign-language switch button only while the panel is shown, sign interpretation is
     * enabled and the scene can switch. Here 8 is View.GONE and 0 is View.VISIBLE. Outside
     * view-only meetings it shows in the main or sign-language scene with a matching icon and
     * text; view-only meetings use the attendee-mode rules.
     */
    public void updateSwitchSceneButton() {
        if (mBottomSpacerView != null && mBottomSwitchTextImage != null && mBottomSwitchTextView != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                if (isBottomPanelShown() && ConfHelper2.isSignInterpretationEnabled()) {
                    SwitchSceneViewModel switchViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (switchViewModel == null) {
                        return;
                    }

                    if (!switchViewModel.isSignLanguageSceneSwitchable()) {
                        ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                        return;
                    }
                    boolean isSidecarScene = switchViewModel.isSceneShowing(PrincipleScene.MainScene);
                    boolean isSoScene = switchViewModel.isSceneShowing(PrincipleScene.SignLanguageScene);
                    boolean isSoLastScene = switchViewModel.isLastSceneShowed(PrincipleScene.SignLanguageScene);
                    if (!HashUtils.isViewOnlyMeeting()) {
                        if (!isSidecarScene && !isSoScene) {
                            ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                        } else {
                            ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 0);
                            this.mBottomSwitchTextImage.setImageResource(isSoScene ? R.drawable.zm_large_ic_switch_scence : R.drawable.zm_large_ic_switch_interpretation);
                            this.mBottomSwitchTextView.setText(isSoScene ? R.string.zm_switch_to_speaker_view_271773 : R.string.zm_switch_to_interpretation_330759);
                        }
                    } else if (!ConfHelper2.isSignInterpretationEnabled()) {
                        ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                    } else {
                        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
                        if (confStatusObj != null) {
                            int vcm = confStatusObj.getAttendeeVideoControlMode();
                            int vlm = confStatusObj.getAttendeeVideoLayoutMode();
                            // Control mode 0, or mode 2 with layout mode 0, labels the speaker
                            // view. Mode 1, or mode 2 with layout 1, labels the speaker view when
                            // the last scene was sign language or the host gallery layout does not
                            // apply, and the gallery otherwise. Other combinations leave the
                            // button as it was.
                            if (vcm == 0) {
                                updateSwitchSceneView(switchViewModel, true);
                            } else {
                                if (vcm == 1) {
                                    updateSwitchSceneView(switchViewModel, isSoLastScene || !AttendeeControlHelper.isHostGalleryLayout(confStatusObj));
                                } else if (vcm == 2) {
                                    if (vlm == 0) {
                                        updateSwitchSceneView(switchViewModel, true);
                                    } else if (vlm == 1) {
                                        updateSwitchSceneView(switchViewModel, isSoLastScene || !AttendeeControlHelper.isHostGalleryLayout(confStatusObj));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
                }
            }
        }
    }

    /**
     * Central refresh that most observers end in. Skipped in device-test mode; it needs an
     * activity, the ConfViewModel and the active bottom layout. It refreshes the bottom layout,
     * expand icon, leave button, title, Q&A entry and audio-source icon, then the subclass hooks,
     * switch button, minimize icon, breakout buttons and both status views.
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
            // The delay-job intent goes out before the layout checks, so it is sent even when the
            // refresh stops there.
            ToolbarControllerHelper.sendIntent(getActivity(), DelayJobIntent.StartDelayJob.INSTANCE);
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
            CmmUser me = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
            // This flag is the webinar-attendee check. It decides the leave text
            // and Q&A bar handling below.
            boolean isViewOnlyMeeting = HashUtils.isViewOnlyMeeting();
            if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                if (mobileBottomControlLayout != null) {
                    mobileBottomControlLayout.refresh(activity, me, isViewOnlyMeeting, confParams);
                }
            } else {
                if (bottomControlLayout != null) {
                    bottomControlLayout.refresh(activity, me, isViewOnlyMeeting, confParams);
                }
            }
            refreshExpandIcon(activity);
            // The leave text is set only outside view-only meetings; there the button keeps
            // whatever text it had.
            if (me != null && !isViewOnlyMeeting) {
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
                boolean isLeaveButtonDisabled = confParams.isLeaveButtonDisabled();
                if (isLeaveButtonDisabled) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                ErrorReporter.reportNullPointer("refreshToolbar ");
            }
            titleContainer.refresh(true, false);
            if (isViewOnlyMeeting) {
                if (bottomBarView != null) {
                    bottomBarView.setVisibility(View.GONE);
                }
                ConfActivityHelper.updateAudioSourceIcon(activity, actionIcon);
            } else {
                // While connected, the Q&A entry shows when the feature is on and hides with its
                // badge when off. Outside GR, breakout and PBO meetings, the preference
                // sdk_meeting_hidden_qa set to true hides it again.
                if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
                    if (ConfHelper2.isQAEnabled()) {
                        if (bottomBarView != null) {
                            bottomBarView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomBarView != null && qaCountTextView != null) {
                            bottomBarView.setVisibility(View.GONE);
                            qaCountTextView.setVisibility(View.GONE);
                        }
                    }
                    if (!GRMgr.getInstance().isInGR() && !ConfBoHelper.isInBo() && !ConfPboHelper.isInPBOMeeting()) {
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
                // The device button is hidden whenever the status view model exists, before that
                // model refreshes; updateTipView can show it again.
                if (this.audioButtonView != null) {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.audioButtonView, 8);
                }
                confStatusViewModel.refresh();
            }
            // The status container is refreshed last; without it the refresh is reported.
            MeetingStatusContainer statusContainer = getMeetingStatusContainer();
            if (statusContainer == null) {
                ErrorReporter.reportNullPointer("refreshToolbar statusContainer is null");
                return;
            }
            statusContainer.refresh();
        }
    }

    @Override
    public void bindViews(@NonNull ViewGroup layout) {
        // Order matters: super.bindViews first; then views, click listeners and layout hooks; then
        // updateViewHeights and initLiveDataObservers, which rely on those views; then the
        // controller, Q&A, insets and SDK listeners. The top bar and its buttons are used without
        // null checks, so the layout must contain them.
        super.bindViews(layout);
        leaveContainer.attach(layout, null, ZmLeaveContainer.Priority.LOW, getContainerName(), R.id.tipLayer);
        LogHelper.log(getContainerName(), "init is call", new Object[0]);
        leaveCancelGroup = layout.findViewById(R.id.leaveCancelGroup);
        mobileBottomControlLayout = layout.findViewById(R.id.bottomControlPanelNew);
        bottomControlLayout = layout.findViewById(R.id.bottomControlPanel);
        // Both bottom layouts start GONE. The recycle item and dispatch listeners are set only
        // when the recycle flag is on.
        if (bottomControlLayout != null && mobileBottomControlLayout != null) {
            bottomControlLayout.setVisibility(View.GONE);
            mobileBottomControlLayout.setVisibility(View.GONE);
            if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                mobileBottomControlLayout.setOnClickRecycleItemListener(new ZmRecycleMeetingBottomControlLayout.OnClickRecycleItemListener() {

                    @Override
                    public void onClickRecycleItem(ZmBottomRecyclerItemType recyclerItemType) {
                        // A tapped recycle item opens in multitasking with no extra value, no tag
                        // and no breakout flag.
                        switchBottomItem(recyclerItemType, 0L, false, null);
                    }
                });
                mobileBottomControlLayout.setDispatchInterface(new ZmRecycleMeetingBottomControlLayout.DispatchInterface() {

                    @Override
                    public void onDispatchStart() {
                        // Dispatch start cancels any pending delay job with the user-dismiss
                        // reason; dispatch end sends DispatchEnd.
                        ToolbarControllerHelper.sendIntent(getActivity(), new DelayJobIntent.CancelDelayJob(CancelDelayJobReason.UserDismissReason.INSTANCE));
                    }

                    @Override
                    public void onDispatchEnd() {
                        ToolbarControllerHelper.sendIntent(getActivity(), DispatchIntent.DispatchEnd.INSTANCE);
                    }
                });
            }
        }
        flowHelper = layout.findViewById(R.id.centerControlPanel);

        bottomContainer = layout.findViewById(R.id.topbar);
        bottomContainer.setOnClickListener(this);

        actionIcon = bottomContainer.findViewById(R.id.imgAudioSource);
        UiUtils.setTouchAlphaFeedback(actionIcon);
        actionIcon.setOnClickListener(this);

        backButton = bottomContainer.findViewById(R.id.imgMinimize);
        UiUtils.setTouchAlphaFeedback(backButton);
        backButton.setOnClickListener(this);

        mControlRoot = bottomContainer.findViewById(R.id.meetingTitle);
        titleContainer.bindViews(mControlRoot);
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
        mTipLayer = rootView.findViewById(R.id.tipLayer);
        // The top bar starts GONE; showToolbar, driven by the toolbar controller, shows it later.
        setTopToolbarVisibility(View.GONE);
        if (ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            if (mobileBottomControlLayout != null) {
                mobileBottomControlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    int lastTop = 0;
                    int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        final int top = mobileBottomControlLayout.getTop();
                        final int width = mobileBottomControlLayout.getWidth();
                        // Only a change of top or width re-lays out the tip layer; other layout
                        // passes are ignored.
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
        // The expand icon and the app entrance are constrained to sit above whichever bottom
        // layout is active.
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
                // The description is chosen before the toggle intent is sent: a shown panel gets
                // the collapsed-state string.
                expandIcon.setContentDescription(com.belrozo.videobox.utils.MeetingResUtils.getString((isBottomPanelShown() ? R.string.zm_ax_multitasking_container_collapsed_state_504642 : R.string.zm_ax_multitasking_container_expanded_state_504642)));
                ToolbarControllerHelper.sendIntent(getActivity(), ExpandIntent.ToggleExpand.INSTANCE);
            }
        });

        rightIcon = layout.findViewById(R.id.zapp_entrance);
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
                        // Opens the in-conference app with the service's launcher arguments, then
                        // refreshes the switch button.
                        zappService.showZappInConf(zappService.getZappOpenLauncherArguments());
                    }
                    updateSwitchSceneButton();
                }
            });
        }
        updateViewHeights();
        initLiveDataObservers();
        ZMActivity toolbarActivity = getActivity();
        if (toolbarActivity != null) {
            // The toolbar follows the visibility its controller works out from the intents sent to it.
            ToolbarControllerViewModel.get(toolbarActivity).getVisibilityStatus().observe(toolbarActivity, this::onToolbarVisibilityChanged);
        }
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

        // Paired with removeListener in onRelease.
        ZoomQAUI.getInstance().addListener(this.qaListener);
        initLifecycleHelper();
        observeMeetingSdk();

        updateAccessibilityDescriptions();
    }

    // 控制整个TopToolBar部分的显示或隐藏
    public void setTopToolbarVisibility(int visibility) {
        // While the leave container shows, the top bar stays VISIBLE whatever is asked; with the
        // title bar disabled it is GONE otherwise. The ConfViewModel is told the final visibility.
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("setVisibilityForTopToolbar");
            return;
        }

        if (this.bottomContainer != null) {
            this.bottomContainer.setVisibility(leaveContainer.isShowing() ? View.VISIBLE : visibility);
            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
            if (viewModel != null) {
                ConfParams confParams = viewModel.getConfParams();
                if (confParams.isTitleBarDisabled()) {
                    this.bottomContainer.setVisibility(leaveContainer.isShowing() ? View.VISIBLE : View.GONE);
                }
                viewModel.setTitleBarVisible(bottomContainer.getVisibility() == View.VISIBLE);
            } else {
                ErrorReporter.reportIllegalThreadState("setVisibilityForTopToolbar");
            }

            // Only when asked to show: a black background while purely receiving a labeled-text
            // share, the normal top bar drawable otherwise.
            if (visibility == View.VISIBLE) {
                if (getShareOutController() instanceof ShareOutContentInfo.LabeledText &&
                        ShareBase.INSTANCE.getDi().getShareStatusController().isPureReceivingASShareInActiveConfInst()) {
                    int color = activity.getResources().getColor(R.color.zm_v1_black);
                    this.bottomContainer.setBackgroundColor(color);
                } else {
                    Drawable groundDrawable = activity.getResources().getDrawable(R.drawable.zm_top_toolbar_bg);
                    this.bottomContainer.setBackground(groundDrawable);
                }
            }
        }

        // The center Flow follows the requested visibility, deferred, even when the leave
        // container kept the top bar visible.
        if (flowHelper != null) {
            LogHelper.log(getContainerName(), BundleFactory.concat(visibility, "[setVisibilityForTopToolbar] visibility="), new Object[0]);
            // 根据给定的可见性更新顶部工具栏中的流视图。
            ConstraintVisibilityUtils.setFlowVisibilityDeferred(flowHelper, visibility, true);
        }
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, @NonNull String permission, int grantResult) {
        // location permission request
        if (1018 == requestCode) {
            // Code 1018 is the request made from onLocationPermissionRequest's dialog. A granted
            // fine-location result restarts that flow with isFromSdk true, which checks Bluetooth
            // again. Anything else returns false.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionRequest(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRelease() {
        // Cancels the delay job with the share-state reason before the base release.
        ToolbarControllerHelper.sendIntent(getActivity(), new DelayJobIntent.CancelDelayJob(CancelDelayJobReason.ShareStateReason.INSTANCE));
        super.onRelease();
        // Stops the clock loop and removes the listeners added in bindViews.
        uiHandler.removeCallbacks(hideTipTask);
        uiHandler.removeCallbacks(clockRunnable);
        titleContainer.onRelease();
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.detach();
        }
        unobserveSdkEvents();
    }

    /**
     * Opens translation in the multitasking panel, like a tapped recycle item.
     */
    public void startTranslation() {
        switchBottomItem(ZmBottomRecyclerItemType.TYPE_TRANSLATION, 0L, false, null);
    }


    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The base result is not used. Only request 1017 with RESULT_OK is handled here; it
        // resumes onLocationPermissionRequest(false), so the Bluetooth check is skipped.
        super.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 1017) {
            if (resultCode == Activity.RESULT_OK) {
                onLocationPermissionRequest(false);
                return true;
            }
        }
        return false;
    }

    private boolean hasBoSession;

    @Override
    public void onClick(View view) {
        // Fast repeated clicks are dropped before any dispatch.
        if (us.zoom.libtools.utils.AppUIUtils.isFastClick(view)) {
            return;
        }

        if (view == this.bottomContainer) {
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarClickIntent.OnBottomContainerClicked.INSTANCE);
            return;
        }
        if (view == this.actionButton) {
            // ConfBottomBarActions may take the leave click; only when it returns false does the
            // leave container handle it and the controller hear of it.
            if (!ConfBottomBarActions.getInstance().onButtonClicked(R.id.btnLeave)) {
                this.leaveContainer.onLeaveClick();
                ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.OnLeaveClicked.INSTANCE);
                return;
            }
            return;
        }
        if (view == this.actionIcon) {
            ConfActivityHelper.handleActionIconClick(getActivity());
            return;
        }
        if (view == this.backButton) {
            ConfActivityHelper.handleBackClick((Activity) getActivity());
            return;
        }
        if (view == this.bottomBarView) {
            ConfActivityHelper.handleBottomBarClick(getActivity());
            return;
        }
        if (view == this.mDeviceTipTextView) {
            onClickStopBtn();
            return;
        }
        // The device button enters the location-permission flow with isFromSdk true, so Bluetooth
        // must already be on.
        if (view == this.audioButtonView) {
            onLocationPermissionRequest(true);
        } else if (view == this.breakoutAnchorView) {
            onClickCreateBo();
        } else if (view == this.askForHelpView) {
            onClickBoHelp();
        } else if (view == this.mBottomSpacerView) {
            onClickSignLanguageView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // With no active bottom layout or no activity, the key is not handled. Otherwise every key
        // first sends OnKeyDown to the controller.
        if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            if (this.mobileBottomControlLayout == null) {
                return false;
            }
        } else {
            if (this.bottomControlLayout == null) {
                return false;
            }
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarActionIntent.OnKeyDown.INSTANCE);
        // Up and down keys go to the active bottom layout, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
                if (this.mobileBottomControlLayout != null) {
                    return this.mobileBottomControlLayout.onKeyDown(keyCode, keyEvent);
                }
            } else if (this.bottomControlLayout != null) {
                return this.bottomControlLayout.onKeyDown(keyCode, keyEvent);
            }
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        // Back key, first match wins: dismiss the leave tip; else dismiss other tips; else hide
        // the panel through OnBackPressed unless the toolbar always shows or a cloud whiteboard is
        // shared; otherwise the base handles the key.
        if (ZmLeaveMeetingTip.isShown(activity.getSupportFragmentManager())) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            return true;
        }

        if (isTipShowing()) {
            dismissVisibleTips();
            return true;
        }

        if (isBottomPanelShown() && !WebWbUtils.isAlwaysShowMeetingToolbar() && !MeetingWebWbUtils.isSharingCloudWhiteboard()) {
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.OnBackPressed.INSTANCE);
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Creates the manager on the first call and returns the same one afterwards.
     */
    public SidecarManager getSidecarManager() {
        if (this.sideCarManager == null) {
            this.sideCarManager = new SidecarManager();
        }
        return this.sideCarManager;
    }

    // Whether any tip is currently shown.
    public boolean isTipShowing() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return TipDialogHelper.hasShownTip(activity.getSupportFragmentManager());
    }

    @Override
    public void refresh() {
    }

    /**
     * Dialog live-data observers: COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP shows the auto-copy tip,
     * and SHOW_NO_SELF_TELEPHONE_INFO passes its value to showJoinWebinarOrBackstageTip.
     */
    private void registerDialogLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> dialogLiveDataTypeMaps = new HashMap<>();

        Observer accountLiveDataObserver = new Observer() {
            public void handleChange(@Nullable Boolean visible) {
                if (visible == null) {
                    ErrorReporter.reportNullPointer("COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP");
                    return;
                }
                showAutoCopyInviteLinkTip();
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP, accountLiveDataObserver);

        Observer phoneLiveDataObserver = new Observer() {
            public void handleChange(@Nullable Boolean createBo) {
                if (createBo == null) {
                    ErrorReporter.reportNullPointer("SHOW_NO_SELF_TELEPHONE_INFO");
                    return;
                }
                showJoinWebinarOrBackstageTip(createBo);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO, phoneLiveDataObserver);

        confLiveDataHelper.addDialogObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    @Override
    public String getContainerName() {
        return TAG;
    }

    /**
     * The docs-share refresh-icon and refresh-toolbar live data get ControlContainerObserver
     * instances with bytes 2 and 3; null live data is skipped.
     */
    private void observeTipLiveData(@NonNull ZMActivity activity) {
        LiveData docsShareRefreshIcon = ZoomDocsUtils.DocsShareLiveData.getRefreshShareIconData(activity);
        LiveData docsRefreshData = ZoomDocsUtils.DocsShareLiveData.getRefreshToolbarData(activity);

        if (docsShareRefreshIcon != null) {
            docsShareRefreshIcon.observe(activity, new ControlContainerObserver(this, (byte) 2));
        }
        if (docsRefreshData != null) {
            docsRefreshData.observe(activity, new ControlContainerObserver(this, (byte) 3));
        }
    }

    /**
     * true calls showNewAudioTip(0) and sends no intent. false sends OnAudioTipRefreshed and uses
     * the mode's audio button as anchor when both bars are visible, 0 otherwise. showNewAudioTip
     * toggles, so a tip already shown is dismissed.
     */
    private void refreshAudioTip(boolean hide) {
        if (hide) {
            showNewAudioTip(0);
            return;
        }
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarTipIntent.OnAudioTipRefreshed.INSTANCE);
        // The audio button id differs between the recycle toolbar and the classic one.
        if (com.belrozo.videobox.config.ConfigHelper.isRecycleToolbarEnabled(getActivity())) {
            showNewAudioTip(shouldShowAudioTip() ? R.id.confRecycleAudioButton : 0);
            return;
        }
        showNewAudioTip(shouldShowAudioTip() ? R.id.btnAudio : 0);
    }

    /**
     * The two AI companion live data observers get bytes 0 and 1.
     */
    private void observeAicPlusData(@NonNull ZMActivity activity) {
        AicPlusReceiveConfViewModel model = ViewModelRegistry.getInstance()
                .getViewModel(activity, AicPlusReceiveConfViewModel.class);
        model.getMeetingStatusQuerySettingLiveData().observe(activity, new ControlContainerObserver(this, (byte) 0));
        model.getGetAicompanionNoticeLiveData().observe(activity, new ControlContainerObserver(this, (byte) 1));
    }

    /**
     * The value is not read.
     */
    private void refreshOnBooleanChange(@Nullable Boolean boolStatus) {
        refreshToolbar();
    }

    // Each mode keeps its own first-time-use flag.
    private boolean isFirstTimeUseInConf(@NonNull IDefaultConfContext context) {
        // The primary mode is checked first and uses bit 30 (1L << 30 = 1073741824); the secondary
        // mode uses bit 32 (4294967296, beyond int range, hence long). With neither mode the
        // method returns false, so callers never show the tip.
        if (ConfHelper.needsPrimaryFirstUseFlag()) {
            return context.isFirstTimeUse(1L << 30);
        } else if (ConfHelper.needsSecondaryFirstUseFlag()) {
            return context.isFirstTimeUse(1L << 32);
        }
        return false;
    }

    /**
     * Lets MeetingHelper open the remembered item directly. Only when that fails and the panel is
     * showing is the panel hidden and the current item cleared.
     */
    public void stopMultitaskingIfNeeded() {
        ZMActivity activity = getActivity();
        if (activity != null && !MeetingHelper.tryOpenBottomItem(activity, this.bottomItemType,
                this.scrollableContainer, this.itemExtraValue, this.hasBoSession, this.itemTag) && us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController().isShowing()) {
            us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController().hide();
            this.currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
        }
    }

    /**
     * Adds this container as a sink on the breakout universal UI sinks; onRelease removes it
     * through unobserveSdkEvents.
     */
    private void observeMeetingSdk() {
        MeetingSdkMgr.INSTANCE.getContainer().getBoUniversalUiSinks().observe(this);
    }

    /**
     * One leave observer: it hides the cancel button group on any value.
     */
    private void registerLeaveLiveData(@NonNull ZMActivity activity) {
        HashMap<LeaveLiveDataType, Observer> dialogLiveDataTypeMaps = new HashMap<>();

        Observer leaveHideCancelBtnObserver = new Observer() {
            public void handleChange(@Nullable Object status) {
                Group meetingGroup = BaseMeetingControlContainer.this.leaveCancelGroup;
                if (meetingGroup == null) {
                    return;
                }
                // The cancel button group is hidden whatever LeaveTipState
                // arrives, null included.
                meetingGroup.setVisibility(View.GONE);
            }

            @Override
            public void onChanged(Object value) {
                handleChange(value);
            }
        };
        dialogLiveDataTypeMaps.put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, leaveHideCancelBtnObserver);

        confLiveDataHelper.addLeaveObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    /**
     * true picks the join-webinar texts and check, false the go-backstage ones. Order: GRMgr
     * check, tip-shown intent, backstage-tip block (for false only), a skip while the
     * interpretation tip shows, then a sticky tip whose action is a TipActionCallback. Example:
     * true gives the join-webinar title and the go-to-webinar button.
     */
    private void showJoinWebinarOrBackstageTip(boolean backstage) {
        ZMActivity activity;
        activity = getActivity();
        if (activity == null) {
            return;
        }

        GRMgr grMgr = GRMgr.getInstance();
        boolean canShowTip = backstage ? grMgr.needShowJoinWebinarTip() : grMgr.needShowJoinBackstageTip();
        if (!canShowTip) {
            return;
        }

        // The intent is sent before the block and interpretation checks, so it goes out even when
        // no tip follows.
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarTipIntent.OnGrTipShown.INSTANCE);
        if (!backstage && MeetingHelper.isBackstageTipBlocked()) {
            return;
        }

        String tipName = TipType.TIP_INTERPRETATION.name();
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            return;
        }

        int webinarTipId = backstage ? R.string.zm_gr_backstage_join_webinar_878452 : R.string.zm_gr_backstage_go_backstage_267913;
        String tipTitle = activity.getString(webinarTipId);
        int backstageTipId = backstage ? R.string.zm_gr_backstage_go_to_webinar_267913 : R.string.zm_gr_backstage_go_to_backstage_267913;
        String buttonText = activity.getString(backstageTipId);
        ConfEventBus.getInstance().getDispatcher().post(
                new ConfUiCommand(
                        new UIMsgArgs(
                                ConfInstMgr.getInstance().computeConfInstType(),
                                ZmConfUICmdType.ON_SHOW_MEETING_TIP
                        ),
                        new MeetingTip.MeetingStickyTip(
                                MeetingTipsID.TIP_WEBINAR_SCENE_CHANGED,
                                tipTitle,
                                buttonText,
                                new TipActionCallback(activity, (byte) 0),
                                null,
                                null,
                                null,
                                null,
                                new ImageData(
                                        null,
                                        null,
                                        null,
                                        null,
                                        R.drawable.zm_menu_icon_backstage
                                ),
                                null,
                                null
                        )
                )
        );
    }

    /**
     * Stores the page in the ConfViewModel; nothing happens without one.
     */
    public void setCurrentPage(int page) {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.setCurrentPage(page);
        }
    }

    /**
     * Refreshes the toolbar, then tells the controller; the value is not read.
     */
    private void onRefreshRequested(@Nullable Boolean refresh) {
        refreshToolbar();
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUiIntent.OnRefreshRequested.INSTANCE);
    }

    /**
     * Always refreshes the breakout buttons and sends the tip intent. Only a join with the
     * breakout button present shows the join tip anchored to it, with duration 0 and style 1.
     */
    private void showBreakoutTip(boolean join) {
        updateBreakoutButtons();
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarTipIntent.OnBreakoutTipShown.INSTANCE);
        if (this.breakoutAnchorView == null || !join) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String content = activity.getString(R.string.zm_bo_lbl_join_bo);
        MessageTip messageTip = new MessageTip.Builder(
                TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name(), 0L).withAnchor(R.id.btnBreakout)
                .withMessage(content).build();
        messageTip.setStyle(1);
        NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
    }

    /**
     * The argument says whether the tip is wanted. In the default drive scene, when not wanted, or
     * when MeetingHelper hides it, the tip is dismissed. An already shown tip stays; blocked or
     * disallowed tips are not shown. Otherwise the tip is anchored to the top bar and the
     * controller is told, even if the anchor was missing.
     */
    private void updateLobbyTip(boolean isSinkScene) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMActivity zoomActivity = getActivity();
        if (zoomActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zoomActivity);
        if (switchSceneViewModel == null) {
            return;
        }

        boolean isShowingScene = switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        if (isShowingScene) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_LOBBY.name());
            return;
        }

        if (!isSinkScene || MeetingHelper.shouldHideLobbyTip()) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_LOBBY.name());
            return;
        }

        String tipName = TipType.TIP_NEW_LOBBY.name();
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            return;
        }

        if (ConfHelper.isLobbyTipBlocked()) {
            return;
        }

        if (!MeetingHelper.canShowLobbyTip()) {
            return;
        }

        if (this.bottomContainer != null) {
            TipDialogHelper.showTip(activity.getSupportFragmentManager(), this.bottomContainer.getId(), TipType.TIP_NEW_LOBBY.name());
        } else {
            ErrorReporter.reportNullPointer("updateLobbyView");
        }
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarTipIntent.OnLobbyTipShown.INSTANCE);
    }

    /**
     * Refreshes the toolbar first. Audio type 0 before the conference is ready, when
     * ZmOsUtils.isAtLeastS holds, requests phone-state and Bluetooth-connect permissions with code
     * 1030. Any type other than 2 dismisses the audio tip and sends OnAudioTypeChanged.
     */
    private void onMyAudioTypeChanged(long audioType) {
        refreshToolbar();

        FragmentActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("onMyAudioTypeChanged");
            return;
        }
        if (!ConfStatusMgr.getInstance().isConfReady() && audioType == 0L && ZmOsUtils.isAtLeastS()) {
            PermissionUtils.requestPermissions(activity,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT"}, 1030);
        }
        if (audioType != 2L) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipType.TIP_NEW_AUDIO.name());
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarActionIntent.OnAudioTypeChanged.INSTANCE);
        }
    }

    /**
     * Events reach the sidecar only while an activity exists.
     */
    private void relaySidecarObject(@Nullable Object object) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            getSidecarManager().onEvent(object);
        }
    }

    private void relaySidecarNotice(@Nullable Object object) {
        if (getActivity() != null) {
            getSidecarManager().onEvent(object);
        }
    }


    /**
     * Breakout observers: a pending start request shows the join tip through showBreakoutTip, a
     * stop request refreshes, and a title update refreshes the title. A null pending request is
     * dropped without a report.
     */
    private void observeBoLiveData(@NonNull ZMActivity activity) {
        HashMap<BOLiveDataType, Observer> dialogLiveDataTypeMaps = new HashMap<>();

        Observer pendingBOStartRequestObserver = new Observer() {
            public void handleChange(@Nullable Boolean create) {
                if (create == null) {
                    return;
                }
                showBreakoutTip(create);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Boolean) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.PENDING_BOSTART_REQUEST, pendingBOStartRequestObserver);

        Observer boLiveDataObserver = new Observer() {
            public void handleChange(@Nullable Integer timeout) {
                if (timeout == null) {
                    ErrorReporter.reportNullPointer("BO_STOP_REQUEST");
                    return;
                }
                onBoStopRequestReceived(timeout);
            }

            @Override
            public void onChanged(Object value) {
                handleChange((Integer) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.BO_STOP_REQUEST, boLiveDataObserver);

        Observer boTitleUpdateObserver = new Observer() {
            public void handleChange(@Nullable String title) {
                if (title == null) {
                    ErrorReporter.reportNullPointer("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                refreshTitleContainer();
            }

            @Override
            public void onChanged(Object value) {
                handleChange((String) value);
            }
        };
        dialogLiveDataTypeMaps.put(BOLiveDataType.BO_ROOM_TITLE_UPDATE, boTitleUpdateObserver);

        confLiveDataHelper.addBoObservers(activity, activity, dialogLiveDataTypeMaps);
    }

    /**
     * Clears the same mode flag isFirstTimeUseInConf reads; with neither mode nothing changes.
     */
    private void markNotFirstTimeUse(@NonNull IDefaultConfContext context) {
        if (ConfHelper.needsPrimaryFirstUseFlag()) {
            context.setNotFirstTimeUse(1L << 30);
        } else if (ConfHelper.needsSecondaryFirstUseFlag()) {
            context.setNotFirstTimeUse(1L << 32);
        }
    }

    /**
     * The wait seconds are only logged. If the join tip is showing, the controller is told first;
     * then the toolbar refreshes.
     */
    private void onBoStopRequestReceived(int waitSeconds) {
        us.zoom.core.helper.LogHelper.e(getContainerName(), "onBOStopRequestReceived start waitSeconds=%d", waitSeconds);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String tipName = TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name();
        if (TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), tipName)) {
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarActionIntent.OnBoStopRequested.INSTANCE);
        }

        refreshToolbar();
    }


    /**
     * Map of live-data types to observers, registered through addConfLiveDataObservers. Many
     * entries refresh the toolbar; the rest route to tips, the sidecar, the title, the lobby model
     * or the FECC views.
     */
    private void registerLiveDataObservers(ZMActivity hostActivity) {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();

        observers.put(ZmConfLiveDataType.REFRESH_TOOLBAR, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("REFRESH_TOOLBAR");
                    return;
                }
                BaseMeetingControlContainer.this.refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Question, answer and meeting answer events only send badge intents, and only while Q&A
        // is enabled.
        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_QUESTION, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("QA_ON_RECEIVE_QUESTION");
                    return;
                }
                if (!ConfHelper2.isQAEnabled()) {
                    return;
                }
                ToolbarControllerHelper.sendIntent(getActivity(),
                        BadgeIntent.QaQuestionReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("QA_ON_RECEIVE_ANSWER");
                    return;
                }
                if (!ConfHelper2.isQAEnabled()) {
                    return;
                }
                ToolbarControllerHelper.sendIntent(getActivity(),
                        BadgeIntent.QaAnswerReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });


        observers.put(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER_MEETING, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("QA_ON_RECEIVE_ANSWER");
                    return;
                }
                if (!ConfHelper2.isQAEnabled()) {
                    return;
                }
                ToolbarControllerHelper.sendIntent(getActivity(),
                        BadgeIntent.QaMeetingAnswerReceived.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // User-list updates and unencrypted-sink changes both refresh the lobby model.
        observers.put(ZmConfLiveDataType.QA_ON_USERLIST_UPDATED, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("QA_ON_USERLIST_UPDATED");
                    return;
                }
                ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfLobbyModel.class.getName());
                if (confLobbyModel != null) {
                    confLobbyModel.refresh();
                } else {
                    ErrorReporter.reportNullPointer("QA_ON_USERLIST_UPDATED");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.SINK_UNENCRYPTED_CHANGE, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("SINK_UNENCRYPTED_CHANGE");
                    return;
                }
                ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfLobbyModel.class.getName());
                if (confLobbyModel != null) {
                    confLobbyModel.refresh();
                } else {
                    ErrorReporter.reportNullPointer("SINK_UNENCRYPTED_CHANGE");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.UPDATE_QABUTTON, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("UPDATE_QABUTTON");
                    return;
                }
                refreshTitleContainer();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Session ready is handled by onConfSessionReady. With sidecar on, the manager is then
        // initialised, the controller told, and the entrance shown while both bars are visible.
        // The toolbar refreshes last.
        observers.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer() {
            public void handle(ConfSessionReadyData value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CONF_SESSION_READY_UI");
                    return;
                }
                BaseMeetingControlContainer.this.onConfSessionReady(value);
                if (ConfHelper.isSidecarEnabled()) {
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null) {
                        BaseMeetingControlContainer.this.getSidecarManager().init(hostActivity.getSupportFragmentManager());
                        ToolbarControllerHelper.sendIntent(getActivity(),
                                BadgeIntent.SidecarReady.INSTANCE);
                        BaseMeetingControlContainer.this.getSidecarManager().showEntrance(hostActivity.getSupportFragmentManager(),
                                BaseMeetingControlContainer.this.getSidecarManager().isAvailable()
                                        && BaseMeetingControlContainer.isConfActive(BaseMeetingControlContainer.this),
                                R.id.btnMore);
                    }
                }
                refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfSessionReadyData) value);
            }
        });

        observers.put(ZmConfLiveDataType.SHOW_PLIST, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("SHOW_PLIST");
                    return;
                }
                showParticipantList();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.SHOW_CHAT_IN_MULTI_TASK, new Observer() {
            public void handle(MultiTaskChatInfo value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("SHOW_CHAT_IN_MULTI_TASK");
                    return;
                }
                BaseMeetingControlContainer.relayBottomItemAction(BaseMeetingControlContainer.this,
                        value.getUserId(), value.isPrivateChat(), value.getThreadId());
            }

            @Override
            public void onChanged(Object value) {
                handle((MultiTaskChatInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.CO_HOST_CHANGE, new Observer() {
            public void handle(CoHostChangeEvent value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CO_HOST_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.relayUiState(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((CoHostChangeEvent) value);
            }
        });

        observers.put(ZmConfLiveDataType.HOST_CHANGE, new Observer() {
            public void handle(HostChangeEvent value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("HOST_CHANGE");
                    return;
                }
                BaseMeetingControlContainer.relayUiEvent(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((HostChangeEvent) value);
            }
        });

        // A true value also notifies the backsplash crop mode; every non-null value refreshes the
        // toolbar and sends VideoStatusChanged.
        observers.put(ZmConfLiveDataType.MutedOrUnMutedVideo, new Observer() {
            public void handle(Boolean value) {
                ZMActivity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                if (value == null) {
                    ErrorReporter.reportNullPointer("MutedOrUnMutedVideo");
                    return;
                }
                if (value.booleanValue()) {
                    BacksplashUtils.onCropModeChanged();
                }
                BaseMeetingControlContainer.this.refreshToolbar();
                ToolbarControllerHelper.sendIntent(getActivity(),
                        RefreshIntent.VideoStatusChanged.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.KUBI_UI_UPDATE, new Observer() {
            public void handle(KubiUIInfo value) {
                BaseMeetingControlContainer.relayUiSwitch(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((KubiUIInfo) value);
            }
        });

        // Any value re-evaluates the breakout buttons.
        observers.put(ZmConfLiveDataType.UPDATE_BO_BUTTON, new Observer() {
            public void handle(Boolean value) {
                updateBreakoutButtons();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.BO_COUNT_DOWN, new Observer() {
            public void handle(String value) {
                BaseMeetingControlContainer.relayStringEvent(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        // After the refresh, the phone audio tip is updated when phone audio is connected;
        // otherwise the new audio tip is updated unless it is disabled.
        observers.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new Observer() {
            public void handle(Boolean value) {
                BaseMeetingControlContainer.this.refreshToolbar();
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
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

        observers.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("AUDIO_STATUS_CHANGED");
                    return;
                }
                refreshToolbar();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_USER_EVENTS, new Observer() {
            public void handle(UserEvent value) {
                BaseMeetingControlContainer.this.refreshToolbar();
                ToolbarControllerHelper.sendIntent(getActivity(),
                        RefreshIntent.UserEventsChanged.INSTANCE);
            }

            @Override
            public void onChanged(Object value) {
                handle((UserEvent) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer() {
            public void handle(Boolean value) {
                titleContainer.postRefreshHasUnencryptedData();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer() {
            public void handle(Boolean value) {
                titleContainer.refresh(true, false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Give-up: a tip with the name filled in, then the stop button hides at once.
        observers.put(ZmConfLiveDataType.FECC_GIVE_UP, new Observer() {
            public void handle(String value) {
                Context context = getActivity();
                if (value == null || context == null) {
                    ErrorReporter.reportNullPointer("FECC_GIVE_UP");
                    return;
                }
                String msg = context.getString(R.string.zm_fecc_msg_giveup_245134, value);
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_FECC_GIVE_UP, msg)
                ));
                mDeviceTipTextView.setVisibility(View.GONE);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        // Approved: a controller intent, then a tip with the default duration.
        observers.put(ZmConfLiveDataType.FECC_APPROVED, new Observer() {
            public void handle(String value) {
                ZMActivity hostActivity = getActivity();
                if (value == null || hostActivity == null) {
                    ErrorReporter.reportNullPointer("FECC_APPROVED");
                    return;
                }
                ToolbarControllerHelper.sendIntent(getActivity(),
                        FeccIntent.FeccApproved.INSTANCE);

                String msg = hostActivity.getString(R.string.zm_fecc_msg_approve_245134, value);
                TipDialogHelper.show(hostActivity.getSupportFragmentManager(), false, msg, false,
                        TipConstants.DEFAULT_DURATION);
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_USER_CONTROL_MY_CAM, new Observer() {
            public void handle(String value) {
                Context context = getActivity();
                if (value == null || context == null) {
                    ErrorReporter.reportNullPointer("FECC_USER_CONTROL_MY_CAM");
                    return;
                }
                String msg = context.getString(R.string.zm_fecc_msg_be_controlled_245134, StringUtils.safeString(value));
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_FECC_APPROVE, msg)
                ));

                // The stop button appears 200 ms after the tip is posted.
                MainThreadRunner.postDelayed(hostActivity, 200L, new Runnable() {
                    @Override
                    public void run() {
                        mDeviceTipTextView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onChanged(Object value) {
                handle((String) value);
            }
        });

        observers.put(ZmConfLiveDataType.FECC_CONTROLLABLE_CAMERA_ADDED, new Observer() {
            public void handle(FeccGroupInfo value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("FECC_CONTROLLABLE_CAMERA_ADDED");
                    return;
                }
                onFeccControllableGroupAdded(value);
            }

            @Override
            public void onChanged(Object value) {
                handle((FeccGroupInfo) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer() {
            public void handle(ZmConfViewMode value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }
                // Only silent view acts: every tip on the tip layer is dismissed.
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

        observers.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new Observer() {
            public void handle(Boolean value) {
                LogHelper.info(getContainerName(), "onChanged: UPDATE_UI_WHEN_SESSION_READY", new Object[0]);
                if (value == null) {
                    ErrorReporter.reportNullPointer("UPDATE_UI_WHEN_SESSION_READY");
                    return;
                }
                refreshTitleContainer();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("ON_CAPTION_STATUS_UPDATE");
                    return;
                }
                // A pending host-disabled notice is toasted once and cleared before the refresh.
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

        observers.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer() {
            public void handle(ConfTipsData value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                BaseMeetingControlContainer.relayUiModel(BaseMeetingControlContainer.this, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfTipsData) value);
            }
        });

        observers.put(ZmConfLiveDataType.ON_HANDLE_EXTEND_BOTTOM_SHEET, new Observer() {
            public void handle(Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("ON_HANDLE_EXTEND_BOTTOM_SHEET");
                    return;
                }
                showExtendMeetingSheet();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        confLiveDataHelper.addConfLiveDataObservers(hostActivity, hostActivity, observers);
    }

    /**
     * Toggles the audio tip anchored to view id i. Skipped in device-test mode or while leaving.
     * When no audio type is supported an alert shows; companion mode shows its own variant; a tip
     * already shown is dismissed; otherwise the tip is shown.
     */
    private void showNewAudioTip(int i) {
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()
                && !ConfInstMgr.getInstance().getConfStatus().isLeavingConf()) {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            MonitorLogger.logShowAudioTip();
            if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isNoAudioTypeSupported()) {
                CommonAlertDialog alert = new CommonAlertDialog.Builder(activity)
                        .setMessage((CharSequence) activity.getString(R.string.zm_no_audio_type_support_129757))
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                            }
                        }).create();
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

    private void dismissMuteDetectionTip(UserListEvent event) {
        CmmUser myself = ConfLocalHelper.getMyself();
        ZMActivity activity = getActivity();
        if (myself != null && activity != null && ConfHelper.isUserInEvent(ListUtils.getConfInstType(), myself.getNodeId(), event)) {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            if (audioStatus != null && !audioStatus.getIsMuted()) {
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(),
                                ZmConfUICmdType.ON_DISMISS_MEETING_TIP),
                        MeetingTipsID.TIP_MUTE_DETECTION));
            }
        }
    }

    public static ZMActivity getActivityOf(BaseMeetingControlContainer container) {
        return container.getActivity();
    }

    // Intentionally empty.
    private static void placeholderUpdate(View view, String str, String str2) {
    }

    /**
     * Receives the controller's visibility status, observed in bindViews. It applies the target
     * visibility through showToolbar, then focuses the first button when the status asks.
     */
    public void onToolbarVisibilityChanged(@NonNull ToolbarVisibilityStatus visibilityStatus) {
        LogHelper.e("ZmBaseMeetingControlContainer", "[updateToolbarVisibility] " + visibilityStatus);
        this.showToolbar(visibilityStatus.isTargetVisibility());
        if (visibilityStatus.isNeedFocusFirstVisibleButton()) {
            this.focusFirstVisibleButton();
        }
    }

    /**
     * Opens or toggles a multitasking item. TYPE_NONE dismisses the panel and closes the app
     * panel. Repeating the current item while it shows dismisses it. Otherwise the request is
     * stored; the drive scene, tablets, and unsupported chat or translation fall back to
     * stopMultitaskingIfNeeded, and the rest show the panel by screen size.
     */
    public void switchBottomItem(@Nullable ZmBottomRecyclerItemType itemType, long extraValue, boolean hasBo,
                                 @Nullable String tag) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            if (itemType == ZmBottomRecyclerItemType.TYPE_NONE) {
                if (MultitaskingMgr.getController().isShowing()) {
                    MultitaskingMgr.getController().dismiss();
                }
                closeConfZappIfShowing();
            } else {
                // When the panel was dismissed elsewhere, currentItemType is reset here, so the
                // next request is not taken as a repeat.
                if (!MultitaskingMgr.getController().isShowing()) {
                    currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
                }
                if (currentItemType == itemType) {
                    if (MultitaskingMgr.getController().isShowing()) {
                        MultitaskingMgr.getController().dismiss();
                        currentItemType = ZmBottomRecyclerItemType.TYPE_NONE;
                    }
                    return;
                }
                bottomItemType = itemType;
                itemExtraValue = extraValue;
                hasBoSession = hasBo;
                itemTag = tag;
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
                boolean isInSaveMode = sceneViewModel != null && sceneViewModel.isSceneShowing(PrincipleScene.DriveScene);
                boolean isTablet = us.zoom.libtools.utils.ZmDeviceUtils.isTabletNew(getActivity());
                if (isInSaveMode || isTablet) {
                    stopMultitaskingIfNeeded();
                } else {
                    if (itemType == ZmBottomRecyclerItemType.TYPE_CHAT && !MeetingHelper.isChatInMultitaskingSupported()
                            || itemType == ZmBottomRecyclerItemType.TYPE_TRANSLATION && !MeetingHelper.isTranslationInMultitaskingSupported()) {
                        stopMultitaskingIfNeeded();
                    } else if (!UiUtils.isLargeScreen(zMActivity)) {
                        MultitaskingMgr.getController().showOnSmallScreen();
                    } else {
                        MultitaskingMgr.getController().showOnLargeScreen();
                    }
                }
                // Every path that reaches this point records the request as current, including the
                // stopMultitaskingIfNeeded paths.
                currentItemType = itemType;
            }
        }
    }

    @Override
    public void logConfigurationChange(Configuration config) {
        // Re-lays out the title root for the new configuration; the toolbar is refreshed only in
        // recycle mode.
        super.logConfigurationChange(config);
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            if (mControlRoot != null) {
                ConfActivityHelper.updateLayout(zMActivity, mControlRoot);
            }
            if (ConfigHelper.isRecycleToolbarEnabled(zMActivity)) {
                refreshToolbar();
            }
        }
    }

    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        // Returns whether the touch is consumed. In the switch case it is not. With a stale leave
        // container, tips are dismissed and the touch is not consumed. A touch on the leave button
        // is not consumed. A shown leave tip is dismissed and the touch consumed. Inside the
        // toolbar area, tips are dismissed and the touch is not consumed; elsewhere it is consumed
        // only if a tip was dismissed.
        boolean isInSwitchCase;
        if (MeetingHelper.isInSwitchCase()) {
            isInSwitchCase = true;
        } else {
            isInSwitchCase = false;
        }
        if (isInSwitchCase) {
            LogHelper.debug(BaseMeetingControlContainer.class.getName(), "onTouchTipLayer isInSwitchCase", new Object[0]);
            return false;
        }
        boolean isCurrentInstanceInSwitchCase = LeaveContainerManager.getInstance().getLeaveContainer() != leaveContainer;
        if (isCurrentInstanceInSwitchCase) {
            dismissVisibleTips();
            return false;
        }
        boolean isInLeaveButtonArea = leaveContainer.isInArea(event.getX(), event.getY());
        if (isInLeaveButtonArea) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        boolean tipShown = ZmLeaveMeetingTip.isShown(activity.getSupportFragmentManager());
        if (tipShown) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            return true;
        } else if (isInToolbarRect(event.getX(), event.getY())) {
            // tips are dismissed, but a touch on the toolbar itself is not consumed
            dismissVisibleTips();
            return false;
        } else {
            return dismissVisibleTips();
        }
    }

    @Override
    public void refreshView(Context ctx, ViewModelEventParam eventParam, boolean notifyToolbar) {
        // Device-test mode only runs refreshLayout. Otherwise the active layout refreshes its
        // buttons, the controller gets a Refresh intent when notifyToolbar is false, and
        // refreshLayout runs last.
        boolean isDeviceTestMode = ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode();
        if (isDeviceTestMode) {
            refreshLayout();
            return;
        }
        boolean isInSaveMode = ConfigHelper.isRecycleToolbarEnabled(ctx);
        if (isInSaveMode) {
            ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
            if (layout != null) {
                layout.refreshButtons(ctx, eventParam);
            }
        } else if (bottomControlLayout != null) {
            bottomControlLayout.refreshButtons(ctx, eventParam);
        }
        if (!notifyToolbar) {
            ToolbarControllerHelper.sendIntent(getActivity(), ToolbarUpdateIntent.Refresh.INSTANCE);
        }
        refreshLayout();
    }

    //update paddingInfo
    @Override
    public void updateWindowInsets(@NonNull PaddingInfo paddingInfo) {
        // Acts only once the container is initialized; the same padding goes to the top bar and to
        // the dynamic connecting panel under rootView.
        if (initialized) {
            View contentView;
            if (bottomContainer != null) {
                bottomContainer.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
            }
            contentView = rootView;
            if (contentView != null) {
                View panel = contentView.findViewById(R.id.dynamicConnectingPanel);
                if (panel != null) {
                    panel.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
                }
            }
        }
    }

    /**
     * Hit test for a box whose x runs from the top bar's left edge to its right edge and whose y
     * runs from the top bar's top to the active bottom layout's bottom, edges included. Example:
     * left 0, right 1080, top 0 and layout bottom 2200 contain (500, 1000). False while the panel
     * is hidden or a view is missing.
     */
    private boolean isInToolbarRect(float x, float y) {
        if (!isBottomPanelShown()) {
            return false;
        }
        Context ctx = getActivity();
        boolean isInSaveMode = ConfigHelper.isRecycleToolbarEnabled(ctx);
        if (isInSaveMode) {
            if (bottomContainer == null || mobileBottomControlLayout == null) {
                ErrorReporter.report("isInToolbarRect");
                return false;
            }
            // l holds the top, t the layout bottom, r the left edge and b the right edge.
            int l = bottomContainer.getTop();
            int t = mobileBottomControlLayout.getBottom();
            int r = bottomContainer.getLeft();
            int b = bottomContainer.getRight();
            return x >= ((float) r) && x <= ((float) b) && y >= ((float) l) && y <= ((float) t);
        } else if (bottomContainer == null || bottomControlLayout == null) {
            ErrorReporter.report("isInToolbarRect");
            return false;
        } else {
            int l = bottomContainer.getTop();
            int t = bottomControlLayout.getBottom();
            int r = bottomContainer.getLeft();
            int b = bottomContainer.getRight();
            if (x < ((float) r) || x > ((float) b) || y < ((float) l) || y > ((float) t)) {
                return false;
            }
            return true;
        }
    }

    /**
     * When needed, shows the basic-plus extend tip as a clickable link through NormalTipHelper and
     * announces it. Otherwise, when needed, shows the PPM-enabled tip with the credits effect date
     * as a meeting tip and announces it.
     */
    private void showBasicPlusTip(ZMActivity zMActivity, IDefaultConfContext defaultConfContext) {
        if (ConfFeatureHelper.needShowBasicPlusExtendTip()) {
            CharSequence clickableText = LinkSpanUtils.buildClickableText(zMActivity.getApplicationContext(), MeetingResUtils.getString(R.string.zm_basic_plus_extend_meeting_up_tip_528114), BaseMeetingControlContainer::onBasicPlusTipLinkClick, R.color.zm_v2_txt_action);
            NormalTipHelper.showTip(zMActivity.getSupportFragmentManager(), clickableText);
            Window window = zMActivity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity) &&
                window != null) {
                AccessibilityUtils.announceInterruptRes(window.getDecorView(), R.string.zm_basic_plus_extend_meeting_up_tip_528114);
            }
        } else if (ConfFeatureHelper.needShowPpmEnabledTip()) {
            CharSequence clickableText = zMActivity.getString(R.string.zm_ppm_enabled_tip_564531, getBasicPlusCreditsText(defaultConfContext));
            showMeetingTip(zMActivity.getSupportFragmentManager(), clickableText);
            Window window = zMActivity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity) &&
                window != null) {
                AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), clickableText);
            }
        }
    }

    /**
     * The link in the basic-plus extend tip opens its URL, titled with the link text.
     */
    private static void onBasicPlusTipLinkClick(View view, String url, String label) {
        // Contexts that are not a ZMActivity are ignored.
        if (view.getContext() instanceof ZMActivity) {
            com.belrozo.videobox.utils.BrowserUtils.openUrl((ZMActivity) view.getContext(), url, label);
        }
    }

    /**
     * The text is passed through toString, so any spans are dropped.
     */
    private void showMeetingTip(FragmentManager fragmentManager, CharSequence title) {
        UIMsgArgs msgArgs = new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP);
        MeetingTip.MeetingBasicTip basicTip = new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_PPM_ENABLED, title.toString());
        ConfUiCommand uiCommand = new ConfUiCommand(msgArgs, basicTip);
        ConfEventBus.getInstance()
            .getDispatcher()
            .dispatch(uiCommand);
    }

    /**
     * Empty string when the context has no credits; otherwise the formatted credits effect time.
     */
    private String getBasicPlusCreditsText(IDefaultConfContext confContext) {
        ConfAppProtos.BasicPlusCredits basicPlusCredits = confContext.getUserBasicPlusCredits();
        if (basicPlusCredits == null) {
            return "";
        }
        return StringUtils.formatDateTime(basicPlusCredits.getCreditsEffectTime());
    }

    /**
     * With sidecar on, the tip is dismissed, the controller told, and the tip shown again anchored
     * to btnMore while tips are enabled and both bars are visible. The message is not read.
     */
    private void showMoreMenuTip(Object message) {
        boolean isInPlusTipCase = ConfHelper.isSidecarEnabled();
        if (isInPlusTipCase) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getSidecarManager().dismissTip(activity.getSupportFragmentManager());
                ToolbarControllerHelper.sendIntent(getActivity(), ToolbarEventIntent.MoreMenuTip.INSTANCE);
                getSidecarManager().showTip(activity.getSupportFragmentManager(), getSidecarManager().isTipEnabled() && isBottomControlShown(), R.id.btnMore);
            }
        }
    }

    private void refreshToolbar(Boolean message) {
        refreshToolbar();
    }

    /**
     * The old scenes are not used; the same refresh runs for any change.
     */
    public void onSceneChanged(@NonNull PrincipleScene oldPrincipleScene, @NonNull InsideScene oldInsideScene) {
        onSceneChanged();
    }

    /**
     * Handles device status commands. For cmd 1: value 10 sends AudioDeviceChanged, 2 requests
     * RECORD_AUDIO (code 1015, 500 ms delay) if not granted, and 9 shows the mute detection tip.
     * For cmd 3: value 26 with the video flag set updates the PiP video status and clears the
     * flag, then any cmd 3 refreshes the toolbar and the video tip. An activity that is not a
     * permission activity is reported.
     */
    private void onCoHostStatusChanged(AudioEventData audioManager) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity instanceof ZmBaseConfPermissionActivity) {
            ZmBaseConfPermissionActivity zmBaseConfPermissionActivity = (ZmBaseConfPermissionActivity) zMActivity;
            int statusType = audioManager.getCmd();
            if (statusType == 1) {
                if (audioManager.getValue() == 10) {
                    ToolbarControllerHelper.sendIntent(getActivity(), ToolbarEventIntent.AudioDeviceChanged.INSTANCE);
                } else if (audioManager.getValue() == 2) {
                    if (!PermissionUtils.hasPermission(zMActivity, "android.permission.RECORD_AUDIO")) {
                        zmBaseConfPermissionActivity.requestPermission("android.permission.RECORD_AUDIO", 1015, 500L);
                    }
                } else if (audioManager.getValue() == 9) {
                    showMuteDetectionTip(zMActivity);
                }
            } else if (statusType == 3) {
                if (audioManager.getValue() == 26 && VideoStatusMgr.getInstance().isVideoFlag()) {
                    PipViewModel pipVm = (PipViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(zMActivity, PipViewModel.class.getName());
                    if (pipVm != null) {
                        pipVm.updateVideoStatus(true);
                        VideoStatusMgr.getInstance().setVideoFlag(false);
                    }
                }
                refreshToolbar();
                ZmNewVideoTip.updateIfExists(zMActivity.getSupportFragmentManager());
            }
        } else {
            ErrorReporter.reportRuntimeException(new ClassCastException("onDeviceStatusChanged activity=" + zMActivity));
        }
    }

    /**
     * Makes the device button visible through the Flow helper and sets its image and text, leaving
     * either unchanged when its id is -1; nothing happens if either view is missing.
     */
    private void updateTipView(KubiUIInfo info) {
        View view = audioButtonView;
        if (view != null) {
            if (imgKubi == null || txtKubiStatus == null) {
                return;
            }
            // Setting it through the Flow helper keeps the constraint layout in step.
            int visibility = View.VISIBLE;
            ConstraintVisibilityUtils.setReferencedViewVisibility(flowHelper, view, visibility);
            if (info.getImageResourceId() != -1) {
                imgKubi.setImageResource(info.getImageResourceId());
            }
            if (info.getTxtResourceId() != -1) {
                txtKubiStatus.setText(info.getTxtResourceId());
            }
        }
    }

    /**
     * Shows the added dialog for the group's node when that user is eligible for video; the log
     * line runs either way.
     */
    private void onFeccControllableGroupAdded(FeccGroupInfo message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        long nodeId = message.getNodeId();
        boolean canActiveVideo = MeetingCommonUtils.isUserEligibleForVideo(1, nodeId);
        if (canActiveVideo) {
            AlertFECCAddedDialog.show(activity
                    .getSupportFragmentManager(), true, nodeId, message
                    .getUserName());
        }
        LogHelper.e(getContainerName(), "onFECCControllableGroupAdded()");
    }

    /**
     * With two cameras it switches to the next one; on a successful switch with accessibility on,
     * it announces and describes the new facing. For two cameras the switch intent is sent either
     * way. With more than two, the video tip shows anchored to the switch button; with fewer,
     * nothing happens.
     */
    public void onCameraSwitchClicked(View v) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity != null) {
            int supportZoomType = ZmVideoMultiInstHelper.getCameraCount();
            if (supportZoomType == 2) {
                CameraViewModel cameraVm = (CameraViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(zMActivity, CameraViewModel.class.getName());
                if (!(cameraVm == null || !cameraVm
                        .switchToNextCamera(true) || !AccessibilityUtils.isAccessibilityServiceEnabled(zMActivity))) {
                    int cameraFacing = MeetingCommonUtils.getCameraFacing(false, false);
                    if (cameraFacing == ZMCameraCharacteristic.FACING_FRONT) {
                        MonitorLogger.logEvent(76);
                        AccessibilityUtils.announceInterruptRes(v, R.string.zm_accessibility_selected_front_camera_23059);
                        v.setContentDescription(zMActivity
                                .getString(R.string.zm_accessibility_current_front_camera_23059));
                    } else {
                        MonitorLogger.logEvent(77);
                        AccessibilityUtils.announceInterruptRes(v, R.string.zm_accessibility_selected_back_camera_23059);
                        v.setContentDescription(zMActivity.getString(R.string.zm_accessibility_current_back_camera_23059));
                    }
                }
                ToolbarControllerHelper.sendIntent(getActivity(), ToolbarButtonIntent.SwitchCamera.INSTANCE);
                return;
            } else if (supportZoomType > 2) {
                MessageTip messageTip = new MessageTip.Builder(TipType.TIP_NEW_VIDEO
                        .name(), 0L)
                        .withAnchor(R.id.btnSwitchCamera)
                        .withArrowDirection(1)
                        .build();
                TipDialogHelper.show(zMActivity.getSupportFragmentManager(), messageTip, TipType.TIP_NEW_VIDEO.name());
            }
        }
    }

    /**
     * In the main or gallery scene the button offers interpretation; in the sign-language scene it
     * offers the speaker view when isSpeakerView holds, and the gallery view otherwise.
     */
    private void updateSwitchSceneView(SwitchSceneViewModel switchSceneVm, boolean isSpeakerView) {
        if (!(switchSceneVm == null || mBottomSpacerView == null)) {
            if (mBottomSwitchTextImage == null || mBottomSwitchTextView == null) {
                return;
            }
            int i;
            if (!isSpeakerView) {
                isSpeakerView = switchSceneVm.isSceneShowing(PrincipleScene.MainScene);
            }
            if (switchSceneVm.isSceneShowing(PrincipleScene.MainScene) || switchSceneVm.isSceneShowing(PrincipleScene.GalleryViewScene)) {
                ConstraintVisibilityUtils.setReferencedViewVisibility(flowHelper, mBottomSpacerView, 0);
                mBottomSwitchTextImage.setImageResource(R.drawable.zm_large_ic_switch_interpretation);
                mBottomSwitchTextView.setText(R.string.zm_switch_to_interpretation_330759);
            } else if (switchSceneVm.isSceneShowing(PrincipleScene.SignLanguageScene)) {
                ConstraintVisibilityUtils.setReferencedViewVisibility(flowHelper, mBottomSpacerView, 0);
                mBottomSwitchTextImage.setImageResource(R.drawable.zm_large_ic_switch_scence);
                if (isSpeakerView) {
                    i = R.string.zm_switch_to_speaker_view_271773;
                } else {
                    i = R.string.zm_switch_to_gallery_view_271773;
                }
                mBottomSwitchTextView.setText(i);
            }
        }
    }

    /**
     * Needs txtTimer, the countdown view and an activity; otherwise an error is reported. A hidden
     * countdown is shown, and a visible one hides unless kept visible. While the clock is not
     * GONE, its loop stops and a posted runnable hides it. The text is set in every case.
     */
    private void showBoCountdown(String countdownText) {
        TextView hintView = this.txtTimer;
        if (hintView != null) {
            if (txtCountdown != null) {
                Context ctx = getActivity();
                if (ctx != null) {
                    String text = ctx.getString(R.string.zm_bo_countdown, countdownText);
                    if (txtCountdown.getVisibility() != View.VISIBLE) {
                        txtCountdown.setVisibility(View.VISIBLE);
                    } else if (!ConfBoHelper.keepBoCountdownVisible()) {
                        txtCountdown.setVisibility(View.GONE);
                    }
                    if (hintView.getVisibility() != View.GONE) {
                        uiHandler.removeCallbacks(clockRunnable);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getClockText(BaseMeetingControlContainer.this).setVisibility(View.GONE);
                            }
                        });
                    }
                    txtCountdown.setText(text);
                    return;
                }
            }
        }
        ErrorReporter.report("Please note : Exception happens onBOCountdown");
    }

    /**
     * Entry to the device flow. isFromSdk true requires Bluetooth to be on, else the enable dialog
     * opens; false skips that check. With fine location granted, the toolbar is hidden through a
     * ToolbarHideIntent and the choice dialog opens; without it, a dialog asks, and OK requests
     * the permission with code 1018.
     */
    private void onLocationPermissionRequest(boolean isFromSdk) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            KubiViewModel kubiViewModel = (KubiViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel(fragmentActivity, KubiViewModel.class.getName());
            if (kubiViewModel != null) {
                if (!isFromSdk || kubiViewModel.isBluetoothEnabled()) {
                    if (PermissionUtils.hasPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                        ToolbarControllerHelper.sendIntent(getActivity(), new ToolbarHideIntent.Hide(ToolbarChangeReason.KubiChoice.INSTANCE));
                        ZmNewKubiChoiceFragment.showDialog(fragmentActivity
                            .getSupportFragmentManager());
                    } else {
                        new CommonAlertDialog.Builder(fragmentActivity).setMessage(R.string.zm_kubi_request_location_permission)
                            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ZMActivity act = getActivity();
                                    if (act instanceof ZmBaseConfPermissionActivity) {
                                        ((ZmBaseConfPermissionActivity) act)
                                                .requestPermission("android.permission.ACCESS_FINE_LOCATION", 1018, 0L);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create()
                            .show();
                    }
                } else {
                    showBluetoothEnableDialog();
                }
            }
        }
    }

    private View mBreakoutAnchorView;

    /**
     * Host change, in order: optional you-are-host tip, leave button text, more sheets dismissed
     * for hosts or a privilege-revoked announcement otherwise, breakout buttons, host dialogs
     * dismissed for non-hosts, webinar card, immersive handling, whiteboard permission, sidecar
     * anchor and Q&A badge. Needs an activity and the leave button.
     */
    private void onHostStatusChanged(HostChangeEvent event) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (actionButton == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        if (event.shouldShowHostTip()) {
            // show tip
            ConfEventBus.getInstance().getDispatcher()
                    .post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                            new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_YOU_ARE_HOST_COHOST,
                                    MeetingResUtils.getString(R.string.zm_msg_meeting_youarehost))));
        }
        // Switch the bottom toolbar button text
        if (event.isHost()) {
            // Dismiss the MoreActionSheet if we are now Host/co-host.
            ZmTabletMoreActionSheet.dismissMoreActionSheet(fm);
            ZmMobileMoreActionSheet.dismissSheet(fm);

            actionButton.setText(R.string.zm_btn_end_meeting);
        } else {

            actionButton.setText(R.string.zm_btn_leave_meeting);

            Window window = activity.getWindow();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                AccessibilityUtils.announceRes(
                        window.getDecorView(),
                        R.string.zm_msg_host_privilege_revoked_promt_365851);
            }
        }

        updateBreakoutButtons();

        if (event.isHost() == false) {
            HostDialogHelper.getInstance().dismissHostDialogs(activity);
        }

        showWebinarCardTip();

        // Crop mode is notified whenever an immersive layout is active, and a new host then turns
        // that layout off.
        if (ImmersiveStatusMgr.getInstance().isLayoutActive()) {
            BacksplashUtils.onCropModeChanged();
        }

        if (event.isHost() && ImmersiveStatusMgr.getInstance().isLayoutActive()) {
            ImmersiveStatusMgr.getInstance().setLayoutActive(false);
        }
        MeetingWebWbUtils.onShareWebWBPermissionChanged(activity);
        // The sidecar anchor is updated only when the status actually changed; it stays visible
        // while the sidecar is shown and both bars are visible.
        if (ConfHelper.isSidecarEnabled() && (event.isStatusChanged())) {
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarRefreshIntent.OnHostChanged.INSTANCE);
            getSidecarManager().updateAnchor(activity.getSupportFragmentManager(), getSidecarManager().isSidecarShown() && isBottomControlShown(), R.id.btnMore, event.isHost() || event.isCoHost());
        }
        updateQaCountBadge();
    }

    /**
     * Co-host change: a non-host who stopped being co-host hears a revocation announcement. On
     * change, the more sheets are dismissed and the badge updated. The webinar card, share sheet,
     * rotation and whiteboard permission are refreshed, then the leave model, and with sidecar on
     * the anchor is updated on change.
     */
    private void onCoHostStatusChanged(CoHostChangeEvent event) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        if (event.isHost() == false) {
            if (event.isStatusChanged()) {
                if (!event.isCoHost()) {
                    Window window = activity.getWindow();
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(activity) && window != null) {
                        AccessibilityUtils.announceRes(
                                window.getDecorView(),
                                R.string.zm_msg_cohost_privilege_revoked_promt_365851);
                    }
                }
            }
        }

        if (event.isStatusChanged()) {
            ZmTabletMoreActionSheet.dismissMoreActionSheet(fm);
            ZmMobileMoreActionSheet.dismissSheet(fm);
            updateQaCountBadge();
        }

        showWebinarCardTip();

        ZmNewShareActionSheet.dismissSheet(fm);

        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onVideoRotationChanged();
        MeetingWebWbUtils.onShareWebWBPermissionChanged(activity);

        ConfLeaveModel leaveModel = (ConfLeaveModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfLeaveModel.class.getName());
        if (leaveModel != null) {
            leaveModel.refresh();
        }
        if (ConfHelper.isSidecarEnabled() && event.isStatusChanged()) {
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarRefreshIntent.OnCoHostChanged.INSTANCE);
            getSidecarManager().updateAnchor(activity.getSupportFragmentManager(), getSidecarManager().isSidecarShown() && isBottomControlShown(), R.id.btnMore, event.isCoHost() || event.isHost());
        }
    }

    /**
     * In multitasking, an AI item already showing is left alone, otherwise the AI item opens;
     * outside multitasking the bottom sheet opens and the controller is told.
     */
    public void showAiCompanion(ZMActivity activity) {
        if (ConfigHelper.isInMultitasking()) {
            if (MultitaskingMgr.getController().isShowing() && bottomItemType == ZmBottomRecyclerItemType.TYPE_AI) {
                return;
            }
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarRefreshIntent.OnBottomItemSwitched.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_AI, 0L, false, null);
        } else {
            AicPlusBottomSheetFragment.Companion.show(activity);
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarEventIntent.OnAicPlusShown.INSTANCE);
        }
    }

    /**
     * Chat opens only in multitasking; outside it nothing happens beyond the log line.
     */
    private void showChat(long sessionId, boolean enterFullMode, String externalChatId) {
        LogHelper.debug(getContainerName(), "showChat:", new Object[0]);
        if (getActivity() == null) {
            return;
        }
        if (ConfigHelper.isInMultitasking()) {
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarRefreshIntent.OnBottomItemSwitched.INSTANCE);
            switchBottomItem(ZmBottomRecyclerItemType.TYPE_CHAT, sessionId, enterFullMode, externalChatId);

            refreshToolbar();
        }
    }

    /**
     * Session ready: optional refresh intent; stale tips and the leave tip dismissed; a waiting
     * tip or the ready intent; a refresh; the countdown hidden and the clock re-evaluated; the
     * view model disabled when join confirmation is needed; and the lobby tip allowed.
     */
    public void onConfSessionReady(ConfSessionReadyData data) {
        String waitingName;
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (data.shouldRefreshToolbar()) {
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarRefreshIntent.OnSessionReadyChanged.INSTANCE);
        }

        if (LeaveContainerManager.getInstance().getLeaveContainer() != leaveContainer) {
            dismissVisibleTips();
        }
        FragmentActivity activity1 = getActivity();
        if (activity1 != null && ZmLeaveMeetingTip.isShown(activity1.getSupportFragmentManager())) {
            ZmLeaveMeetingTip.dismiss(activity1.getSupportFragmentManager());
        }

        // Waiting with a name shows a waiting-to-join tip with duration 0; waiting without a name
        // shows the waiting-to-invite tip instead.
        if (data.isWaitingToJoin()) {
            waitingName = data.getWaitingName();
            if (!StringUtils.isEmptyOrNull(waitingName)) {
                SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                boolean driveSceneShowing = false;
                if (viewModel != null) {
                    driveSceneShowing = viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
                }
                TipDialogHelper.show(
                        activity.getSupportFragmentManager(),
                        driveSceneShowing,
                        activity.getString(R.string.zm_msg_conf_waiting_to_join, waitingName),
                        false,
                        0
                );
            } else {
                showWaitingToInviteTip();
            }
        } else {
            ToolbarControllerHelper.sendIntent(getActivity(),
                    ToolbarEventIntent.OnConfSessionReady.INSTANCE);
        }

        refreshToolbar();

        if (txtCountdown != null) {
            txtCountdown.setVisibility(View.GONE);
        } else {
            ErrorReporter.report("handleConfSessionReady");
        }
        // Restarts the clock loop when the timer preference is on.
        updateTimerVisibility();

        if (MeetingJoinHelper.needJoinConfirmation()) {
            ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (viewModel != null) {
                viewModel.setEnabled(false);
            } else {
                ErrorReporter.report("handleConfSessionReady");
            }
        }
        LogHelper.info(getContainerName(), "getLaunchConfReason==" + ConfInstMgr.getInstance().getDefaultConfContext().getLaunchReason());

        updateLobbyTip(true);
        BacksplashUtils.onCropModeChanged();

    }

    /**
     * Self-triggered polls are ignored. A start or a shared result picks the quiz or poll text,
     * with the shared-result text winning when both hold, and the text is toasted only while some
     * activity is started.
     */
    private void showQuizPollingTip(PollingStatusData messageInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!messageInfo.isSelfTriggered()) {
            if (messageInfo.isStarted() || messageInfo.isResultShared()) {
                String msg = activity.getString(
                        messageInfo.isQuiz() ? R.string.zm_msg_quiz_start_233656 : R.string.zm_msg_polling_start_233656);
                if (messageInfo.isResultShared()) {
                    msg = activity.getString(
                            messageInfo.isQuiz() ? R.string.zm_msg_quiz_share_result_233656
                                    : R.string.zm_msg_polling_share_result_233656);
                }

                if (ActivityLifecycleMgr.getInstance().isAnyActivityStarted()) {
                    ToastUtils.show(msg, 1);
                }
            }
        }
    }

    private void showConfTips(ConfTipsData data) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<ChatMessageData> tips = data.getTips();

        // Tips show only when ConfigHelper allows them and the multitasking panel is not showing;
        // with 10 or fewer, each one shows in order.
        if (ConfigHelper.canShowConfTips(getActivity())
                && !MultitaskingMgr.getController().isShowing()) {
            // With more than 10 pending tips only the first one is shown.
            if (tips != null && tips.size() > 10) {
                TipDialogHelper.showMessageTip(activity.getSupportFragmentManager(), 0, tips.get(0), null, null);
            } else if (tips != null) {
                for (ChatMessageData msg : tips) {
                    TipDialogHelper.showMessageTip(activity.getSupportFragmentManager(), 0, msg, null, null);
                }
            }

        }
    }

    /**
     * A null container is ignored. The advisory container is looked up once. In multitasking the
     * recycle layout is hidden and the advisory offset updated, which sets the offset to 0 because
     * the layout is no longer VISIBLE.
     */
    public void setScrollableContainer(ScrollableControlContainer scrollableContainer) {
        if (scrollableContainer != null) {
            this.scrollableContainer = scrollableContainer;

            if (advisoryContainer == null && mobileBottomControlLayout != null) {
                Activity activity = UiUtils.findActivity(mobileBottomControlLayout);
                if (activity != null) {
                    advisoryContainer = activity.findViewById(R.id.advisoryMessageCenterContainerInMultitasking);
                }
            }

            if (ConfigHelper.isInMultitasking()) {
                ZmRecycleMeetingBottomControlLayout layout = mobileBottomControlLayout;
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                updateAdvisoryOffset();
            }

        }
    }


    @Override
    public void onUiStateChanged(boolean isShowInvite, int type) {
        // The help button shows when help is offered and enabled. Type 1 posts the host-notified
        // tip; every other type goes to ConfBoHelper.
        String msg = HashUtils.concat(type, ",onAskForHelpStatusUpdated isShowInvite==", ",type==", isShowInvite);
        LogHelper.debug("ZmBaseMeetingControlContainer", msg, new Object[0]);
        if (askForHelpView != null) {
            boolean isHelperCap = isShowInvite
                    && ConfBoHelper.isAskForHelpEnabled();
            ConstraintVisibilityUtils.setReferencedViewVisibility(flowHelper, askForHelpView,
                    isHelperCap ? View.VISIBLE : View.GONE);
        }

        if (type == 1) {
            sendBoHelpRequestNotifiedTip();

        } else {
            ConfBoHelper.handleHelpRequestType(type);
        }

    }

    /**
     * Lays the control root out again for the activity's current window (insets, fold state).
     */
    private void updateActivityLayout(@Nullable ZMActivity activity) {
        if (activity != null && mControlRoot != null) {
            ConfActivityHelper.updateLayout(activity, mControlRoot);
        }
    }

    /**
     * Ends the far-end control of the local camera: the engine stops the control of my video, and the stop
     * button gives way to the stopped tip.
     */
    private void stopFeccControl() {
        CmmUser myself = ConfLocalHelper.getMyself();
        if (myself != null) {
            MeetingCommonUtils.stopCameraControl(ConfInstMgr.getInstance().getCurrentConfInstType(), myself.getNodeId());
        }
        CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CameraViewModel.class.getName());
        if (cameraViewModel != null) {
            // Marking the model stopped before showFeccStopTip is what lets that tip appear, since
            // it checks isFeccStopped.
            cameraViewModel.setFeccStopped(true);
        }
        showFeccStopTip();
    }

    /**
     * The new toolbar re-evaluates its visibility after the classic bars changed.
     */
    private void updateNewToolbarState() {
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarVisibilityIntent.Update.INSTANCE);
    }

    /**
     * The audio tip points at the audio button, so it is shown only while the bottom toolbar holding that button is.
     */
    private boolean shouldShowAudioTip() {
        return isBottomControlShown();
    }

    /**
     * Subclass layout pass. It is called at the end of refreshToolbar, on conf ready, when the
     * controls show, and from refreshView, in device-test mode too.
     */
    public abstract void refreshLayout();

    /**
     * Subclass control refresh. It is called from refreshToolbar, as the first step of
     * onSceneChanged, and by dispatchRefreshControls.
     */
    public abstract void refreshControls();
}
