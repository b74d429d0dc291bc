/*
 * Runnable that reacts to one meeting status reported to ZoomMeetingActivity. It changes the
 * activity's flags and schedules follow-up MeetingActionTask runnables on the activity's main
 * handler. The only constructor stores action 2, and run() has only a default branch, so every
 * instance takes the same path. Statuses are dropped once the activity is finishing or destroyed.
 * In-meeting runs one-time setup plus delayed UI tasks; idle or ended either finishes the
 * activities or arms a timeout; connecting states cancel that timeout; failure shows a message.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.pelteza.app.R;
import com.pelteza.app.ui.ZoomMeetingActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomUIService;

/**
 * Handles a MeetingStatus change for ZoomMeetingActivity.
 */
public final class MeetingActionTask2 implements Runnable {
    /**
     * Always 2 here. It does not change behaviour because run() switches only to its default
     * branch.
     */
    public final byte action;
    public final Object target;
    /**
     * The MeetingStatus being handled, stored as Serializable and cast back in run().
     */
    public final Serializable payload;
    /**
     * SDK error code that selects the failure message shown to the user.
     */
    public final int code;
    /**
     * Only logged and sent to tracking next to code; it never changes the message.
     */
    public final int internalCode;

    public MeetingActionTask2(ZoomMeetingActivity zoomMeetingActivity, MeetingStatus meetingStatus, int i, int i2) {
        this.action = (byte) 2;
        this.target = zoomMeetingActivity;
        this.payload = meetingStatus;
        this.code = i;
        this.internalCode = i2;
    }

    @Override
    public final void run() {
        String string;
        switch (this.action) {
            default:
                ZoomMeetingActivity zoomMeetingActivity = (ZoomMeetingActivity) this.target;
                MeetingStatus meetingStatus = (MeetingStatus) this.payload;
                int errorCode = this.code;
                // A finishing or destroyed activity turns the whole task into a no-op.
                if (!(zoomMeetingActivity.isFinishing() || zoomMeetingActivity.isDestroyed())) {
                    boolean leaving = zoomMeetingActivity.leaving;
                    // While leaving, only the final statuses are handled
                    boolean statusAllowed = !leaving
                            || meetingStatus == MeetingStatus.MEETING_STATUS_IDLE
                            || meetingStatus == MeetingStatus.MEETING_STATUS_ENDED;
                    // The status goes on only when it is allowed and either a join has started or
                    // the activity is leaving. For example, CONNECTING while joinStarted and
                    // leaving are both false is dropped.
                    if (!statusAllowed || !(zoomMeetingActivity.joinStarted || leaving)) {
                        return;
                    }
                    switch (meetingStatus) {
                        case MEETING_STATUS_INMEETING: {
                            // Reaching the meeting counts as join progress, which later IDLE or
                            // ENDED reports check through pendingVideoStart. A timeout armed by an
                            // earlier IDLE or ENDED is removed so it cannot fire after the join.
                            zoomMeetingActivity.pendingVideoStart = true;
                            MeetingActionTask pendingTimeout = zoomMeetingActivity.timeoutRunnableHolder;
                            if (pendingTimeout != null) {
                                zoomMeetingActivity.mainHandler.removeCallbacks(pendingTimeout);
                            }
                            zoomMeetingActivity.timeoutRunnableHolder = null;
                            ZoomMeetingActivity.joinInProgress = true;
                            // meetingEntered guards work done once per activity. The lifecycle
                            // watcher is created at most once and is still stored even when
                            // getApplication returns null and registration is skipped.
                            if (!zoomMeetingActivity.meetingEntered) {
                                zoomMeetingActivity.meetingEntered = true;
                                zoomMeetingActivity.meetingActive = true;
                                if (zoomMeetingActivity.lifecycleWatcher == null) {
                                    MeetingLifecycleCallbacks watcher = new MeetingLifecycleCallbacks(zoomMeetingActivity);
                                    zoomMeetingActivity.lifecycleWatcher = watcher;
                                    Application application = zoomMeetingActivity.getApplication();
                                    if (application != null) {
                                        application.registerActivityLifecycleCallbacks(watcher);
                                    }
                                }
                            }
                            Handler handler = zoomMeetingActivity.mainHandler;
                            if (zoomMeetingActivity.leaving || zoomMeetingActivity.isFinishing() || zoomMeetingActivity.isDestroyed()) {
                                return;
                            }
                            // The setup below runs once per activity. Any later INMEETING report
                            // only refreshes the UI through updateMeetingUi.
                            if (zoomMeetingActivity.inMeetingSetupDone) {
                                zoomMeetingActivity.updateMeetingUi();
                                return;
                            }
                            zoomMeetingActivity.inMeetingSetupDone = true;
                            // The proxy is installed only when hideAan is set and none exists yet.
                            // If getInMeetingService returns null, the proxy is stored without
                            // being added. Any exception leaves the field null, and because
                            // inMeetingSetupDone is already true, this step is not tried again.
                            if (zoomMeetingActivity.meetingListenerProxy == null && zoomMeetingActivity.getMeetingConfig().getHideAan()) {
                                try {
                                    // Register a dynamic proxy as in-meeting listener
                                    ListenerInvocationHandler invocationHandler = new ListenerInvocationHandler((byte) 1);
                                    Object listenerProxy = Proxy.newProxyInstance(InMeetingServiceListener.class.getClassLoader(),
                                            new Class[]{InMeetingServiceListener.class}, invocationHandler);
                                    InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                                    if (inMeetingService != null) {
                                        inMeetingService.addListener((InMeetingServiceListener) listenerProxy);
                                    }
                                    zoomMeetingActivity.meetingListenerProxy = listenerProxy;
                                } catch (Exception ignored) {
                                }
                            }
                            zoomMeetingActivity.prepareMeetingUi();
                            // Clears the status text, including a failure message left by an
                            // earlier FAILED report.
                            zoomMeetingActivity.setStatusText("");
                            zoomMeetingActivity.configureMeetingWindow();
                            WindowTweaks.apply(zoomMeetingActivity);
                            // The main activity is held only weakly. It gets the same WindowTweaks
                            // only while it can still be reached.
                            WeakReference mainActivityRef = ZoomMeetingActivity.mainActivityRef;
                            if (mainActivityRef != null) {
                                Activity mainActivity = (Activity) mainActivityRef.get();
                                if (mainActivity != null) {
                                    WindowTweaks.apply(mainActivity);
                                }
                            }
                            zoomMeetingActivity.applyActivityTweaks(zoomMeetingActivity);
                            // Follow-up work runs later on the main handler. Each
                            // MeetingActionTask is chosen by the byte it gets and scheduled at a
                            // fixed delay in milliseconds.
                            handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 12), 900L);
                            String qualityMode = zoomMeetingActivity.getMeetingConfig().getVideoQualityMode().toLowerCase(Locale.ROOT);
                            // Lower-casing with Locale.ROOT keeps the comparison with "default"
                            // independent of the device locale. Any other mode, such as "HD",
                            // schedules one more task at 2200 ms.
                            if (!qualityMode.equals("default")) {
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 14), 2200L);
                            }
                            if (zoomMeetingActivity.getMeetingConfig().getHideSelfView()) {
                                // Hiding the self view posts the same task three times, at 0, 700
                                // and 1800 ms.
                                for (Number delay : CollectionsKt.<Number>listOf(new Long[]{0L, 700L, 1800L})) {
                                    handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 25), delay.longValue());
                                }
                            }
                            handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 15), 2200L);
                            if (zoomMeetingActivity.getMeetingConfig().getHideAan()) {
                                for (Number delay : CollectionsKt.<Number>listOf(new Long[]{0L, 1200L, 3000L})) {
                                    handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 26), delay.longValue());
                                }
                            }
                            // Collapsing applies only when hideAan is off. The configured delay is
                            // clamped to 300 to 1200 ms, so 100 becomes 300, 5000 becomes 1200 and
                            // 800 stays 800.
                            if (zoomMeetingActivity.getMeetingConfig().getCollapseAanPanelInSpeaker()
                                    && !zoomMeetingActivity.getMeetingConfig().getHideAan()) {
                                long hideDelay = RangesKt.coerceIn(zoomMeetingActivity.getMeetingConfig().getAanHideDelayMs(), 300L, 1200L);
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 16), hideDelay);
                            }
                            MeetingViewTweaks.apply(zoomMeetingActivity);
                            handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 17), 1200L);
                            handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 18), 3500L);
                            // With hideAan the panel is hidden right away, and two more tasks
                            // follow at 1200 and 3000 ms.
                            if (zoomMeetingActivity.getMeetingConfig().getHideAan()) {
                                zoomMeetingActivity.hideAanPanel();
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 19), 1200L);
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 20), 3000L);
                            }
                            zoomMeetingActivity.updateMeetingUi();
                            // Starting in speaker view returns early, so the gallery branch below
                            // is skipped. A failure in switchToActiveSpeaker is swallowed, and
                            // both follow-up tasks are still posted.
                            if (zoomMeetingActivity.getMeetingConfig().getStartInSpeakerView()) {
                                try {
                                    ZoomUIService zoomUIService = ZoomSDK.getInstance().getZoomUIService();
                                    if (zoomUIService != null) {
                                        zoomUIService.switchToActiveSpeaker();
                                    }
                                } catch (Throwable ignored) {
                                }
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 21), 250L);
                                // Clamped to 1000 to 2000 ms, so 500 becomes 1000 and 3000 becomes
                                // 2000.
                                long switchDelay = RangesKt.coerceIn(zoomMeetingActivity.getMeetingConfig().getGallerySwitchDelayMs(), 1000L, 2000L);
                                handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 23), switchDelay);
                                return;
                            }
                            // Gallery view is entered when the activity asks for it or the config
                            // forces a gallery wall. Otherwise setup ends here.
                            if (!zoomMeetingActivity.shouldUseGalleryView() && !zoomMeetingActivity.getMeetingConfig().getForceGalleryWall()) {
                                return;
                            }
                            zoomMeetingActivity.switchToGalleryView();
                            handler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 13), 800L);
                            return;
                        }
                        case MEETING_STATUS_IDLE:
                        case MEETING_STATUS_ENDED:
                            // While leaving, IDLE or ENDED first finishes the main activity if it
                            // can be reached and is neither finishing nor destroyed. It then
                            // resets and finishes this activity. Errors around the main activity
                            // are swallowed, so resetAndFinish still runs.
                            if (zoomMeetingActivity.leaving) {
                                try {
                                    WeakReference mainActivityRef = ZoomMeetingActivity.mainActivityRef;
                                    if (mainActivityRef != null) {
                                        Activity mainActivity = (Activity) mainActivityRef.get();
                                        if (mainActivity != null && !mainActivity.isFinishing()) {
                                            if (!mainActivity.isDestroyed()) {
                                                mainActivity.finish();
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                zoomMeetingActivity.resetAndFinish();
                                return;
                            }
                            // Without join progress, an IDLE or ENDED report is only logged as
                            // stale. After progress it arms one 1200 ms timeout task, kept in
                            // timeoutRunnableHolder so a later connecting or in-meeting status can
                            // remove it. A repeat report while the timeout is armed does nothing.
                            if (!zoomMeetingActivity.pendingVideoStart) {
                                Log.d("ZoomMeetingActivity", "Ignoring stale " + meetingStatus + " before join progress");
                                return;
                            } else if (zoomMeetingActivity.timeoutRunnableHolder == null) {
                                MeetingActionTask meetingActionTask = new MeetingActionTask(zoomMeetingActivity, (byte) 24);
                                zoomMeetingActivity.timeoutRunnableHolder = meetingActionTask;
                                zoomMeetingActivity.mainHandler.postDelayed(meetingActionTask, 1200L);
                                return;
                            } else {
                                return;
                            }
                        case MEETING_STATUS_CONNECTING:
                        case MEETING_STATUS_WAITINGFORHOST:
                        case MEETING_STATUS_RECONNECTING: {
                            // These states count as join progress and remove any armed timeout. A
                            // reconnect that passes through IDLE or ENDED therefore does not let
                            // the earlier timeout run.
                            zoomMeetingActivity.pendingVideoStart = true;
                            ZoomMeetingActivity.joinInProgress = true;
                            MeetingActionTask runnable = zoomMeetingActivity.timeoutRunnableHolder;
                            if (runnable != null) {
                                zoomMeetingActivity.mainHandler.removeCallbacks(runnable);
                            }
                            zoomMeetingActivity.timeoutRunnableHolder = null;
                            return;
                        }
                        case MEETING_STATUS_FAILED:
                            // Listed codes get fixed messages. Code 10 uses the meeting_failed
                            // string resource with the code filled in. Any unlisted code, such as
                            // 2 or 4, gets the generic message.
                            switch (errorCode) {
                                case 1:
                                    string = "Invalid Meeting Number";
                                    break;
                                case 3:
                                    string = "This Meeting is not available anymore";
                                    break;
                                
                                case 5:
                                    string = "Network connection problem, please try again";
                                    break;
                                case 6:
                                    string = "Invalid Password";
                                    break;
                                case 7:
                                    string = "Meeting is Locked by Host";
                                    break;
                                case 10:
                                    string = zoomMeetingActivity.getString(R.string.meeting_failed, String.valueOf(errorCode));
                                    string.getClass();
                                    break;
                                case 63:
                                    string = "This Meeting is not available on your account";
                                    break;
                                default:
                                    string = "Something went wrong, please try again";
                                    break;
                            }
                            zoomMeetingActivity.setStatusText(string);
                            Log.e("ZoomMeetingActivity", "Meeting Failed: errorCode=" + errorCode + " internal=" + this.internalCode);
                            // Control always leaves this block through the catch, which also
                            // swallows any tracking failure. So the task at 2000 ms is posted
                            // after every FAILED report.
                            try {
                                TrackingClient.getInstance();
                                TrackingClient.getInstance().setKey(errorCode, "meeting_error_code");
                                TrackingClient.getInstance().setKey(this.internalCode, "meeting_internal_error");
                                String str = "Meeting failed for number=" + zoomMeetingActivity.getIntent().getStringExtra("meeting_number");
                                long elapsed = System.currentTimeMillis() - 0;
                                TrackingClient.getInstance().recordError(new TrackedError(null, elapsed, str));
                                throw null;
                            } catch (Exception ignored) {
                                zoomMeetingActivity.mainHandler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 3), 2000L);
                                return;
                            }
                        // Any other status is ignored.
                        default:
                            break;
                    }
                }
                return;
        }
    }
}
