/*
 * Drives the status strip of the meeting screen. bindViews binds the indicator views, and initData
 * registers LiveData observers for conference commands, user commands, share, docs and dialog
 * events; each event recomputes the visibility, text, accessibility description or blink animation
 * of one or more indicators from the current conference state. Every tap on an indicator comes
 * back to onClick, which dispatches by view identity to sheets, dialogs, tips or scene switches,
 * and then matches the view's String tag against the archive error notice tags. Two Handlers run
 * timed work: handler carries delayed refreshes, the one-minute timer reset and the tab animation
 * sync, and countdownHandler runs the one-second simulive countdown loop; onRelease cancels both.
 * The public static methods forward to private instance methods so other classes can reach them,
 * and several fields alias one view each (statusLayout and infoLayout, signLanguagePanel and
 * archiveView, txtCCLID and recordingStatusText).
 */
package com.belrozo.videobox.conference.ui.container.control;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewSharedScreensActionSheet;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.TimerViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStatusParam;
import com.belrozo.videobox.dialog.ZmAudioBroadcastIndicatorBottomSheet;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipWindow;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.StringFormatter;
import androidx.lifecycle.Observer;
import us.zoom.aicplus.conf.data.AicPlusStateHolder;
import us.zoom.feature.newbo.ZmNewBOEventSink;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.ViewDispatcherOwner;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfTipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ListUtils;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import com.belrozo.videobox.dialog.ZmTurnOnAgainDialog;
import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.meeting.toolbar.controller.ZMAppIconGenerator;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import android.content.Context;
import android.util.SparseArray;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.helper.LiveStreamViewHelper;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.ZappIndicatorDelegate;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveResultData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStateData;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import java.util.HashMap;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.widget.ZMToastHelper;
import android.content.res.Resources;
import android.view.ViewParent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.conference.helper.AppsHelper;
import com.belrozo.videobox.conference.helper.ConfUIHelper;
import com.belrozo.videobox.conference.helper.RecordingStateHelper;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.data.RecordingResultData;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.WallpaperChangeInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.ConditionalVisibilityDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.DelayHideStatusView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.VisibilityChangeListener;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.PipStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DisclaimerState;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionShowZRAlertParam;
import us.zoom.share.base.data.ShareSource;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.GalleryTransparencyEvent;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSimuliveBottomSheet;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfInfoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUiStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.dialog.ZmTopIndicatorBottomSheet;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import unnamed.AppHelper;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.plist.model.ZmPlistViewModel;
import android.content.Intent;
import android.view.ViewGroup;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.conf.ModeratedUnmuteBottomSheet;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.survivability.SurvivabilityMgr;
import unnamed.FileHelper;
import unnamed.HashUtils;
import unnamed.MessageFormatter;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DialogUtils;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LidViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorEvent;
import com.belrozo.videobox.utils.NormalTipHelper;
import com.belrozo.videobox.utils.ZoomDocsUtils;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;
import us.zoom.business.BusinessConstants;
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.conference.model.data.AlertDialogEvent;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.zspaces.SpacesIpcHelper;
import androidx.annotation.DrawableRes;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Status strip above the meeting controls. It shows or hides indicators such as apps, AI
 * companion, interpretation, sign language, simulive and persistent unmute from the current
 * conference state. The static trigger methods let outside classes drive refreshes on a given
 * instance.
 *
 * Container for the meeting status indicators.
 *
 * Status strip of the meeting control area. It owns the indicator views, tips and sheets, and
 * reacts to conference events. The static notify methods only forward an event to the matching
 * instance method on the given container.
 *
 * Top-of-meeting status bar that refreshes its indicators from conference LiveData and releases
 * its handlers in onRelease.
 *
 * 会议状态栏，显示录制、大厅直播等状态
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {
    /**
     * Log tag used by updateLidOnASRIdentifiedSpeakingLanguage and startAnimationByIndicatorId;
     * most other logging goes through getContainerName, which returns a different string, so log
     * searches need both names.
     */
    private static final String TAG = "ZmMeetingStatusContainer";

    /**
     * Upper bound, in seconds, of the simulive countdown that updateSimuliveTitle draws in the
     * highlight colour. A countdown of 95 is highlighted, while one of 300 is shown plain; a
     * countdown of 0 is never highlighted, because the check also requires a non-zero value.
     */
    private static final int DEFAULT_DELAY = 120;

    /**
     * Avatar of the current share presenter inside the switch-share-source panel; only
     * updateSwitchShareSourcePanel fills it, and it keeps its last content while the panel is
     * hidden.
     */
    private AvatarView mainAvatarView;
    private TextView shareInfoText;
    /**
     * Bound to R.id.backstagePropmt; updateGrIndicator decides its visibility and a tap on it
     * shows the backstage tip anchored to it.
     */
    private AppCompatImageView backstageIcon;
    private LinearLayout infoLayout;
    private AvatarView avatarView;
    private TextView backstageWatchWebinarText;
    /**
     * Backstage strip bound to R.id.backstageOnAir; updateBackstageStatus decides whether it shows
     * and which label it carries.
     */
    private View backstageContainer;
    private ZMCommonTextView backstageStatusText;
    /**
     * Bound to R.id.btnShareCamera; a tap on it asks the share presenter facade for a camera
     * share, with rapid repeated taps filtered out in onClick.
     */
    private View backstageDivider;
    /**
     * Bound to R.id.btnControlCamera; in this class it only receives touch alpha feedback from
     * bindViews.
     */
    private TextView audioBroadcastLabel;
    private View btnSwitchToShare;
    private Button btnBackToCall;
    private TextView statusText;
    private Flow flowLayout;
    /**
     * Tip window for lobby live-stream preparing or stopping. showTipWindow creates it lazily and
     * reuses it for later texts; resetLobbyState dismisses it and sets the field back to null so
     * the next text builds a new window.
     */
    private TipWindow lobbyDialog;
    private View statusPanel;
    private Flow flowTop;
    private AppCompatImageView imgNDI;
    private AppCompatImageView govIndicator;
    /**
     * Bound to R.id.imgRecordAnim; updateRecordButton controls its visibility, blink, enabled
     * state and click listener, and openMeetingToolbar reads whether it is shown before sending
     * the show-toolbar intent.
     */
    private AppCompatImageView encryptIcon;
    /**
     * Focus mode panel; updateVideoMultiInstView attaches the click listener only while the panel
     * is visible.
     */
    private View containerView;
    private AppCompatImageView appsIcon;
    private View liveStreamView;
    /**
     * Runs periodicUpdateTask every second. It stays null until refreshSimuliveVisibility finds
     * the simulive panel visible, so the null checks around it mean the countdown loop has not
     * been started yet.
     */
    private Handler countdownHandler;
    /**
     * Lobby live-stream indicator bound to R.id.panelLobby; refreshLobbyView sets its visibility
     * and a tap on it opens the stop-streaming dialog.
     */
    private View indicatorView;
    /**
     * Bound to R.id.textLobby; refreshLobbyView writes the lobby live-stream name into it.
     */
    private TextView countdownText;
    /**
     * Speaking language panel; showLidLanguage shows it and setSpeakingVisible(false) hides it,
     * while a tap on it runs refreshViewState.
     */
    private View panelCCLID;
    /**
     * Bound to R.id.textCCLid; bindViews copies the same view into txtCCLID, which is the name the
     * language methods use.
     */
    private TextView recordingStatusText;
    private AppCompatImageView secondaryIcon;
    /**
     * Bound to R.id.txtStartingRecord. updateAudioWatermark, updateRecordingStatus,
     * updateRecordButtonState and the hide-record-status observer all write its visibility, so
     * whichever of them runs last decides what shows.
     */
    private TextView audioWatermarkLabel;
    /**
     * Moderated unmute icon; refreshModeratedUnmuteIcon sets its visibility and description, and a
     * tap opens the moderated unmute sheet.
     */
    private AppCompatImageView imgUnmuteBtn;
    /**
     * Persistent unmute icon; refreshSummaryIcon is its only writer and ties it to
     * isAudioMutedForMe.
     */
    private AppCompatImageView imgPersistentUnmute;
    /**
     * Interpretation language panel bound to R.id.showInterpretationLanguage;
     * refreshInterpretationStatus shows it and a tap opens the language interpretation dialog.
     */
    private View captionView;
    private TextView interpretationIconText;
    private TextView interpretationNameText;
    /**
     * AI status icon. It blinks while an AI feature runs and is the anchor for the AI toasts;
     * every toast helper falls back to a plain toast when it is null.
     */
    private AppCompatImageView aiIconView;
    /**
     * Same view as infoLayout. It holds the tab buttons added at run time, each tagged with its
     * tab id, which is how the add, remove and animation helpers find them.
     */
    private LinearLayout statusLayout;
    /**
     * Sign language name label; refreshSignLanguage sets it, and a tap opens the language
     * interpretation dialog like captionView does.
     */
    private TextView interpreterNameText;
    /**
     * Same view as archiveView (R.id.panelBroadcastingVideo); updateSignInterpretation shows it
     * for a sign-language interpreter.
     */
    private View signLanguagePanel;

    private TextView broadcastingVideoSignLanguageLabel;
    /**
     * Bound to R.id.pollIndicator; bindViews sets its click listener without a null check, and a
     * tap opens the top indicator sheet.
     */
    private View archiveView2;

    /**
     * Enhanced multi-share button; its visibility follows the proctoring mode state, and a tap
     * opens the enhanced share dialog.
     */
    private ZMTextButton actionButton;
    private View audioBroadcastPanel;

    /**
     * Pair room panel; bindViews marks it as in-meeting with entrance type 1, and
     * refreshPairRoomPanel asks it to refresh itself.
     */
    private ZmPairRoomPanel pairRoomPanel;

    /**
     * Survivability mode bar; refreshSurvivabilityMode shows it only in survivability mode and a
     * tap opens the survivability tip sheet.
     */
    private View bottomBar;
    /**
     * Archive icon bound to R.id.imgArchive. It anchors the archive tip, the CMA and archive
     * methods set its visibility, and getSimuliveContainer returns this view.
     */
    private View archiveTipAnchor;
    /**
     * Switch-share-source panel; shown only while updateSwitchShareSourcePanel can fill it, and a
     * tap opens the shared screens sheet.
     */
    private View panelSwitchShareSource;

    /**
     * Simulive panel; shown to host or co-host while in simulive, and anchor of the once-only
     * simulive tip.
     */
    private View panelSimulive;
    private TextView simuliveInfo;

    /**
     * Go-live countdown tip container; refreshSimuliveCountdown shows it and a tap on goLivePanel
     * hides it.
     */
    private View countdownContainer;
    /**
     * Close control of the countdown tip; its tap only hides countdownContainer.
     */
    private View goLivePanel;
    private TextView countdownText2;


    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built this container. It carries the one-minute timer reset, the delayed toolbar check
     * after a recording start, the tab animation sync and the delayed invitation tip; onRelease
     * removes all of them at once.
     */
    private final Handler handler = new Handler();
    /**
     * Targets of setDispatcherActive, which switches each item's dispatcher between active and
     * inactive when a document share starts or stops.
     */
    private final ArrayList<ViewDispatcherOwner> meetingStatusItems = new ArrayList<>();
    /**
     * Top status sub-container. bindViews binds it to the same root, updateToolbarVisibility
     * refreshes it, onPrincipleSceneChanged forwards scene changes to it and onRelease releases it
     * before the handlers are cleared.
     */
    private final TopMeetingStatusContainer statusModel = new TopMeetingStatusContainer();

    /**
     * Set on the first onResumeUi call so that the archive status push there happens once per
     * container; nothing in this class clears it again.
     */
    private boolean pendingUpdate = false;

    /**
     * Blink animation shared by the AI icon, the record icons, the speaking language label and tab
     * indicators; every caller loads a fresh Animation from it.
     */
    private final int blinkAnimRes = R.anim.zm_red_dot_shark_anim;
    /**
     * Set when the summary disclaimer is shown or a summary is found running; showSummaryToast
     * consumes it to decide whether the turn-off toast is due once the summary has stopped.
     */
    private boolean aicTurnOnPending = false;
    /**
     * Set by checkAiDisclaimer and when showQueryToast finds a query running; showQueryToast
     * consumes it to show the turn-off toast after the query stops.
     */
    private boolean disclaimerPending = false;
    private boolean audioBroadcastActive = false;

    /**
     * Written by the toolbar-visibility and AI state observers and by setSummaryDisclaimerShown.
     */
    private boolean summaryDisclaimerShown = false;

    /**
     * Registered in initData on the ON_TOOLBAR_VISIBILITY live data. Each non-null value is stored
     * as the summary flag and then drives updateToolbarVisibility; a null value is dropped with no
     * UI change.
     */
    private final Observer aicDisclaimerObserver = new Observer() {
        public void onValueChanged(Boolean show) {
            if (show == null) {
                return;
            }
            setSummaryDisclaimerShown(MeetingStatusContainer.this, show);
            updateToolbarVisibility(show);
        }

        // Raw LiveData callback; the cast assumes the live data only carries Boolean values,
        // anything else fails here with a ClassCastException.
        @Override
        public void onChanged(Object value) {
            onValueChanged((Boolean) value);
        }
    };

    /**
     * Bound in initData to the SIP_CALL_EVENT UI command live data. It only toggles btnBackToCall,
     * whose first state bindViews takes from whether a phone call is active.
     */
    private final Observer sipCallObserver = new Observer() {
        public void onValueChanged(Boolean show) {
            if (show == null) {
                // A null event is reported and leaves the button as it was.
                ErrorReporter.report("SIP_CALL_EVENT");
                return;
            }
            //check return back button need show or not
            View view = btnBackToCall;
            if (view != null) {
                view.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onChanged(Object value) {
            onValueChanged((Boolean) value);
        }
    };

    // Refreshes the countdown and reschedules itself every second.
    private final Runnable periodicUpdateTask = new Runnable() {
        @Override
        public void run() {
            updateSimuliveTitle();
            if (countdownHandler != null) {
                // getCountdownRunnable returns this very Runnable, so the remove-then-post pair
                // keeps a single pending copy on countdownHandler. The loop ends only when
                // something removes the callback, as onRelease does.
                countdownHandler.removeCallbacks(getCountdownRunnable(MeetingStatusContainer.this));
                countdownHandler.postDelayed(getCountdownRunnable(MeetingStatusContainer.this), 1000);
            }
        }
    };


    /**
     * Posted by resetHideTimer with a 60-second delay; when it fires it switches the timer view
     * model off through resetTimerState.
     */
    private final Runnable pendingRefreshTask = new Runnable() {
        @Override
        public void run() {
            resetTimerState();
        }
    };

    /**
     * Runs on a tap of the apps icon. When requestConfAppList returns true, the list is fetched
     * asynchronously: a waiting dialog with the apps tag is shown, and the
     * ON_REQUEST_CONF_APP_LIST observer later calls showAppsDialog with the outcome, which also
     * hides that dialog. When it returns false the dialog opens at once from what is already
     * loaded. With no app manager the tap does nothing.
     */
    private void refreshAppsPanel() {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        if (confAppMgr.requestConfAppList()) {
            setWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        } else {
            showAppsDialog(true);
        }
    }

    /**
     * Reached through triggerAvatarRefresh, which updateRecordingStatus posts after a delay. It
     * needs an active activity, refreshes the record icon first so that isShown below reflects the
     * latest recording state, and sends the show-toolbar intent only while that icon is on screen.
     */
    private void openMeetingToolbar() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null || !zmActivity.isActive()) {
            return;
        }
        updateRecordButton(getPipUiModel());
        if (encryptIcon != null && encryptIcon.isShown()) {
            getMeetingControlContainer();
            ToolbarControllerHelper.sendIntent(zmActivity, ToolbarIntent.ShowToolbar.INSTANCE);
        }
    }

    /**
     * Used by refreshAllViews when multiple CMA is enabled. It acts only when the scene's
     * conference status reports CMA in progress with options above zero, and then takes the same
     * path as a CMA option change with progress, which ends in showCmaReminderIfNeeded.
     */
    private void updateCmaStatus() {
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus != null && confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            onArchiveOptionChanged(true);
        }
    }

    /**
     * Opens the shared screens sheet only when the switch panel exists and an activity is present.
     */
    private void openSharedScreensSheet() {
        if (panelSwitchShareSource == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmNewSharedScreensActionSheet.showSheet(activity.getSupportFragmentManager());
    }

    /**
     * Full rebuild of the strip, run when the session becomes ready and through
     * triggerRefreshAllViews. The summary and AI disclaimers are raised only when AI plus is
     * unsupported or already active; the live notes disclaimer and turn-on-again dialog are
     * checked on every call. updateBandwidthLimit runs twice, first with alerts allowed and later
     * with alerts skipped while captions are started. Archive status is handled last, unless
     * breakout transform mode is on.
     */
    private void refreshAllViews() {
        if (!ConfHelper2.isAicPlusSupported() || AicPlusStateHolder.INSTANCE.isActive()) {
            showSummaryDisclaimer();
            checkAiDisclaimer();
        }
        showAicDisclaimerIfNeeded();
        refreshIfNeedShowTurnOnAgain();

        updateVideoMultiInstView();
        refreshLiveStreamStatus(false);
        updateGovIndicator();
        updateNdiIndicator();
        setSpeakingVisible(false);

        updateGrIndicator();
        updateBackstageStatus();
        updateRecordButton(getPipUiModel());
        updateBandwidthLimit(false);
        refreshPairRoomPanel();

        refreshCustomButtons();
        refreshSimuliveVisibility();
        setAvatarVisible(MeetingHelper.isLocalAvatarEnabled());
        refreshNdiStatus();
        refreshSurvivabilityMode();
        updateBandwidthLimit(LTTMultiInstHelper.isCaptionStarted());
        // Looked up here but used only in the archive branch below; when it is null the single-CMA
        // archive status push is skipped.
        ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
        scheduleSimuliveTip();
        if (!ZmNewBOEventSink.getsInstance().isTransForm()) {
            IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            // With multiple CMA enabled the CMA state decides the archive icon; otherwise the
            // archive view model is asked to refresh with both flags true.
            if (confContext != null && confContext.isMultipleCMAEnabled()) {
                updateCmaStatus();
            } else {
                if (archiveErrorViewModel != null) {
                    archiveErrorViewModel.updateArchiveStatus(new ArchiveStatusParam(true, true));
                }
            }
        }
        updatePresentingPanel();
    }

    /**
     * Writes the simulive title into simuliveInfo and, while the go-live countdown tip is visible,
     * the countdown line into countdownText2. The countdown is read from ConfHelper2 on every
     * call, so each tick of the one-second loop shows the current value. The colour span runs from
     * where the formatted countdown first appears in the text to the end of the text.
     */
    private void updateSimuliveTitle() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            long countdownSeconds = ConfHelper2.getSimuliveCountdown();
            String countdownString = TimeFormatUtils.formatDuration(ConfHelper2.getSimuliveCountdown());

            if (simuliveInfo != null) {
                // Highlight rule: a simulive session or a positive countdown, and a countdown from
                // 1 to DEFAULT_DELAY seconds. With 95 seconds left the time is drawn in the yellow
                // colour; with 300 or 0 the unstyled string is set.
                if ((ConfHelper2.isSimuliveSession() || ConfHelper2.getSimuliveCountdown() > 0)
                        && (countdownSeconds != 0
                        && countdownSeconds <= DEFAULT_DELAY)) {
                    String text = activity.getResources().getString(R.string.zm_new_simulive_title, countdownString);
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(
                            new ForegroundColorSpan(activity.getColor(R.color.zm_v1_yellow_B700)),
                            text.indexOf(countdownString),
                            text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    simuliveInfo.setText(ss);
                } else {
                    simuliveInfo.setText(activity.getResources().getString(R.string.zm_new_simulive_title, countdownString));
                }
                // The content description always carries the countdown, whether or not it is
                // coloured.
                simuliveInfo.setContentDescription(activity.getResources().getString(R.string.zm_new_simulive_titl_content_description, countdownString));
            }
            // countdownText2 is touched only while its container is visible; a hidden container
            // keeps whatever text it had.
            if (countdownContainer != null && countdownContainer.getVisibility() == View.VISIBLE) {
                if (countdownText2 != null && ConfHelper2.isSimuliveSession()) {
                    countdownText2.setVisibility(View.VISIBLE);
                    String text = activity.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, countdownString);
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(activity.getColor(R.color.zm_v1_yellow_B700)),
                            text.indexOf(countdownString), text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countdownText2.setText(ss);
                } else {
                    countdownText2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Body of pendingRefreshTask and of triggerResetTimerState. It first cancels any pending run
     * of that task, so a direct call also stops the one-minute timer started by resetHideTimer,
     * then switches the timer view model off and refreshes the bandwidth icon, skipping alerts
     * while captions are started.
     */
    private void resetTimerState() {
        handler.removeCallbacks(pendingRefreshTask);
        TimerViewModel timerViewModel = (TimerViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), TimerViewModel.class.getName());
        if (timerViewModel != null) {
            timerViewModel.setActive(false);
        }
        updateBandwidthLimit(LTTMultiInstHelper.isCaptionStarted());
    }

    /**
     * A missing view or default conference status leaves the icon unchanged; otherwise it shows
     * only while NDI broadcasting is on.
     */
    private void updateNdiIndicator() {
        if (imgNDI == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        LogHelper.d(getContainerName(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + confStatus.isNDIBroadcasting(), new Object[0]);
        imgNDI.setVisibility(confStatus.isNDIBroadcasting() ? View.VISIBLE : View.GONE);
    }

    /**
     * After the icon, the archive error view model is told about the NDI broadcast change; if that
     * model is missing the gap is reported, and the icon update above still stands.
     */
    private void refreshNdiStatus() {
        updateNdiIndicator();
        ArchiveErrorViewModel ndiViewModel =
                (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
        if (ndiViewModel != null) {
            ndiViewModel.onNdiBroadcastStatusChanged();
        } else {
            ErrorReporter.report("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * Fills the switch-share-source panel and returns true only when it could: the views and an
     * activity exist, this instance only receives a share, the share use case has a current
     * source, more than one subscription exists, and the presenter is found. The early false
     * returns after the share check hide the panel and its tip via hideToastView; a missing
     * presenter returns false without hiding. showMultiShareTip relies on this result before
     * showing its tip.
     */
    private boolean updateSwitchShareSourcePanel() {
        if (panelSwitchShareSource == null || mainAvatarView == null || shareInfoText == null) {
            return false;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // Switching is offered only to a pure receiver; sending a share, or receiving in the
        // current instance, rules it out.
        if (!ShareBase.INSTANCE.getDi().getShareStatusController().isPureReceivingASShareInActiveConfInst()
                || ShareBase.INSTANCE.getDi().getShareStatusController().isSendingShareOrReceivingShareInCurrentInst()) {
            LogHelper.e(getContainerName(), "[updateSwitchShareSourcePanel] Faild, can not switch share source");
            hideToastView();
            return false;
        }

        ShareSourceManager shareSourceManager = ShareSourceManager.INSTANCE;
        // The share list is refreshed before the current content and the subscription state are
        // read, so both reflect the latest sources.
        shareSourceManager.getDi().getShareSourceUseCase().refreshShare();

        ShareSourceInfo currentSource = shareSourceManager.getDi().getShareSourceUseCase().getShareContent();
        ShareSubscriptionList subscriptionList = (ShareSubscriptionList) shareSourceManager
                .getStates().getPrimaryState().getValue();

        if (currentSource == null || subscriptionList == null) {
            hideToastView();
            return false;
        } else {
            int subscriptionListSize = subscriptionList.getSubscriptionList().size();
            // With one subscription there is nothing to switch to. With three, the label becomes
            // the multi-share string formatted with 3.
            if (subscriptionListSize <= 1) {
                hideToastView();
                return false;
            }

            shareInfoText.setText(activity.getResources().getString(R.string.zm_multi_share_btn_315033, subscriptionListSize));

            // The presenter is looked up in the instance that owns the share, not in the default
            // instance.
            CmmUser shareUserPresenter = ConfInstMgr.getInstance()
                    .getConfInst(currentSource.getInstanceType())
                    .getUserById(currentSource.getPresenterId());
            LogHelper.e(getContainerName(), "[updateSwitchShareSourcePanel] user:" + shareUserPresenter);
            if (shareUserPresenter != null) {
                String name = shareUserPresenter.getScreenName();

                AvatarView.ParamsBuilder presenterAvatarConfig = new AvatarView.ParamsBuilder(0, true);
                presenterAvatarConfig.setName(name, name);
                // Avatar order: a phone call-in user gets the green phone drawable, an H.323 user
                // its own drawable, hidden avatars an empty path, and everyone else the small
                // picture path.
                if (shareUserPresenter.isPureCallInUser()) {
                    presenterAvatarConfig.setResource(R.drawable.avatar_phone_green, null);
                } else if (shareUserPresenter.isH323User()) {
                    presenterAvatarConfig.setResource(R.drawable.zm_h323_avatar, null);
                } else if (!MeetingCommonUtils.isAvatarVisible()) {
                    presenterAvatarConfig.setPath("");
                } else {
                    presenterAvatarConfig.setPath(shareUserPresenter.getSmallPicPath());
                }

                mainAvatarView.show(presenterAvatarConfig);

                String contentDescription;
                // The description is chosen by source kind: a whiteboard share or a normal share
                // of session type 26 uses the string named for whiteboard, a docs share or a
                // normal share of type 24 uses the docs string, and any other share the generic
                // one; each ends with the menu-button hint.
                if ((currentSource instanceof ShareSourceInfo.WhiteboardShare)
                        || isTargetShareSource(currentSource)) {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_for_white_board_695133, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = builder.append(activity.getString(R.string.zm_accessibility_menu_button_705928)).toString();
                } else if ((currentSource instanceof ShareSourceInfo.DocsShare)
                        || isShareSourceMatched(currentSource)) {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_for_zoom_docs_740757, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = builder.append(activity.getString(R.string.zm_accessibility_menu_button_705928)).toString();
                } else {
                    StringBuilder builder = new StringBuilder()
                            .append(activity.getResources()
                            .getString(R.string.zm_multi_share_btn_ax_315033, name, subscriptionListSize))
                            .append(", ");
                    contentDescription = builder.append(activity.getString(R.string.zm_accessibility_menu_button_705928)).toString();
                }
                panelSwitchShareSource.setContentDescription(contentDescription);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the switch-to-share button only while all four hold: the speaker scene is showing,
     * this user is sending a share, the bottom panel is shown, and no immersive layout is active.
     * A missing scene view model returns silently, while a missing button or control container is
     * reported. Called from onResumeUi, updateToolbarVisibility and notifyRevertActionBackToShare.
     */
    private void updateSwitchToShareButton() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel == null) {
                return;
            }
            boolean isShowSpeakerScene = viewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
            BaseMeetingControlContainer baseMeetingControlContainer = getMeetingControlContainer();
            if (btnSwitchToShare == null || baseMeetingControlContainer == null) {
                ErrorReporter.report("updateSwitchToShareButton");
                return;
            }
            boolean isSharingOut = ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare();
            if (isShowSpeakerScene && isSharingOut && baseMeetingControlContainer.isBottomPanelShown()
                    && !ImmersiveStatusMgr.getInstance().isLayoutActive()) {
                btnSwitchToShare.setVisibility(View.VISIBLE);
            } else {
                btnSwitchToShare.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Guards on the panel and the activity, then delegates; the boolean result is dropped, so the
     * panel only changes on the hiding paths of updateSwitchShareSourcePanel.
     */
    private void refreshSwitchSharePanel() {
        if (panelSwitchShareSource == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateSwitchShareSourcePanel();
    }

    /**
     * Runs on a tap of the watch-webinar text and from recoverToWatchWebinar. The notify status is
     * updated first so that updateBackstageStatus and the share status sync that follow see the
     * new sharing flags; the presenting panel is refreshed last.
     */
    private void startWatchWebinar() {
        ConfInstMgr.getInstance().getNotifyStatus().updateSharing(false, false);

        updateBackstageStatus();

        ShareBase shareBase = ShareBase.INSTANCE;
        shareBase.getDi().getShareStatusController()
                .syncShareStatus(getActivity());

        // While someone shares, the share viewer takes the screen by itself; otherwise the switch
        // is an explicit intent for the main speaker scene with the watch-webinar reason.
        if (!ConfInstMgr.getInstance().getNotifyStatus()
                .isRemoteSharing()) {
            SwitchSceneViewModel extractViewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
            if (extractViewModel != null) {
                CompoundSwitchIntent intent = (new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.SpeakerScene, SwitchSceneReason.WatchWebniar));
                extractViewModel.sendUiIntent(intent);
            }
        }
        updatePresentingPanel();
    }


    /**
     * Visibility follows ConfAudioHelper alone. When the broadcast has ended, any open broadcast
     * indicator sheet is dismissed as well, so it does not stay open after the indicator is gone.
     */
    private void updateAudioBroadcastIndicator() {
        boolean isAudioBroadcastStart = ConfAudioHelper.isAudioBroadcastStarted();
        if (audioBroadcastPanel != null) {
            audioBroadcastPanel.setVisibility(isAudioBroadcastStart ? View.VISIBLE : View.GONE);
        }

        FragmentActivity activity = getActivity();
        if (activity != null && !isAudioBroadcastStart) {
            ZmAudioBroadcastIndicatorBottomSheet.dismiss(activity.getSupportFragmentManager());
        }
    }



    /**
     * The label shows only while the default context reports the audio watermark enabled; missing
     * views or context leave it unchanged.
     */
    private void updateAudioWatermark() {
        if (audioWatermarkLabel == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        audioWatermarkLabel.setVisibility(confContext.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
    }


    /**
     * The icon is shown only while in the green room and outside the default drive scene. When GR
     * is disabled or breakout rooms are started, the method returns without touching the icon, so
     * it keeps whatever state it had.
     */
    private void updateGrIndicator() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (ConfBoHelper.isBOStarted()) {
            return;
        }
        if (backstageIcon == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return;
        }
        if (!viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene) && GRMgr.getInstance().isInGR()) {
            backstageIcon.setVisibility(View.VISIBLE);
        } else {
            backstageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases: normal meeting mode shows the off-air label without an icon, an active GR
     * debrief shows the on-air label with the in-progress drawable, and anything else hides the
     * strip. Like updateGrIndicator, it leaves the view alone when GR is disabled or breakout
     * rooms are started.
     */
    private void updateBackstageStatus() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (ConfBoHelper.isBOStarted()) {
            return;
        }
        if (backstageContainer == null) {
            return;
        }
        if (MeetingCommonUtils.isNormalMeetingMode()) {
            backstageContainer.setVisibility(View.VISIBLE);
            if (backstageStatusText != null) {
                backstageStatusText.setText(R.string.zm_gr_backstage_offair_267913);
                // Clearing the compound drawables removes the on-air icon a previous debrief may
                // have set.
                backstageStatusText.setCompoundDrawables(null, null, null, null);
            }
        } else if (MeetingCommonUtils.isGrDebriefActive()) {
            backstageContainer.setVisibility(View.VISIBLE);
            if (backstageStatusText != null) {
                backstageStatusText.setText(R.string.zm_gr_backstage_onair_label_267913);
                if (getActivity() != null) {
                    backstageStatusText.setCompoundDrawablesWithIntrinsicBounds(getActivity()
                            .getDrawable(R.drawable.zm_live_webinar_inprogress), null, null, null);
                }
            }
        } else {
            backstageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the AI icon first, then rebuilds the sign-language broadcast label. The panel is
     * hidden up front and shown again only when sign interpretation is started, the local user of
     * instance 1 is a sign-language interpreter, that language has a detail record and its display
     * name is non-empty; every other path leaves it hidden.
     */
    private void updateSignInterpretation() {
        refreshAicIcon();
        if (signLanguagePanel == null || broadcastingVideoSignLanguageLabel == null) {
            return;
        }
        signLanguagePanel.setVisibility(View.GONE);
        SignInterpretationMgr signLanguageMgrObj = ConfInstMgr.getInstance().getDefaultConfInst()
                .getSignInterpretationObj();
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        if (signLanguageMgrObj != null && MeetingHelper.isSignInterpretationStarted(signLanguageMgrObj)
                && myself != null && myself.isSignLanguageInterpreter()) {
            ConfAppProtos.SignInterpretationLanguageDetail signLanguage = signLanguageMgrObj.getSignLanguageDetail(myself.getSignLanguageInterpreterLanguage());
            if (signLanguage == null) {
                return;
            }
            String signLanguageName = signLanguage.getDisplayName();
            if (!StringUtils.isEmptyOrNull(signLanguageName) && getActivity() != null) {
                broadcastingVideoSignLanguageLabel.setEnabled(false);
                broadcastingVideoSignLanguageLabel.setText(signLanguageName);
                signLanguagePanel.setVisibility(View.VISIBLE);
                signLanguagePanel.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_language_interpretation_sign_label_broadcasting_330759) + "," + signLanguageName);
            }
        }
    }



    /**
     * The focus mode panel is clickable only while visible; the listener is removed together with
     * hiding, so a hidden panel cannot open the focus mode dialog.
     */
    private void updateVideoMultiInstView() {
        if (containerView == null) {
            return;
        }
        boolean visible = ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn();
        if (visible) {
            containerView.setVisibility(View.VISIBLE);
            containerView.setOnClickListener(this);
        } else {
            containerView.setVisibility(View.GONE);
            containerView.setOnClickListener(null);
        }
    }

    /**
     * The military environment is checked first, so a conference reporting both uses the military
     * drawable; a plain government environment uses the gov drawable and anything else hides the
     * icon.
     */
    private void updateGovIndicator() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (govIndicator == null || confContext == null) {
            return;
        }
        if (confContext.isGovMilEnvironment()) {
            govIndicator.setVisibility(View.VISIBLE);
            govIndicator.setImageResource(R.drawable.zm_mini_controller_element_dod);
        } else {
            boolean isGovEnv = confContext.isGovEnvironment();
            if (isGovEnv) {
                govIndicator.setVisibility(View.VISIBLE);
                govIndicator.setImageResource(R.drawable.zm_mini_controller_element_gov);
            } else {
                govIndicator.setVisibility(View.GONE);
            }
        }
    }

    private AppCompatImageView recordIcon;

    private View backstagePanel;

    private AppCompatImageView liveNotesIcon;

    private ZMTextButton switchShareButton;

    private View pairRoomContainer;

    private TextView simuliveTitleText;

    /**
     * Null values are ignored. The disclaimer-shown flag is stored before onAicStatusChanged
     * runs, so the handler runs after the flag already holds the new value.
     */
    private final Observer aicStateObserver = new Observer() {
        public void onBooleanChanged(Boolean value) {
            if (value == null) {
                return;
            }
            MeetingStatusContainer.setSummaryDisclaimerShown(MeetingStatusContainer.this, value);
            onAicStatusChanged(value);
        }

        @Override
        public void onChanged(Object value) {
            onBooleanChanged((Boolean) value);
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshViewState();
        }
    };

    /**
     * Shows the turn-on-again dialog only to a host with AI companion enabled, when the join-time
     * AI companion status exists and its option is non-zero. Each run of refreshAllViews that
     * meets these conditions shows the dialog under the same tag.
     */
    private void refreshIfNeedShowTurnOnAgain() {
        if (!ConfHelper2.isMyselfHost() || !ConfHelper2.isAiCompanionEnabled()) {
            return;
        }
        ConfAppProtos.AICompanionStatusWhenHostCohostJoin join = ConfHelper2.getAiCompanionStatusWhenHostCohostJoin();
        if (join == null) {
            return;
        }
        LogHelper.debug(getContainerName(),
                " refreshIfNeedShowTurnOnAgain aiCompanionStatusWhenHostCohostJoin==" + join.toString(),
                new Object[0]);
        if (join.getAicOption() == 0L) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmTurnOnAgainDialog.newInstanceFor(join)
                    .show(activity.getSupportFragmentManager(), ZmTurnOnAgainDialog.class.getName());
        }
    }

    /**
     * Returns the exact Runnable the countdown loop posts, so removeCallbacks with it cancels the
     * pending copy.
     */
    public static Runnable getCountdownRunnable(MeetingStatusContainer container) {
        return container.periodicUpdateTask;
    }

    /**
     * Only closes the lobby tip window: setPanelVisible(false) reaches resetLobbyState.
     */
    public static void refreshToolbarState(MeetingStatusContainer container) {
        container.setPanelVisible(false);
    }

    /**
     * Returns without touching the icon when there is no activity or apps are unsupported or
     * disabled. dismissAccessAppsTip runs on every path that hides the icon, and again before a new
     * tip is built.
     */
    private void refreshAppsIcon() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!BuilderUtils.isConfAppReady()) {
            return;
        }
        if (!ConfHelper2.isConfAppsEnabled()) {
            return;
        }
        if (appsIcon == null) {
            ErrorReporter.report("refreshImgViewAppsUI");
        }
        CmmConfAppMgr confAppMgr = ConfInstMgr
                .getInstance().
                getDefaultConfInst().
                getConfAppMgr();

        if (confAppMgr == null){
            dismissAccessAppsTip(activity);
            appsIcon.setVisibility(View.GONE);
            return;
        }

        boolean isUserInConfForThirdApp = ConfHelper2.isInMeeting();
        if (!isUserInConfForThirdApp) {
            dismissAccessAppsTip(activity);
            appsIcon.setVisibility(View.GONE);
            return;
        }

        // The icon is set up and the access-apps tip considered only when the icon goes from
        // hidden to visible, so later refreshes while it is shown neither rebuild it nor show the
        // tip again.
        if (appsIcon.getVisibility() != View.VISIBLE && getMeetingControlContainer() != null) {
            ZMAppIconGenerator.setupIcon(appsIcon, ToolbarIntent.UpdateIcon.INSTANCE);
            appsIcon.setVisibility(View.VISIBLE);

            // The tip needs an app manager that allows it, a user who is not view-only, no
            // outgoing share and no companion mode; once shown, the manager is told so.
            if (confAppMgr.canShow() && !ConfHelper2.isViewOnly() &&
                    !ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare() &&
                    !CompanionModeMultiInstHelper.isInCompanionMode()) {
                dismissAccessAppsTip(activity);

                MessageTip messageTip = new MessageTip.Builder(TipMessageType.TIP_ACCESS_APPS_DES.name(), 0L)
                        .withAnchor(R.id.imgViewApps)
                        .withMessage(activity.getString(R.string.zm_third_app_notice_tip_285462))
                        .withArrowDirection(1)
                        .build();

                NormalMessageTip.show(activity.getSupportFragmentManager(), messageTip);
                confAppMgr.setTipShowed(true);
            }
        }
    }

    public static AppCompatImageView getAicIcon(MeetingStatusContainer container) {
        return container.aiIconView;
    }

    /**
     * Recomputes the padding of the indicator region.
     */
    public static void triggerRefreshLayout(MeetingStatusContainer container) {
        container.updateReferencedViewsPadding();
    }

    /**
     * The panel is hidden first and shown again only at the end, so every early return leaves it
     * hidden: audio not connected, no interpretation manager, interpretation not started, the user
     * is an interpreter, no active language, or no language detail.
     */
    private void refreshInterpretationStatus() {
        if (captionView == null || interpretationNameText == null || interpretationIconText == null) {
            return;
        }
        captionView.setVisibility(View.GONE);
        if (!AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioConnected()) {
            return;
        }
        InterpretationMgr interpretationObj = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationObj == null) {
            return;
        }
        if (!MeetingHelper.isInterpretationStarted(interpretationObj) || MeetingHelper.isInterpreter(interpretationObj)) {
            return;
        }
        int participantActiveLan = interpretationObj.getParticipantActiveLan();
        // -1 means no active interpretation language is selected
        if (participantActiveLan == -1) {
            return;
        }
        ConfAppProtos.CustomInterpreteLanInfo customInterpreteLanInfo = interpretationObj.getInterpreteLanDetailByIntID(participantActiveLan);
        if (customInterpreteLanInfo == null) {
            return;
        }
        LTTMultiInstHelper.bindLanguageLabel(interpretationIconText, customInterpreteLanInfo.getIconContent());
        String displayName = customInterpreteLanInfo.getDisplayName();
        if (!StringUtils.isEmptyOrNull(displayName)) {
            // Names longer than eight characters are cut to five plus an ellipsis: a ten-letter
            // name becomes its first five letters followed by three dots, while an eight-letter
            // name is kept whole.
            if (displayName.length() > 8) {
                displayName = displayName.substring(0, 5) + "...";
            }
            if (interpretationNameText != null) {
                interpretationNameText.setText(displayName);
            }
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        captionView.setContentDescription(activity.getResources().getString(R.string.zm_accessibility_language_interpretation_88102, displayName));
        captionView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns archiveTipAnchor; the archive error dialog observer hides that view through this
     * accessor.
     */
    public static View getSimuliveContainer(MeetingStatusContainer container) {
        return container.archiveTipAnchor;
    }

    public static void triggerRefreshInterpretation(MeetingStatusContainer container) {
        container.refreshInterpretationStatus();
    }

    /**
     * Needs AI companion enabled, live notes started and allowed, and the user not in silent mode.
     * If the live notes helper does not handle the disclaimer itself, every registered
     * AicPlusDisclaimerViewModel is asked to show its default one; if it does, only the auto-start
     * toast check runs.
     */
    private void showAicDisclaimerIfNeeded() {
        if (!ConfHelper2.isAiCompanionEnabled()) {
            return;
        }
        if (!AicPlusLiveNotesUtils.isLiveNotesStarted(null)) {
            return;
        }
        if (ConfHelper2.isMyselfInSilentMode()) {
            return;
        }
        if (!AicPlusLiveNotesUtils.isLiveNotesAllowed(null)) {
            return;
        }
        if (!AicPlusLiveNotesUtils.handleLiveNotesDisclaimer()) {
            Iterator<AicPlusDisclaimerViewModel> viewModels = ViewModelRegistry.getInstance()
                    .getViewModels(AicPlusDisclaimerViewModel.class).iterator();
            while (viewModels.hasNext()) {
                viewModels.next().showLiveNotesDisclaimerDefault();
            }
        } else {
            checkAndShowAIAutoStartToast();
        }
    }

    /**
     * Returns panelSimulive; the simulive status observer announces the live tip from it.
     */
    public static View getSimuliveButtonContainer(MeetingStatusContainer container) {
        return container.panelSimulive;
    }

    /**
     * Forwards to checkAiDisclaimer.
     */
    public static void triggerRefreshPairRoom(MeetingStatusContainer container) {
        container.checkAiDisclaimer();
    }

    /**
     * Adds a tab button for every indicator tab id in the view model that has no child with the
     * same tag yet; existing children are skipped. Children whose ids are no longer listed are not
     * removed here, that is removeTabButton's job. The layout is hidden exactly when the id list
     * is empty.
     */
    private void refreshCustomButtons() {
        if (statusLayout == null) {
            return;
        }
        ConfStatusModel tabButtonsViewModel = (ConfStatusModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                ConfStatusModel.class.getName());
        if (tabButtonsViewModel == null) {
            return;
        }
        List<String> custButtons = tabButtonsViewModel.getIndicatorTabIds();
        HashSet<String> existTabTags = new HashSet<>();
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View view = statusLayout.getChildAt(i);
            // Each child's tag is its tab id, cast to String.
            existTabTags.add((String) view.getTag());
        }
        for (String custButton : custButtons) {
            if (existTabTags.contains(custButton)) {
                continue;
            }
            addTabButton(custButton);
        }
        statusLayout.setVisibility(custButtons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void setSummaryDisclaimerShown(MeetingStatusContainer container, boolean shown) {
        container.summaryDisclaimerShown = shown;
    }

    /**
     * Forwards to refreshSurvivabilityMode.
     */
    public static void triggerRefreshBottomBar(MeetingStatusContainer container) {
        container.refreshSurvivabilityMode();
    }

    /**
     * The icon is shown blinking when the AI companion indicator is active, or else when a summary
     * is available and started or a query is started; otherwise its animation is cleared and it is
     * hidden. A missing conference context or status leaves the icon as it is, while AI companion
     * being disabled hides it.
     */
    private void refreshAicIcon() {
        if (aiIconView == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }

        if (!ConfHelper2.isAiCompanionEnabled()) {
            aiIconView.setVisibility(View.GONE);
            return;
        }

        boolean isVisibile = confStatus.isAICompanionIndicatorActive();
        LogHelper.info(getContainerName(), "\uff0crefreshMeetingAIIcon isVisibile==" + isVisibile);

        if (!isVisibile) {
            boolean isCurrentSummaryStarted = ConfHelper2.isSummaryAvailable()
                    && ConfHelper2.isSummaryStarted();
            LogHelper.info(getContainerName(), "\uff0crefreshMeetingAIIcon isCurrentSummaryStarted==" + isCurrentSummaryStarted);
            boolean isQueryStarted = ConfHelper2.isQueryStarted();
            LogHelper.debug(getContainerName(), "\uff0crefreshMeetingAIIcon needPromptSmartSummaryDisclaimer=" +
                    confContext.needPromptSmartSummaryDisclaimer() +
                    ", getMeetingQueryStatus=" + confStatus.getMeetingQueryStatus() +
                    ", needPromptQueryDisclaimer=" + confContext.needPromptQueryDisclaimer(), new Object[0]);
            isVisibile = isCurrentSummaryStarted || isQueryStarted;
        }

        // Loaded on every call, even when the icon ends up hidden; startAnimation replaces any
        // animation already running on it.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), blinkAnimRes);

        if (isVisibile) {
            aiIconView.setVisibility(View.VISIBLE);
            aiIconView.startAnimation(anim);
        } else {
            aiIconView.clearAnimation();
            aiIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to openMeetingToolbar.
     */
    public static void triggerAvatarRefresh(MeetingStatusContainer container) {
        container.openMeetingToolbar();
    }

    /**
     * Forwards to refreshViewState.
     */
    public static void triggerRefreshToolbarStatus(MeetingStatusContainer container) {
        container.refreshViewState();
    }

    /**
     * Needs AI companion enabled and the helper saying the summary disclaimer is due for the
     * current started state. It marks aicTurnOnPending so a later showSummaryToast can report the
     * stop. The disclaimer is raised by posting true to SHOW_SUMMARY_DISCLAIMER, unless the
     * companion control handles it itself, in which case only the auto-start toast check runs.
     */
    private void showSummaryDisclaimer() {
        if (!ConfHelper2.isAiCompanionEnabled()) {
            return;
        }
        if (!ConfHelper2.needShowSummaryDisclaimer(ConfHelper2.isSummaryStarted())) {
            return;
        }
        // start showing summary disclaimer,and set aicTurnOnPending
        aicTurnOnPending = true;
        if (!AicPlusCompanionControl.handleSmartSummaryDisclaimer()) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
                if (confViewModel != null) {
                    MutableLiveData<Object> disclaimerLiveData =
                            confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER);
                    if (disclaimerLiveData != null) {
                        disclaimerLiveData.postValue(true);
                    }
                }
            }
        } else {
            checkAndShowAIAutoStartToast();
        }
    }

    public static void triggerRefreshAllViews(MeetingStatusContainer container) {
        container.refreshAllViews();
    }

    public static void triggerShowSimuliveTip(MeetingStatusContainer container) {
        container.showSimuliveTip();
    }

    public static void triggerRefreshSimuliveTitle(MeetingStatusContainer container) {
        container.updateSimuliveTitle();
    }

    public static void triggerShowSummaryToast(MeetingStatusContainer container) {
        container.showSummaryToast();
    }

    /**
     * Manages imgPersistentUnmute: visible when isAudioMutedForMe is true, then forced hidden
     * while in a simulive that is not the simulive session itself and not in the green room.
     */
    private void refreshSummaryIcon() {
        if (imgPersistentUnmute == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        imgPersistentUnmute.setVisibility(View.GONE);
        boolean isUnmuteVisible = isAudioMutedForMe();
        imgPersistentUnmute.setVisibility(isUnmuteVisible ? View.VISIBLE : View.GONE);

        if (ConfHelper2.isInSimulive() &&
                !ConfHelper2.isSimuliveSession() &&
                !GRMgr.getInstance().isInGR()) {
            imgPersistentUnmute.setVisibility(View.GONE);
        }
    }

    public static void triggerResetTimerState(MeetingStatusContainer container) {
        container.resetTimerState();
    }

    /**
     * Forwards to resetHideTimer, which restarts the one-minute timer.
     */
    public static void triggerResetHideTimer(MeetingStatusContainer container) {
        container.resetHideTimer();
    }

    public static void triggerRefreshNdiStatus(MeetingStatusContainer container) {
        container.refreshNdiStatus();
    }

    /**
     * Asks the scene view model to refresh the current scene with the share-switch-in-GR reason;
     * skipped silently without an activity or scene view model.
     */
    private void refreshMainScene() {
        LogHelper.debug(getContainerName(), "refreshMainScene", new Object[0]);
        RefreshSceneIntent intent = new RefreshSceneIntent(RefreshSceneReason.OnShareSwitchInGr);
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        switchSceneViewModel.sendUiIntent(intent);
    }

    public static void triggerUpdateSwitchShareSourcePanel(MeetingStatusContainer container) {
        container.updateSwitchShareSourcePanel();
    }

    /**
     * The GR-enabled flag is read at call time and logged; the share source use case refreshes
     * the share it shows.
     */
    private void refreshShareSource() {
        LogHelper.debug(getContainerName(), "refreshShareSource", new Object[0]);
        boolean grEnable = GRMgr.getInstance().isGREnable();
        LogHelper.debug(getContainerName(), "refreshShareSource grEnable=" + grEnable, new Object[0]);
        ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().refreshShare();
    }

    public static void triggerRefreshSwitchSharePanel(MeetingStatusContainer container) {
        container.refreshSwitchSharePanel();
    }

    /**
     * Shows the archive tip at most once per scope, with the once flag kept in shared storage: per
     * breakout room id inside a new BO meeting, and once for the webinar otherwise. The flag is
     * set only when the view model reports it showed the tip, so a tip that could not be shown is
     * tried again next call. Must run on the main thread.
     */
    private void checkWebinarArchiveTip(ZMActivity activity) {
        AppVersionUtil.assertMainThread("checkWebinarArchiveTip");
        ConfTipViewModel tipsViewModel = (ConfTipViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                ConfTipViewModel.class.getName());
        if (tipsViewModel == null) {
            return;
        }

        LogHelper.debug("checkWebinarArchiveTip",
                ",isWebinarArchiveShowed==" +
                        ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed() +
                        ",ConfBoHelper.isInNewBOMeeting()==" + ConfBoHelper.isInNewBOMeeting(), new Object[0]);

        if (ConfBoHelper.isInNewBOMeeting()) {
            long currentRoomId = ConfBoHelper.getCurrentRoomId();
            LogHelper.debug("checkWebinarArchiveTip",
                    ",isArchivedInBoRoom(currentRoomId)==" +
                            ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId) +
                            ",currentRoomId==" + currentRoomId, new Object[0]);
            if (ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId)) {
                return;
            }
            if (tipsViewModel.showTipInBoRoom(R.string.zm_meeting_being_archiving_236360, BusinessConstants.ARCHIVE_TIP, true)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setArchivedInBoRoom(currentRoomId, true);
            }

            return;
        } else {
            if (ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed()) {
                return;
            }
            if (tipsViewModel.showTip(R.string.zm_alert_remind_archived_title_webinar_267230, BusinessConstants.ARCHIVE_TIP)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setWebinarArchiveShowed(true);
            }
        }
    }

    /**
     * Shows the selected sign language name only while the sign language scene is showing, a
     * stored sign language id exists, interpretation is started and the id resolves to a named
     * language. The label is hidden first, so every failed check leaves it hidden. Runs on scene
     * changes, on refresh and for user UI events of type 1.
     */
    private void refreshSignLanguage() {
        if (interpreterNameText == null) {
            return;
        }

        interpreterNameText.setVisibility(View.GONE);

        String currentSLId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        if (StringUtils.isEmptyOrNull(currentSLId)) {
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
        if (!sceneViewModel.isSceneShowing(PrincipleScene.SignLanguageScene)) {
            return;
        }
        SignInterpretationMgr signInterpretationObj = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
        if (signInterpretationObj == null) {
            return;
        }

        if (!MeetingHelper.isSignInterpretationStarted(signInterpretationObj)) {
            return;
        }

        ConfAppProtos.SignInterpretationLanguageDetail currentLanguage = signInterpretationObj.getSignLanguageDetail(currentSLId);
        if (currentLanguage == null) {
            return;
        }
        String itemName = currentLanguage.getDisplayName();
        if (StringUtils.isEmptyOrNull(itemName)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        interpreterNameText.setText(itemName);
        interpreterNameText.setContentDescription(VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_accessibility_button_99142, itemName));
        interpreterNameText.setVisibility(View.VISIBLE);
    }

    public static void triggerUpdateAudioBroadcastIndicator(MeetingStatusContainer container) {
        container.updateAudioBroadcastIndicator();
    }

    /**
     * Only for a host in a simulive session. It restarts the one-second loop when the handler
     * exists, shows the countdown container and, with an accessibility service on, announces the
     * countdown as ConfHelper2 reports it at this moment.
     */
    private void refreshSimuliveCountdown(long countdownTime) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ConfHelper2.isMyselfHost() || !ConfHelper2.isSimuliveSession()) {
            return;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(periodicUpdateTask);
            countdownHandler.postDelayed(periodicUpdateTask, 1000);
        }

        if (countdownContainer == null) {
            return;
        }

        countdownContainer.setVisibility(View.VISIBLE);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = TimeFormatUtils.formatDuration(ConfHelper2.getSimuliveCountdown());
        String countdownString = activity.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, arrayOfObject);
        if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            AccessibilityUtils.announceForAccessibilityInterrupt(countdownContainer, countdownString);
        }
    }

    /**
     * Outside simulive the panel and the countdown container are both hidden. Inside, the panel
     * shows only for host or co-host, and the rest runs only when it is visible: the first-time
     * tip for a simulive session outside GR, the title, and a new countdownHandler whose loop
     * refreshes the title every second.
     */
    private void refreshSimuliveVisibility() {
        if (panelSimulive == null) {
            return;
        }
        if (!ConfHelper2.isInSimulive()) {
            panelSimulive.setVisibility(View.GONE);
            if (countdownContainer != null) {
                countdownContainer.setVisibility(View.GONE);
            }
            return;
        }

        if (ConfHelper2.isMyselfHost()
                || ConfHelper2.isCoHost()) {
            panelSimulive.setVisibility(View.VISIBLE);
        } else {
            panelSimulive.setVisibility(View.GONE);
        }

        if (panelSimulive.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!ZmdbSectionHelper.getBoolean("have_show_simulive", false)
                && ConfHelper2.isSimuliveSession()
                && !GRMgr.getInstance().isGREnable()) {
            showSimuliveTip();
        }
        updateSimuliveTitle();
        // Each visible refresh replaces countdownHandler with a new Handler; removeCallbacks
        // elsewhere acts on whichever Handler the field holds at that moment.
        countdownHandler = new Handler();
        countdownHandler.removeCallbacks(periodicUpdateTask);
        countdownHandler.postDelayed(periodicUpdateTask, 1000);
    }

    public static void triggerUpdateBackstageStatus(MeetingStatusContainer container) {
        container.updateBackstageStatus();
    }

    /**
     * Runs with each value of the ON_TOOLBAR_VISIBILITY live data. The apps icon shows only while
     * the toolbar shows and the tip view model allows apps, and hiding also dismisses the
     * access-apps tip. The share panel then follows the toolbar, the switch-to-share button is
     * recomputed, the top status container refreshes, and the recording views are rebuilt when
     * shown or cleared when hidden.
     */
    private void updateToolbarVisibility(boolean isShown) {
        ZMActivity activity = getActivity();

        if (appsIcon != null) {
            CmmConfAppMgr confAppMgr = ConfInstMgr
                    .getInstance()
                    .getDefaultConfInst()
                    .getConfAppMgr();

            if (confAppMgr == null) {
                appsIcon.setVisibility(View.GONE);
            } else {
                if (!isShown && activity != null) {
                    dismissAccessAppsTip(activity);
                }

                boolean showApps = false;
                ConfTipViewModel tipViewModel = (ConfTipViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, ConfTipViewModel.class.getName());
                if (tipViewModel != null) {
                    showApps = tipViewModel.shouldShowApps();
                }

                appsIcon.setVisibility(isShown && showApps ? View.VISIBLE : View.GONE);
            }
        } else {
            ErrorReporter.report("onToolbarVisibilityChanged");
        }
        setShareTipVisible(isShown);
        updateSwitchToShareButton();
        statusModel.refresh();
        updateRecordingViews(isShown);
    }

    public static void triggerRefreshBackstageViews(MeetingStatusContainer container) {
        container.updateBackstageStatus();
    }

    /**
     * The summary live data drives refreshViews, which refreshes the AI icon and posts the AI tip;
     * the AI icon live data refreshes the icon, and live notes also drive the disclaimer. All
     * three use the activity as lifecycle owner.
     */
    private void observeAicPlusViewModels(ZMActivity zmActivity) {
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getSummaryLiveData()
                .observe(zmActivity, (Observer<Boolean>) this::refreshViews);
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getAicIconLiveData()
                .observe(zmActivity, (Observer<Boolean>) this::onAicStatusChanged);
        ViewModelRegistry.getInstance()
                .getViewModel(zmActivity, AicPlusReceiveConfViewModel.class)
                .getGetLiveNotesStatusLiveData()
                .observe(zmActivity, (Observer<Boolean>) this::onLiveNotesChanged);
    }

    /**
     * Shown when the host or co-host can unmute this user directly and the user is not view-only.
     * The description is the icon detail string filled with the webinar or meeting pronoun,
     * followed by the opens-pop-up text. With no current audio object the visibility stays as it
     * was, but the indicator region padding is still recomputed.
     */
    private void refreshModeratedUnmuteIcon() {
        if (imgUnmuteBtn == null) {
            return;
        }
        AudioSessionMgr currentAudioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        Context context = getActivity();
        if (currentAudioObj != null) {
            if (currentAudioObj.canHostCohostUnmuteMeDirectly() && !ConfHelper2.isViewOnly()) {
                imgUnmuteBtn.setVisibility(View.VISIBLE);
                if (context != null) {
                    boolean isWebinar = ConfHelper2.isWebinar();
                    int iconDetailResId = R.string.zm_meeting_moderated_unmute_icon_detail_816866;
                    String description = isWebinar
                            ? context.getString(iconDetailResId,
                            context.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866))
                            + context.getString(R.string.zm_meeting_opens_pop_up_872841)
                            : context.getString(iconDetailResId,
                            context.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866))
                            + context.getString(R.string.zm_meeting_opens_pop_up_872841);
                    imgUnmuteBtn.setContentDescription(description);
                }
            } else {
                imgUnmuteBtn.setVisibility(View.GONE);
            }
        }
        updateReferencedViewsPadding();
    }

    /**
     * Forwards to refreshInterpretationStatus.
     */
    public static void refreshMeetingStatus(MeetingStatusContainer container) {
        container.refreshInterpretationStatus();
    }

    /**
     * Registers observers keyed by integer conference command id through confLiveDataHelper; each
     * anonymous Observer casts its value to the type its handle method expects. Most handlers
     * report a null value and stop; the exceptions are noted at their entries.
     */
    private void registerCmdListeners(ZMActivity zMActivity) {
        SparseArray<Observer> cmdMap = new SparseArray<>();
        // 监听大厅状态的变化
        cmdMap.put(59, new Observer() {
            // Command 59 closes the lobby tip window, then refreshes the lobby indicator with the
            // started tip allowed and the stopped tip suppressed.
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }

                refreshToolbarState(MeetingStatusContainer.this);
                refreshLobbyView(false, false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        // Commands 60, 62 and 63 share one pattern: close the lobby tip window and show the
        // conference dialog chosen by that same id, passing the Long value as its error code.
        cmdMap.put(60, new Observer() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_START_TIMEOUT");
                    return;
                }
                showMeetingDialog(60, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });
        // Command 61 only closes the lobby tip window.
        cmdMap.put(61, new Observer() {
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
        cmdMap.put(62, new Observer() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_START_FAIL");
                    return;
                }
                showMeetingDialog(62, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });
        cmdMap.put(63, new Observer() {
            public void handle(Long data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LOBBY_STOP_FAIL");
                    return;
                }
                showMeetingDialog(63, data);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        // Command 216 refreshes the presenting panel through refreshVideoFocus.
        cmdMap.put(216, new Observer() {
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
        cmdMap.put(182, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                    return;
                }
                // Alerts are allowed here, so a newly set limit can raise the bandwidth dialog
                // once.
                updateBandwidthLimit(false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Command 180 refreshes the NDI icon and informs the archive error view model.
        cmdMap.put(180, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                    return;
                }

                refreshNdiStatus();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(54, new Observer() {
            public void handle(Boolean data) {
                // Command 54 needs an activity as well as a value before refreshing the live
                // stream indicator.
                ZMActivity theActivity = getActivityForShare(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }

                refreshLiveStreamStatus(false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(28, new Observer() {
            public void handle(Boolean data) {
                // Command 28 writes the practice-session flag before the null check, so a null
                // value is stored as practice session off and only then reported.
                ConfInstMgr.getInstance().getConfStatus().setPracticeSessionOff(data == null || !data.booleanValue());
                ZMActivity theActivity = getActivity();
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                    return;
                }

                updateBackstageStatus();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Command 38 refreshes the backstage strip.
        cmdMap.put(38, new Observer() {
            public void handle(Boolean data) {
                ZMActivity theActivity = getActivityForCmds(MeetingStatusContainer.this);
                if (data == null || theActivity == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PARCTICE_SESSION_CHANGED_FOR_ATTENDEE");
                    return;
                }
                updateBackstageStatus();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Commands 153, 233, 259 and 257 all end in updatePresentingPanel; 153 and 233 also need
        // an activity.
        cmdMap.put(153, new Observer() {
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
        cmdMap.put(233, new Observer() {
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

        // Command 25 refreshes the audio broadcast indicator.
        cmdMap.put(25, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_USER_SPEECH_TO_BO_STATUS_CHANGED");
                    return;
                }

                updateAudioBroadcastIndicator();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(259, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                    return;
                }

                updatePresentingPanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        cmdMap.put(257, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                    return;
                }

                updatePresentingPanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Command 235 is the only one here that does not check its value: any value, null
        // included, refreshes the backstage strip.
        cmdMap.put(235, new Observer() {
            public void handle(Boolean data) {
                updateBackstageStatus();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        confLiveDataHelper.addConfCmdObservers(zMActivity, zMActivity, cmdMap);
    }

    /**
     * Copies the field to a local before the null check and asks the panel to refresh its own
     * status.
     */
    private void refreshPairRoomPanel() {
        ZmPairRoomPanel panel = pairRoomPanel;
        if (panel != null) {
            panel.refreshStatus();
        }
    }

    /**
     * Forwards to updatePresentingPanel.
     */
    public static void refreshVideoFocus(MeetingStatusContainer container) {
        container.updatePresentingPanel();
    }

    /**
     * Cases in order: hidden in the default drive scene; hidden when live status cannot be shown
     * or this user is sending a share; shown with the channel when the conference is live; shown
     * with the live-on URL string when a local user streams outside the green room; shown bare
     * while connecting; hidden otherwise. With silent false, LiveStreamViewHelper is also updated
     * in the live and stopped cases.
     */
    private void refreshLiveStreamStatus(boolean silent) {
        if (liveStreamView != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if (sceneViewModel != null && sceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                    liveStreamView.setVisibility(View.GONE);
                    return;
                }
            }
            if (!ConfHelper2.canShowLiveStatus() || ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare()) {
                liveStreamView.setVisibility(View.GONE);
                return;
            }
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null) {
                Context appContext = VideoBoxApplication.getNonNullSelfInstance();
                CmmUserList userList = ConfInstMgr.getInstance().getUserList();
                boolean hasLocalLiveStreamUser = userList != null && userList.getLocalLiveStreamUserCount() > 0;
                if (status.isLiveOn()) {
                    liveStreamView.setVisibility(View.VISIBLE);
                    Object[] formatArgs = new Object[1];
                    String channelName = MeetingHelper.getLiveStreamChannel();
                    formatArgs[0] = channelName;
                    liveStreamView.setContentDescription(new StringBuilder()
                            .append(appContext.getString(R.string.zm_live_btn_159402)).append(" ")
                            .append(appContext.getString(R.string.zm_lbl_live_stream_info, formatArgs)).toString());
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(true, liveStreamView, channelName);
                        return;
                    }
                } else if (hasLocalLiveStreamUser && !GRMgr.getInstance().isInGR()) {
                    liveStreamView.setVisibility(View.VISIBLE);
                    Object[] formatArgs = new Object[1];
                    String liveOnUrl = appContext.getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
                    formatArgs[0] = liveOnUrl;
                    liveStreamView.setContentDescription(new StringBuilder()
                            .append(appContext.getString(R.string.zm_live_btn_159402)).append(" ")
                            .append(appContext.getString(R.string.zm_lbl_live_stream_info, formatArgs)).toString());
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(true, liveStreamView, liveOnUrl);
                        return;
                    }
                } else {
                    // While connecting the view is shown without changing its description and
                    // without notifying the helper.
                    boolean liveConnecting = status.isLiveConnecting();
                    View view = liveStreamView;
                    if (liveConnecting) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    view.setVisibility(View.GONE);
                    if (!silent) {
                        LiveStreamViewHelper.updateLiveStatus(false, liveStreamView, "");
                    }
                }
            }
        }
    }

    /**
     * Tells the apps conference service, when one is registered, whether its indicator must be
     * hidden; ZappIndicatorDelegate decides, and the value is pushed on every refreshViewState.
     */
    private void refreshZappTimer() {
        IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (service != null) {
            boolean shouldHideIcon = ZappIndicatorDelegate.INSTANCE.shouldHideIcon();
            if (shouldHideIcon) {
                LogHelper.e(getContainerName(), "\uff0crefreshZappTimer hide, shouldHideIcon==true");
            }
            service.setForceHideIndicator(shouldHideIcon);
        }
    }

    /**
     * Forwards to refreshAppsIcon.
     */
    public static void refreshConfApps(MeetingStatusContainer container) {
        container.refreshAppsIcon();
    }

    // 观察各模块的状态变化
    private void observeHostDialog(ZMActivity zMActivity) {
        // Observers keyed by conference LiveData type, collected here and registered together
        // through confLiveDataHelper at the end.
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();

        //监听投票开关
        liveDataMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer() {
            public void handle(PollingStatusData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "ON_POLLING_STATUS_CHANGED");
                    return;
                }

                // Audio broadcast visibility follows ConfAudioHelper.isAudioBroadcastStarted(), not the
                // payload. Interpretation is refreshed only when the payload itself reports
                // active.
                updateAudioBroadcastIndicator();
                if (data.isActive()) {
                    triggerRefreshInterpretation(MeetingStatusContainer.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((PollingStatusData) value);
            }
        });

        // Hides the starting-record label whatever the value, null included.
        liveDataMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer() {
            public void handle(Boolean data) {
                if (audioWatermarkLabel != null) {
                    audioWatermarkLabel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Passes the value straight on; updateRecordingStatus expects a non-null info.
        liveDataMap.put(ZmConfLiveDataType.CENTER_STARTING_RECORD, new Observer() {
            public void handle(StartRecordInfo data) {
                updateRecordingStatus(data);
            }

            @Override
            public void onChanged(Object value) {
                handle((StartRecordInfo) value);
            }
        });

        // Refreshes the apps icon after the app list changes.
        liveDataMap.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED, new Observer() {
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

        // Stores the archive result in the view model, then, with an activity, checks the
        // once-only webinar archive tip and refreshes the CMA icon.
        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE, new Observer() {
            public void handle(ArchiveResultData archiveResultData) {
                if (archiveResultData == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }

                ArchiveErrorViewModel archiveErrorViewModel =
                        (ArchiveErrorViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivityForLobby(MeetingStatusContainer.this),
                                        ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null) {
                    archiveErrorViewModel.setArchiveResult(archiveResultData);
                }

                ZMActivity thisActivity = getActivity();
                if (thisActivity != null) {
                    MeetingStatusContainer.this.checkWebinarArchiveTip(thisActivity);
                    refreshCMAIcon(thisActivity);
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveResultData) value);
            }
        });

        // Unboxes the value directly into onArchiveOptionChanged, where true becomes a joined
        // region event and false a failed one.
        liveDataMap.put(ZmConfLiveDataType.ON_CMA_OPTION_CHANGED, new Observer() {
            public void handle(Boolean data) {
                MeetingStatusContainer.this.onArchiveOptionChanged(data.booleanValue());
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Refreshes the AI icon, raises the summary disclaimer under the same AI plus condition as
        // refreshAllViews, and recomputes the persistent unmute icon.
        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "MEETING_STATUS_REFRESH_SUMMARY");
                    return;
                }

                refreshAicIcon();

                if (!ConfHelper2.isAicPlusSupported() || AicPlusStateHolder.INSTANCE.isActive()) {
                    showSummaryDisclaimer();
                }

                refreshSummaryIcon();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Refreshes the AI icon; under the AI plus condition it checks the AI disclaimer through
        // triggerRefreshPairRoom, and always refreshes the survivability bar through
        // triggerRefreshBottomBar.
        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "MEETING_STATUS_REFRESH_QUERY");
                    return;
                }

                refreshAicIcon();

                if (!ConfHelper2.isAicPlusSupported() || AicPlusStateHolder.INSTANCE.isActive()) {
                    triggerRefreshPairRoom(MeetingStatusContainer.this);
                }

                triggerRefreshBottomBar(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Only reports a null value; a non-null value changes nothing here.
        liveDataMap.put(ZmConfLiveDataType.CMD_CONF_CMR_RECORDING_STATUS_CHANGED, new Observer() {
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
        liveDataMap.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer() {
            // A non-null AI companion notice change refreshes the AI icon.
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer(
                            "CMD_CONF_AI_COMPANION_NOTICE_CHANGED");
                    return;
                }
                refreshAicIcon();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Full rebuild regardless of the value.
        liveDataMap.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new Observer() {
            public void handle(Boolean data) {
                refreshAllViews();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Both calls end in refreshInterpretationStatus, so the panel is rebuilt twice per change.
        liveDataMap.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new Observer() {
            public void handle(Boolean data) {
                refreshStatusViewsFromDispatcher(MeetingStatusContainer.this);
                refreshMeetingStatus(MeetingStatusContainer.this);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Rebuilds the sign-language broadcast label, which also refreshes the AI icon.
        liveDataMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer() {
            public void handle(Boolean data) {
                updateSignInterpretation();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Hands the archive state to refreshArchiveTip.
        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE, new Observer() {
            public void handle(ArchiveStateData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                refreshArchiveTip(data);
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveStateData) value);
            }
        });

        // Refreshes the archive tip as above, then opens the ACR archive reminder dialog only when
        // the default context does not ask for the ACR disclaimer prompt.
        liveDataMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ACR, new Observer() {
            public void handle(ArchiveStateData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ACR");
                    return;
                }
                refreshArchiveTip(data);
                if (!ConfInstMgr.getInstance().getDefaultConfContext().needPromptZoomPhoneACRDisclaimer()) {
                    ZmArchiveReminderDialog.show(zMActivity, "zoom_phone_acr_des");
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((ArchiveStateData) value);
            }
        });

        // Rebuilds the interpretation panel, which requires connected audio.
        liveDataMap.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer() {
            public void handle(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                refreshInterpretationStatus();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Only user UI events of type 1 refresh the sign language label.
        liveDataMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer() {
            public void handle(UserUiEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                if (data.getType() == 1) {
                    refreshSignLanguage();
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((UserUiEvent) value);
            }
        });

        // Every change recomputes simulive visibility. When the value is false, the simulive tip
        // is dismissed, the live toast is shown, and with accessibility on the same text is
        // announced from the simulive panel.
        liveDataMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_STATUS_CHANGED, new Observer() {
            public void handle(Boolean b) {
                refreshSimuliveVisibility();
                if (!b) {
                    //show live tip
                    ZMActivity theActivity = getActivity();
                    if (theActivity != null) {
                        TipDialogHelper.dismissTip(theActivity.getSupportFragmentManager(), TipMessageType.TIP_SIMULIVE.name());
                        ZMToastHelper.Companion.show(theActivity,
                                theActivity.getString(R.string.zm_msg_webinar_live_tip_748839), 1);

                        if (AccessibilityUtils.isAccessibilityServiceEnabled(theActivity)) {
                            View simuliveButtonContainer = getSimuliveButtonContainer(MeetingStatusContainer.this);
                            if (simuliveButtonContainer != null) {
                                AccessibilityUtils.announceForAccessibilityInterrupt(simuliveButtonContainer,
                                        (CharSequence) theActivity.getString(R.string.zm_msg_webinar_live_tip_748839));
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

        // Hands the value to refreshSimuliveCountdown.
        liveDataMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_COUNTDOWN_REMIDER_CHANGED, new Observer() {
            public void handle(Long v) {
                refreshSimuliveCountdown(v);
            }

            @Override
            public void onChanged(Object value) {
                handle((Long) value);
            }
        });

        // Shown only while the stored have_show_simulive flag is false and the user is in
        // simulive; showSimuliveTip also needs the panel visible.
        liveDataMap.put(ZmConfLiveDataType.SHOW_SIMULIVE_TIP, new Observer() {
            public void handle(Boolean b) {
                if (!ZmdbSectionHelper.getBoolean("have_show_simulive", false) && ConfHelper2.isInSimulive()) {
                    showSimuliveTip();
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });

        // Resumes this user's video after a switch when an activity exists.
        liveDataMap.put(ZmConfLiveDataType.ON_RESUME_STH_AFTER_SWITCH, new Observer() {
            public void handle(Boolean b) {
                ZMActivity theActivity = getActivity();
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

        confLiveDataHelper.addConfLiveDataObservers(zMActivity, zMActivity, liveDataMap);
    }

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

    private final ArrayList<ViewDispatcherOwner> viewUpdateDispatchers = new ArrayList<>();

    private final int cloudRecordingShimmerAnimation = R.anim.zm_red_dot_shark_anim;

    private boolean cloudRecordingShimmerAnimationPlayed = false;

    /**
     * Forwards to refreshInterpretationStatus.
     */
    public static void refreshStatusViewsFromDispatcher(MeetingStatusContainer meetingStatusContainer) {
        meetingStatusContainer.refreshInterpretationStatus();
    }

    /**
     * Registers the observers for conference UI commands.
     */
    private void initConfUICmdLiveData(ZMActivity activity) {
        // Observers keyed by UI command type, registered together through confLiveDataHelper at
        // the end of the method.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer() {
            public void handle(Integer value) {
                // refreshModeratedUnmuteIcon already recomputes the padding, so it is computed
                // twice for this command.
                refreshModeratedUnmuteIcon();
                updateReferencedViewsPadding();
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        map.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer() {
            // Completes the asynchronous path started by refreshAppsPanel: the result opens the
            // apps sheet or the failure alert.
            public void handle(Boolean success) {
                if (success == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                showAppsDialog(success);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer() {
            public void handle(ZmMoveGrResultInfo info) {
                if (info == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                // Marks in shared storage that the user was promoted to backstage, which stops
                // scheduleSimuliveTip from showing the tip later.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setUserBePromoteToBackStageFlag(true);
                refreshShareSource();
                updateBackstageStatus();
                MeetingStatusContainer.this.refresh();
                ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance().getViewModel(
                        getActivity(),
                        ConfStatusModel.class.getName());
                IConfContext confContextBySceneSetting = ZmConfMultiInstHelper.getInstance()
                        .getConfContextBySceneSetting();
                if (statusModel != null && confContextBySceneSetting != null) {
                    // The disclaimer state always has its first flag true; its second flag is true
                    // only for a successful leave, not a join, when either the ACR or the archive
                    // disclaimer prompt is needed.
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
        map.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer() {
            public void handle(ConfAppProtos.IndicatorTabReceivedProto proto) {
                if (proto == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                if (!StringUtils.isEmptyOrNull(proto.getTabId())) {
                    ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, ConfStatusModel.class.getName());
                    if (statusModel != null) {
                        List<String> list = statusModel.getIndicatorTabIds();
                        // The view model's id list is changed in place before the button is added,
                        // so refreshCustomButtons later sees both the id and the tagged child and
                        // skips it. Empty ids and ids already listed are ignored.
                        if (!list.contains(proto.getTabId())) {
                            list.add(proto.getTabId());
                            addTabButton(proto.getTabId());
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
        map.put(ZmConfUICmdType.ON_INDICATOR_TAB_DELETED, new Observer() {
            public void handle(String tabId) {
                if (tabId == null) {
                    ErrorReporter.report("initConfUICmdLiveData");
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                            .getViewModel(activity, ConfStatusModel.class.getName());
                    if (statusModel != null) {
                        List<String> list = statusModel.getIndicatorTabIds();
                        // Removes the tab and its id, and closes the real-time media stream notice
                        // sheet if it is open.
                        if (list.contains(tabId)) {
                            removeTabButton(tabId, list);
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
        // Refreshes the share source and then the whole strip.
        map.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer() {
            public void handle(ShareSource shareSource) {
                refreshShareSource();
                MeetingStatusContainer.this.refresh();
            }

            @Override
            public void onChanged(Object value) {
                handle((ShareSource) value);
            }
        });
        map.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new Observer() {
            public void handle(Integer value) {
                if (value == null) {
                    ErrorReporter.report("ON_ZOOM_EVENT_LOBBY_PREPARING");
                    return;
                }
                // The value is passed as the lobby action type: 1 shows the preparing text, 0 the
                // stopping text, anything else nothing.
                showLobbyStreamingStatus(true, value);
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        // Refreshes the switch-share panel whatever the value.
        map.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer() {
            public void handle(Boolean changed) {
                refreshSwitchSharePanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new Observer() {
            public void handle(Boolean changed) {
                if (changed == null) {
                    ErrorReporter.report("ON_ZR_STATE_CHANGE");
                    return;
                }
                // Refreshes the pair room panel.
                refreshPairRoomPanel();
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        map.put(ZmConfUICmdType.ON_SHOW_ZR_ALERT, new Observer() {
            public void handle(ActionShowZRAlertParam param) {
                if (param == null) {
                    ErrorReporter.report("ON_SHOW_ZR_ALERT");
                    return;
                }
                // Forwards the alert parameters to showZrAlert.
                showZrAlert(param);
            }

            @Override
            public void onChanged(Object value) {
                handle((ActionShowZRAlertParam) value);
            }
        });
        map.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer() {
            public void handle(CmaRegionChangeEvent event) {
                if (event == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                    return;
                }
                // Forwards the region event to onCmaRegionChanged.
                onCmaRegionChanged(event);
            }

            @Override
            public void onChanged(Object value) {
                handle((CmaRegionChangeEvent) value);
            }
        });
        map.put(ZmConfUICmdType.ON_REQUEST_SMART_RECORDING_RESULT, new Observer() {
            public void handle(RecordingResultData result) {
                if (result == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                    return;
                }
                // Shows the timeout or decline tip for a smart recording request.
                onRequestStartRecordingResult(result);
            }

            @Override
            public void onChanged(Object value) {
                handle((RecordingResultData) value);
            }
        });
        map.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer() {
            public void handle(ConfAppProtos.CmmProctoringModeContext context) {
                ZMActivity activity = getActivity();
                if (context != null && activity != null) {
                    if (ConfViewModelProvider.getInstance().getConfViewModel(
                            getActivity()) == null) {
                        ErrorReporter.report("ON_PROCTORING_MODE_STATUS_CHANGED");
                        return;
                    }
                    // The enhanced share button follows the enabled flag, then refresh runs;
                    // refresh sets the button again from isProctoringModeStarted, so the final
                    // visibility is what that helper reports.
                    boolean enabled = context.getEnabled();
                    setActionButtonVisible(enabled);
                    refresh();
                    return;
                }
                ErrorReporter.report("ON_PROCTORING_MODE_STATUS_CHANGED");
            }

            @Override
            public void onChanged(Object value) {
                handle((ConfAppProtos.CmmProctoringModeContext) value);
            }
        });
        map.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer() {
            public void handle(WallpaperChangeInfo info) {
                ZMActivity activity = getActivity();
                if (info != null && activity != null) {
                    // Unless wallpaper tips are disabled, names who changed the wallpaper: the
                    // host label when it was not changed by a user, otherwise that user's screen
                    // name. A missing user or empty name shows nothing, and the tip lasts 4000 ms.
                    if (!ConfUIHelper.isWallpaperTipDisabled()) {
                        String changerName;
                        if (!info.isChangedByUser()) {
                            changerName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                        } else {
                            CmmUser userById = ConfInstMgr.getInstance().getDefaultConfInst().getUserList()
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
                        TipDialogHelper.show(activity.getSupportFragmentManager(), false, tip, true, 4000L);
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
        map.put(ZmConfUICmdType.ON_RECEIVE_TURN_OFF_AI_RSP_MSG, new Observer() {
            public void handle(Integer value) {
                // Needs an activity and a value; showAiDeclinedToast picks its string from the
                // value.
                if (getActivity() != null
                        && value != null) {
                    showAiDeclinedToast(value);
                    return;
                }
                ErrorReporter.report("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
            }

            @Override
            public void onChanged(Object value) {
                handle((Integer) value);
            }
        });
        map.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer() {
            public void handle(Boolean changed) {
                LogHelper.debug("ZmMeetingStatusContainer", "onChanged: ON_CLINICAL_NOTE_STATUS_CHANGED",
                        new Object[0]);
                ZmClinicalNoteHelper helper = ZmClinicalNoteHelper.INSTANCE;
                boolean clinicalNoteStarted = helper.isClinicalNoteStarted();
                MeetingStatusContainer container = MeetingStatusContainer.this;
                // Starts or stops the blink on the tab tagged with the clinical note indicator id;
                // if that tab is not added yet nothing happens here, and addTabButton applies the
                // state a second after adding it.
                if (clinicalNoteStarted) {
                    container.startAnimationByIndicatorId(helper.getClinicalNoteIndicatorId());
                    return;
                }
                container.stopAnimationByIndicatorId(helper.getClinicalNoteIndicatorId());
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        confLiveDataHelper.addConfUICmdObservers(activity, activity, map);
    }

    private void refreshIndicatorViews() {
        // Refreshes the share source, then the main scene.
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
        // A reported success is checked again: it becomes false when the default context has no
        // app manager or the app list fails to load. The waiting dialog is hidden on every path
        // with an activity; success opens the apps sheet, failure shows the load-failed alert.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (success) {
            if (ConfInstMgr.getInstance().getDefaultConfContext().getConfAppMgr() == null) {
                success = false;
            } else {
                success = AppsHelper.loadAppList(false);
            }
            LogHelper.info(getContainerName(), "Performance, data parse");
        }
        ZmDialogTagType type = ZmDialogTagType.APPS_SIGNALING_TAG;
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
        ZMActivity activity = getActivity();
        if (activity != null) {
            TextView textView = cloudRecordingIndicatorView;
            if (textView != null) {
                // Resets the cloud recording label to white each time it is shown.
                textView.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
            }
        }
    }

    public static void refreshAicIndicatorOf(MeetingStatusContainer container) {
        container.refreshAicIcon();
    }

    /**
     * Registers the observers for user commands, keyed by command id.
     */
    private void initConfUserCmdLiveData(ZMActivity activity) {
        // User command ids map to observers: 11 tells the PiP view model about an audio status
        // change, 105 refreshes the live stream indicator, and 53, 54 and 1 recompute the
        // moderated unmute icon.
        SparseArray<Observer> array = new SparseArray<>();
        array.put(11, new Observer() {
            public void handle(UserListEvent event) {
                if (event == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                LogHelper.debug(MeetingStatusContainer.this.getContainerName(), "CMD_AUDIO_STATUS start", new Object[0]);
                // Looked up by the PipStatusModel class name and cast to PipModel.
                PipModel pipModel = (PipModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(),
                                PipStatusModel.class.getName());
                if (pipModel != null) {
                    pipModel.onAudioStatusChanged();
                }
            }

            @Override
            public void onChanged(Object value) {
                handle((UserListEvent) value);
            }
        });
        array.put(105, new Observer() {
            public void handle(Boolean changed) {
                if (changed == null) {
                    ErrorReporter.report("CMD_AUDIO_STATUS");
                    return;
                }
                LogHelper.debug(MeetingStatusContainer.this.getContainerName(),
                        "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start", new Object[0]);
                refreshLiveStreamStatus(false);
            }

            @Override
            public void onChanged(Object value) {
                handle((Boolean) value);
            }
        });
        array.put(53, new Observer() {
            public void handle(UserEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                refreshModeratedUnmuteIcon();
            }

            @Override
            public void onChanged(Object value) {
                handle((UserEvent) value);
            }
        });
        array.put(54, new Observer() {
            public void handle(UserEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                refreshModeratedUnmuteIcon();
            }

            @Override
            public void onChanged(Object value) {
                handle((UserEvent) value);
            }
        });
        array.put(1, new Observer() {
            public void handle(UserEvent event) {
                if (event == null) {
                    ErrorReporter.report("USER_STATUS_CHANGED");
                    return;
                }
                refreshModeratedUnmuteIcon();
            }

            @Override
            public void onChanged(Object value) {
                handle((UserEvent) value);
            }
        });
        confLiveDataHelper.addUserCmdObservers(activity, activity, array);
    }

    /**
     * Collects the status views of both flows and gives each one its visibility delegate.
     */
    private void initStatusViewDispatchers() {
        // Cleared first so a second bindViews does not duplicate entries. Only indicators of
        // indicatorRegionFlow get a visibility listener, which recomputes the region padding when
        // one of them shows or hides; indicators of statusMetadataFlow get a delegate but no
        // listener. The two record status icons get DelayHideStatusView, every other indicator
        // ConditionalVisibilityDelegate.
        viewUpdateDispatchers.clear();
        ArrayList<ViewDispatcherOwner> list = getMeetingStatusIndicators(indicatorRegionFlow);
        list.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner owner) {
                owner.getViewDispatcher()
                        .setVisibilityChangeListener(new VisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged() {
                        updateReferencedViewsPadding();
                    }
                });
            }
        });
        viewUpdateDispatchers.addAll(list);
        viewUpdateDispatchers.addAll(getMeetingStatusIndicators(statusMetadataFlow));
        viewUpdateDispatchers.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner owner) {
                MeetingStatusContainer container = MeetingStatusContainer.this;
                if (owner != container.recordStatusIconView
                        && owner != container.zpRecordStatusIconView) {
                    owner.setVisibilityDelegate(new ConditionalVisibilityDelegate(owner));
                    return;
                }
                owner.setVisibilityDelegate(new DelayHideStatusView(owner));
            }
        });
    }

    public static void refreshLobbyViewOf(MeetingStatusContainer container) {
        // Refreshes the lobby indicator with the stopped tip allowed.
        container.refreshLobbyView(false, true);
    }

    /**
     * Shows the recording indicators, or hides them when recording is off.
     */
    private void updateRecordingViews(boolean isInRec) {
        // With isInRec true, the panel is shown, the view model's record state reset with both
        // flags false, the record button and icon updated, the cloud label shown and the view
        // state refreshed; applyRecordingState runs last so its cloud check wins over
        // refreshRecordingLabel. With false, every recording view is hidden and its animation and
        // click listener cleared, undoing updateRecordingIndicator.
        ZMActivity activity = getActivity();
        if (activity != null) {
            refreshRecordingState();
            if (isInRec) {
                updateRecordingIndicator();
                ConfStatusModel statusModel = (ConfStatusModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, ConfStatusModel.class.getName());
                if (statusModel != null) {
                    statusModel.updateRecordState(false, false);
                }
                updateRecordButtonState();
                updateRecordingIndicator();
                refreshRecordingLabel();
                refreshViewState();
                applyRecordingState(RecordingStateHelper.getRecordingState());
                return;
            }
            View panel = recordingStatusPanel;
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
            View view = recordingIconView;
            if (view != null) {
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

    /** A cloud recording shows the cloud recording label; a local one shows the recording icon only. */
    private void applyRecordingState(int recordingState) {
        if (cloudRecordingIndicatorView != null) {
            cloudRecordingIndicatorView.setVisibility(
                    recordingState == RecordingStateHelper.STATE_CLOUD ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the recording panel while the meeting records. */
    private void refreshRecordingState() {
        if (recordingStatusPanel != null) {
            recordingStatusPanel.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the recording icon, blinking, and lets a tap on it act, as the hide path undoes. */
    private void updateRecordingIndicator() {
        ZMActivity activity = getActivity();
        if (recordingIconView == null || activity == null) {
            return;
        }
        recordingIconView.setOnClickListener(this);
        recordingIconView.setContentDescription(activity.getString(R.string.zm_record_status_recording));
        recordingIconView.setEnabled(true);
        recordingIconView.setVisibility(View.VISIBLE);
        // The blink starts only when no animation is attached, so repeated calls do not restart
        // it.
        if (recordingIconView.getAnimation() == null) {
            recordingIconView.startAnimation(AnimationUtils.loadAnimation(activity, blinkAnimRes));
        }
    }

    /** Shows the cloud recording label; its shimmer plays once per meeting. */
    private void refreshRecordingLabel() {
        ZMActivity activity = getActivity();
        if (cloudRecordingIndicatorView == null || activity == null) {
            return;
        }
        cloudRecordingIndicatorView.setVisibility(View.VISIBLE);
        updateCloudRecordingTextColor();
        // The flag lives on this container and nothing in this class clears it, so a later
        // recording on the same instance shows the label without the shimmer.
        if (!cloudRecordingShimmerAnimationPlayed) {
            cloudRecordingShimmerAnimationPlayed = true;
            cloudRecordingIndicatorView.startAnimation(AnimationUtils.loadAnimation(activity, cloudRecordingShimmerAnimation));
        }
    }

    /**
     * Posts true to the SHOW_AI_TIP live data; reached from a tap on the AI icon and from the
     * summary live data through refreshViews.
     */
    private void showAiTip() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            ZmBaseConfViewModel model = ConfViewModelProvider.getInstance().getConfViewModel(activity);
            if (model != null) {
                MutableLiveData mutableLiveData = model.getConfLiveDataHolder()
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
        if (indicatorRegionFlow == null) return;

        ZMActivity activity = getActivity();
        if (activity == null) return;

        ViewParent parent = indicatorRegionFlow.getParent();
        if (!(parent instanceof ConstraintLayout)) return;

        ConstraintLayout constraintLayout = (ConstraintLayout) parent;
        int[] ids = indicatorRegionFlow.getReferencedIds();

        if (ids == null || ids.length == 0) return;

        // With two referenced ids of which one view is visible, the parent gets
        // zm_margin_smaller_size as left and right padding; when every view is hidden or gone the
        // padding goes back to zero. Ids that resolve to no view in the parent are skipped.
        boolean hasVisibleChild = Arrays.stream(ids)
                .<View>mapToObj(constraintLayout::findViewById)
                .filter(Objects::nonNull)
                .anyMatch(view -> view.getVisibility() == View.VISIBLE);

        Resources resources = activity.getResources();

        if (hasVisibleChild) {
            int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
            constraintLayout.setPadding(padding, 0, padding, 0);
        } else {
            constraintLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Set while smart recording is seen started; showSmartRecordingToast clears it when it reports
     * the stop, so the stop toast shows once per started period.
     */
    private boolean smartRecordingPending = false;

    /**
     * Shows the focus mode panel without attaching the click listener that
     * updateVideoMultiInstView adds.
     */
    public void showContainerView() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No tip in a restricted meeting, while sending a share or with any companion, and the anchor
     * must be visible. An existing archive tip is dismissed first, so the new one carries the
     * current archive text from the conf view model, built with the movement method enabled.
     */
    private void showArchiveTip() {
        if (archiveTipAnchor == null || ConfHelper2.isInRestrictedMeeting()
                || ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare() || CompanionModeMultiInstHelper.isAnyCompanion()) {
            return;
        }
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }

        if (archiveTipAnchor.getVisibility() == View.VISIBLE) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_ARCHIVE_DES.name(), 0L)
                    .withAnchor(R.id.imgArchive)
                    .withEnableMovementMethod(true, confViewModel.getArchiveTip() == null ? "" : confViewModel.getArchiveTip().toString())
                    .withArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
        }
    }

    public static void notifyAudioEvent(MeetingStatusContainer container, AudioEventData data) {
        // Forwards to refreshModeratedUnmuteIcon; the event data is not read.
        container.refreshModeratedUnmuteIcon();
    }

    /**
     * Same gates as showArchiveTip, anchored to backstageIcon; the message is filled with the
     * meeting topic.
     */
    private void showBackstageTip() {
        if (backstageIcon == null || ConfHelper2.isInRestrictedMeeting()
                || ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare() || CompanionModeMultiInstHelper.isAnyCompanion()) {
            return;
        }
        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (backstageIcon.getVisibility() == View.VISIBLE) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TipDialogHelper.dismissTip(fragmentManager, TipMessageType.TIP_BACKSTAGE.name());
            MessageTip tip = new MessageTip.Builder(
                    TipMessageType.TIP_BACKSTAGE.name(), 0L).withAnchor(R.id.backstagePropmt)
                    .withMessage(activity.getString(R.string.zm_gr_icon_message_344378,
                            MeetingHelper.getMeetingTopic()))
                    .withArrowDirection(1).build();
            NormalMessageTip.show(fragmentManager, tip);
        }
    }

    public static void notifyCmaRegionChanged(MeetingStatusContainer container, CmaRegionChangeEvent event) {
        container.onCmaRegionChanged(event);
    }

    /**
     * Gets the participant list view model from the activity's ViewModelStore under the default
     * key androidx builds from the qualified class name, so it is the same instance a plain
     * ViewModelProvider get on that store returns; the factory only matters when none exists yet.
     * It marks CMA status true and dispatches a CMA status change command for the current
     * instance. A class with no qualified name throws IllegalArgumentException.
     */
    private void updateCmaIconInPlist(ZMActivity activity) {
        LogHelper.log(getContainerName(), "updateCMAIconInPlist: =");
        // Obtains the activity-scoped ZmPlistViewModel under its default key
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZmPlistViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            ((ZmPlistViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass))).getCmaStatusData()
                    .setValue(Boolean.TRUE);
            int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
            GalleryTransparencyEvent event = new GalleryTransparencyEvent(confinstType, 281, 0L);
            ConfUiCommand command =
                    new ConfUiCommand<>(
                            new UIMsgArgs(confinstType, ZmConfUICmdType.ON_CMA_STATUS_CHANGED), event);
            ConfEventBus.getInstance().getDispatcher().dispatch(command);
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Dispatches a meeting tip command with the vote-submitted text and the tick image, for the
     * computed instance type.
     */
    private void showVoteSubmittedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String text = context.getString(R.string.zm_msg_polling_submit_233656);
        ZmConfUICmdType confUICmdType = ZmConfUICmdType.ON_SHOW_MEETING_TIP;
        ConfUiCommand command = new ConfUiCommand(
                new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), confUICmdType),
                new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_VOTE_SUBMITTED, text, null,
                        new ImageData(null, null, null, null, Integer.valueOf(R.drawable.zm_ic_tick))));
        ConfEventBus.getInstance().getDispatcher().dispatch(command);
    }

    public static void notifyArchiveState(MeetingStatusContainer container, ArchiveStateData data) {
        container.refreshArchiveTip(data);
    }

    /**
     * Looks the model up by the ConfAudioModel class name and casts it to PipAudioModel; returns
     * null when it is missing, and updateRecordButton treats null as nothing to do.
     */
    private RecordStatusInfo getPipUiModel() {
        PipAudioModel pipAudioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAudioModel.class.getName());

        if (pipAudioModel == null) {
            return null;
        }
        return pipAudioModel.getRecordStatusInfo();
    }

    /**
     * Notify status is updated first, so the indicator refresh and the share activity attach see the
     * stopped state.
     */
    private void resetAfterMeetingStop() {
        ConfInstMgr.getInstance().getNotifyStatus().updateSharing(true, false);
        refreshIndicatorViews();
        ShareBase.INSTANCE.getDi().getShareStatusController().syncShareStatus(getActivity());
        updatePresentingPanel();
    }

    public static void notifyStartRecordInfo(MeetingStatusContainer container, StartRecordInfo info) {
        container.updateRecordingStatus(info);
    }

    /**
     * Acts only when in a meeting and ConfHelper2.isLobbyActive is true. It sets disclaimerPending
     * so a later showQueryToast can report a stop, then either lets the companion control handle
     * the disclaimer, followed by the auto-start toast check, or posts true to SHOW_AI_DISCLAIMER.
     */
    private void checkAiDisclaimer() {
        if (ConfHelper2.isInMeeting() && ConfHelper2.isLobbyActive()) {
            this.disclaimerPending = true;
            if (AicPlusCompanionControl.handleAiCompanionDisclaimer()) {
                this.checkAndShowAIAutoStartToast();
            } else {
                ZMActivity activity = this.getActivity();
                if (activity != null) {
                    ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
                    if (confViewModel != null) {
                        MutableLiveData aicTurnOnLiveData = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_AI_DISCLAIMER);
                        if (aicTurnOnLiveData != null) {
                            aicTurnOnLiveData.postValue(Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }

    public static void notifyLobbyStreamingStatus(MeetingStatusContainer container, Integer state) {
        container.showLobbyStreamingStatus(true, state);
    }

    /**
     * Hides the switch-share panel; its multi-share tip is dismissed only when an activity exists.
     */
    private void hideToastView() {
        if (panelSwitchShareSource != null) {
            panelSwitchShareSource.setVisibility(View.GONE);
        }

        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        dismissMultiShareTip(activity);
    }

    /**
     * If the query (AI feature 2) carries the turn-on-again dialog's mark, the mark is cleared
     * and this one call is swallowed. The next call runs the full check.
     */
    private void showQueryToast() {
        LogHelper.log(MeetingStatusContainer.class.getName(), ",showQueryToast begin");

        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        if (FileHelper.getAiSettings(sdkMgr).isFeatureState(2)) {
            FileHelper.getAiSettings(sdkMgr).setFeatureState(2, false);
            return;
        }
        // A running query only marks the toast as pending, so the off toast comes on a later call
        // after the query stops.
        if (ConfHelper2.isQueryStarted()) {
            LogHelper.log(MeetingStatusContainer.class.getName(), ",showQueryToast !meetingQuestionsStop");
            disclaimerPending = true;
            return;
        }
        if (getActivity() == null || !ConfHelper2.isInMeeting()) {
            return;
        }
        // Passing true makes checkAndShowAiOffToast check the summary, so the off toast shows only
        // when no summary runs either.
        if (disclaimerPending) {
            disclaimerPending = false;
            checkAndShowAiOffToast(true);
        }
    }

    public static void notifyAddTabButton(MeetingStatusContainer container, String uuid) {
        container.addTabButton(uuid);
    }

    /**
     * Skipped without a PiP record status. Speaker diarization is turned off whenever nobody else
     * records, and the starting-record label is made invisible while keeping its space.
     */
    private void updateRecordButtonState() {
        RecordStatusInfo statusInfo = getPipUiModel();
        if (statusInfo == null) {
            return;
        }
        updateRecordButton(statusInfo);
        if (!statusInfo.isOthersRecording()) {
            AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().enableSpeakerDiarization(false);
        }
        if (audioWatermarkLabel != null) {
            audioWatermarkLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only while the simulive panel is visible. Any existing simulive tip is dismissed before the
     * new one, and the stored have_show_simulive flag is set, which every caller checks so the tip
     * shows at most once.
     */
    private void showSimuliveTip() {
        if (panelSimulive == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (panelSimulive.getVisibility() == View.VISIBLE) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_SIMULIVE.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_SIMULIVE.name(), 0L)
                    .withAnchor(R.id.panelSimulive)
                    .withTitle(activity.getString(R.string.zm_new_go_live_simulive_tip_title))
                    .withMessage(activity.getString(R.string.zm_new_go_live_simulive_tip_content))
                    .withArrowDirection(1)
                    .withSimuliveTip(true)
                    .build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
            ZmdbSectionHelper.putBoolean("have_show_simulive", true);
        }
    }

    public static void notifyRemoveTabButton(MeetingStatusContainer container, String uuid, List uiList) {
        container.removeTabButton(uuid, uiList);
    }

    /**
     * Registration order: conference info refresh, then archive dialog, host dialog, UI command,
     * docs share, multi-instance command, AI plus, conference command, user command and green room
     * observers. Without an activity nothing is registered. The SIP and toolbar-visibility
     * observers come last and need the conf view model; when it is missing both are skipped
     * without a report.
     */
    private void initData() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("initData");
            return;
        }

        ConfInfoModel confInfoModel = (ConfInfoModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfInfoModel.class.getName());

        if (confInfoModel != null) {
            confInfoModel.refresh();
        } else {
            ErrorReporter.reportNullPointer("initData");
        }

        observeArchiveDialog(activity);

        observeHostDialog(activity);

        initConfUICmdLiveData(activity);

        observeStatusData(activity);

        observeConfCommands(activity);

        observeAicPlusViewModels(activity);

        registerCmdListeners(activity);

        initConfUserCmdLiveData(activity);
        observeGreenRoomShare(activity);
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel == null) {
            return;
        }
        MutableLiveData sipLiveData = viewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
        if (sipLiveData != null) {
            confLiveDataHelper.add(sipLiveData, sipCallObserver);
        } else {
            ErrorReporter.reportNullPointer("initData");
        }
        MutableLiveData aicTurnOnLiveData = viewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
        if (aicTurnOnLiveData != null) {
            confLiveDataHelper.add(aicTurnOnLiveData, aicDisclaimerObserver);
        } else {
            ErrorReporter.reportNullPointer("initData");
        }
    }

    /**
     * A started recording only sets smartRecordingPending. When a later call finds it stopped
     * while pending, and the user is in a meeting with smart recording enabled, the stop message
     * shows once and the flag is cleared; with feature 17 enabled the asset deletion sentence is
     * appended. The toast anchors to the AI icon when present.
     */
    private void showSmartRecordingToast() {
        boolean smartRecordingStarted = MeetingHelper.isSmartRecordingStarted();
        boolean smartRecordingStopped = !smartRecordingStarted;
        if (smartRecordingStarted) {
            smartRecordingPending = true;
        }
        Context context = getActivity();
        if (context != null && ConfHelper2.isInMeeting() && ConfHelper2.isSmartRecordingEnabled()) {
            boolean assetsDeleted = ConfHelper2.isFeatureEnabled(17);
            LogHelper.log(getContainerName(),
                    " showSmartRecordingToast isSmartRecordingStoped==" + smartRecordingStopped + ",isSmartRecordingAssetsDel==" + assetsDeleted);
            if (!smartRecordingStarted && smartRecordingPending) {
                smartRecordingPending = false;
                String message = context.getString(R.string.zm_iq_recording_stopped_647125);
                if (assetsDeleted) {
                    message = context.getString(R.string.zm_iq_recording_stopped_647125)
                            + context.getString(R.string.zm_ask_host_turn_off_asset_delete_rc_toast_647125);
                }
                AppCompatImageView anchor = aiIconView;
                if (anchor != null) {
                    MeetingIndicatorUtils.showIndicatorToast(message, anchor, context);
                    return;
                }
                ZMToastHelper.Companion.show(message, 1);
            }
        }
    }

    public static void notifyShowZrAlert(MeetingStatusContainer container, ActionShowZRAlertParam param) {
        container.showZrAlert(param);
    }

    private void showAudioBroadcastSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Opens the audio broadcast indicator sheet when an activity exists.
        ZmAudioBroadcastIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Mirrors showQueryToast for the summary (AI feature 1). A set mark is consumed once, and a running
     * summary only marks the toast as pending.
     */
    private void showSummaryToast() {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        if (FileHelper.getAiSettings(sdkMgr).isFeatureState(1)) {
            FileHelper.getAiSettings(sdkMgr).setFeatureState(1, false);
            return;
        }
        if (ConfHelper2.isSummaryStarted()) {
            LogHelper.log(MeetingStatusContainer.class.getName(), ",showSummaryToast isCurrentSummaryStarted");
            aicTurnOnPending = true;
            return;
        }
        // Passing false makes checkAndShowAiOffToast check the query, so the off toast shows only
        // when no query runs either.
        if (getActivity() != null && ConfHelper2.isInMeeting() && aicTurnOnPending) {
            aicTurnOnPending = false;
            checkAndShowAiOffToast(false);
        }
    }

    public static void notifyCmaWebinarToast(MeetingStatusContainer container, ZMActivity activity) {
        // Forwards to refreshCmaWebinarToast.
        container.refreshCmaWebinarToast(activity);
    }

    /**
     * The message depends on whether group private share is enabled. While proctoring is enabled,
     * the positive button stops proctoring mode; otherwise only a got-it button is offered.
     */
    private void showEnhancedShareDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String message = context.getString(ShareBase.INSTANCE.getDi().getFullScreenModeController().isGroupPrivateShareEnabled()
                ? R.string.zm_enhanced_multi_share_icon_message_private_660138
                : R.string.zm_enhanced_multi_share_icon_message_public_660138);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context).setCancelable(true).setMessage((CharSequence) message)
                .setTitleVisible(true);
        if (ConfHelper2.isProctoringEnabled()) {
            builder.setPositiveButton(R.string.zm_enhanced_multi_share_icon_message_btn_660138,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ZmConfMultiInstHelper.getInstance().stopProctoringMode();
                        }
                    });
        } else {
            builder.setNegativeButton(R.string.zm_btn_got_it, null);
        }
        builder.create().show();
    }

    private void showSimuliveSheet() {
        // Opens the simulive sheet only while in simulive.
        if (!ConfHelper2.isInSimulive()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmSimuliveBottomSheet.show(activity.getSupportFragmentManager());
    }

    public static void notifyBandwidthLimitOff(MeetingStatusContainer container) {
        // Calls updateBandwidthLimit with alerts allowed.
        container.updateBandwidthLimit(false);
    }

    private void showTopIndicatorSheet() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmTopIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Schedules the simulive tip one second later only if it was never shown, the user was not
     * promoted to backstage and GR is enabled. Both stored flags are read again when the Runnable
     * runs, since either may change during the delay; GR is not rechecked. The Runnable is posted
     * on a new Handler, so onRelease does not cancel it.
     */
    private void scheduleSimuliveTip() {
        boolean shownSimuliveTip = ZmdbSectionHelper.getBoolean("have_show_simulive", false);
        boolean userBePromoteToBackStageFlag = ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag();
        if (shownSimuliveTip || userBePromoteToBackStageFlag || !GRMgr.getInstance().isGREnable() ||
                !GRMgr.getInstance().isGREnable()) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean shownSimuliveTip = ZmdbSectionHelper.getBoolean("have_show_simulive", false);
                boolean promoted = ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag();
                if (shownSimuliveTip || promoted) {
                    return;
                }
                showSimuliveTip();
            }
        }, 1000L);
    }

    public static void notifyRevertActionBackToShare(MeetingStatusContainer container) {
        // Forwards to updateSwitchToShareButton.
        container.updateSwitchToShareButton();
    }

    private void showSpokenLanguageIfNeeded() {
        ConfUiStatusModel statusModel = (ConfUiStatusModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfUiStatusModel.class.getName());
        if (statusModel != null) {
            int status = statusModel.getSpokenLanguageStatus();
            boolean cancelable = statusModel.isSpokenLanguageCancelable();
            // A status of -1 shows nothing; any other status is passed on as the language id,
            // together with the stored cancelable flag.
            if (-1 != status) {
                showSpokenLanguageDialog(status, cancelable);
            }
        }
    }

    private void showGovernmentTip() {
        if (govIndicator == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The description defaults to the gov string and switches to the military one when the
        // context reports a military environment; the tip shows only while the icon is visible.
        int descId = R.string.zm_accessibility_left_top_bar_gov_235253;

        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isGovMilEnvironment()) {
            descId = R.string.zm_accessibility_left_top_bar_dod_715020;
        }
        if (govIndicator.getVisibility() == View.VISIBLE) {
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_GOV_MEETING.name());
            MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_GOV_MEETING.name(), 0L)
                    .withAnchor(R.id.imgGov)
                    .withMessage(activity.getString(descId))
                    .withArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
        }
    }

    public static void notifyCaptionLanguage(MeetingStatusContainer container, int confStatus) {
        // Forwards to showCaptionLanguage with the given id.
        container.showCaptionLanguage(confStatus);
    }

    private void showStopStreamingDialog() {
        ZMActivity activity = this.getActivity();
        if (activity != null) {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            if (context != null) {
                // A webinar gets a title-only message dialog; a live streaming meeting gets a
                // confirm dialog whose stop button calls MeetingHelper.stopStreaming(0); any other
                // meeting gets a plain alert.
                if (context.isWebinar()) {
                    SimpleMessageDialog.newInstanceWithTitle(R.string.zm_lobby_webinar_alert_title_335919)
                            .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
                } else {
                    if (MeetingHelper.isLiveStreamingMeeting()) {
                        CommonAlertDialog.Builder builder =
                                (new CommonAlertDialog.Builder(activity)).setCancelable(true).
                                        setMessage((CharSequence) activity.getString(
                                                R.string.zm_lobby_meeting_stop_alert_title_377018,
                                                MeetingHelper.getLobbyMeetingTitle())).
                                        setTitleVisible(true).setPositiveButton(R.string.
                                        zm_btn_stop_streaming, new DialogInterface.
                                        OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                MeetingHelper.stopStreaming(0);
                                            }
                                        }).setNegativeButton(R.string.zm_btn_cancel, null);
                        CommonAlertDialog dlg = builder.create();
                        // The confirm dialog ignores touches outside it but can still be cancelled
                        // with back.
                        dlg.setCanceledOnTouchOutside(false);
                        dlg.setCancelable(true);
                        dlg.show();
                    } else {
                        SimpleMessageDialog.newInstance(R.string.zm_lobby_alert_msg_297019,
                                R.string.zm_lobby_meeting_alert_title_297019)
                                .show(activity.getSupportFragmentManager(),
                                        SimpleMessageDialog.class.getName());
                    }

                }
            }
        }
    }

    /**
     * Any pending run is removed before a new one is posted, so repeated calls push the 60-second
     * deadline back instead of stacking runs.
     */
    private void resetHideTimer() {
        this.handler.removeCallbacks(this.pendingRefreshTask);
        this.handler.postDelayed(this.pendingRefreshTask, 60000L);
    }

    public static void notifySimuliveCountdown(MeetingStatusContainer container, long remain) {
        container.refreshSimuliveCountdown(remain);
    }

    public void onResumeUi() {
        this.updateSwitchToShareButton();
        // The archive status push with both flags false runs on the first resume only; the
        // watermark and moderated unmute icon refresh on every resume.
        if (!this.pendingUpdate) {
            this.pendingUpdate = true;
            ArchiveErrorViewModel viewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(this.getActivity(),
                    ArchiveErrorViewModel.class.getName());
            if (viewModel != null) {
                viewModel.updateArchiveStatus(new ArchiveStatusParam(false, false));
            }
        }
        this.updateAudioWatermark();
        this.refreshModeratedUnmuteIcon();
    }

    public void recoverToWatchWebinar() {
        // Switches back to watching the webinar only while someone is sharing remotely; otherwise
        // it just logs the skip.
        if (ConfInstMgr.getInstance().getNotifyStatus().isRemoteSharing()) {
            LogHelper.log(
                    getContainerName(),
                    "[recoverToWatchWebinar] need recover");
            this.startWatchWebinar();
        } else {
            LogHelper.log(
                    getContainerName(),
                    "[recoverToWatchWebinar] skip, not view presenting in green room");
        }
    }

    private View audioBroadcastIndicator;

    /**
     * Bandwidth limit icon; updateBandwidthLimit is its only writer.
     */
    private AppCompatImageView bandwidthIcon;

    private AppCompatImageView aiIcon;

    private View archiveView;

    /**
     * The presenting prompt and avatar are refreshed together by ConfActivityHelper, and a tap on
     * either runs resetAfterMeetingStop.
     */
    private LinearLayout presentingPrompt;

    private AvatarView presentingAvatar;

    /** Tells the user who started sharing while another share shows, as a tip for four seconds. */
    public void showSharerNameTip(@NonNull String sharerName) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            TipDialogHelper.show(activity.getSupportFragmentManager(), false,
                    activity.getString(R.string.zm_multi_share_btn_tip_315033, sharerName), true, 4000L);
        }
    }

    public void refreshMultiShareLabel() {
        BaseMeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        boolean bottomPanelShown = meetingControlContainer != null && meetingControlContainer.isBottomPanelShown();
        // If the bottom panel is shown, the panel is not visible and more than one share is
        // subscribed, the panel is shown first; updateSwitchShareSourcePanel then fills it or
        // hides it again on one of its failure paths.
        if (bottomPanelShown && this.panelSwitchShareSource != null && this.panelSwitchShareSource.getVisibility() != 0) {
            ShareSubscriptionList shareSubscriptionListBySceneSetting = (ShareSubscriptionList) ShareSourceManager.INSTANCE.getStates().getPrimaryState().getValue();
            if (shareSubscriptionListBySceneSetting != null && shareSubscriptionListBySceneSetting.getSubscriptionList().size() > 1) {
                LogHelper.log(getContainerName(), "[refreshMultiShareLabel] show show panel");
                this.panelSwitchShareSource.setVisibility(View.VISIBLE);
            }
        }
        LogHelper.log(getContainerName(), "[refreshMultiShareLabel]");
        updateSwitchShareSourcePanel();
    }

    public void updatePresentingPanel() {
        // Passes the current activity, which may be null, and the three presenting views to
        // ConfActivityHelper.
        ConfActivityHelper.refreshPresentingViews(getActivity(), this.presentingPrompt,  this.presentingAvatar, this.backstageWatchWebinarText);
    }

    /**
     * Binds every view by id, makes this container their click listener, then registers observers
     * in initData and builds the status view dispatchers. Several views are dereferenced without a
     * null check (govIndicator, appsIcon, liveStreamView, captionView, interpreterNameText,
     * archiveTipAnchor, archiveView2, backstageDivider, btnSwitchToShare, btnBackToCall), so the
     * layout must contain those ids.
     */
    @Override // com.belrozo.videobox.conference.ui.container.control.MeetingControlContainerBase
    public void bindViews(ViewGroup container) {
        super.bindViews(container);
        // The top status container binds to the same root before the views here are looked up.
        statusModel.bindViews(container);

        this.audioBroadcastIndicator = container.findViewById(R.id.constraintLayoutCenter);
        this.audioWatermarkLabel = container.findViewById(R.id.txtStartingRecord);
        this.flowLayout = (Flow) container.findViewById(R.id.flowtopleft);
        this.flowTop = (Flow) container.findViewById(R.id.flowtop);

        this.imgNDI = (AppCompatImageView) container.findViewById(R.id.imgNDI);
        this.govIndicator = (AppCompatImageView) container.findViewById(R.id.imgGov);
        this.govIndicator.setOnClickListener(this);
        this.encryptIcon = (AppCompatImageView) container.findViewById(R.id.imgRecordAnim);
        this.containerView = container.findViewById(R.id.panelFocusMode);
        this.appsIcon = (AppCompatImageView) container.findViewById(R.id.imgViewApps);
        this.appsIcon.setOnClickListener(this);
        this.liveStreamView = container.findViewById(R.id.panelLiveStream);
        this.liveStreamView.setOnClickListener(this);
        this.indicatorView = container.findViewById(R.id.panelLobby);
        this.countdownText = (TextView) container.findViewById(R.id.textLobby);
        View panelLobby = this.indicatorView; if (panelLobby != null){ panelLobby.setOnClickListener(this); }
        this.panelCCLID = container.findViewById(R.id.panelCCLID);
        this.recordingStatusText = (TextView) container.findViewById(R.id.textCCLid);
        // txtCCLID and recordingStatusText now name the same view.
        this.txtCCLID = this.recordingStatusText;
        View panelCCLID = this.panelCCLID; if (panelCCLID != null){ panelCCLID.setOnClickListener(this); }
        this.bandwidthIcon = container.findViewById(R.id.imgBandwidthLimit);
        this.aiIcon = container.findViewById(R.id.imgAudioWatermark);

        this.imgUnmuteBtn = (AppCompatImageView) container.findViewById(R.id.imgUnmuteBtn);
        if (this.imgUnmuteBtn != null){
            this.imgUnmuteBtn.setOnClickListener(this);
        }
        this.imgPersistentUnmute = (AppCompatImageView) container.findViewById(R.id.imgPersistentUnmute);
        this.captionView = container.findViewById(R.id.showInterpretationLanguage);
        this.interpretationIconText = (TextView) container.findViewById(R.id.showLanguageImg);
        this.captionView.setOnClickListener(this);
        this.infoLayout = (LinearLayout) container.findViewById(R.id.showMediaStreamContainer);
        // statusLayout and infoLayout now name the same view, which holds the tab buttons.
        this.statusLayout = this.infoLayout;
        this.aiIconView = (AppCompatImageView) container.findViewById(R.id.showMeetingAIImg);
        if (this.aiIconView != null) {
            this.aiIconView.setOnClickListener(this);
        }
        this.interpreterNameText = (TextView) container.findViewById(R.id.showSignInterpretationLanguage);
        this.interpretationNameText = (TextView) container.findViewById(R.id.showLanguageName);
        this.interpreterNameText.setOnClickListener(this);

        this.archiveView = container.findViewById(R.id.panelBroadcastingVideo);
        // signLanguagePanel and archiveView now name the same view.
        this.signLanguagePanel = this.archiveView;
        this.broadcastingVideoSignLanguageLabel = (TextView) container.findViewById(R.id.broadcastingVideo_sign_language_label);
        if (this.archiveView != null) {
            this.archiveView.setOnClickListener(this);
        }
        this.archiveView2 = container.findViewById(R.id.pollIndicator);
        this.actionButton = (ZMTextButton) container.findViewById(R.id.btnEnhancedMultiShare);
       this.pairRoomPanel = container.findViewById(R.id.panelPaired);
       if (this.pairRoomPanel != null) {
            // The pair room panel is told it is inside a meeting and uses entrance type 1.
            this.pairRoomPanel.setInMeeting(true);
            this.pairRoomPanel.setEntranceType(1);
        }
        this.bottomBar = container.findViewById(R.id.survivabilityMode);
        this.audioBroadcastPanel = container.findViewById(R.id.imgAudioBroadcasting);
        if (this.audioBroadcastPanel != null) {
            this.audioBroadcastPanel.setOnClickListener(this);
        }
        this.archiveTipAnchor = container.findViewById(R.id.imgArchive);
        this.archiveTipAnchor.setOnClickListener(this);
        this.panelSwitchShareSource = container.findViewById(R.id.panelSwitchShareSource);
        this.countdownContainer = container.findViewById(R.id.llSimuliveCountDownTip);
        this.goLivePanel = container.findViewById(R.id.ivSimuliveCountTipClose);
        if (this.goLivePanel != null) {
            this.goLivePanel.setOnClickListener(this);
        }
        this.countdownText2 = container.findViewById(R.id.txtSimuliveCountDownContent);
        this.panelSimulive = container.findViewById(R.id.panelSimulive);
        this.simuliveInfo = container.findViewById(R.id.simuliveInfo);
        if (this.panelSimulive != null) {
            this.panelSimulive.setOnClickListener(this);
        }
        this.mainAvatarView = container.findViewById(R.id.shareUserAvatar);
        this.shareInfoText = container.findViewById(R.id.shareInfo);
        if (this.panelSwitchShareSource != null) {
            this.panelSwitchShareSource.setOnClickListener(this);
        }
        this.backstageIcon = container.findViewById(R.id.backstagePropmt);
        if (this.backstageIcon != null) {
            this.backstageIcon.setOnClickListener(this);
        }
        this.backstageContainer = container.findViewById(R.id.backstageOnAir);
        this.backstageStatusText = container.findViewById(R.id.backstageText);
        getActivity();
        this.presentingPrompt = container.findViewById(R.id.presentingPropmt);
        if (this.presentingPrompt != null) {
            this.presentingPrompt.setOnClickListener(this);
        }
        this.presentingAvatar = container.findViewById(R.id.presentingAvatar);
        if (this.presentingAvatar != null) {
            this.presentingAvatar.setOnClickListener(this);
        }
        this.backstageWatchWebinarText = container.findViewById(R.id.backstageWatchWebinar);
        if (this.backstageWatchWebinarText != null) {
            this.backstageWatchWebinarText.setOnClickListener(this);
        }
        this.archiveView2.setOnClickListener(this);
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(this);
        }
        this.backstageDivider = container.findViewById(R.id.btnShareCamera);
        this.backstageDivider.setOnClickListener(this);
        this.audioBroadcastLabel = (TextView) container.findViewById(R.id.btnControlCamera);
        this.btnSwitchToShare = container.findViewById(R.id.btnSwitchToShare);
        this.btnSwitchToShare.setOnClickListener(this);
        // In device test mode the button is hidden at bind time; later calls to
        // updateSwitchToShareButton still set its visibility.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            this.btnSwitchToShare.setVisibility(View.GONE);
        }
        this.btnBackToCall = container.findViewById(R.id.btn_back_to_call);
        // Initial state from whether a phone call is active; sipCallObserver updates it
        // afterwards.
        this.btnBackToCall.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall()?View.VISIBLE:View.GONE);
        this.btnBackToCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });
        if (this.audioBroadcastLabel != null) {
            UiUtils.setTouchAlphaFeedback(this.audioBroadcastLabel);
        } else {
            ErrorReporter.reportNullPointer("btnControlCamera");
        }

        // Observers are registered only once every view is bound, so a value delivered on
        // registration already finds its views.
        initData();
        initStatusViewDispatchers();
    }

    /**
     * Acts only when the scene status has CMA in progress with options above zero. A non-empty
     * archiving text is stored as the archive tip, shows the anchor and rebuilds a shown tip; an
     * empty text hides the anchor. The participant list is always told about CMA. Outside silent
     * mode and with text, a webinar gets its once-only tip, and a meeting gets the archive tip
     * plus, for single CMA with the disclaimer needed, the archive reminder dialog.
     */
    public void showCmaReminderIfNeeded(ZMActivity zMActivity) {
        LogHelper.logf(getContainerName(), "checkToShowCMAReminder: ", new Object[0]);
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus != null && confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            LogHelper.logf(getContainerName(), "checkToShowCMAReminder: getCMAOptions  > 0", new Object[0]);
            IConfContext defaultContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            String archivingContent = MeetingHelper.getArchivingContent(zMActivity, confStatus, confStatus.getCMAOptions(), false);
            LogHelper.logf(getContainerName(), ListUtils.concat("checkToShowCMAReminder: archivingContent==  > 0", archivingContent), new Object[0]);
            if (!StringUtils.isEmptyOrNull(archivingContent)) {
                CharSequence archiveDescription = archivingContent;
                ConfViewModel ConfViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                if (ConfViewModel != null) {
                    ConfViewModel.setArchiveTip(archiveDescription);
                }
                if (this.archiveTipAnchor != null) {
                    this.archiveTipAnchor.setVisibility(View.VISIBLE);
                }
                if (TipDialogHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    LogHelper.logf(getContainerName(), "showArchiveTip: =", new Object[0]);
                    showArchiveTip();
                }
            } else if (this.archiveTipAnchor != null) {
                this.archiveTipAnchor.setVisibility(View.GONE);
            }
            updateCmaIconInPlist(zMActivity);
            if (!ConfHelper2.isMyselfInSilentMode()) {
                if (!StringUtils.isEmptyOrNull(archivingContent)) {
                    if (ConfHelper2.isWebinar()) {
                        checkWebinarArchiveTip(zMActivity);
                    } else {
                        showArchiveTip();
                        if (!MeetingHelper.isMultiCMAEnabled(confStatus, confStatus.getCMAOptions()) && defaultContext != null && defaultContext.needPromptArchiveDisclaimer()) {
                            LogHelper.logf(getContainerName(), "needPromptArchiveDisclaimer:yes", new Object[0]);
                            ConfViewModel ConfViewModel2 = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                            if (ConfViewModel2 != null) {
                                LogHelper.logf(getContainerName(), "showDialogFragment: =", new Object[0]);
                                ConfViewModel2.showDialogFragment(new DialogInfo(ZmDialogFragmentType.ARCHIVE_REMINDER, archivingContent));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes the apps indicator decision, refreshes the AI icon and, when a PiP record status
     * exists, the record icon.
     */
    public void refreshViewState() {
        refreshZappTimer();
        refreshAicIcon();
        RecordStatusInfo pipUiModel = getPipUiModel();
        if (pipUiModel != null) {
            updateRecordButton(pipUiModel);
        }
    }

    /**
     * The click listener is set in both states, so the bar stays tappable whenever it is visible.
     */
    public void refreshSurvivabilityMode() {
        if (this.bottomBar != null) {
            boolean isInSurvivalMode = ConfHelper2.isInSurvivabilityMode();
            if (isInSurvivalMode) {
                this.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }
            this.bottomBar.setOnClickListener(this);
        }
    }

    /**
     * In the green room the archive anchor is hidden. Outside it, only a multiple-CMA context is
     * handled: without CMA in progress and positive options the anchor is left as it is; with
     * them, a non-empty archiving text becomes the archive tip and shows the anchor, and an empty
     * text hides it. A single-CMA context leaves the anchor unchanged.
     */
    public void refreshCMAIcon(ZMActivity zMActivity) {
        LogHelper.logf(getContainerName(), "refreshCMAIcon: ", new Object[0]);
        if (GRMgr.getInstance().isInGR()) {
            if (this.archiveTipAnchor != null) {
                this.archiveTipAnchor.setVisibility(View.GONE);
            }
        } else {
            IConfContext defaultContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            if (defaultContext != null && defaultContext.isMultipleCMAEnabled()) {
                LogHelper.logf(getContainerName(), "refreshCMAIcon: ", new Object[0]);
                IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
                if (confStatus == null || !confStatus.hasCMAInProgress() || confStatus.getCMAOptions() <= 0) {
                    return;
                }
                LogHelper.logf(getContainerName(), "refreshCMAIcon: getCMAOptions  > 0", new Object[0]);
                String archivingContent = MeetingHelper.getArchivingContent(zMActivity, confStatus, confStatus.getCMAOptions(), false);
                LogHelper.logf(getContainerName(), ListUtils.concat("refreshCMAIcon: archivingContent==  > 0", archivingContent), new Object[0]);
                if (!StringUtils.isEmptyOrNull(archivingContent)) {
                    CharSequence archiveDescription = archivingContent;
                    ConfViewModel ConfViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zMActivity, ConfViewModel.class.getName());
                    if (ConfViewModel != null) {
                        ConfViewModel.setArchiveTip(archiveDescription);
                    }
                    if (this.archiveTipAnchor != null) {
                        this.archiveTipAnchor.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                if (this.archiveTipAnchor != null) {
                    this.archiveTipAnchor.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The base class handles the result first. Only RESULT_OK (-1) results are handled here:
     * request 1011 is consumed without further action, request 3001 carries the invitation count,
     * and every other request is left unhandled.
     */
    @Override // com.belrozo.videobox.conference.ui.container.control.MeetingControlContainerBase
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (super.handleActivityResult(requestCode, resultCode, intent)) {
            return true;
        }
        if (resultCode != -1) {
            return false;
        }
        if (requestCode == 1011) {
            return true;
        }
        if (requestCode != 3001) {
            return false;
        }
        handleInvitationsCount(intent);
        return true;
    }

    /**
     * Dispatches by view identity, and every branch needs an activity. After the branch, a tapped
     * view with a String tag is checked against the archive error view model's notice tags; tab
     * buttons are tagged with their tab id, so a matching tab opens the real-time media stream
     * notice sheet.
     */
    @Override
    public void onClick(View view) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            ConfViewModel confviewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (view == this.encryptIcon) {
                RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
                if (recordMgr == null) {
                    return;
                }
                IDefaultConfContext defaultContext = ConfInstMgr.getInstance().getDefaultConfContext();
                // The record control dialog is not offered without a record manager or default
                // context, or when the context forbids manually stopping automatic CMR and CMR is
                // not paused.
                if (defaultContext == null || (defaultContext.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused())) {
                    return;
                }
                if (confviewModel != null) {
                    confviewModel.showDialog(ZmDialogFragmentType.RecordControl);
                }
            }else if (view == this.liveStreamView) {
                ConfInstMgr.getInstance().getDefaultConfStatus();
                // The live stream sheet opens only with the new live stream UI enabled; otherwise
                // the tap does nothing.
                if (ConfHelper2.isNewLiveStreamUiEnabled()) {
                    ZmNewLiveStreamBottomSheetDialog.show(activity.getSupportFragmentManager());
                }
            } else if (view == this.imgNDI) {
                DialogUtils.showAlert(activity, activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356), activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_273356, new Object[]{activity.getResources().getString(R.string.zm_title_privacy_policy)}));
            } else if (view == this.govIndicator) {
                showGovernmentTip();
            } else if (view == this.backstageDivider) {
                // Ignore repeated taps within 1.5 seconds.
                if (AppUIUtils.isRapidClick(view, 1500L)) {
                    return;
                }
                // Taps within 1500 ms of the previous one are ignored before the camera share is
                // requested.
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickSpecificShareType(ShareOutOptionType.Camera.INSTANCE);
            } else if (view == this.btnSwitchToShare) {
                // The share source use case starts first, then the scene view model switches to
                // the share viewer scene with the switch-to-share reason.
                ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().start();
                SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if (switchSceneViewModel != null){
                    switchSceneViewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene, SwitchSceneReason.OnSwitchToShareButtonClick));
                }
            } else if (view == this.captionView) {
                if (confviewModel != null){
                    confviewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
                }
            } else if (view == this.interpreterNameText) {
                if (confviewModel != null){
                confviewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
                }
            }else if (view == this.archiveView2) {
                showTopIndicatorSheet();
            }else if (view == this.actionButton) {
                showEnhancedShareDialog();
            }  else if (view == this.audioBroadcastPanel) {
                showAudioBroadcastSheet();
            }   else if (view == this.archiveTipAnchor) {
                showArchiveTip();
            }  else if (view == this.panelSwitchShareSource) {
                openSharedScreensSheet();
            }   else if (view == this.panelSimulive) {
                showSimuliveSheet();
            }
            else if (view == this.goLivePanel) {
                if (this.countdownContainer != null) {
                    this.countdownContainer.setVisibility(View.GONE);
                }
            }
            else if (view == this.appsIcon) {
                refreshAppsPanel();
            }  else if (view == this.indicatorView) {
                showStopStreamingDialog();
            } else if (view == this.containerView) {
                FocusModeMsgDialog.show(activity.getSupportFragmentManager(), 2);
            }   else if (view == this.presentingPrompt) {
                resetAfterMeetingStop();
            }  else if (view == this.backstageWatchWebinarText) {
                startWatchWebinar();
            }else if (view == this.backstageIcon) {
                showBackstageTip();
            }  else if (view == this.aiIconView) {
                showAiTip();
            }  else if (view == this.presentingAvatar) {
                resetAfterMeetingStop();
            } else if (view == this.bottomBar) {
                SurvivabilityMgr.showTipSheet(getActivity());
            } else if (view == this.imgUnmuteBtn) {
                ModeratedUnmuteBottomSheet.show(activity.getSupportFragmentManager());
            }  else if (view == this.panelCCLID) {
                // A tap on the speaking language panel only refreshes the view state.
                refreshViewState();
            }
            Object tag = view.getTag();
            if (tag instanceof String) {
                String str = (String) tag;
                ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null && archiveErrorViewModel.getNoticeTags().contains(str)) {
                    showNoticeSheet(str);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the center layout's space, unlike GONE.
     */
    public void hideCenterLayout() {
        if (this.audioBroadcastIndicator != null){
            this.audioBroadcastIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The meeting controls are not shown when the conference app is not ready, while sending a
     * share, while the production studio viewer can show, in the green room, or while an immersive
     * layout is active.
     */
    public boolean shouldShowMeetingControls() {
        if (!BuilderUtils.isConfAppReady()) {
            return false;
        }
        if (ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare()) {
            return false;
        }
        if (MeetingCommonUtils.canShowProductionStudioViewer()) {
            return false;
        }
        if (ShareBase.INSTANCE.getDi().getMeetingStatusController().isInGR()) {
            return false;
        }
        return !ImmersiveStatusMgr.getInstance().isLayoutActive();
    }

    /**
     * Any false reaches resetLobbyState in showLobbyStreamingStatus; with true, action type -1000
     * matches neither branch there and nothing is shown.
     */
    private void setPanelVisible(boolean visible) {
        showLobbyStreamingStatus(visible, Integer.valueOf(-1000));
    }

    /**
     * Calls onActive or onInactive on the dispatcher of every item in meetingStatusItems.
     */
    private void setDispatcherActive(final boolean active) {
        this.meetingStatusItems.forEach(new Consumer<ViewDispatcherOwner>() {
            @Override
            public void accept(ViewDispatcherOwner viewDispatcherOwner) {
                if (active) {
                    viewDispatcherOwner.getViewDispatcher().onActive();
                } else {
                    viewDispatcherOwner.getViewDispatcher().onInactive();
                }
            }
        });
    }

    /**
     * Same view as recordingStatusText; the speaking language methods read and write it under this
     * name.
     */
    @Nullable
    private TextView txtCCLID;

    /**
     * setAvatarVisible acts only when this field is non-null.
     */
    @Nullable
    private View avatarPanel;

    private boolean isStatusShown = false;

    private boolean isStatusChecked = false;

    /**
     * A null message or missing activity shows nothing.
     */
    private void showNoticeSheet(@Nullable String noticeMessage) {
        if (noticeMessage != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ZmRealTimeMediaStreamNoticeBottomSheet.show(noticeMessage, activity.getSupportFragmentManager());
                return;
            }
        }
    }

    /**
     * The value is ignored; the switch-share panel is rebuilt from the current state.
     */
    private void refreshShareTip(Boolean value) {
        updateSwitchShareSourcePanel();
    }

    private void showAiDeclinedToast(int actionType) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Value 1 picks the declined-turn-off string, any other value the declined-turn-on string;
        // the toast anchors to the AI icon when present.
        String message = context.getString(actionType == 1 ? R.string.zm_host_decline_turn_off_ai_647125
                : R.string.zm_host_decline_turn_on_ai_680643);
        AppCompatImageView anchor = aiIconView;
        if (anchor != null) {
            MeetingIndicatorUtils.showIndicatorToast(message, anchor, context);
            return;
        }
        ZMToastHelper.Companion.show(message, 1);
    }

    /**
     * Observes the docs share live data with the activity as owner: the refresh-icon data rebuilds
     * the switch-share panel, start activates and stop deactivates the status dispatchers. Each
     * source is skipped if its live data is null.
     */
    private void observeStatusData(@NonNull ZMActivity activity) {
        LiveData refreshShareIconData = ZoomDocsUtils.DocsShareLiveData.getRefreshShareIconData(activity);
        if (refreshShareIconData != null) {
            refreshShareIconData.observe(activity, (Observer<Boolean>) this::refreshShareTip);
        }

        LiveData startShareData = ZoomDocsUtils.DocsShareLiveData.getStartData(activity);
        LiveData stopShareData = ZoomDocsUtils.DocsShareLiveData.getStopData(activity);
        if (startShareData != null) {
            startShareData.observe(activity, (Observer<String>) this::onDocStarted);
        }
        if (stopShareData != null) {
            stopShareData.observe(activity, (Observer<String>) this::onDocStopped);
        }
    }

    private void onDocStarted(String value) {
        LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc started");
        // A document share start activates every status dispatcher.
        setDispatcherActive(true);
    }

    private void showCaptionLanguage(int languageId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Opens the caption language picker with request 9 and the given language preselected.
        ZmCaptionSelectLanguageFragment.show(activity, 9, languageId);
    }

    /**
     * Like the other getActivityFor accessors below, it returns the container's activity and
     * differs only in name.
     */
    public static ZMActivity getActivityForShare(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * Hiding goes through hideToastView, which also dismisses the multi-share tip; showing makes
     * the panel visible before updateSwitchShareSourcePanel, which may hide it again.
     */
    private void setShareTipVisible(boolean isVisible) {
        View view = panelSwitchShareSource;
        if (view == null) {
            return;
        }
        if (!isVisible) {
            hideToastView();
            return;
        }
        view.setVisibility(View.VISIBLE);
        updateSwitchShareSourcePanel();
    }

    public static ZMActivity getActivityForLiveData(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void dismissMultiShareTip(@NonNull ZMActivity activity) {
        // Dismisses only the multi-share tip, by its type name.
        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
                TipMessageType.TIP_MUlTI_SHARE_DES.name());
    }

    /**
     * 观察绿色房间状态
     */
    private void observeGreenRoomShare(@NonNull ZMActivity activity) {
        // Observers keyed by share LiveData type, registered through confLiveDataHelper.
        HashMap<ZmShareLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new Observer() {
            public void handleValue(Boolean isShowShareTip) {
                // The Boolean value is ignored; the presenting panel is refreshed only while
                // the conference status state is 4.
                if (ConfInstMgr.getInstance().getConfStatus().getState() == 4) {
                    updatePresentingPanel();
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        confLiveDataHelper.addShareObservers(activity, activity, liveDataMap);
    }

    /**
     * Full strip refresh used by refreshView and several observers. Unlike refreshAllViews, it
     * shows the recording views, shows the speaking language label, updates the bandwidth icon
     * without alerts, and also recomputes proctoring, sign language and audio broadcast, but
     * raises no AI disclaimers and pushes no archive status.
     */
    @Override
    public void refresh() {
        updateVideoMultiInstView();
        updateRecordingViews(true);
        updateGovIndicator();
        updateNdiIndicator();
        setSpeakingVisible(true);
        updateGrIndicator();
        updateBackstageStatus();
        updateRecordButton(getPipUiModel());
        updateBandwidthLimit(true);
        setAvatarVisible(MeetingHelper.isLocalAvatarEnabled());
        setActionButtonVisible(ZmConfMultiInstHelper.getInstance().isProctoringModeStarted());
        refreshSignLanguage();
        updateAudioBroadcastIndicator();
        refreshPairRoomPanel();
        refreshCustomButtons();
        refreshSimuliveVisibility();
        refreshSurvivabilityMode();
    }

    private void onDocStopped(String value) {
        LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc stoped");
        // A document share stop deactivates every status dispatcher.
        setDispatcherActive(false);
    }

    public static ZMActivity getActivityForArchive(MeetingStatusContainer container) {
        return container.getActivity();
    }

    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The count is both the plural quantity and the format argument, so 1 picks the singular
        // form.
        String msg = activity.getResources().getQuantityString(
                R.plurals.zm_msg_invitations_sent_439129, count, count);
        NormalTipHelper.showInvitationsSentTip(activity.getSupportFragmentManager(), msg);
    }

    private void dismissAccessAppsTip(@NonNull ZMActivity activity) {
        // Dismisses only the access-apps tip, by its type name.
        TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
                TipMessageType.TIP_ACCESS_APPS_DES.name());
    }

    public static ZMActivity getActivityForGreenRoom(MeetingStatusContainer container) {
        return container.getActivity();
    }

    public static ZMActivity getActivityForStatus(MeetingStatusContainer container) {
        return container.getActivity();
    }

    public void resetLobbyState() {
        // The can-start-or-stop flag is set back to true on every call, even when no tip window is
        // open.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setCanLobbyStartOrStop(true);
        if (lobbyDialog == null) {
            return;
        }
        lobbyDialog.dismiss();
        lobbyDialog = null;
    }

    /**
     * 观察多instance的消息
     */
    private void observeConfCommands(@NonNull ZMActivity activity) {
        // Observers keyed by UI command type for docs share and speaking language events,
        // registered through confLiveDataHelper.
        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();

        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new Observer() {
            public void handleValue(Boolean isShare) {
                // Refreshes the share source whatever the value.
                refreshShareSource();
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer() {
            public void handleValue(Boolean showWhiteboard) {
                LogHelper.info("MeetingStatusViewDelegate",
                        "checkMeetingStatusView wb start=" + showWhiteboard);
                // Only a true value shows the panel; CLOUD_DOCUMENT_REALLY_CLOSED is what hides
                // it.
                if (showWhiteboard) {
                    setShareTipVisible(true);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, new Observer() {
            @Override
            public void onChanged(Object value) {
                LogHelper.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb really close");
                setShareTipVisible(false);
            }
        });
        liveDataMap.put(ZmConfUICmdType.ON_MEETING_SPEAKINGLANGUAGE_UPDATED_BY_ROSTER, new Observer() {
            public void handleValue(Integer callerId) {
                ZMActivity activity = getActivityForSpeakingLanguage(MeetingStatusContainer.this);
                if (activity == null || callerId == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // A roster update shows the meeting's speaking language, not the caller's id.
                showLidLanguage(LTTMultiInstHelper.getMeetingSpeakingLanguageId());
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Integer) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.ON_ASR_IDENTIFIED_SPEAKINGLANGUAGE, new Observer() {
            public void handleValue(Integer language) {
                ZMActivity activity = getActivityForAi(MeetingStatusContainer.this);
                if (activity == null || language == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // The identified language updates the view model and may raise the dialog before
                // the label is shown.
                updateLidOnASRIdentifiedSpeakingLanguage(language);
                showLidLanguage(language);
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Integer) value);
            }
        });
        liveDataMap.put(ZmConfUICmdType.CC_SPEAKING_LANGUAGED_UPDATED, new Observer() {
            public void handleValue(Boolean callerId) {
                ZMActivity activity = getActivityForGreenRoom(MeetingStatusContainer.this);
                if (activity == null || callerId == null) {
                    ErrorReporter.reportNullPointer("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // Like the roster update, shows the meeting's speaking language.
                showLidLanguage(LTTMultiInstHelper.getMeetingSpeakingLanguageId());
            }

            @Override
            public void onChanged(Object value) {
                handleValue((Boolean) value);
            }
        });

        confLiveDataHelper.addConfUICmdObservers(activity, activity, liveDataMap);
    }

    public static ZMActivity getActivityForLobby(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * Only the original host with AI companion enabled sees it, and only while a query or summary
     * has started. The toast anchors to the AI icon, else falls back to a plain toast.
     */
    private void checkAndShowAIAutoStartToast() {
        LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast begin", new Object[0]);
        if (!ConfHelper2.isOriginalHost()) {
            LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isOriginalHost",
                    new Object[0]);
            return;
        }
        if (!ConfHelper2.isAiCompanionEnabled()) {
            LogHelper.debug(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isCanShowAI",
                    new Object[0]);
            return;
        }
        boolean isQuestionsStarted = ConfHelper2.isQueryStarted();
        boolean isSummaryStarted = ConfHelper2.isSummaryStarted();
        LogHelper.debug(MeetingStatusContainer.class.getName(),
                "checkAndShowAIAutoStartToast isMeetingQuestIonsStarted==" + isQuestionsStarted + ",isMeetingSummaryStared==" + isSummaryStarted,
                new Object[0]);
        if (isQuestionsStarted || isSummaryStarted) {
            LogHelper.debug(MeetingStatusContainer.class.getName(),
                    "checkAndShowAIAutoStartToast need show autoStart toast", new Object[0]);
            Context context = getActivity();
            if (context != null) {
                if (aiIconView != null) {
                    MeetingIndicatorUtils.showIndicatorToast(context.getString(R.string.zm_ai_turn_on_toast_647125),
                            aiIconView, context);
                    return;
                }
                ZMToastHelper.Companion.show(context.getString(R.string.zm_ai_turn_on_toast_647125), 1);
            }
        }
    }

    /**
     * Needs an activity, multi-language transcription enabled and both language views. The text is
     * the name for the language id; while the LID view model reports an unconfirmed change the
     * label turns orange and blinks, otherwise it is white and still.
     */
    private void showLidLanguage(int language) {
        ZMActivity activity = getActivity();
        if (activity != null && LTTMultiInstHelper.isMultiLanguageTranscriptionEnabled() && panelCCLID != null && txtCCLID != null) {
            LidViewModel viewModel = (LidViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    LidViewModel.class.getName());
            boolean isLanguageChanged = viewModel != null ? viewModel.isSpeakingLanguageChanged() : false;
            panelCCLID.setVisibility(View.VISIBLE);
            txtCCLID.setVisibility(View.VISIBLE);
            txtCCLID.setText(StringUtils.safeString(LTTMultiInstHelper.getLanguageText(language)));
            txtCCLID.setContentDescription(activity.getString(
                    R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554,
                    LTTMultiInstHelper.getLanguageText(language)));
            TextView lidText = txtCCLID;
            if (isLanguageChanged) {
                // blink the label in orange until the new language is confirmed
                lidText.setTextColor(activity.getResources().getColor(R.color.zm_v1_orange_500));
                Animation animation = AnimationUtils.loadAnimation(activity, blinkAnimRes);
                txtCCLID.startAnimation(animation);
                return;
            }
            lidText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
            txtCCLID.clearAnimation();
        }
    }

    public static ZMActivity getActivityForCmds(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * True only when this user exists with an audio status, the activity and scene view model
     * exist, the audio type is not 2, the user is muted and the main scene is showing. A view-only
     * user in a view-only meeting also needs permission to talk. Silent mode always gives false.
     */
    private boolean isAudioMutedForMe() {
        CmmUser myself = AppHelper.getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return false;
        }
        boolean isMuted = audioStatus.getAudiotype() != 2L
                && audioStatus.getIsMuted()
                && switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene);
        if (ConfHelper2.isViewOnly() && myself.isViewOnlyUser()) {
            isMuted = isMuted && myself.isViewOnlyUserCanTalk();
        }
        return isMuted && !ConfHelper2.isMyselfInSilentMode();
    }

    public static ZMActivity getActivityForAi(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * Skipped if the base never initialised. The top status container is released first; then
     * every callback and message on handler is dropped, including the one-minute timer and delayed
     * refreshes, and the countdown loop is removed from the current countdownHandler before the
     * base release.
     */
    @Override
    public void onRelease() {
        if (!initialized) {
            return;
        }
        statusModel.onRelease();
        handler.removeCallbacksAndMessages(null);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(periodicUpdateTask);
        }
        super.onRelease();
    }

    /**
     * Does nothing while avatarPanel is null.
     */
    private void setAvatarVisible(boolean isVisible) {
        View view = avatarPanel;
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The AI icon is refreshed first; started live notes check the disclaimer, while stopped live
     * notes tell shared storage they were not started by this user.
     */
    private void onLiveNotesChanged(Boolean value) {
        refreshAicIcon();
        if (AicPlusLiveNotesUtils.isLiveNotesStarted(null)) {
            showAicDisclaimerIfNeeded();
            return;
        }
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesStartedByMySelf(false);
    }

    public static ZMActivity getActivityForAudio(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * Ignored in silent mode. An invalid identified id is replaced by the meeting speaking
     * language. The LID view model stores the language and marks it changed, which makes the label
     * blink orange.
     */
    private void updateLidOnASRIdentifiedSpeakingLanguage(int language) {
        LogHelper.debug(TAG, "updateLidOnASRIdentifiedSpeakingLanguage() called with: language = [" + language + "]", new Object[0]);
        if (ConfHelper2.isMyselfInSilentMode()) {
            return;
        }
        if (!LTTMultiInstHelper.isValidLanguageId(language)) {
            language = LTTMultiInstHelper.getMeetingSpeakingLanguageId();
        }
        LidViewModel viewModel = (LidViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                LidViewModel.class.getName());
        if (viewModel != null) {
            viewModel.setSpeakingLanguage(language);
            viewModel.setSpeakingLanguageChanged(true);
        }
        // The dialog appears only when the meeting has no speaking language and the automatic
        // dialog has not been shown; showSpokenLanguageDialog sets that shown flag.
        if (!LTTMultiInstHelper.hasMeetingSpeakingLanguage() && !LTTMultiInstHelper.isSpeakingLanguageAutoDlgShowed()) {
            showSpokenLanguageDialog(language, true);
        }
        // The label shows the meeting's speaking language, not the identified one, with the
        // changed flag from above.
        showLidLanguage(LTTMultiInstHelper.getMeetingSpeakingLanguageId());
    }

    public static ZMActivity getActivityForLanguage(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * The icon hides when the limit is disabled and otherwise follows the context's
     * hide-speedometer flag. Unless skipAlert, one dialog is raised while the show-again flag is
     * set: send and receive disabled picks the combined text, else send-only, else receive-only,
     * and the flag is then cleared so the same limit does not alert again. With neither direction
     * disabled the flag stays set.
     */
    private void updateBandwidthLimit(boolean skipAlert) {
        if (bandwidthIcon != null) {
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus == null) {
                LogHelper.error(getContainerName(), "handleBandwidthLimit: confStatus == null");
                return;
            }
            if (!confStatus.isBandwidthLimitEnabled()) {
                bandwidthIcon.setVisibility(View.GONE);
                return;
            }
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                bandwidthIcon.setVisibility(!confContext.isHideBandwidthSpeedometerIcon() ? View.VISIBLE : View.GONE);
            }
            if (!skipAlert) {
                MyBandwidthLimitInfo limitInfo = confStatus.getMyBandwidthLimitInfo();
                if (confStatus.getShowBandwidthLimitAgain()) {
                    if (limitInfo.isDisableSendVideo() && limitInfo.isDisableReceiveVideo()) {
                        showBandwidthLimitDialog(R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445, R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                        return;
                    }
                    if (limitInfo.isDisableSendVideo()) {
                        showBandwidthLimitDialog(R.string.zm_alert_bandwidth_send_video_disabled_msg_82445, R.string.zm_alert_bandwidth_send_video_disabled_title_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                        return;
                    }
                    if (limitInfo.isDisableReceiveVideo()) {
                        showBandwidthLimitDialog(R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445, R.string.zm_alert_bandwidth_receive_video_disabled_title_82445);
                        confStatus.setShowBandwidthLimitAgain(false);
                    }
                }
            }
        }
    }

    /**
     * Finds the first child tagged with the id and starts the blink unless an animation on it has
     * already started, so repeated starts keep one running blink. A missing animation resource is
     * logged instead of thrown.
     */
    private void startAnimationByIndicatorId(String indicatorId) {
        if (statusLayout == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View target = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View child = statusLayout.getChildAt(i);
            if (StringUtils.isSameString(indicatorId, (String) child.getTag())) {
                target = child;
                break;
            }
        }
        try {
            if (target != null && !isViewAnimating(target)) {
                target.startAnimation(AnimationUtils.loadAnimation(activity, blinkAnimRes));
            }
        } catch (Resources.NotFoundException e) {
            LogHelper.debug(TAG, "startAnimationByIndicatorId: e", new Object[0]);
        }
    }

    /**
     * Does nothing while the button is null.
     */
    private void setActionButtonVisible(boolean isVisible) {
        View view = actionButton;
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the multi-share tip only when updateSwitchShareSourcePanel filled the panel; any
     * existing tip is dismissed first so the new one names the given source, and it lasts the
     * default tip duration.
     */
    public void showMultiShareTip(String sourceName) {
        if (panelSwitchShareSource != null) {
            ZMActivity activity = getActivity();
            if (activity != null && updateSwitchShareSourcePanel()) {
                panelSwitchShareSource.setVisibility(View.VISIBLE);
                dismissMultiShareTip(activity);
                MessageTip tip = new MessageTip.Builder(TipMessageType.TIP_MUlTI_SHARE_DES.name(),
                        BusinessConstants.TIP_DEFAULT_DURATION).withAnchor(R.id.panelSwitchShareSource)
                        .withArrowDirection(1)
                        .withMessage(activity.getString(R.string.zm_multi_share_btn_tip_315033, sourceName)).build();
                NormalMessageTip.show(activity.getSupportFragmentManager(), tip);
            }
        }
    }

    public static ZMActivity getActivityForSpeakingLanguage(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * This name differs from TAG, so logs from this class appear under both.
     */
    @NonNull
    @Override
    public String getContainerName() {
        return "ZmStatusContainer";
    }

    /**
     * true shows the label for the meeting speaking language; false hides only the panel and
     * leaves txtCCLID's own visibility as it was.
     */
    private void setSpeakingVisible(boolean isVisible) {
        if (isVisible) {
            showLidLanguage(LTTMultiInstHelper.getMeetingSpeakingLanguageId());
        } else if (panelCCLID != null) {
            panelCCLID.setVisibility(View.GONE);
        }
    }

    /**
     * An archive error event hides archiveTipAnchor, reached through getSimuliveContainer; a null
     * event is reported.
     */
    private void observeArchiveDialog(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer() {
            public void handleValue(ArchiveErrorEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
                    return;
                }
                View simuliveContainer = getSimuliveContainer(MeetingStatusContainer.this);
                if (simuliveContainer != null) {
                    simuliveContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleValue((ArchiveErrorEvent) value);
            }
        });
        confLiveDataHelper.addDialogObservers(activity, activity, liveDataMap);
    }

    /**
     * Clears the animation of the first child tagged with the id; no match does nothing.
     */
    private void stopAnimationByIndicatorId(String indicatorId) {
        if (statusLayout == null) {
            return;
        }
        View target = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View child = statusLayout.getChildAt(i);
            if (StringUtils.isSameString(indicatorId, (String) child.getTag())) {
                target = child;
                break;
            }
        }
        if (target != null) {
            target.clearAnimation();
        }
    }

    public static ZMActivity getActivityForDocs(MeetingStatusContainer container) {
        return container.getActivity();
    }

    /**
     * The value is not read; the icon is rebuilt from the conference state.
     */
    private void onAicStatusChanged(Boolean value) {
        refreshAicIcon();
    }

    private boolean isTargetShareSource(ShareSourceInfo info) {
        // Only normal share entries can match, and only when the engine reports share session
        // type 26 for that source.
        return info instanceof ShareSourceInfo.NormalShare
                && ShareBase.INSTANCE.getDi().getShareNativeController()
                        .getShareSessionType(info.getInstanceType(), info.getShareSourceId()) == 26;
    }

    /**
     * Builds a region event for the local user of instance 1: status 1 when CMA is in progress,
     * status 2 otherwise, with the user's region. With no local user nothing happens. A missing
     * region becomes an empty string, which the status 2 path in onCmaRegionChanged then ignores.
     */
    public void onArchiveOptionChanged(boolean isHasCMAProgress) {
        LogHelper.debug(getContainerName(),
                "handleCMAArchiveOptionChanged: isHasCMAProgress=" + isHasCMAProgress,
                new Object[0]);
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        CmmUser myself = confInstMgr.getConfInst(1).getMyself();
        if (myself == null) {
            return;
        }
        String region = myself.getCMARegion();
        if (region == null) {
            region = "";
        }
        onCmaRegionChanged(new CmaRegionChangeEvent(region, isHasCMAProgress ? 1 : 2));
    }

    public static ZMActivity getActivityForInvites(MeetingStatusContainer container) {
        return container.getActivity();
    }

    @Nullable
    private TextView statusTextView;

    /**
     * Not shown in silent mode or while sending a share. The non-cancelable alert is handed to the
     * conf view model under the bandwidth-limit dialog type instead of being shown here.
     */
    private void showBandwidthLimitDialog(int hintResId, int tipTitleId) {
        if (!ConfHelper2.isMyselfInSilentMode()) {
            if (!ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare()) {
                ZMActivity activity = getActivity();
                if (activity != null) {
                    CommonAlertDialog.Builder builder =
                            new CommonAlertDialog.Builder(activity).setTitle(tipTitleId).setMessage(hintResId)
                                    .setCancelable(false).setPositiveButton(R.string.zm_btn_ok, null);
                    final ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
                    if (confViewModel != null) {
                        confViewModel.showAlertDialog(
                                new AlertDialogEvent(builder
                                        , ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
                    }
                }
            }
        }
    }

    /**
     * Reuses an open tip window by replacing its text. Otherwise, if tip windows are enabled, a
     * new one is shown over the decor view, offset by the top bar height from the conf view model,
     * or by 0 when that model is missing.
     */
    public void showTipWindow(String text) {
        if (lobbyDialog != null) {
            lobbyDialog.setTipText(text);
        } else {
            ZMActivity activity = getActivity();
            if (activity != null) {
                if (MeetingHelper.isTipWindowEnabled()) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        int topMargin = 0;
                        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                        if (confViewModel != null) {
                            topMargin = confViewModel.getToolbarHeightData().getTopBarHeight();
                        }
                        lobbyDialog = new TipWindow(activity, topMargin);
                        lobbyDialog.setTipText(text);
                        lobbyDialog.show(window.getDecorView());
                    }
                }
            }
        }
    }

    public static ZMActivity getHostActivity(MeetingStatusContainer meetingStatusContainer) {
        return meetingStatusContainer.getActivity();
    }


    /**
     * Never consumes touch events.
     */
    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        return false;
    }

    /**
     * Returns the Flow's referenced views in reference order, skipping ids that resolve to no view
     * or to a view that is not a ViewDispatcherOwner. The list is empty when the Flow is null or its
     * parent is not a ConstraintLayout.
     */
    private ArrayList<ViewDispatcherOwner> getMeetingStatusIndicators(Flow flow){
        ArrayList<ViewDispatcherOwner> result =
                new ArrayList<ViewDispatcherOwner>();

        if (flow != null) {
            ViewParent parent = flow.getParent();
            if(parent instanceof ConstraintLayout){
                ConstraintLayout constraintLayout = (ConstraintLayout)parent;
                int[] ids = flow.getReferencedIds();
                if(ids != null){
                    for(int i = 0; i < ids.length; i++){
                        View view = constraintLayout.findViewById(ids[i]);
                        if(view instanceof ViewDispatcherOwner){
                            result.add((ViewDispatcherOwner) view);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * The top status container gets the new scene first, then the sign language label is
     * rechecked, since it depends on the sign language scene showing.
     */
    public void onPrincipleSceneChanged(final PrincipleScene currentScene, final InsideScene param) {
        statusModel.onSceneChanged(currentScene, param);
        refreshSignLanguage();
    }

    @Override
    public void refreshView(Context context, ViewModelEventParam eventParam, boolean directRefresh) {
        // Every refresh event runs the full refresh.
        refresh();
    }

    /**
     * Only a webinar with multiple CMA enabled and CMA in progress reaches the once-only webinar
     * archive tip.
     */
    private void refreshCmaWebinarToast(ZMActivity activity) {
        LogHelper.log(getContainerName(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip begin", new Object[0]);
        if (ConfHelper2.isWebinar() && ZmConfMultiInstHelper.getInstance().isMultipleCMAEnabled() && ZmConfMultiInstHelper.getInstance().isCMAInProgress()) {
            LogHelper.log(getContainerName(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip", new Object[0]);
            checkWebinarArchiveTip(activity);
        }
    }

    /**
     * isOtherLanguage true builds the confirm variant: confirm title and message, a positive
     * button naming the detected language that applies it, and a neutral button opening the
     * picker. false builds the select variant, with the select title string used for both title
     * and message, whose positive button opens the picker. The automatic dialog flag is set after
     * every show.
     */
    private void showSpokenLanguageDialog(int languageId, boolean isOtherLanguage) {
        int titleId = isOtherLanguage ? R.string.zm_caption_lid_confirm_speaking_language_title_940554
                : R.string.zm_caption_lid_select_speaking_language_title_940554;
        int msgId = isOtherLanguage ? R.string.zm_caption_lid_confirm_speaking_language_msg_940554 :
                R.string.zm_caption_lid_select_speaking_language_title_940554;

        AppCompatActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }

        String title = hostActivity.getResources().getString(titleId);
        String msg = hostActivity.getResources().getString(msgId);
        CommonAlertDialog.Builder confirmDlgBuilder = new CommonAlertDialog.Builder(hostActivity)
                .setCancelable(true)
                .setTitle((CharSequence) title)
                .setMessage(msg)
                .setVerticalButtons(true);
        Resources resources = hostActivity.getResources();
        String btnContinueText = isOtherLanguage
                ? resources.getString(R.string.zm_caption_lid_confirm_speaking_language_change_940554,
                        LTTMultiInstHelper.getLanguageText(languageId))
                : resources.getString(R.string.zm_caption_lid_select_speaking_language_select_940554);
        confirmDlgBuilder.setPositiveButton(btnContinueText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When confirming, the detected language is applied directly and a refresh
                // follows; in the select variant the language selection opens instead.
                if (isOtherLanguage) {
                    LTTMultiInstHelper.setSpeakingLanguage(languageId);
                    showLidLanguage(languageId);
                } else {
                    showCaptionLanguage(languageId);
                }
            }
        });
        if (isOtherLanguage) {
            confirmDlgBuilder.setNeutralButton(R.string.zm_caption_lid_confirm_speaking_language_select_other_940554, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showCaptionLanguage(languageId);
                }
            });
        }
        confirmDlgBuilder.setNegativeButton(R.string.zm_btn_cancel, null);
        confirmDlgBuilder.create().show();
        LTTMultiInstHelper.setAsrSpeakingLanguageAutoDlgShowed(true);
    }

    /**
     * The value is not read; the AI icon is refreshed and the AI tip posted.
     */
    private void refreshViews(Boolean aBoolean) {
        refreshAicIcon();

        showAiTip();
    }

    private void showZrAlert(ActionShowZRAlertParam param) {
        // Passes the alert's title, message, error code and other-error flag to SpacesIpcHelper.
        SpacesIpcHelper.showJoinMeetingError(param.getTitleResId(), param.getMsgResId(),
                param.getErrorCode(), param.isOtherError());
    }

    /**
     * Builds one tab from the tab info for the id: a text button with the tab name when the info
     * asks for it, otherwise a status image view. The view is tagged with the id, which
     * removeTabButton, refreshCustomButtons, the animation helpers and onClick match on. The icon
     * loads asynchronously with Glide, so the tab appears first without it. An unknown id, or no
     * activity or layout, adds nothing.
     */
    private void addTabButton(String tabId) {
        String TAG = "ZmMeetingStatusContainer";
        LogHelper.log(TAG, "addZMTextButton() called with: tabId = [" + tabId + "]", new Object[0]);

        ZMActivity activity = getActivity();
        if (activity == null || statusLayout == null) {
            return;
        }

        ConfAppProtos.CmmIndicatorInfo info = MeetingIndicatorUtils.getIndicatorInfo(tabId);
        if (info == null) {
            return;
        }

        ConfAppProtos.CmmIndicatorTab tabInfo = info.getTabInfo();
        final View tabView;
        if (tabInfo.getIsNeedShowTabName()) {
            ZMTextButton tabButton = new ZMTextButton(activity);
            tabButton.setText(tabInfo.getTabName());
            tabView = tabButton;
        } else {
            ZmMeetingStatusImageView statusImageView = new ZmMeetingStatusImageView(activity);
            tabView = statusImageView;
        }
        tabView.setTag(tabId);
        final Resources resources = activity.getResources();
        com.bumptech.glide.Glide.with(activity).asBitmap().load(tabInfo.getFilePath()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                applyBitmap(resource, transition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }

            void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is scaled, without filtering, to a square whose side is the
                // zm_dialog_radius_big dimension.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource,
                        resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big),
                        resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big), false);

                Drawable icon = new BitmapDrawable(resources, scaledBitmap);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                if (tabView instanceof ZMTextButton) {
                    ((ZMTextButton) tabView).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    ((ZMTextButton) tabView).setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.zm_margin_smallest));
                } else if (tabView instanceof ZmMeetingStatusImageView) {
                    ((ZmMeetingStatusImageView) tabView).setImageDrawable(icon);
                }
                // The clinical note tab gets its own accessibility description once its icon is
                // applied.
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteIndicator(tabId)) {
                    tabView.setContentDescription(activity.getString(R.string.zm_clinical_notes_indicator_ax_940523));
                }
            }
        });

        // Every tab is as wide as its content and as tall as the 24dp height dimension; text tabs
        // also get a right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.zm_btn_height_24dp));

        if (tabInfo.getIsNeedShowTabName()) {
            layoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }
        tabView.setLayoutParams(layoutParams);

        if (tabView instanceof ZMTextButton) {
            ((ZMTextButton) tabView).setTextColor(resources.getColor(R.color.zm_v1_white));
            ((ZMTextButton) tabView).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.zm_font_normal_size));
            ((ZMTextButton) tabView).setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }

        tabView.setVisibility(View.VISIBLE);
        tabView.setOnClickListener(this);
        statusLayout.addView(tabView);
        statusLayout.setVisibility(View.VISIBLE);
        // One second after adding, the clinical note blink is started or stopped to match the
        // current state; the lookup only matches if the clinical note tab exists by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    startAnimationByIndicatorId(
                            ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    stopAnimationByIndicatorId(
                            ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        }, 1000);
    }

    /**
     * An animation that is attached but not yet started does not count as animating.
     */
    private boolean isViewAnimating(View view) {
        Animation animation = view.getAnimation();
        return animation != null && animation.hasStarted();
    }


    // Removes the tab view tagged with the given id and drops the id from the list.
    private void removeTabButton(String meetingTipId, List<String> indicateStatusList) {
        if (statusLayout == null || StringUtils.isEmptyOrNull(
                meetingTipId)) {
            return;
        }
        View removeView = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View tmpView = statusLayout.getChildAt(i);
            String tmpMeetingTipId = (String) tmpView.getTag();
            if (StringUtils.isSameString(meetingTipId, tmpMeetingTipId)) {
                removeView = tmpView;
                break;
            }
        }
        if (removeView != null) {
            statusLayout.removeView(removeView);
        }
        // The id is dropped from the list even when no view matched.
        indicateStatusList.remove(meetingTipId);
    }


    private boolean isShareSourceMatched(ShareSourceInfo param) {
        // Only normal share sources can match.
        if (param instanceof ShareSourceInfo.NormalShare) {
            int shareType = ShareBase.INSTANCE.getDi().getShareNativeController()
                    .getShareSessionType(param.getInstanceType(), param.getShareSourceId());
            if (shareType == 24) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * The pending request tip is dismissed first, then a 4000 ms tip is shown for a timeout or a
     * decline; any other result shows nothing after the dismiss.
     */
    private void onRequestStartRecordingResult(RecordingResultData data) {
        LogHelper.log(getContainerName(), "onRequestStartRecordingResult: =", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ConfEventBus eventBus = ConfEventBus.getInstance();

        UIMsgArgs uiMsgArgs = new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP);
        eventBus.getDispatcher()
                .dispatch(new ConfUiCommand(uiMsgArgs, MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT));

        String msg = "";
        if (data.isTimeout()) {
            msg = activity.getString(R.string.zm_msg_request_host_record_timeout_608902);
        } else if (data.isDeclined()) {
            msg = activity.getString(R.string.zm_msg_request_host_record_decline_608902);
        } else {
            return;
        }

        TipDialogHelper.show(fragmentManager, false, msg, true, 4000L);
    }

    /**
     * Needs an activity, a scene conference status and the archive anchor. Status 0 with CMA still
     * in progress and positive options is ignored; otherwise it dismisses the normal archive
     * reminder, hides the recording views and dismisses the archive tip. Status 1 runs
     * showCmaReminderIfNeeded. Status 2 raises the archive error dialog with the current CMA
     * options and updates the participant list, but only when the local user's region is non-empty
     * and equals the event's region.
     */
    private void onCmaRegionChanged(CmaRegionChangeEvent event) {
        LogHelper.log(getContainerName(), "OnCMARegionChanged: isHasCMAProgress=", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        if (archiveTipAnchor == null) {
            return;
        }
        if (event.getStatus() == 0) {
            if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0L) {
                return;
            }
            ZmArchiveReminderDialog.dismiss(getActivity(), "normal_archive_des");
            LogHelper.log(getContainerName(), "OnCMARegionChanged: dismissShow", new Object[0]);
            updateRecordingViews(false);
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
        }
        if (event.getStatus() == 1) {
            LogHelper.log(getContainerName(), "OnCMARegionChanged: ARCHIVE_STATUS_JOINED=", new Object[0]);
            showCmaReminderIfNeeded(activity);
            return;
        }
        if (event.getStatus() != 2) {
            return;
        }
        LogHelper.log(getContainerName(), "OnCMARegionChanged: ARCHIVE_STATUS_FAILED=", new Object[0]);
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getUserList().getMyself();
        if (myself != null) {
            String region = myself.getCMARegion();
            if (StringUtils.isEmptyOrNull(region)) {
                return;
            }
            LogHelper.log(getContainerName(), "OnCMARegionChanged: cmaRegion=" + region + ",zmCMARegionChangeEvent.getRegion()==" + event.getRegion(), new Object[0]);
            if (region.equals(event.getRegion())) {
                ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null) {
                    MutableLiveData observableValue = archiveErrorViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG);
                    if (observableValue != null) {
                        observableValue.setValue(new ArchiveErrorEvent(true, confStatus.getCMAOptions()));
                    }
                    updateCmaIconInPlist(activity);
                }
            }
        }
    }

    /**
     * In the green room the anchor is hidden and nothing else happens. Archive enabled with
     * options 0 and no phone ACR state uses the generic archive tip text; enabled with other
     * options builds the text from those options, and an empty text hides the anchor. Archive
     * disabled with options 0 dismisses the tip and hides the anchor; disabled with other options
     * changes nothing.
     */
    private void refreshArchiveTip(ArchiveStateData data) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            if (GRMgr.getInstance().isInGR()) {
                if (archiveTipAnchor != null) {
                    archiveTipAnchor.setVisibility(View.GONE);
                }
                return;
            }
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (data.isArchiveEnabled()) {
                if (data.getArchiveOptions() == 0L && !ConfInstMgr.getInstance().getDefaultConfStatus().isInZoomPhoneACRState()) {
                    String hintText = activity.getString(R.string.zm_archive_tip_185482);
                    if (confViewModel != null) {
                        confViewModel.setArchiveTip((CharSequence) hintText);
                    }
                    if (archiveTipAnchor != null) {
                        archiveTipAnchor.setVisibility(View.VISIBLE);
                    } else {
                        ErrorReporter.reportError("refreshArchive");
                    }
                    // A tip already showing is rebuilt so it carries the new text; a reminder
                    // request shows it as well.
                    if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                        showArchiveTip();
                    }
                    if (data.shouldShowReminder()) {
                        showArchiveTip();
                    }
                } else {
                    IConfStatus cmmConfStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
                    if (cmmConfStatus == null) {
                        return;
                    }
                    if (archiveTipAnchor == null) {
                        return;
                    }
                    String hintText = MeetingHelper.getArchiveTipText(activity, cmmConfStatus, data.getArchiveOptions(), true);
                    if (!StringUtils.isEmptyOrNull(hintText)) {
                        CharSequence hintDes = hintText;
                        ConfViewModel confViewModel2 = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                        if (confViewModel2 != null) {
                            confViewModel2.setArchiveTip(hintDes);
                        }
                        archiveTipAnchor.setVisibility(View.VISIBLE);
                        if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                            showArchiveTip();
                        }
                    } else {
                        archiveTipAnchor.setVisibility(View.GONE);
                    }
                    if (data.shouldShowReminder()) {
                        // A reminder request shows the tip and, if no reminder was shown yet for
                        // these options, opens the normal archive or ACR reminder dialog chosen by
                        // the reminder type.
                        if (!ConfHelper2.isMyselfInSilentMode() && !StringUtils.isEmptyOrNull(hintText)) {
                            showArchiveTip();
                            if (!MeetingHelper.hasShownArchiveReminder(cmmConfStatus, data.getArchiveOptions()) && confViewModel != null) {
                                if (StringUtils.isSameString(data.getReminderType(), "normal_archive_des")) {
                                    String uiReminderContentText = MeetingHelper.getArchiveTipText(activity, cmmConfStatus, data.getArchiveOptions(), false);
                                    if (!StringUtils.isEmptyOrNull(uiReminderContentText)) {
                                        DialogInfo dialogInfo = new DialogInfo(ZmDialogFragmentType.ARCHIVE_REMINDER, uiReminderContentText);
                                        confViewModel.showDialogFragment(dialogInfo);
                                    }
                                } else if (StringUtils.isSameString(data.getReminderType(), "zoom_phone_acr_des")) {
                                    String uiReminderContentText2 = activity.getString(R.string.zm_archive_audio_236360);
                                    DialogInfo dialogInfo2 = new DialogInfo(ZmDialogFragmentType.ACR_REMINDER, uiReminderContentText2);
                                    confViewModel.showDialogFragment(dialogInfo2);
                                }
                            }
                        }
                    } else if (data.isArchiveEnabled() && ConfHelper2.isWebinar()) {
                        checkWebinarArchiveTip(activity);
                    }
                }
            } else if (data.getArchiveOptions() == 0L) {
                TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                if (archiveTipAnchor != null) {
                    archiveTipAnchor.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isFromAIMeetingQuestions says which feature stopped; the toast is shown only when the other
     * feature is not running either: true checks the summary, false checks the query. It anchors
     * to the AI icon through showTipAtView, else a plain toast is used.
     */
    private void checkAndShowAiOffToast(boolean isFromAIMeetingQuestions) {
        LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isFromAIMeetingQuestions==" + isFromAIMeetingQuestions, new Object[0]);
        boolean needShowTurnOffToast;
        if (!isFromAIMeetingQuestions) {
            boolean isMeetingQuestionsStarted = ConfHelper2.isQueryStarted();
            needShowTurnOffToast = !isMeetingQuestionsStarted;
            LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isMeetingQuestionsStarted==" + isMeetingQuestionsStarted, new Object[0]);
        } else {
            boolean isSummaryStarted = ConfHelper2.isSummaryStarted();
            needShowTurnOffToast = !isSummaryStarted;
            LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isSummaryStarted==" + isSummaryStarted, new Object[0]);
        }
        LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast needShowTurnOffToast==" + needShowTurnOffToast, new Object[0]);
        if (needShowTurnOffToast) {
            Context context = getActivity();
            if (context != null) {
                String text = context.getString(R.string.zm_ai_turn_off_toast_647125);
                if (aiIconView != null) {
                    MeetingIndicatorUtils.showTipAtView(text, aiIconView, context);
                } else {
                    ZMToastHelper.Companion.show(text, 1);
                }
            }
        }
    }

    private AppCompatImageView extraStatusIcon;

    /**
     * 大厅直播准备/停止状态显示
     */
    private void showLobbyStreamingStatus(final boolean show, final Integer actionType) {
        LogHelper.e("showLobbyPrepareOrStoping", "show/actionType:" + show + "/" + actionType);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Any false closes and resets the lobby tip window regardless of actionType.
        if (!show) {
            resetLobbyState();
            return;
        }

        if (actionType == null) {
            return;
        }

        // Action type 1 shows the preparing text and 0 the stopping text; any other value shows
        // nothing.
        if (actionType == 1) {
            showTipWindow(activity.getString(R.string.zm_lobby_preparing_livesteam_335919));
        } else if (actionType == 0) {
            showTipWindow(activity.getString(R.string.zm_lobby_stoping_livesteam_335919));
        }
    }

    /**
     * 关闭panel并显示会议对话框
     */
    private void showMeetingDialog(int type, long errorCode) {
        // Closes the lobby tip window before the dialog; ConfActivityHelper picks the dialog from
        // type and passes errorCode to it.
        setPanelVisible(false);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfActivityHelper.showConfDialog(type, errorCode, activity.getSupportFragmentManager());
    }

    private void updateRecordingStatus(@NonNull StartRecordInfo info) {
        // With show true the label reads the starting-record string filled with the user name, a
        // null name made safe; otherwise it becomes invisible and keeps its space. In both cases
        // openMeetingToolbar is posted on handler after REFRESH_DELAY.
        if (info.isShow()) {
            if (audioWatermarkLabel != null) {
                audioWatermarkLabel.setText(
                        VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_starting_record,
                                StringUtils.safeString(info.getUserName())));
                audioWatermarkLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (audioWatermarkLabel != null) {
                audioWatermarkLabel.setVisibility(View.INVISIBLE);
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerAvatarRefresh(MeetingStatusContainer.this);
            }
        }, BusinessConstants.REFRESH_DELAY);

    }

    /**
     * In the default drive scene the icon is hidden, otherwise it follows isRecordingActive.
     * Interaction is separate: if this user is not recording the icon is disabled, unclickable and
     * still; while CMR connects it is disabled with the preparing description; otherwise it is
     * clickable, blinking while recording and still with the paused description while paused. A
     * null status, icon, activity or scene view model changes nothing.
     */
    private void updateRecordButton(RecordStatusInfo unreadRecordStatus) {
        if (encryptIcon != null && unreadRecordStatus != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if(switchSceneViewModel != null){
                    if(switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)){
                        encryptIcon.setVisibility(View.GONE);
                    }else {
                        if (unreadRecordStatus.isRecordingActive()) {
                            encryptIcon.setVisibility(View.VISIBLE);
                        } else {
                            encryptIcon.setVisibility(View.GONE);
                        }
                    }
                    Context context = VideoBoxApplication.getNonNullSelfInstance();
                    if (!unreadRecordStatus.isCurUserRecording()) {
                        encryptIcon.clearAnimation();
                        encryptIcon.setEnabled(false);
                        encryptIcon.setOnClickListener(null);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                        return;
                    }

                    if (unreadRecordStatus.isCMRInConnecting()) {
                        encryptIcon.setEnabled(false);
                        encryptIcon.setOnClickListener(null);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_preparing) + context.getString(R.string.zm_lbl_recording));
                        return;
                    }

                    encryptIcon.setEnabled(true);
                    encryptIcon.setOnClickListener(this);

                    if (!unreadRecordStatus.isCMRPaused()) {
                        Animation billAnmiation = AnimationUtils.loadAnimation(context, blinkAnimRes);
                        encryptIcon.startAnimation(billAnmiation);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                        return;
                    }

                    if (encryptIcon != null) {
                        encryptIcon.clearAnimation();
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_paused));
                    }
                }
            }
        }
    }

    /**
     * 处理邀请数量
     */
    private void handleInvitationsCount(Intent intent) {
        ZMActivity activity = getActivity();
        if (activity == null || intent == null) {
            return;
        }
        // A missing extra counts as 0, which still shows the plural tip for zero.
        int count = intent.getIntExtra("invitations_count", 0);
        // With accessibility on, the count is shown 1000 ms later, so the tip is not spoken over
        // whatever is announced now.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSent(count);
                }
            }, 1000);
        } else {
            showInvitationsSent(count);
        }
    }

    /**
     * The message, here always a dialog tag name, is set on the show or hide waiting-dialog live
     * data; a missing conf view model is reported and changes nothing.
     */
    private void setWaitingDialog(boolean show, String message) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(getActivity());
        if (viewModel == null) {
            ErrorReporter.report("");
            return;
        }
        MutableLiveData<Object> messageLiveData = viewModel.getConfLiveDataHolder().getDialogLiveData(show ?
                ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (messageLiveData == null) {
            return;
        }
        messageLiveData.setValue(message);
    }

    /**
     * The lobby indicator shows only while the lobby UI is on and the lobby live stream has
     * started, with the stream name as its text; postpone stops after that. A started stream shows
     * the started tip once, tracked in shared storage and worded for webinar or meeting; a stopped
     * stream shows the stopped tip each time showPrepareTip is true and the lobby is not a
     * webinar.
     */
    private void refreshLobbyView(boolean postpone, boolean showPrepareTip) {
        ZMActivity activity = getActivity();
        if (indicatorView == null || activity == null) {
            return;
        }

        ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfLobbyModel.class.getName());
        if (confLobbyModel == null) {
            ErrorReporter.report("refreshLobbyView");
            return;
        }

        LobbyUIInfo lobbyUIInfo = confLobbyModel.getLobbyUIInfo();
        if (lobbyUIInfo.isShowLobby()) {
            boolean isLiveStream = MeetingHelper.isLobbyLiveStreamStarted();
            String lstreamTitle = MeetingHelper.getLobbyLiveStreamName();
            indicatorView.setVisibility(isLiveStream ? View.VISIBLE : View.GONE);
            if (countdownText != null) {
                countdownText.setText(lstreamTitle);
            }

            if (postpone) {
                return;
            }

            if (isLiveStream) {
                if(ConfMultiInstStorageManagerForJava.getSharedStorage().isLobbyTipShown()){
                    return;
                }
                String content;
                if (lobbyUIInfo.isWebinar()) {
                    content = activity.getString(R.string.zm_lobby_tips_webniar_livestream_started_377018, lstreamTitle);
                } else {
                    content = activity.getString(R.string.zm_lobby_tips_meeting_livestream_started_377018, lstreamTitle);
                }
                TipDialogHelper.show(activity.getSupportFragmentManager(), false, content, true, 4000L);
                ConfMultiInstStorageManagerForJava.getSharedStorage().setLobbyTipShown(true);
            } else {
                if (showPrepareTip && !lobbyUIInfo.isWebinar()) {
                    String content = activity.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                    TipDialogHelper.show(activity.getSupportFragmentManager(), false, content, true, 4000L);
                }
            }
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }
}
