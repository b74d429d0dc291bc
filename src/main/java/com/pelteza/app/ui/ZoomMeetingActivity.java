package com.pelteza.app.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleKt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelteza.app.R;
import com.pelteza.app.model.SdkConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityLazyProvider;
import unnamed.JoinMeetingTaskKt;
import unnamed.MeetingActionTask;
import unnamed.MeetingActionTask2;
import unnamed.MeetingLifecycleCallbacks;
import unnamed.MeetingStatusCheck;
import unnamed.MiniControls;
import unnamed.SessionPrefs;
import unnamed.WindowTweaks;
import unnamed.ZoomMeetingPreDrawListener;
import unnamed.ZoomSdkHelper;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomUIService;

/**
 * Joins an event's meeting through the SDK. It receives meeting_number, meeting_password,
 * display_name and, when the dashboard has one, sdk_jwt; without a JWT it fetches one first. It
 * shows the join progress until the SDK's meeting screen takes over, applies the SDK config
 * saved in next21_sdk_config to the meeting, and closes once the meeting ends.
 */
public final class ZoomMeetingActivity extends AppCompatActivity implements MeetingServiceListener, ZoomSDKInitializeListener {

    private static final String TAG = "ZoomMeetingActivity";

    /** The SDK's meeting screen in front, once the meeting is entered. */
    public static WeakReference<Activity> mainActivityRef;
    public static WeakReference<ZoomMeetingActivity> currentActivityRef;
    /** Set from the first connecting status until the meeting screen is closed. */
    public static volatile boolean joinInProgress;
    public static boolean overlayActive;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MeetingStatusCheck statusRunnable = new MeetingStatusCheck(this);
    public final Lazy<MiniControls> miniControlsLazy = LazyKt.lazy(new ActivityLazyProvider(this, (byte) 1));
    private final Lazy<Object> dpadOnly = LazyKt.lazy(new ActivityLazyProvider(this, (byte) 2));

    /** The meeting number, as sent to generate_sdk_jwt.php. */
    public String meetingNumber;
    public String meetingPassword;
    public String displayName;

    public boolean leaving;
    public boolean joinStarted;
    public boolean pendingVideoStart;
    public boolean pendingRetry;
    public boolean meetingEntered;
    public boolean meetingActive;
    public boolean inMeetingSetupDone;
    public boolean galleryMode;
    public boolean layoutListenersAttached;

    public MeetingActionTask timeoutRunnableHolder;
    public Object meetingListenerProxy;
    public MeetingLifecycleCallbacks lifecycleWatcher;

    private TextView statusView;
    private SdkConfig meetingConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meetingNumber = getIntent().getStringExtra("meeting_number");
        meetingPassword = getIntent().getStringExtra("meeting_password");
        displayName = getIntent().getStringExtra("display_name");
        if (meetingNumber == null || meetingNumber.isEmpty()) {
            finish();
            return;
        }
        currentActivityRef = new WeakReference<>(this);
        FrameLayout root = new FrameLayout(this);
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        statusView.setText(getString(R.string.step_join_meeting));
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        WindowTweaks.apply(this);
        applyActivityTweaks(this);
        // The first draw pass is skipped, so the join screen shows only once laid out.
        layoutListenersAttached = true;
        root.getViewTreeObserver().addOnPreDrawListener(new ZoomMeetingPreDrawListener(this));
        mainHandler.post(new MeetingActionTask(this, (byte) 11));
    }

    @Override
    public final void onBackPressed() {
        leaveMeeting();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeMeetingListener();
        hideMiniControls();
        if (currentActivityRef != null && currentActivityRef.get() == this) currentActivityRef = null;
        super.onDestroy();
    }

    // ══════════════════════════════════════════════════════
    // Join
    // ══════════════════════════════════════════════════════

    /**
     * Joins with the JWT the dashboard passed; without one, a JWT is fetched for this meeting
     * first.
     */
    public final void startSession() {
        if (leaving || isFinishing() || isDestroyed()) return;
        String jwt = getIntent().getStringExtra("sdk_jwt");
        if (jwt != null && !jwt.trim().isEmpty()) {
            initSdkAndJoin(jwt);
            return;
        }
        String token = SessionPrefs.getToken(this);
        if (token == null) {
            resetAndFinish();
            return;
        }
        setStatusText(getString(R.string.step_loading_details));
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> JoinMeetingTaskKt.joinMeetingTask(this, token, continuation));
    }

    /**
     * An SDK already initialized joins at once; otherwise the join follows a good init result.
     */
    public final void initSdkAndJoin(String jwt) {
        if (leaving || isFinishing() || isDestroyed()) return;
        boolean initialized = false;
        try {
            initialized = ZoomSDK.getInstance().isInitialized();
        } catch (Throwable ignored) {}
        if (initialized) {
            joinMeeting();
            return;
        }
        setStatusText(getString(R.string.step_initializing_sdk));
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.jwtToken = jwt;
        params.domain = "zoom.us";
        params.enableLog = false;
        if (!ZoomSdkHelper.initializeSdk(this, this, params)) {
            failJoin(getString(R.string.device_not_supported));
        }
    }

    public final void joinMeeting() {
        if (leaving || isFinishing() || isDestroyed()) return;
        joinStarted = true;
        setStatusText(getString(R.string.step_join_meeting));
        SdkConfig config = getMeetingConfig();
        try {
            MeetingService service = ZoomSDK.getInstance().getMeetingService();
            service.removeListener(this);
            service.addListener(this);
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = meetingNumber;
            params.password = meetingPassword != null ? meetingPassword : "";
            params.displayName = displayName;
            JoinMeetingOptions options = new JoinMeetingOptions();
            options.no_audio = config.getNoAudio();
            options.no_video = config.getNoVideo();
            int result = service.joinMeetingWithParams(this, params, options);
            if (result != 0) failJoin(getString(R.string.meeting_failed, String.valueOf(result)));
        } catch (Throwable t) {
            Log.e(TAG, "Join failed", t);
            failJoin(getString(R.string.meeting_failed, "-1"));
        }
    }

    /**
     * Shows why the join stopped, then closes the screen 2 s later.
     */
    private void failJoin(String message) {
        joinInProgress = false;
        setStatusText(message);
        mainHandler.postDelayed(new MeetingActionTask(this, (byte) 0), 2000L);
    }

    @Override
    public final void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        mainHandler.post(() -> {
            if (leaving || isFinishing() || isDestroyed()) return;
            if (errorCode == 0) {
                joinMeeting();
            } else {
                failJoin(getString(R.string.sdk_init_failed, String.valueOf(errorCode)));
            }
        });
    }

    @Override
    public final void onZoomAuthIdentityExpired() {
        mainHandler.post(() -> failJoin(getString(R.string.session_expired_rejoin)));
    }

    @Override
    public final void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        mainHandler.post(new MeetingActionTask2(this, meetingStatus, errorCode, internalErrorCode));
    }

    /**
     * No meeting parameter changes what this screen does.
     */
    @Override
    public final void onMeetingParameterNotification(MeetingParameter meetingParameter) {
    }

    // ══════════════════════════════════════════════════════
    // Leave
    // ══════════════════════════════════════════════════════

    /**
     * The ended status closes the screen; when no meeting runs, or the SDK stays silent for 3 s,
     * it closes anyway.
     */
    public final void leaveMeeting() {
        leaving = true;
        hideMiniControls();
        boolean inMeeting = meetingEntered;
        try {
            InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
            if (service != null && inMeeting) service.leaveCurrentMeeting(false);
        } catch (Throwable ignored) {}
        mainHandler.postDelayed(new MeetingActionTask(this, (byte) 0), inMeeting ? 3000L : 0L);
    }

    public final void resetAndFinish() {
        joinInProgress = false;
        meetingActive = false;
        mainHandler.removeCallbacksAndMessages(null);
        removeMeetingListener();
        hideMiniControls();
        finish();
    }

    public final void removeMeetingListener() {
        try {
            MeetingService service = ZoomSDK.getInstance().getMeetingService();
            if (service != null) service.removeListener(this);
            InMeetingService inMeeting = ZoomSDK.getInstance().getInMeetingService();
            if (inMeeting != null && meetingListenerProxy != null) inMeeting.removeListener((InMeetingServiceListener) meetingListenerProxy);
        } catch (Throwable ignored) {}
        meetingListenerProxy = null;
        if (lifecycleWatcher != null) getApplication().unregisterActivityLifecycleCallbacks(lifecycleWatcher);
        lifecycleWatcher = null;
    }

    // ══════════════════════════════════════════════════════
    // SDK config
    // ══════════════════════════════════════════════════════

    /**
     * The config the backend sent with the JWT, each missing field at its default. A missing or
     * unreadable config gives the defaults.
     */
    public final SdkConfig getMeetingConfig() {
        if (meetingConfig != null) return meetingConfig;
        Gson gson = new Gson();
        JsonObject merged = gson.toJsonTree(new SdkConfig()).getAsJsonObject();
        try {
            String json = getSharedPreferences("next21_sdk_config", MODE_PRIVATE).getString("sdk_config_json", null);
            if (json != null) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    if (!entry.getValue().isJsonNull()) merged.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Unreadable SDK config, using the defaults", e);
        }
        meetingConfig = gson.fromJson(merged, SdkConfig.class);
        return meetingConfig;
    }

    // ══════════════════════════════════════════════════════
    // Meeting screen
    // ══════════════════════════════════════════════════════

    public final void setStatusText(String text) {
        if (statusView == null) return;
        statusView.setText(text);
        statusView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The join screen's own views give way to the SDK's meeting screen.
     */
    public final void prepareMeetingUi() {
        setStatusText("");
    }

    /**
     * Hides the system bars for the meeting.
     */
    public final void configureMeetingWindow() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * TVs and devices without a touchscreen get landscape, as the dashboard does.
     */
    public final void applyActivityTweaks(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        if (pm.hasSystemFeature("android.software.leanback") || !pm.hasSystemFeature("android.hardware.touchscreen")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Mutes the microphone and camera when the config asks for it.
     */
    public final void connectAudioAndMute() {
        if (leaving || isFinishing() || isDestroyed()) return;
        SdkConfig config = getMeetingConfig();
        try {
            InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
            if (service == null) return;
            InMeetingAudioController audio = service.getInMeetingAudioController();
            if (audio != null && config.getMuteMyAudio()) audio.muteMyAudio(true);
            InMeetingVideoController video = service.getInMeetingVideoController();
            if (video != null && config.getMuteMyVideo()) video.muteMyVideo(true);
        } catch (Throwable t) {
            Log.w(TAG, "Could not mute on entry", t);
        }
    }

    /**
     * Runs on each status report while in the meeting: the notifier stays hidden as configured,
     * and D-pad devices get their controls.
     */
    public final void updateMeetingUi() {
        if (leaving || isFinishing() || isDestroyed()) return;
        SdkConfig config = getMeetingConfig();
        if (config.getHideAan() || (galleryMode && config.getHideAanInGallery())) hideAanPanel();
        if (canFocus()) showMiniControls();
    }

    /**
     * The gallery pays off from three people in the meeting, when the config lets the layout
     * switch by itself.
     */
    public final boolean shouldUseGalleryView() {
        if (!getMeetingConfig().getAutoLayoutSwitch()) return false;
        try {
            InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
            List<Long> users = service != null ? service.getInMeetingUserList() : null;
            return users != null && users.size() >= 3;
        } catch (Throwable t) {
            return false;
        }
    }

    public final void switchToGalleryView() {
        galleryMode = true;
        switchToVideoWall();
    }

    public final void switchToVideoWall() {
        if (leaving || isFinishing() || isDestroyed()) return;
        try {
            ZoomUIService ui = ZoomSDK.getInstance().getZoomUIService();
            if (ui != null) ui.switchToVideoWall();
        } catch (Throwable ignored) {}
    }

    public final void switchToActiveSpeaker() {
        try {
            ZoomUIService ui = ZoomSDK.getInstance().getZoomUIService();
            if (ui != null) ui.switchToActiveSpeaker();
        } catch (Throwable ignored) {}
    }

    /**
     * Hides the apps notifier panel of the SDK's meeting screen.
     */
    public final void hideAanPanel() {
        hideSdkViews("aan");
    }

    /**
     * Hides the apps and shared-content panels of the SDK's meeting screen.
     */
    public final void hideAppsAndContent() {
        hideSdkViews("apps");
        hideSdkViews("content");
    }

    /**
     * Hides each view of the meeting screen in front whose id name holds the given part.
     */
    private void hideSdkViews(String part) {
        Activity host = mainActivityRef != null ? mainActivityRef.get() : null;
        if (host == null || host.isFinishing()) return;
        hideViews(host.getWindow().getDecorView(), part);
    }

    private void hideViews(View view, String part) {
        if (view.getId() != View.NO_ID) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).toLowerCase().contains(part)) {
                    view.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception ignored) {}
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) hideViews(group.getChildAt(i), part);
        }
    }

    /**
     * Removes the SDK's own notices from the notification shade; the app's push notifications and
     * the ongoing meeting notification stay.
     */
    public final void cleanupNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) return;
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            boolean ongoing = (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
            if (!ongoing && !"next21_notifications".equals(notification.getChannelId())) {
                manager.cancel(posted.getTag(), posted.getId());
            }
        }
    }

    /**
     * Hides the own video tile for every meeting.
     */
    public static void hideSelfView() {
        try {
            ZoomUIService ui = ZoomSDK.getInstance().getZoomUIService();
            if (ui != null) ui.enableHideSelfView(true);
        } catch (Throwable ignored) {}
    }

    // ══════════════════════════════════════════════════════
    // Controls for D-pad devices
    // ══════════════════════════════════════════════════════

    public final boolean canFocus() {
        return Boolean.TRUE.equals(dpadOnly.getValue());
    }

    public final void showMiniControls() {
        if (leaving || !canFocus()) return;
        miniControlsLazy.getValue().show();
    }

    public final void hideMiniControls() {
        if (miniControlsLazy.isInitialized()) miniControlsLazy.getValue().hide();
    }

    /**
     * Brings the controls back shortly after a key press.
     */
    public final void scheduleMiniControls() {
        mainHandler.postDelayed(new MeetingActionTask(this, (byte) 28), 300L);
    }

    public static void removeOverlay(FrameLayout overlay) {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
        overlayActive = false;
    }
}
