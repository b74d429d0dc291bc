/*
 * Shows the signed-in user's events and turns a chosen event into a Zoom meeting launch. onCreate
 * paints any cached event JSON at once. onResume leaves a meeting still running in the background,
 * restarts the feed loaders, and either revalidates a cache younger than a day or forces a full
 * load. A join runs joinMeeting, then either SDK initialization whose result reaches
 * onZoomSDKInitializeResult, or a 250 ms polling account switch, or a direct JoinMeetingRunnable.
 * Meeting JWTs are kept per meeting number in jwtCache and in encrypted preferences with a
 * one-minute expiry margin. The active flag and selectedEvent gate every step: hideLoadingOverlay
 * clears both, and the join callbacks return early once active is false.
 */
package com.pelteza.app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.JoinMeetingRunnable;
import unnamed.ReconnectRunnable;
import unnamed.PersistedJwt;
import unnamed.ZoomSdkHelper;
import unnamed.TrackingClient;
import unnamed.EmptyRetryRunnable;
import unnamed.WindowSecurity;
import unnamed.UpdateNowListener;
import unnamed.DashboardIntentTask;
import unnamed.CoroutineTask;
import unnamed.AccountRetryRunnable;
import unnamed.DashboardCallback;
import unnamed.ButtonClickListener;
import unnamed.JwtCacheEntry;
import unnamed.DismissListener;
import unnamed.DashboardFeedLoader;
import unnamed.SwitchingFunction1;
import unnamed.SessionPrefs;
import unnamed.JoinRunnable;
import unnamed.EventsAdapter;
import unnamed.LayoutListener;
import unnamed.RefreshRunnable;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import unnamed.ActionRunnable2;
import unnamed.LoadEventsCoroutineKt;
import unnamed.MeetingLaunchLambdaKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleKt;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The activity itself is handed to the SDK as the initialize listener in joinMeeting and
 * initializeZoomSdk, so every initialization result comes back to onZoomSDKInitializeResult on
 * this instance.
 */
public final class DashboardActivity extends AppCompatActivity implements ZoomSDKInitializeListener {

    private static final String TAG = "DashboardActivity";
    /**
     * Millisecond constants: 60_000 is one minute. They form the backoff ladder and the
     * Retry-After clamp range in computeRetryDelay, and MIN_1 is also the first refresh delay
     * posted in onStart.
     */
    private static final long MIN_1 = 60_000, MIN_2 = 120_000, MIN_4 = 240_000, MIN_5 = 300_000;
    /**
     * Caps scheduleEmptyRetry at four attempts, whose delays grow as 1200, 2400, 3600 and 4800 ms.
     */
    private static final int  MAX_API_RETRIES = 4;
    /**
     * Caps code-3 reconnects in onZoomSDKInitializeResult at two, posted after 1500 ms and then
     * 3000 ms.
     */
    private static final int  MAX_RECONNECT   = 2;

    /**
     * Static weak handle to the current instance. It is set in onCreate and onResume, and
     * onDestroy clears it only while it still points at the instance being destroyed.
     */
    public static WeakReference<DashboardActivity> activityRef;

    /**
     * Every delayed step (refresh, retries, join stages, account polling) is posted on this
     * main-thread handler, so removeCallbacks on it can cancel them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registered during construction because AndroidX requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DashboardCallback(this));

    /**
     * One shared instance, so removeCallbacks(refreshRunnable) in onStop, onDestroy and handleKick
     * cancels exactly the copy that onStart posted.
     */
    public final RefreshRunnable refreshRunnable;
    /**
     * Receives every Job that fetchMeetingJwt launches.
     */
    public final LinkedHashSet<Job> activeJobs;
    /**
     * In-memory meeting-number to JWT map. Entries that expire within 60 s count as stale in
     * fetchMeetingJwt.
     */
    public final ConcurrentHashMap<String, JwtCacheEntry> jwtCache;

    public TextView         tvAlert, tvBroadcast, tvEmpty, tvUsername, tvUserLevel, tvExpiry, btnLogout;
    public TextView         tvWebsiteLink, tvLoadingEvent, tvLoadingStatus;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView     recyclerEvents;
    public LinearLayout     loadingOverlay;

    public EventsAdapter adapter;

    /**
     * Holds only the latest events load, because loadEvents cancels the previous job before it
     * starts a new one.
     */
    public Job eventsJob;
    /**
     * Cache revalidation job started from onResume. It is cancelled in onStop and before any
     * relaunch, so at most one runs.
     */
    public Job cacheJob;

    /**
     * Gate for the join flow. switchAccount, initializeZoomSdk, launchMeetingActivity and the SDK
     * callback return without acting while it is false.
     */
    public boolean active;
    /**
     * Index into the backoff ladder. computeRetryDelay advances it on each call, and onStart
     * resets it to 0 when it schedules a refresh.
     */
    public int     retryCount;
    /**
     * Number of empty-list retries used; onResume resets it to 0 for a signed-in user.
     */
    public int     emptyRetryCount;
    /**
     * Stops onStart from posting a second refresh while one is already scheduled. It is cleared
     * wherever the refresh is removed.
     */
    public boolean refreshScheduled;

    /**
     * Event being joined. The init callback rebuilds the meeting number from it, and
     * hideLoadingOverlay sets it to null.
     */
    public EventDto    selectedEvent;

    /**
     * Reconnects made after error code 3. The delay before the next one is this count times 1500
     * ms.
     */
    public int     reconnectAttempts;
    /**
     * Copied into each delayed task when the task is created, so the task carries the value
     * current when it was scheduled.
     */
    public long    startTime;

    /**
     * Delayed retry that onResume and hideLoadingOverlay remove from the handler before clearing.
     */
    public EmptyRetryRunnable pendingRetry;
    public ObjectAnimator  pulseAnimator;
    /**
     * Lets the code-5 branch of onZoomSDKInitializeResult refetch a meeting JWT only once.
     */
    public boolean         retryAttempted;

    /**
     * The three final fields are created here, so the handler-removable runnable and both
     * collections exist before any lifecycle callback runs.
     */
    public DashboardActivity() {
        this.refreshRunnable  = new RefreshRunnable(this, (byte) 6);
        this.activeJobs       = new LinkedHashSet<>();
        this.jwtCache         = new ConcurrentHashMap<>();
    }

    // ══════════════════════════════════════════════════════
    // Lifecycle
    // ══════════════════════════════════════════════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Starts empty, so a missing, unreadable or null cache leaves nothing to show and the
        // isEmpty check below skips the fast paint.
        List<EventDto> cached = CollectionsKt.emptyList();
        super.onCreate(savedInstanceState);
        // The helper is given the activity and then the application context. Any Throwable from
        // the second call is swallowed so creation continues.
        ZoomSdkHelper.initSdkContext(this);
        try {
            ZoomSdkHelper.initSdkContext(this.getApplicationContext());
        } catch (Throwable ignored) {}

        activityRef = new WeakReference<>(this);
        lockOrientation();
        setContentView(R.layout.activity_dashboard);

        // Views must be bound before bindUserInfo and the adapter setup below, since both
        // dereference these fields.
        tvAlert         = findViewById(R.id.tvAlert);
        tvBroadcast     = findViewById(R.id.tvBroadcast);
        swipeRefresh    = findViewById(R.id.swipeRefresh);
        recyclerEvents  = findViewById(R.id.rvEvents);
        tvEmpty         = findViewById(R.id.tvEmpty);
        tvUsername      = findViewById(R.id.tvUsername);
        tvUserLevel     = findViewById(R.id.tvUserLevel);
        tvExpiry        = findViewById(R.id.tvExpiry);
        tvWebsiteLink   = findViewById(R.id.tvWebsiteLink);
        btnLogout       = findViewById(R.id.btnLogout);
        loadingOverlay  = findViewById(R.id.loadingOverlay);
        tvLoadingEvent  = findViewById(R.id.tvLoadingEvent);
        tvLoadingStatus = findViewById(R.id.tvLoadingStatus);

        bindUserInfo();

        // The adapter is built before the cache read so cached items can be assigned to it
        // straight away.
        adapter = new EventsAdapter(new SwitchingFunction1(this, (byte) 7));
        recyclerEvents.setLayoutManager(new LinearLayoutManager(this));
        recyclerEvents.setAdapter(adapter);

        // Show cached events immediately
        try {
            // Unlike onResume, this read ignores cached_events_at, so a snapshot of any age is
            // shown while fresher data loads.
            SharedPreferences cache = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            String json = cache.getString("cached_events_json", null);
            if (json != null) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // EventDto objects rather than untyped maps.
                Type listType = new TypeToken<List<EventDto>>() {}.getType();
                List<EventDto> parsed = new Gson().fromJson(json, listType);
                if (parsed != null) cached = parsed;
            }
        } catch (Exception ignored) {}
        // Only a non-empty list replaces the adapter items, hides the empty-state text and
        // installs the TV layout listener.
        if (!cached.isEmpty()) {
            adapter.items = cached;
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
            setupLayoutListener();
        }

        // The same DashboardCallback class also serves as the activity-result callback and the FCM
        // token completion listener.
        swipeRefresh.setOnRefreshListener(new DashboardCallback(this));
        btnLogout.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        tvWebsiteLink.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        // Any earlier pulse is cancelled before a new one replaces it, so two animators never
        // drive the link's alpha.
        if (pulseAnimator != null) pulseAnimator.cancel();
        // Alpha goes 1 → 0.2 → 1 over 900 ms and repeats without end until onDestroy cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvWebsiteLink, View.ALPHA, 1f, 0.2f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        pulseAnimator = animator;

        // Only permissions not yet granted are collected, so no request is made when all are
        // already held.
        java.util.List<String> toRequest = new java.util.ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            toRequest.add(android.Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            toRequest.add(android.Manifest.permission.CAMERA);
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // never ask for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
                toRequest.add(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        if (!toRequest.isEmpty()) {
            // All missing permissions go out in one request with request code 200.
            ActivityCompat.requestPermissions(
                this, toRequest.toArray(new String[0]), 200);
        }
    }

    @Override
    public final void onDestroy() {
        // A newer instance may already have replaced the static reference, so it is cleared only
        // when it still refers to this one.
        DashboardActivity ref = activityRef != null ? activityRef.get() : null;
        if (ref == this) activityRef = null;
        // The refresh loop and the infinite animator are stopped so neither keeps working for a
        // destroyed activity.
        refreshScheduled = false;
        handler.removeCallbacks(refreshRunnable);
        if (pulseAnimator != null) pulseAnimator.cancel();
        pulseAnimator = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Leave a meeting that is still running in the background
        ZoomSDK sdk = null;
        // Each SDK call sits in its own catch of Throwable, so an SDK that can't load still lets
        // the dashboard resume.
        try {
            sdk = ZoomSDK.getInstance();
        } catch (Throwable ignored) {}

        if (sdk != null) {
            MeetingStatus status = null;
            try {
                MeetingService ms = sdk.getMeetingService();
                if (ms != null) status = ms.getMeetingStatus();
            } catch (Throwable ignored) {}

            // Any non-null status other than IDLE, ENDED or FAILED counts as a meeting still in
            // progress.
            boolean meetingRunning = status != null
                && status != MeetingStatus.MEETING_STATUS_IDLE
                && status != MeetingStatus.MEETING_STATUS_ENDED
                && status != MeetingStatus.MEETING_STATUS_FAILED;

            // The live meeting activity is asked to leave when it still exists. Otherwise the join
            // flag is cleared and the meeting is left directly through InMeetingService.
            if (ZoomMeetingActivity.joinInProgress || meetingRunning) {
                ZoomMeetingActivity zma = ZoomMeetingActivity.currentActivityRef != null
                    ? ZoomMeetingActivity.currentActivityRef.get() : null;
                if (zma != null && !zma.isFinishing() && !zma.isDestroyed()) {
                    zma.leaveMeeting();
                } else {
                    ZoomMeetingActivity.joinInProgress = false;
                    try {
                        InMeetingService inMeet = sdk.getInMeetingService();
                        if (inMeet != null) inMeet.leaveCurrentMeeting(false);
                    } catch (Throwable ignored) {}
                }
            }
        }

        // Re-registered on every resume, since onDestroy of an older instance may have cleared the
        // static reference.
        activityRef = new WeakReference<>(this);
        lockOrientation();

        // Applied on each resume and again on each focus gain in onWindowFocusChanged.
        try { WindowSecurity.apply(this); } catch (Exception ignored) {}

        // Coming back to the dashboard drops any half-finished join: the pending retry is
        // cancelled, the overlay is hidden, and active and selectedEvent are reset.
        active = false;
        if (pendingRetry != null) handler.removeCallbacks(pendingRetry);
        pendingRetry = null;
        hideLoadingOverlay();
        bindUserInfo();

        // Both loaders run in the lifecycle scope, so they are cancelled when the activity is
        // destroyed. A new pair starts on every resume.
        BuildersKt.launch(
            LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new DashboardFeedLoader(this, null, (byte) 0));

        BuildersKt.launch(
            LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new DashboardFeedLoader(this, null, (byte) 1));

        try {
            // The FCM token request completes asynchronously into DashboardCallback, and a failure
            // to start it is ignored.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DashboardCallback(this));
        } catch (Exception ignored) {}

        // Without a session token, no cache check or load is attempted here.
        if (SessionPrefs.getToken(this) != null) {
            emptyRetryCount = 0;
            SharedPreferences cacheSp = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            // Age = now − cached_events_at. A missing timestamp reads as 0, making the age the
            // whole epoch time and so invalid, and a negative age from a clock set back also fails
            // the check below.
            long cacheAge = System.currentTimeMillis() -
                cacheSp.getLong("cached_events_at", 0);
            // Valid means 0 ≤ age ≤ 86,400,000 ms. A snapshot saved three hours ago (10,800,000
            // ms) passes, and one saved 25 hours ago does not.
            boolean cacheValid = cacheAge >= 0 && cacheAge <= 24 * 60 * 60 * 1000L;
            List<EventDto> cached = CollectionsKt.emptyList();
            try {
                String json = cacheSp.getString("cached_events_json", null);
                if (json != null) {
                    Type lt = new TypeToken<List<EventDto>>() {}.getType();
                    List<EventDto> parsed = new Gson().fromJson(json, lt);
                    if (parsed != null) cached = parsed;
                }
            } catch (Exception ignored) {}
            // A fresh, non-empty cache is only revalidated with the token and stored version.
            // Otherwise a silent forced load fetches everything.
            if (cacheValid && !cached.isEmpty()) {
                if (!active) {
                    String token = SessionPrefs.getToken(this);
                    if (token != null) {
                        String ver = cacheSp.getString("cached_events_version", null);
                        // Any earlier revalidation is cancelled before the new one starts, so only
                        // one runs at a time.
                        if (cacheJob != null) cacheJob.cancel(null);
                        cacheJob = BuildersKt.launch(
                            LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new CoroutineTask(token, this, ver, null, (byte) 4));
                    }
                }
            } else {
                loadEvents(true, true);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A refresh is scheduled once per start, and only when a non-blank username is saved. The
        // backoff ladder restarts at its first step.
        if (!refreshScheduled) {
            SharedPreferences sp = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            String username = sp.getString("username", null);
            if (username != null && !StringsKt.isBlank(username)) {
                refreshScheduled = true;
                retryCount = 0;
                // Removing first guarantees a single pending copy, which fires after MIN_1 (60 s).
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, MIN_1);
            }
        }
    }

    @Override
    public final void onStop() {
        // Refresh and revalidation stop while the activity is not visible, and onStart schedules
        // the refresh again.
        refreshScheduled = false;
        handler.removeCallbacks(refreshRunnable);
        if (cacheJob != null) cacheJob.cancel(null);
        cacheJob = null;
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try { WindowSecurity.apply(this); } catch (Exception ignored) {}
        }
    }

    // ══════════════════════════════════════════════════════
    // Load Events
    // ══════════════════════════════════════════════════════

    public final void loadEvents(boolean silentRefresh, boolean forceRefresh) {
        // Only a refresh that isn't silent (the user's pull) shows the pull-to-refresh indicator.
        if (!silentRefresh) swipeRefresh.setRefreshing(true);

        // Without a session the user is sent to LoginActivity and this activity finishes, so no
        // load starts.
        String token = SessionPrefs.getToken(this);
        if (token == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish(); return;
        }

        // Only the newest load keeps running.
        if (eventsJob != null) eventsJob.cancel(null);
        // The coroutine receives forceRefresh before silentRefresh, the reverse of this method's
        // parameter order.
        eventsJob = BuildersKt.launch(
            LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> LoadEventsCoroutineKt.loadEvents(this, token, forceRefresh, silentRefresh, continuation));
    }

    // ══════════════════════════════════════════════════════
    // Retry logic
    // ══════════════════════════════════════════════════════

    public final void scheduleEmptyRetry() {
        // Retries happen only while the list is empty and fewer than four have been made.
        if (adapter.items.size() > 0) return;
        if (emptyRetryCount >= MAX_API_RETRIES) return;
        emptyRetryCount++;
        // The runnable is not stored in pendingRetry, so hideLoadingOverlay does not remove it.
        EmptyRetryRunnable r = new EmptyRetryRunnable(this, (byte) 0);
        handler.postDelayed(r, emptyRetryCount * 1200L);
    }

    /**
     * Returns the larger of the server hint and the backoff step. A header of "30" becomes 30,000
     * ms and is raised to 60,000, while "600" becomes 600,000 and is cut to 300,000.
     */
    public final long computeRetryDelay(String retryAfterHeader) {
        Long serverMs = null;
        if (retryAfterHeader != null) {
            String trimmed = StringsKt.trim((CharSequence) retryAfterHeader).toString();
            // A header that isn't a whole number of seconds parses to null, and only the backoff
            // ladder then applies.
            Long sec = trimmed != null ? StringsKt.toLongOrNull(trimmed) : null;
            if (sec != null) serverMs = RangesKt.coerceIn(sec * 1000L, MIN_1, MIN_5);
        }
        // Post-increment: the first call uses step 0 and leaves retryCount at 1, so successive
        // calls walk 1, 2, 4, 5, 5… minutes.
        int idx = retryCount++;
        long backoff;
        switch (idx) {
            case 0:  backoff = MIN_1; break;
            case 1:  backoff = MIN_2; break;
            case 2:  backoff = MIN_4; break;
            default: backoff = MIN_5; break;
        }
        // For example, with header "30" on the second call the hint of 60,000 loses to the 120,000
        // backoff, and 120,000 ms is returned.
        return Math.max(serverMs != null ? serverMs : 0L, backoff);
    }

    // ══════════════════════════════════════════════════════
    // Zoom join
    // ══════════════════════════════════════════════════════

    public final void joinMeeting(String meetingNumber, EventDto event, String username,
                             String jwtToken, boolean autoSwitch) {
        // Devices whose ABI the helper rejects stop here with a message and never touch ZoomSDK.
        if (!ZoomSdkHelper.isAbiSupported()) { showDeviceNotSupported(); return; }

        ZoomSdkHelper.initSdkContext(this);

        ZoomSDK sdk;
        try {
            sdk = ZoomSDK.getInstance();
        } catch (Throwable e) {
            Log.e(TAG, "ZoomSDK.getInstance() failed", e);
            showDeviceNotSupported();
            return;
        }

        // If isInitialized throws, the SDK is treated as not initialized and initialization is
        // attempted.
        boolean sdkInitialized = false;
        try { sdkInitialized = sdk.isInitialized(); } catch (Throwable ignored) {}

        // Initialization is asynchronous. The join continues in onZoomSDKInitializeResult, so this
        // path returns whether or not the init call started.
        if (!sdkInitialized) {
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            params.jwtToken   = jwtToken;
            params.domain     = "zoom.us";
            params.enableLog  = false;
            if (!ZoomSdkHelper.initializeSdk(this, this, params)) {
                showDeviceNotSupported();
            }
            return;
        }

        // SDK already initialized — check if switching accounts
        String newSdkKey = ZoomSdkHelper.extractSdkKey(jwtToken);
        String currentSdkKey = ZoomSdkHelper.sdkKey;

        if (autoSwitch || (newSdkKey != null && currentSdkKey != null && !newSdkKey.equals(currentSdkKey))) {
            switchAccount(this, sdk, SystemClock.elapsedRealtime(), newSdkKey, jwtToken);
        } else {
            // Same account — join directly
            tvLoadingStatus.setText(getString(R.string.step_join_meeting));
            // Same account: the join runs on the handler after 150 ms.
            handler.postDelayed(new JoinMeetingRunnable(this, meetingNumber, event, username, jwtToken, (byte) 2), 150);
        }
    }

    /**
     * One polling step of the account switch, repeated through AccountRetryRunnable every 250 ms.
     * startedAt is the elapsedRealtime captured when joinMeeting began.
     */
    public static final void switchAccount(DashboardActivity activity, ZoomSDK sdk, long startedAt,
                                                String newSdkKey, String jwtToken) {
        if (activity.isFinishing() || activity.isDestroyed() || !activity.active) return;

        MeetingStatus status = null;
        try {
            MeetingService ms = sdk.getMeetingService();
            if (ms != null) status = ms.getMeetingStatus();
        } catch (Throwable ignored) {}

        // A status that can't be read counts as idle.
        boolean idle = status == null
            || status == MeetingStatus.MEETING_STATUS_IDLE
            || status == MeetingStatus.MEETING_STATUS_ENDED
            || status == MeetingStatus.MEETING_STATUS_FAILED;

        // The SDK is uninitialized only when no meeting is in progress and the helper's activity
        // counter is zero or less.
        if (idle && ZoomSdkHelper.activityCounter.get() <= 0) {
            try {
                sdk.uninitialize();
            } catch (Throwable e) {
                Log.e(TAG, "Zoom account switch failed", e);
                activity.hideLoadingOverlay();
                return;
            }
            activity.handler.postDelayed(
                new AccountRetryRunnable(activity, sdk, startedAt, newSdkKey, jwtToken, (byte) 1),
                250);
            return;
        }

        // elapsedRealtime is monotonic, so wall-clock changes don't affect this budget. With
        // startedAt 10,000, a check at 24,900 (14,900 elapsed) retries and one at 25,100 gives up.
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        if (elapsed < 15_000) {
            activity.handler.postDelayed(
                new AccountRetryRunnable(activity, sdk, startedAt, newSdkKey, jwtToken, (byte) 0),
                250);
        } else {
            boolean zoomActivitiesRunning = ZoomSdkHelper.activityCounter.get() > 0;
            Log.w(TAG, "Account switch timed out waiting for meeting teardown: status=" + status + ", zoomActivities=" + zoomActivitiesRunning);
            activity.hideLoadingOverlay();
            Toast.makeText(activity, "Zoom is still closing. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follow-up step after uninitialize. It is a no-op once the activity is finishing, destroyed
     * or no longer active.
     */
    public static final void initializeZoomSdk(DashboardActivity activity, ZoomSDK sdk, long startedAt,
                                               String newSdkKey, String jwtToken) {
        if (activity.isFinishing() || activity.isDestroyed() || !activity.active) return;

        // Once the SDK reports uninitialized, a normal initialization with the new JWT starts, and
        // its result arrives in onZoomSDKInitializeResult.
        if (!sdk.isInitialized()) {
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            params.jwtToken   = jwtToken;
            params.domain     = "zoom.us";
            params.enableLog  = false;
            if (!ZoomSdkHelper.initializeSdk(activity, activity, params)) {
                activity.showDeviceNotSupported();
            }
            return;
        }

        // The SDK is given up to 2 s, measured from startedAt, to report uninitialized, with
        // checks 250 ms apart.
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        if (elapsed < 2_000) {
            activity.handler.postDelayed(
                new AccountRetryRunnable(activity, sdk, startedAt, newSdkKey, jwtToken, (byte) 2),
                250);
            return;
        }

        Log.w(TAG, "SDK still reports initialized after uninitialize; trying account initialization");
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.jwtToken   = jwtToken;
        params.domain     = "zoom.us";
        params.enableLog  = false;
        try {
            // The new key and JWT are recorded before initialize, so the next key comparison in
            // joinMeeting sees the account just requested.
            ZoomSdkHelper.sdkKey = newSdkKey;
            SessionPrefs.saveZoomJwt(activity, jwtToken);
            sdk.initialize(activity.getApplicationContext(), activity, params);
        } catch (Throwable e) {
            Log.e(TAG, "Zoom account initialization failed", e);
            activity.hideLoadingOverlay();
        }
    }

    public final void launchMeetingActivity(String meetingNumber, EventDto event, String username, String sdkJwt) {
        // The launch is dropped if the overlay was dismissed or the activity is going away while
        // earlier steps ran.
        if (!active || isFinishing() || isDestroyed()) return;
        final long capturedStartTime = this.startTime;
        tvLoadingStatus.setText(getString(R.string.step_join_meeting_done));
        Intent intent = new Intent(this, ZoomMeetingActivity.class);
        intent.putExtra("meeting_number",   meetingNumber);
        // A missing password is sent as an empty string, so the extra is present either way.
        intent.putExtra("meeting_password", event.getMeetingPassword() != null ? event.getMeetingPassword() : "");
        String savedName = getSharedPreferences("next21_prefs", MODE_PRIVATE).getString("full_name", null);
        // The saved full name is preferred over the username, and the client-type string from
        // SessionPrefs is appended to whichever is used.
        intent.putExtra("display_name",     (savedName != null ? savedName : username).concat(SessionPrefs.getClientType(this)));
        // The sdk_jwt extra is added only for a non-blank token; otherwise the intent carries no
        // such key.
        if (sdkJwt != null && !StringsKt.isBlank(sdkJwt))
            intent.putExtra("sdk_jwt", sdkJwt);
        // The start is deferred 60 ms through DashboardIntentTask, which also receives the start
        // time captured above.
        handler.postDelayed(new DashboardIntentTask(this, capturedStartTime, intent), 60);
    }

    /**
     * Looks for a usable JWT first in memory, then in encrypted preferences, and hands the result
     * (possibly null) to the meetingLaunch coroutine.
     */
    public final void fetchMeetingJwt(String meetingNumber, EventDto event, String username) {
        final long capturedStartTime = this.startTime;
        String token = SessionPrefs.getToken(this);
        if (token == null) { hideLoadingOverlay(); return; }
        long now = System.currentTimeMillis();
        JwtCacheEntry cached = jwtCache.get(meetingNumber);
        // An entry must outlive now + 60 s. One expiring in 45 s is removed and looked up again in
        // storage.
        if (cached == null || cached.expiryMs <= now + 60_000) {
            jwtCache.remove(meetingNumber);
            PersistedJwt persisted;
            try {
                Type type = new TypeToken<Map<String, PersistedJwt>>() {}.getType();
                SharedPreferences preferences;
                // If opening the encrypted store fails, its file is deleted and it is created once
                // more. A second failure falls back to plain preferences.
                try {
                    MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
                    getApplicationContext();
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                    preferences = EncryptedSharedPreferences.create(this, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Exception e) {
                    try {
                        deleteSharedPreferences("next21_secure_prefs");
                        MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
                        getApplicationContext();
                        keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                        preferences = EncryptedSharedPreferences.create(this, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (Exception e1) {
                        preferences = getSharedPreferences("next21_prefs", MODE_PRIVATE);
                    }
                }
                // With the plain-preferences fallback this test fails, so tokens are read only
                // from the encrypted store.
                if (preferences instanceof EncryptedSharedPreferences) {
                    EncryptedSharedPreferences securePrefs = (EncryptedSharedPreferences) preferences;
                    Map<String, PersistedJwt> map = new Gson().fromJson(
                        securePrefs.getString("meeting_jwt_cache", null), type);
                    persisted = map != null ? map.get(meetingNumber) : null;
                    // Drop a persisted token that expires within a minute
                    if (persisted != null && persisted.expiryMs <= System.currentTimeMillis() + 60_000) {
                        map.remove(meetingNumber);
                        SharedPreferences.Editor editor = securePrefs.edit();
                        editor.putString("meeting_jwt_cache", new Gson().toJson(map));
                        editor.apply();
                        persisted = null;
                    }
                } else {
                    persisted = null;
                }
            } catch (Exception ignored) {
                persisted = null;
            }
            // A stored token found here is promoted into jwtCache so the next lookup skips
            // storage.
            cached = persisted != null
                ? new JwtCacheEntry(persisted.zoomJwt, persisted.expiryMs) : null;
            if (cached != null) jwtCache.put(meetingNumber, cached);
        }
        final String cachedJwt = cached != null ? cached.zoomJwt : null;
        // The job is launched even with no cached JWT, in which case meetingLaunch receives null.
        activeJobs.add(BuildersKt.launch(
            LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            MeetingLaunchLambdaKt.meetingLaunch(this, token, meetingNumber, cachedJwt, capturedStartTime, event, username)));
    }

    // ══════════════════════════════════════════════════════
    // JWT cache
    // ══════════════════════════════════════════════════════

    public final void cacheMeetingJwt(String meetingNumber, String zoomJwt) {
        // Expiry is the token's exp claim in seconds times 1000, or now + 180,000 ms (3 min) when
        // there is no payload segment, it can't be decoded or parsed, or exp ≤ 0.
        long expiry;
        try {
            // The second dot-separated segment is the JWT payload, and a token with no dot yields
            // null.
            String payloadB64 = CollectionsKt.getOrNull(StringsKt.split(zoomJwt, new char[]{'.'}, false, 0), 1);
            if (payloadB64 == null) {
                expiry = System.currentTimeMillis() + 180_000;
            } else {
                // URL-safe, no-padding, no-wrap flags match the base64url encoding JWT segments
                // use.
                String payloadStr = new String(Objects.requireNonNull(
                    Base64.decode(payloadB64, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)),
                    Charsets.UTF_8);
                JSONObject payload = new JSONObject(payloadStr);
                long exp = payload.optLong("exp", 0);
                // An exp of N seconds becomes N × 1000 ms, matching System.currentTimeMillis.
                expiry = exp > 0 ? exp * 1000 : System.currentTimeMillis() + 180_000;
            }
        } catch (Exception ignored) {
            expiry = System.currentTimeMillis() + 180_000;
        }

        // The memory cache is updated in every case, including with the fallback expiry.
        jwtCache.put(meetingNumber, new JwtCacheEntry(zoomJwt, expiry));

        // Only a non-blank meeting number and token whose expiry is still ahead are persisted; an
        // already-expired token stays in memory only.
        if (!StringsKt.isBlank(meetingNumber) && !StringsKt.isBlank(zoomJwt) && expiry > System.currentTimeMillis()) {
            try {
                Type type = new TypeToken<Map<String, PersistedJwt>>() {}.getType();
                SharedPreferences preferences;
                try {
                    MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
                    getApplicationContext();
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                    preferences = EncryptedSharedPreferences.create(this, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Exception e) {
                    try {
                        deleteSharedPreferences("next21_secure_prefs");
                        MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
                        getApplicationContext();
                        keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                        preferences = EncryptedSharedPreferences.create(this, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    } catch (Exception e1) {
                        preferences = getSharedPreferences("next21_prefs", MODE_PRIVATE);
                    }
                }
                if (preferences instanceof EncryptedSharedPreferences) {
                    EncryptedSharedPreferences securePrefs = (EncryptedSharedPreferences) preferences;
                    Map<String, PersistedJwt> map = new Gson().fromJson(
                        securePrefs.getString("meeting_jwt_cache", null), type);
                    // A missing or empty stored value parses to null and starts a fresh map.
                    if (map == null) map = new LinkedHashMap<>();
                    // Prune entries that expire within a minute
                    Iterator<Map.Entry<String, PersistedJwt>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, PersistedJwt> entry = iterator.next();
                        if (entry.getValue().expiryMs <= System.currentTimeMillis() + 60_000) {
                            iterator.remove();
                        }
                    }
                    map.put(meetingNumber, new PersistedJwt(zoomJwt, expiry));
                    SharedPreferences.Editor editor = securePrefs.edit();
                    editor.putString("meeting_jwt_cache", new Gson().toJson(map));
                    editor.apply();
                }
            } catch (Exception ignored) {}
        }
    }

    // ══════════════════════════════════════════════════════
    // UI helpers
    // ══════════════════════════════════════════════════════

    public final void bindUserInfo() {
        // The display name falls back from full_name to username to "-".
        SharedPreferences sp = getSharedPreferences("next21_prefs", MODE_PRIVATE);
        String userDisplay = sp.getString("full_name", null);
        if (userDisplay == null) userDisplay = sp.getString("username", "-");
        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        String rawLevel = sp.getString("level", "-");
        String userLevel = rawLevel != null ? rawLevel.toUpperCase(Locale.ROOT) : "-";

        tvUsername.setText(userDisplay);
        tvUserLevel.setText(getString(R.string.level_label, userLevel));

        String expiry = sp.getString("expiry_date", null);
        // A blank or missing expiry is shown as "-".
        tvExpiry.setText(expiry != null && !StringsKt.isBlank(expiry) ? expiry : "-");
    }

    public final void showDeviceNotSupported() {
        // The overlay is hidden first, so the join state resets even if the toast then fails.
        hideLoadingOverlay();
        try {
            Toast.makeText(this, getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {}
    }

    public final void showUpdateDialog(String notice, String version) {
        // No dialog is built for an activity that is finishing or destroyed. Null arguments become
        // empty strings in the message.
        if (isFinishing() || isDestroyed()) return;
        new AlertDialog.Builder(this)
            .setTitle("Update Available")
            .setMessage("Please update your app from updates.example.\n\n"
                + "Naya version (" + (version != null ? version : "") + ") install karein.\n\n"
                + (notice != null ? notice : ""))
            .setPositiveButton("Update Now", new UpdateNowListener(this, (byte) 0))
            .setNegativeButton("Later", new DismissListener((byte) 9))
            .create().show();
    }

    /**
     * Single reset point for the join flow. After it runs, callbacks that check active return
     * early and selectedEvent is null.
     */
    public final void hideLoadingOverlay() {
        if (pendingRetry != null) handler.removeCallbacks(pendingRetry);
        pendingRetry = null;
        loadingOverlay.setVisibility(View.GONE);
        active        = false;
        selectedEvent = null;
    }

    public final void lockOrientation() {
        try {
            android.content.pm.PackageManager pm = getPackageManager();
            // TV devices (leanback or television feature) and devices without a touchscreen get
            // landscape, and the rest get portrait.
            boolean isTv = pm.hasSystemFeature("android.software.leanback")
                || pm.hasSystemFeature("android.hardware.type.television");
            if (isTv || !pm.hasSystemFeature("android.hardware.touchscreen")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Shows the list from its first event after a reload.
     */
    public final void scrollToFirstEvent() {
        recyclerEvents.scrollToPosition(0);
    }

    public final void setupLayoutListener() {
        // Masking uiMode isolates the device-type bits, and only the television type installs the
        // listener.
        int uiModeType = getResources().getConfiguration().uiMode
            & android.content.res.Configuration.UI_MODE_TYPE_MASK;
        if (uiModeType != android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) return;
        // Each call adds one more listener, and onCreate calls this only when cached events were
        // shown.
        recyclerEvents.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(recyclerEvents, (byte) 3));
    }

    // ══════════════════════════════════════════════════════
    // Zoom callback
    // ══════════════════════════════════════════════════════

    @Override
    public final void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // The log runs before the guard, so results are recorded even when no join is waiting.
        Log.d(TAG, "SDK init: errorCode=" + errorCode + " internalErrorCode=" + internalErrorCode);
        if (!active || isFinishing() || isDestroyed()) return;

        if (errorCode == 0) {
            tvLoadingStatus.setText(getString(R.string.step_join_meeting));
            // All non-digits are stripped from the meeting id, so "123 456-789" becomes
            // "123456789".
            String meetingNumber = selectedEvent != null && selectedEvent.getMeetingId() != null
                ? Pattern.compile("\\D").matcher(selectedEvent.getMeetingId()).replaceAll("") : null;
            SharedPreferences sp = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            String username = sp.getString("username", null);
            if (selectedEvent != null && meetingNumber != null && username != null) {
                // A successful init continues the join after 50 ms. Without an event, meeting
                // number or username, the overlay is hidden.
                handler.postDelayed(new JoinRunnable(this, meetingNumber, selectedEvent, username, (byte) 6), 50);
            } else {
                hideLoadingOverlay();
            }
            return;
        }

        // Code 3 is retried with a growing delay of reconnectAttempts × 1500 ms after the
        // increment, so 1500 ms and then 3000 ms.
        if (errorCode == 3 && reconnectAttempts < MAX_RECONNECT) {
            String mn = selectedEvent != null && selectedEvent.getMeetingId() != null
                ? Pattern.compile("\\D").matcher(selectedEvent.getMeetingId()).replaceAll("") : null;
            SharedPreferences sp = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            String ld = sp.getString("username", null);
            if (selectedEvent != null && mn != null && !mn.isEmpty() && ld != null) {
                final String capturedMn = mn;
                final EventDto capturedEvent = selectedEvent;
                final long capturedStartTime = this.startTime;
                reconnectAttempts++;
                tvLoadingStatus.setText(getString(R.string.reconnecting));
                handler.postDelayed(
                    new ReconnectRunnable(this, capturedStartTime, capturedMn, capturedEvent, ld),
                    (long) reconnectAttempts * 1500);
                return;
            }
        }

        // Code 5 discards the stored JWT for this meeting from memory and from secure preferences,
        // then fetches a new one.
        if (errorCode == 5 && active) {
            String mn = selectedEvent != null && selectedEvent.getMeetingId() != null
                ? Pattern.compile("\\D").matcher(selectedEvent.getMeetingId()).replaceAll("") : null;
            String currentUser = SessionPrefs.getUsername(this);
            if (selectedEvent != null && mn != null && !mn.isEmpty() && currentUser != null) {
                final String capturedMn   = mn;
                final EventDto capturedEv = selectedEvent;
                jwtCache.remove(capturedMn);
                try {
                    Type type = new TypeToken<Map<String, PersistedJwt>>() {}.getType();
                    SharedPreferences preferences = SessionPrefs.getSecurePrefs(this);
                    Map<String, PersistedJwt> map = new Gson().fromJson(
                        preferences.getString("meeting_jwt_cache", null), type);
                    if (map == null) map = new LinkedHashMap<>();
                    PersistedJwt removed = map.remove(capturedMn);
                    String removedJwt = removed != null ? removed.zoomJwt : null;
                    SharedPreferences.Editor editor = preferences.edit()
                        .putString("meeting_jwt_cache", new Gson().toJson(map));
                    // Also forget the saved SDK token if it was the rejected one
                    if (removedJwt != null && Objects.equals(preferences.getString("zoom_sdk_jwt", null), removedJwt)) {
                        editor.remove("zoom_sdk_jwt").remove("zoom_sdk_jwt_saved_at");
                    }
                    editor.apply();
                } catch (Exception ignored) {}
                // Only one refetch is allowed. A second code 5 falls through to the error toast
                // below.
                if (!retryAttempted) {
                    retryAttempted = true;
                    fetchMeetingJwt(capturedMn, capturedEv, currentUser);
                    return;
                }
            }
        }

        // Results not handled above, and retries that are used up, end here: the overlay closes
        // and the code is shown and reported.
        hideLoadingOverlay();

        String errorMsg = errorCode == 3
            ? getString(R.string.network_error)
            : getString(R.string.sdk_init_failed, String.valueOf(errorCode));
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();

        try {
            // Both codes are attached as keys before the error is recorded, so the report carries
            // them. Tracking failures are ignored.
            TrackingClient tc = TrackingClient.getInstance();
            tc.setKey(errorCode,         "sdk_init_error");
            tc.setKey(internalErrorCode, "sdk_init_internal_error");
            tc.recordError(new RuntimeException("Zoom SDK init failed: " + errorCode));
        } catch (Exception ignored) {}
    }

    /**
     * An expired SDK identity ends the join and asks the user to rejoin.
     */
    @Override public final void onZoomAuthIdentityExpired() {
        hideLoadingOverlay();
        Toast.makeText(this, getString(R.string.session_expired_rejoin), Toast.LENGTH_SHORT).show();
    }

    // ══════════════════════════════════════════════════════
    // Kick
    // ══════════════════════════════════════════════════════

    public final void handleKick(String message) {
        // Stops the refresh, keeps the kick message in its own preferences file written before
        // clearSession, leaves any meeting, then sends the user to LoginActivity.
        if (isFinishing() || isDestroyed()) return;
        refreshScheduled = false;
        handler.removeCallbacks(refreshRunnable);
        getSharedPreferences("next21_kick_prefs", MODE_PRIVATE)
            .edit().putString("kick_message", message).apply();
        SessionPrefs.clearSession(this);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        try {
            InMeetingService inMeet = ZoomSDK.getInstance().getInMeetingService();
            if (inMeet != null) inMeet.leaveCurrentMeeting(false);
        } catch (Exception ignored) {}
        // ActionRunnable2 runs on a separate thread, so the login screen starts without waiting
        // for it.
        new Thread(new ActionRunnable2((byte) 12)).start();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
