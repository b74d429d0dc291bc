/*
 * Reacts to activity and process lifecycle events on the meeting side. It records when a meeting
 * activity last went to background, keeps a short-lived hide-meeting-UI flag, saves and restores
 * video and audio state across background and front moves, and attaches resumed activities to
 * shared context caches. The two static timestamps are compared by isPtMostRecent to tell whether
 * the Pt UI or the meeting UI was seen last; one is set here and the other only through
 * setLastInPtUiTime. Most work in the process-level handlers runs only when the mainboard exists
 * and is initialized. The handler and runnable are shared by the pause and background handlers.
 */
package com.belrozo.videobox.common.model;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfUiHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.model.ProcessStateListener;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.UIModelCache;

public class ConfProcessStateImpl implements ProcessStateListener {

    private static final String TAG = "ConfProcessStateImpl";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the delayed reset runs on that thread.
     */
    private Handler handler = new Handler();

    @NonNull
    private Runnable hideConfUiRunnable = new Runnable() {
        @Override
        public void run() {
            ConfUiHelper.setHideConfUi(false);
        }
    };

    /**
     * Static, so every instance shares them. Both start at 0, so with nothing recorded
     * lastInPtUiTime > lastInConfUiTime is false and isPtMostRecent depends only on whether Pt is
     * in front.
     */
    private static long lastInConfUiTime = 0;
    private static long lastInPtUiTime = 0;

    /**
     * Only navigates when the sink reports a Gr join pending in background. It is reached only
     * from onProcessMoveToFront, after its mainboard check.
     */
    private void goConfForGrJoinIfNeeded(Activity activity) {
        CmmGREventSink cmmGREventSink = CmmGREventSink.getInstance();
        if (cmmGREventSink.isGRJoinInBack()) {
            cmmGREventSink.goConfForGRjoin(activity);
        }
    }

    @Override
    public void onUserActivityOnUI() {
    }

    @Override
    public void onActivityMoveToBackground(@NonNull Activity activity) {
        // Cancels the pending reset for every activity, not only meeting ones. A hide flag set by
        // the last pause therefore stays true after this move unless something else clears it.
        handler.removeCallbacks(hideConfUiRunnable);
        if (ConfActivityHelper.isConfActivity(activity)) {
            // elapsedRealtime is monotonic and ignores wall-clock changes, which keeps the
            // comparison in isPtMostRecent meaningful.
            lastInConfUiTime = SystemClock.elapsedRealtime();
            LogHelper.e(TAG, "notifyMoveToBackground mLastInConfUI=" + lastInConfUiTime);
        }
    }

    @Override
    public void onProcessMoveToBackground(Activity activity) {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            // Video-stopped state is saved only for ZMActivity screens other than the PiP one, and
            // only while no refresh is pending. onProcessMoveToFront checks the same refresh flag
            // before resuming video.
            if (activity instanceof ZMActivity
                    && !(activity instanceof ZmConfPipActivity)
                    && !ConfStatusHolder.getInstance().isNeedsRefresh()) {
                ConfMultiInstStorageManagerForJava.getSharedStorage()
                        .setVideoStoppedForSwitchCase(ZmVideoMultiInstHelper.isMyVideoStopped());
            }

            if (ConfActivityHelper.isConfActivity(activity) &&
                    ConfMultiInstStorageManagerForJava.getSharedStorage().isUserLeftHind()) {
                    ConfUiHelper.setHideConfUi(false);
            }

            ZmPersonalMeetingMgr.INSTANCE.detachActivity(activity);
            // The stored flag is cleared after the check above reads it, so it affects only this
            // one background move. Clearing it first would make that check always false.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setUserLeftHind(false);
        }
    }

    @Override
    public void onProcessMoveToFront(Activity activity) {

        // Runs before the mainboard check, so the notification is removed even when the mainboard
        // is missing.
        NotificationMgr.removeNotification(VideoBoxApplication.getNonNullInstance(), 14);

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();

        if (mainboard == null || !mainboard.isInitialized()) {
            return;
        }

        if (activity instanceof ZMActivity) {
            // Counterpart of the video-stopped save in onProcessMoveToBackground; both are skipped
            // while a refresh is pending.
            if (!ConfStatusHolder.getInstance().isNeedsRefresh()) {
                VideoStatusMgr.getInstance().resumeMyVideoIfNeeded(activity);
            }

            // setMuteState is called with false for the current instance type only while
            // the app is not in front.
            if (!VideoBoxApplication.getNonNullSelfInstance().isAppInFront()) {
                AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr()
                        .setMuteState(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(),
                                false);
            }
        }

        // Reached only when the mainboard is initialized, for any activity type.
        goConfForGrJoinIfNeeded(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ConfActivityHelper.isConfActivity(activity)) {
            // the flag is reset after 3 seconds unless the activity moves to background first
            ConfUiHelper.setHideConfUi(true);
            // Removing before posting keeps at most one reset pending, so repeated pauses restart
            // the window instead of stacking. For example, a pause at 0 s and another at 2 s clear
            // the flag at 5 s.
            handler.removeCallbacks(hideConfUiRunnable);
            handler.postDelayed(hideConfUiRunnable, 3 * 1000L);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            // ZmConfActivity is excluded from the conf context attach, but every ZMActivity is
            // still attached to the UI model cache.
            if (!(activity instanceof ZmConfActivity)) {
                ConfContextMgr.getInstance().attachActivity(activity);
            }
            UIModelCache.getInstance().attachActivity(zmActivity);
            if (ConfActivityHelper.isConfActivity(activity)) {
                ConfUiHelper.setHideConfUi(false);
            }
        }
        // Runs for every activity. The matching detach happens in onProcessMoveToBackground, and
        // only when the mainboard is initialized.
        ZmPersonalMeetingMgr.INSTANCE.attachActivity(activity);
    }

    /**
     * The only place in this code that changes lastInPtUiTime; the caller chooses the time base,
     * which should match elapsedRealtime for the comparison to hold.
     */
    public static void setLastInPtUiTime(long lastInPtUiTime) {
        ConfProcessStateImpl.lastInPtUiTime = lastInPtUiTime;
        AppVersionUtil.log("setLastInPTUI mLastInPTUI=" + lastInPtUiTime);
    }

    /** True when the meeting screen was left after the app's own screens, so returning goes to the meeting. */
    public static boolean isNeedToConf() {
        return !isPtMostRecent();
    }

    public static boolean isPtMostRecent() {
        LogHelper.e(TAG, "mLastInPTUI=%d mLastInConfUI=%d", lastInPtUiTime, lastInConfUiTime);
        // Ties go to the meeting side because the comparison is strict. For example, Pt at 7000
        // and meeting at 5000 gives true, but both at 5000 gives false unless Pt is in front.
        return VideoBoxApplication.getNonNullSelfInstance().isPTInFront() || lastInPtUiTime > lastInConfUiTime;
    }
}
