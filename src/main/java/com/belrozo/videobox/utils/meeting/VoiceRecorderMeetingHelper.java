package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZmQuickStartF2FMeetingCallback;
import com.belrozo.videobox.confapp.personalmeeting.ZmPersonalMeetingDependencyImpl;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.inperson.ZmOfflineMeetingActivity;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.videomeetings.R;

/**
 * Starts a voice recorder (in-person) meeting: a meeting that records the people in the room, for
 * one of the user's upcoming events (by its id) or, with no event id, as a new recording. The pages
 * listening on ZmQuickStartF2FMeetingCallback hear when the start is asked and when the attempt is
 * over; a start the engine refuses is told in a toast, a started meeting opens its page.
 */
public final class VoiceRecorderMeetingHelper {

    private VoiceRecorderMeetingHelper() {
    }

    /**
     * Asks the engine to start the meeting (source: where it was asked from, 1 the record-select
     * sheet); whether it started. Nothing is asked without an activity.
     */
    public static boolean startVoiceRecorderMeeting(@Nullable Activity activity, int source, @Nullable String eventId) {
        if (activity == null) {
            return false;
        }
        ZmQuickStartF2FMeetingCallback callback = ZmQuickStartF2FMeetingCallback.getInstance();
        boolean started = ZmPTApp.getInstance().getConfApp()
                .startVoiceRecorderMeeting(StringUtils.safeString(eventId), source);
        callback.onStartVoiceRecorderMeetingStateStart(started);
        if (!started) {
            Toast.makeText(activity, R.string.zm_home_start_meeting_refused, Toast.LENGTH_SHORT).show();
        } else {
            // The in-person meeting module runs the meeting's page through the meeting's own dependency.
            ZmPersonalMeetingMgr.INSTANCE.initialize(new ZmPersonalMeetingDependencyImpl());
            ZmOfflineMeetingActivity.bringToFront(activity instanceof FragmentActivity ? (FragmentActivity) activity : null);
        }
        callback.onStartVoiceRecorderMeetingStateEnd(started);
        return started;
    }
}
