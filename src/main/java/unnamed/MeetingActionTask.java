/*
 * Runs one deferred action on a meeting activity, chosen by a byte tag fixed at construction, so a
 * single Runnable type can be posted to the activity's handler for many different steps. Most tags
 * end the activity through resetAndFinish, but only while Android reports it neither finishing nor
 * destroyed. Other tags start, restart or join the session, connect audio, switch between gallery
 * and speaker layouts, apply the configured video quality, or react to a join timeout. Tag 23
 * queues tag 27 on mainHandler 800 ms later, and several actions read or set shared activity flags
 * such as leaving, joinStarted, galleryMode and pendingRetry.
 */
package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.SDKVideoPreferenceMode;
import us.zoom.sdk.SDKVideoPreferenceSetting;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomUIService;

public final class MeetingActionTask implements Runnable {
    /**
     * Every action works on this activity; the task holds it strongly, so it stays reachable for
     * as long as the task is queued.
     */
    public final ZoomMeetingActivity activity;
    /**
     * Fixed at construction and read on each run, so a task posted more than once repeats the same
     * action every time.
     */
    public final byte tag;

    public MeetingActionTask(ZoomMeetingActivity zoomMeetingActivity, byte tag) {
        this.tag = tag;
        this.activity = zoomMeetingActivity;
    }

    @Override
    public final void run() {
        ZoomMeetingActivity zoomMeetingActivity = this.activity;
        switch (this.tag) {
            // Tags 0 to 3, 6 to 8, 10 and 22 share this body: finish the activity only when it is
            // still live, so a post that arrives after the activity started closing does nothing.
            case 0: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 1: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 2: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 3: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 4: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tag 4 initialises the SDK context with the activity before the same guarded
                // finish, so this call runs even when the activity is already finishing or
                // destroyed.
                ZoomSdkHelper.initSdkContext(zoomMeetingActivity);
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 5: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tag 5 calls joinMeeting with no finishing, destroyed or leaving check at this
                // point.
                zoomMeetingActivity.joinMeeting();
                return;
            }
            case 6: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 7: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 8: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 9:
                // Clearing joinStarted first lets this tag start a session that tag 11 would
                // refuse, because tag 11 skips startSession whenever joinStarted is true.
                zoomMeetingActivity.joinStarted = false;
                zoomMeetingActivity.startSession();
                return;
            case 10: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 11:
                // Tag 11 is the guarded start: it does nothing if the activity is leaving,
                // finishing or destroyed, or if joinStarted is already true, so a queued retry
                // cannot call startSession over a join already under way.
                if (!zoomMeetingActivity.leaving && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed() && !zoomMeetingActivity.joinStarted) {
                    zoomMeetingActivity.startSession();
                    return;
                }
                return;
            case 12: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tags 12 and 13 act without checking whether the activity is leaving or closing.
                zoomMeetingActivity.connectAudioAndMute();
                return;
            }
            case 13: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                zoomMeetingActivity.switchToVideoWall();
                return;
            }
            case 14: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                try {
                    // The preference is applied only when both the in-meeting service and its
                    // video controller are available; a null at either step leaves the current
                    // preference unchanged.
                    InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                    if (inMeetingService != null) {
                        InMeetingVideoController inMeetingVideoController = inMeetingService.getInMeetingVideoController();
                        if (inMeetingVideoController != null) {
                            // Lower-casing with Locale.ROOT keeps matching independent of the
                            // device locale: "Sharpness" and "SHARPNESS" both select the sharpness
                            // preference, while any other text, such as "auto", falls to default
                            // and sets nothing.
                            String lowerCase = zoomMeetingActivity.getMeetingConfig().getVideoQualityMode().toLowerCase(Locale.ROOT);
                            switch (lowerCase.hashCode()) {
                                // Each hash case is confirmed with equals, so a different string
                                // that happens to share the hash code sets nothing.
                                case -1571105471:
                                    if (lowerCase.equals("sharpness")) {
                                        SDKVideoPreferenceSetting sharpnessSetting = new SDKVideoPreferenceSetting();
                                        sharpnessSetting.mode = SDKVideoPreferenceMode.ZoomVideoSDKVideoPreferenceMode_Sharpness;
                                        inMeetingVideoController.setVideoQualityPreference(sharpnessSetting);
                                        return;
                                    }
                                    return;
                                case -1535739643:
                                    if (lowerCase.equals("smoothness")) {
                                        SDKVideoPreferenceSetting smoothnessSetting = new SDKVideoPreferenceSetting();
                                        smoothnessSetting.mode = SDKVideoPreferenceMode.ZoomVideoSDKVideoPreferenceMode_Smoothness;
                                        inMeetingVideoController.setVideoQualityPreference(smoothnessSetting);
                                        return;
                                    }
                                    return;
                                case -339185956:
                                    if (lowerCase.equals("balance")) {
                                        SDKVideoPreferenceSetting balanceSetting = new SDKVideoPreferenceSetting();
                                        balanceSetting.mode = SDKVideoPreferenceMode.ZoomVideoSDKVideoPreferenceMode_Balance;
                                        inMeetingVideoController.setVideoQualityPreference(balanceSetting);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                } catch (Exception ignored) {
                    return;
                }
                return;
            }
            case 15: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tag 15 acts only while pendingRetry is false: it sets the flag, removes any copy
                // of the status check already queued on mainHandler, and runs the check at once,
                // so a delayed copy cannot run again afterwards.
                MeetingStatusCheck statusCheck = zoomMeetingActivity.statusRunnable;
                if (!zoomMeetingActivity.pendingRetry) {
                    zoomMeetingActivity.pendingRetry = true;
                    zoomMeetingActivity.mainHandler.removeCallbacks(statusCheck);
                    statusCheck.run();
                    return;
                }
                return;
            }
            case 16: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tags 16, 19 and 20 all just hide the panel, with no state check.
                zoomMeetingActivity.hideAanPanel();
                return;
            }
            case 17: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tags 17 and 18 both set up the notification for this activity.
                ZoomSdkHelper.setupNotification(zoomMeetingActivity);
                return;
            }
            case 18: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                ZoomSdkHelper.setupNotification(zoomMeetingActivity);
                return;
            }
            case 19: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                zoomMeetingActivity.hideAanPanel();
                return;
            }
            case 20: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                zoomMeetingActivity.hideAanPanel();
                return;
            }
            case 21:
                // Tag 21 returns to the active-speaker layout only outside gallery mode and while
                // the activity is live and not leaving; a missing UI service or any Throwable from
                // the SDK is ignored.
                if (!zoomMeetingActivity.galleryMode && !zoomMeetingActivity.leaving && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    try {
                        ZoomUIService zoomUIService = ZoomSDK.getInstance().getZoomUIService();
                        if (zoomUIService != null) {
                            zoomUIService.switchToActiveSpeaker();
                            return;
                        }
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            case 22: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                if (!zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.resetAndFinish();
                    return;
                }
                return;
            }
            case 23: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Tag 23 switches to the video wall now and queues tag 27 after 800 ms, which
                // switches again only if the activity is still in gallery mode, the mini controls
                // are not in speaker mode, and the activity is live and not leaving.
                zoomMeetingActivity.switchToVideoWall();
                zoomMeetingActivity.mainHandler.postDelayed(new MeetingActionTask(zoomMeetingActivity, (byte) 27), 800L);
                return;
            }
            case 24:
                // The timeout holder is cleared first, so it is null after this run whichever
                // branch returns below.
                zoomMeetingActivity.timeoutRunnableHolder = null;
                if (!zoomMeetingActivity.leaving && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    // The status stays null when the meeting service is missing or throws, and
                    // null matches neither ended nor idle, so an unreadable status leaves the
                    // activity open.
                    MeetingStatus meetingStatus = null;
                    try {
                        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
                        if (meetingService != null) {
                            meetingStatus = meetingService.getMeetingStatus();
                        }
                    } catch (Exception ignored) {
                    }
                    if (meetingStatus == MeetingStatus.MEETING_STATUS_ENDED || meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
                        // On ended or idle, the static joinInProgress is cleared for every
                        // instance, and leaving is set so the leaving-guarded tags 11, 21, 24, 26,
                        // 27 and 28 stop acting; the meeting listener is then removed and the mini
                        // controls hidden before the activity finishes.
                        ZoomMeetingActivity.joinInProgress = false;
                        zoomMeetingActivity.leaving = true;
                        zoomMeetingActivity.removeMeetingListener();
                        zoomMeetingActivity.hideMiniControls();
                        zoomMeetingActivity.resetAndFinish();
                        return;
                    }
                    return;
                }
                return;
            case 25:
                // Tag 25 acts only while the static joinInProgress is set: it hides the self view,
                // then switches to the video wall when the configuration forces the gallery wall
                // and does not ask to start in speaker view; forced gallery with speaker start
                // leaves the layout alone.
                if (ZoomMeetingActivity.joinInProgress && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    ZoomMeetingActivity.hideSelfView();
                    if (zoomMeetingActivity.getMeetingConfig().getForceGalleryWall() && !zoomMeetingActivity.getMeetingConfig().getStartInSpeakerView()) {
                        zoomMeetingActivity.switchToVideoWall();
                        return;
                    }
                    return;
                }
                return;
            case 26:
                if (!zoomMeetingActivity.leaving && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    // Tag 26 hides the panel and then cleans up notifications, skipping both when
                    // the activity is leaving or closing.
                    zoomMeetingActivity.hideAanPanel();
                    zoomMeetingActivity.cleanupNotifications();
                    return;
                }
                return;
            case 27:
                if (zoomMeetingActivity.galleryMode && !((MiniControls) zoomMeetingActivity.miniControlsLazy.getValue()).speakerMode && !zoomMeetingActivity.leaving && !zoomMeetingActivity.isFinishing() && !zoomMeetingActivity.isDestroyed()) {
                    zoomMeetingActivity.switchToVideoWall();
                    return;
                }
                return;
            case 28:
                if (!zoomMeetingActivity.leaving) {
                    // Tag 28 checks only leaving, not finishing or destroyed, before showing the
                    // mini controls.
                    zoomMeetingActivity.showMiniControls();
                    return;
                }
                return;
            default: {
                WeakReference activityRef = ZoomMeetingActivity.mainActivityRef;
                // Any tag without its own case, negative bytes included, hides apps and content.
                zoomMeetingActivity.hideAppsAndContent();
                return;
            }
        }
    }
}
