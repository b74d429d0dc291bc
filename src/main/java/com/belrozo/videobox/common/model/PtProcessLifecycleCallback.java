/*
 * Handles lifecycle events for the Pt side. User activity is passed to the auto-logoff checker,
 * and resumed ZMActivity screens are attached to the UI model cache and prepared for starting
 * meetings. On a process move to background, a conf process listener is registered, the move is
 * broadcast over IPC with the activity's class name, and the clinical notes float entry is told
 * the process is not in front. Moving to front removes the listener and the notification and
 * reverses the float entry state. So the listener hears a conf process stop only while this
 * process is in background.
 */
package com.belrozo.videobox.common.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfProcessListener;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.meeting.MeetingStarter;

import us.zoom.clinical.notes.floatview.ZmCNoteFloatEntrance;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.libtools.model.ProcessStateListener;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.UIModelCache;

public class PtProcessLifecycleCallback implements ProcessStateListener {

    @NonNull
    private ConfProcessListener confProcessListener = new ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
        }

        @Override
        public void onConfProcessStopped() {
            NotificationMgr.removeNotification(VideoBoxApplication.getNonNullInstance(), 14);
        }
    };

    @Override
    public void onUserActivityOnUI() {
        AutoLogoffChecker.getInstance().onUserActivityOnUI();
    }

    @Override
    public void onActivityMoveToBackground(@NonNull Activity activity) {

    }

    @Override
    public void onProcessMoveToBackground(Activity activity) {
        // Registered on every background move and removed in onProcessMoveToFront.
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(this.confProcessListener);
        // The message id is the enum constant's ordinal, so reordering that enum changes the
        // number receivers see. The payload is the activity's fully qualified class name,
        // serialized.
        ConfIPCHelper.getInstance().sendBroadcast(
                IZmMeetingAwareMessage.ACTION_PT_PROCESS_MOVE_TO_BACKGROUND.ordinal(),
                SerializationUtils.serialize(activity.getClass().getName()));
        // Gated by the business flag: false is sent here and true on a move to front.
        if (BusinessUtils.isEnableClinicalNotesEntry()) {
            ZmCNoteFloatEntrance.INSTANCE.processFrontState(false);
        }
    }

    @Override
    public void onProcessMoveToFront(Activity activity) {
        // Uses the activity as the context, while ConfProcessStateImpl passes the application
        // instance for the same removal.
        NotificationMgr.removeNotification(activity, 14);

        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(this.confProcessListener);
        if (BusinessUtils.isEnableClinicalNotesEntry()) {
            ZmCNoteFloatEntrance.INSTANCE.processFrontState(true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            UIModelCache.getInstance().attachActivity(zmActivity);
            // Runs on every resume, after the cache attach, for ZMActivity screens only.
            MeetingStarter.prepare(zmActivity);
        }
    }
}
