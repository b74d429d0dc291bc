package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ControlVisibilityListener;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel;
import us.zoom.module.api.meeting.IZmMeetingService;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds, starts and brings forward the meeting screen.
 */
public final class ConfActivityHelper {
    private static final String TAG = "ConfActivityHelper";

    /** Each meeting screen's refresh of its raise-hand tip (set by its user proxy). */
    private static final Map<Activity, Runnable> refreshCallbacks = new WeakHashMap<>();

    private ConfActivityHelper() {
    }

    /** Sets the screen's refresh of its raise-hand tip, in place of the one set before. */
    public static void setRefreshCallback(@NonNull Activity activity, @Nullable Runnable callback) {
        refreshCallbacks.put(activity, callback);
    }

    /** The user's hand went up or down: the screen refreshes its raise-hand tip. */
    public static void requestRefresh(@Nullable Activity activity) {
        Runnable callback = activity == null ? null : refreshCallbacks.get(activity);
        if (callback != null) {
            callback.run();
        }
    }

    /** The meeting screen class that the meeting service names (the host app's own), else ZmConfActivity. */
    @NonNull
    public static Class<?> getConfActivityClass() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        Class<?> cls = service == null ? null : service.getConfActivityImplClass();
        return cls != null ? cls : ZmConfActivity.class;
    }

    @NonNull
    /** Users waiting to be admitted are announced in a notification, when the user allows them. */
    public static boolean isOnHoldNotificationEnabled() {
        return NotificationMgr.isNotificationEnabled(VideoBoxApplication.getGlobalContext());
    }

    public static Class<?> getPipActivityClass() {
        return ZmConfPipActivity.class;
    }

    /** Closes the meeting's picture-in-picture window, if one is open. */
    public static void checkAndHidePip() {
        Activity pipActivity = us.zoom.libtools.helper.ActivityLifecycleMgr.getInstance()
                .findActivityByClassName(getPipActivityClass().getName());
        if (pipActivity != null && !pipActivity.isFinishing()) {
            pipActivity.finish();
        }
    }

    public static boolean isConfActivity(@Nullable Activity activity) {
        return activity != null && getConfActivityClass().isInstance(activity);
    }

    /** Starts the meeting screen with the given extra intent flags. */
    public static void startConfActivity(@NonNull Context context, int flags) {
        Intent intent = new Intent(context, getConfActivityClass());
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Brings the running meeting screen in front of the given activity. */
    public static void showConfActivity(@NonNull Context context) {
        startConfActivity(context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /** The name a meeting user is shown under in the meeting screen: the user's screen name, or empty. */
    @NonNull
    public static String getUserDisplayName(@NonNull CmmUser user) {
        String name = user.getScreenName();
        return name == null ? "" : name;
    }

    /** The question put to this user when someone asks to control their camera: who asks. */
    @NonNull
    public static String getFeccRequestMessage(@NonNull Context context,
            @NonNull com.belrozo.videobox.conference.viewmodel.model.ui.FeccUserRequest request) {
        CmmUser user = com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance()
                .getCurrentConfInst().getUserById(request.getUserId());
        return context.getString(us.zoom.videomeetings.R.string.zm_fecc_msg_request_control_my_cam,
                user == null ? "" : getUserDisplayName(user));
    }

    /** The name a webinar attendee (a Q&A buddy) is shown under, or empty. */
    @NonNull
    public static String getBuddyDisplayName(@NonNull ZoomQABuddy buddy) {
        String name = buddy.getName();
        return name == null ? "" : name;
    }

    /** Goes back to the meeting screen from elsewhere in the app, while a meeting runs. */
    public static void returnToConf(@NonNull Context context) {
        if (!VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning()) {
            LogHelper.info(TAG, "returnToConf: no meeting is running");
            return;
        }
        showConfActivity(context);
    }

    /**
     * Whether the activity's foldable device stands half open, as the meeting screen last heard it
     * (ON_REAL_FOLD_DEVICE_STATUS_CHANGE carries the half-open flag); false before any fold status.
     */
    public static boolean isInHalfOpenMode(@NonNull Activity activity) {
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        return confViewModel != null && Boolean.TRUE.equals(confViewModel.getConfLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.ON_REAL_FOLD_DEVICE_STATUS_CHANGE).getValue());
    }

    /** The height the meeting screen's content has to show in: its window's visible frame. */
    public static int getVisibleDisplayHeight(@NonNull Activity activity) {
        return UiUtils.getContentHeight(activity);
    }

    /**
     * The meeting screen shows full screen (no status bar), so a sheet on it may take the whole
     * screen's height rather than its content area's.
     */
    public static boolean shouldUseScreenHeight(@NonNull Activity activity) {
        return (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Titles the meeting screen with what it shares out (the shared text or file name). */
    public static void setShareTitle(@NonNull Activity activity, @NonNull String title) {
        activity.setTitle(title);
    }

    /**
     * Shows the meeting's answer to a lobby live stream command: 60 the start timed out, 62 the
     * start failed, 63 the stop failed (errorCode is the engine's code). Other commands show
     * nothing.
     */
    public static void showConfDialog(int type, long errorCode, @NonNull androidx.fragment.app.FragmentManager fragmentManager) {
        int messageId;
        if (type == 60) {
            messageId = us.zoom.videomeetings.R.string.zm_lobby_start_timeout_mstat;
        } else if (type == 62) {
            messageId = us.zoom.videomeetings.R.string.zm_lobby_start_failed_mstat;
        } else if (type == 63) {
            messageId = us.zoom.videomeetings.R.string.zm_lobby_stop_failed_mstat;
        } else {
            return;
        }
        LogHelper.info(TAG, "showConfDialog type=" + type + " errorCode=" + errorCode);
        com.belrozo.videobox.fragment.SimpleMessageDialog.newInstance(messageId)
                .show(fragmentManager, com.belrozo.videobox.fragment.SimpleMessageDialog.class.getName());
    }

    /**
     * The backstage's presenting prompt: while the user is in the webinar's backstage, the prompt
     * shows with the host's avatar, and the text that lets the user watch the live webinar shows;
     * outside the backstage both are gone.
     */
    public static void refreshPresentingViews(@Nullable Activity activity, @Nullable android.widget.LinearLayout presentingPrompt,
            @Nullable com.belrozo.videobox.view.AvatarView presentingAvatar, @Nullable android.widget.TextView watchWebinarText) {
        if (activity == null) {
            return;
        }
        boolean inBackstage = com.belrozo.videobox.confapp.gr.GRMgr.getInstance().isInGR();
        if (presentingPrompt != null) {
            presentingPrompt.setVisibility(inBackstage ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if (presentingAvatar != null && inBackstage) {
            String hostName = ConfHelper2.getHostName();
            presentingAvatar.show(new com.belrozo.videobox.view.AvatarView.ParamsBuilder(0, true).setName(hostName, hostName));
        }
        if (watchWebinarText != null) {
            watchWebinarText.setVisibility(inBackstage ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * The listener hears the activity's toolbar being shown or hidden (as the toolbar controller works it out
     * from the intents sent to it), for as long as the activity lives.
     */
    public static void setControlVisibilityListener(@Nullable ZMActivity activity,
                                                    @NonNull ControlVisibilityListener listener) {
        if (activity == null) {
            return;
        }
        ToolbarControllerViewModel.get(activity).getVisibilityStatus().observe(activity, status -> {
            if (status.isTargetVisibility()) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        });
    }

    /** Moves the accessibility focus (the screen reader's cursor) to the view. */
    public static void requestAccessibilityFocus(@Nullable ZMActivity activity, @Nullable android.view.View view) {
        if (activity != null && view != null) {
            view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    /** The meeting asks the user about leaving: the leave container's leave tip opens (when it is not up yet). */
    public static void showLeaveContainer(@Nullable ZMActivity activity,
                                          @NonNull com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer leaveContainer) {
        if (activity != null && !leaveContainer.isShowing()) {
            leaveContainer.onLeaveClick();
        }
    }

    /** The top bar's audio source button: the meeting's audio moves between the loudspeaker and the earpiece. */
    public static void handleActionIconClick(@Nullable ZMActivity activity) {
        com.belrozo.videobox.confapp.AudioSessionMgr audioObj =
                com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (activity != null && audioObj != null) {
            audioObj.setLoudSpeakerStatus(!audioObj.getLoudSpeakerStatus());
        }
    }

    /** The audio source button shows the loudspeaker, selected while the audio plays on it. */
    public static void updateAudioSourceIcon(@Nullable ZMActivity activity, @Nullable android.widget.ImageView icon) {
        com.belrozo.videobox.confapp.AudioSessionMgr audioObj =
                com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (activity == null || icon == null) {
            return;
        }
        icon.setImageResource(us.zoom.videomeetings.R.drawable.icon_topbar_sound_speaker);
        icon.setSelected(audioObj != null && audioObj.getLoudSpeakerStatus());
    }

    /** The minimize button shows the minimize icon. */
    public static void updateMinimizeIcon(@Nullable android.widget.ImageView icon) {
        if (icon != null) {
            icon.setImageResource(us.zoom.videomeetings.R.drawable.icon_minimize_outline);
        }
    }

    /** Closes the waiting dialogs shown while moving between the main meeting and a room (their meeting screen is up). */
    public static void dismissTransitionDialogs(@NonNull androidx.fragment.app.FragmentManager fragmentManager) {
        for (androidx.fragment.app.Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof us.zoom.uicommon.fragment.WaitingDialog) {
                ((us.zoom.uicommon.fragment.WaitingDialog) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** Closes the guide sheets over the meeting screen (the backstage guide). */
    public static void dismissGuideDialogs(@NonNull ZMActivity activity) {
        com.belrozo.videobox.conference.ui.bottomsheet.ZmBackstageGuideBottomSheet.dismiss(activity.getSupportFragmentManager());
    }

    /** The control layer keeps clear of the system bars: their insets become its padding. */
    public static void bindControlRoot(@NonNull ZMActivity activity, @Nullable android.view.ViewGroup controlRoot) {
        if (controlRoot == null) {
            return;
        }
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(controlRoot, (v, insets) -> {
            androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()
                    | androidx.core.view.WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        androidx.core.view.ViewCompat.requestApplyInsets(controlRoot);
    }

    /**
     * Lays the control layer out again for the window as it is now (insets, rotation, fold). The
     * window hands the layer its insets itself (bindControlRoot); asking for them again here, on an
     * insets change, would dispatch them again without end.
     */
    public static void updateLayout(@NonNull ZMActivity activity, @Nullable android.view.ViewGroup controlRoot) {
        if (controlRoot == null) {
            return;
        }
        controlRoot.requestLayout();
    }

    /** The top bar's minimize button: the meeting goes on in the background. */
    public static void handleBackClick(@Nullable Activity activity) {
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }

    /** The webinar's Q&A bar: opens the Q&A screen. */
    public static void handleBottomBarClick(@Nullable ZMActivity activity) {
        us.zoom.sdk.InMeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getInMeetingService();
        if (activity != null && meetingService != null) {
            meetingService.showZoomQAUI(activity, 0);
        }
    }

    /** A regulated account in an end-to-end encrypted meeting is told that its account doesn't allow such meetings. */
    public static void checkRegulatedUserInE2EE(@NonNull ZMActivity activity) {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext confContext =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null || !confContext.isRegulatedUserInE2EE() || activity.isFinishing()) {
            return;
        }
        new us.zoom.uicommon.dialog.CommonAlertDialog.Builder(activity)
                .setMessage(activity.getString(us.zoom.videomeetings.R.string.zm_msg_regulated_user_in_e2ee_mctl))
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok, null)
                .create().show();
    }

    /** The tip the host of a webinar gets at the leave button (ending it ends it for the attendees); null for others. */
    @Nullable
    public static String getEndWebinarTipText(@NonNull ZMActivity activity) {
        if (!ConfHelper2.isWebinar() || !ConfHelper2.isMyselfHost()) {
            return null;
        }
        return activity.getString(us.zoom.videomeetings.R.string.zm_tip_end_webinar_for_attendees_mctl);
    }

    /**
     * The height a sheet on the meeting screen may take: the whole screen's where the screen
     * shows full screen, else its content area's.
     */
    public static int getMaxSheetHeight(@NonNull ZMActivity activity) {
        return shouldUseScreenHeight(activity) ? UiUtils.getScreenHeight(activity) : UiUtils.getContentHeight(activity);
    }

    /**
     * The shared camera went live again after a pause: the meeting screen's toolbar is refreshed for
     * the live camera share.
     */
    public static void onCameraResumed(@Nullable Activity activity) {
        if (!(activity instanceof ZmConfActivity)) {
            return;
        }
        com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout controlLayout =
                activity.findViewById(us.zoom.videomeetings.R.id.mainControlLayout);
        com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer toolbar =
                controlLayout == null ? null : controlLayout.getMeetingControlContainer();
        if (toolbar != null) {
            toolbar.refreshToolbar();
        }
    }

    /**
     * A state shown instead of the meeting (on hold, waiting for the host) became visible or not:
     * while it shows, the screen's other layers beside it are hidden from accessibility services,
     * so that they read only the state.
     */
    public static void updateVisibility(int visibility, @NonNull android.view.ViewGroup stateView) {
        if (!(stateView.getParent() instanceof android.view.ViewGroup)) {
            return;
        }
        android.view.ViewGroup parent = (android.view.ViewGroup) stateView.getParent();
        int importance = visibility == android.view.View.VISIBLE
                ? android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : android.view.View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View child = parent.getChildAt(i);
            if (child != stateView) {
                child.setImportantForAccessibility(importance);
            }
        }
    }

    /**
     * Tells the listener each time the meeting screen is shown (started) or hidden (stopped), until
     * the screen is destroyed.
     */
    public static void addLifecycleListener(@NonNull ZMActivity activity,
            @NonNull com.belrozo.videobox.conference.viewmodel.livedata.ConfPipLifecycleListener listener) {
        activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                listener.onPipShown();
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                listener.onPipHidden();
            }
        });
    }

    /** Runs the task once the meeting screen's window is laid out (at once when it already is). */
    public static void runWhenReady(@NonNull Activity activity, @NonNull Runnable task) {
        android.view.View decor = activity.getWindow().getDecorView();
        if (decor.isLaidOut()) {
            task.run();
        } else {
            decor.post(task);
        }
    }

    /**
     * The meeting's original host (userId, this user) may take the host role back: asks, and
     * reclaims it on Reclaim Host.
     */
    public static void showReclaimHostDialog(long userId, @NonNull androidx.fragment.app.FragmentManager fragmentManager) {
        com.belrozo.videobox.conference.ui.dialog.ZmReclaimHostDialog.show(fragmentManager);
    }

    /** A received chat message as the screen reader announces it: that it is a chat message, then its text. */
    @NonNull
    public static String buildChatMessageText(@NonNull Context context, @NonNull String message) {
        return context.getString(us.zoom.videomeetings.R.string.zm_accessibility_chat_message_meetD, message);
    }
}
