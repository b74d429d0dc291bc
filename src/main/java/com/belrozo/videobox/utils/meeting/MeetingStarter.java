package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.fragment.selectrecord.ZmRecordEventsItem;
import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Starts meetings from the app: the meeting screen (the meeting service's conference activity) is
 * started with the meeting to start as its "confintent" extra.
 */
public class MeetingStarter {

    /** The app's screen that came to front last (held weakly): starts asked from no screen go from it. */
    @Nullable
    private static java.lang.ref.WeakReference<ZMActivity> frontScreen;

    private MeetingStarter() {
    }

    /** An app screen came to front: a start asked from no screen (a reminder's) goes from it, in its task. */
    public static void prepare(@NonNull ZMActivity activity) {
        frontScreen = new java.lang.ref.WeakReference<>(activity);
    }

    /**
     * Starts the meeting screen for the given meeting (from the app's screen in front when context is
     * none); reported and dropped when no meeting service is there.
     */
    public static void startMeeting(@NonNull Context context, @NonNull ZMConfIntentWrapper confIntent) {
        ZMActivity front = frontScreen == null ? null : frontScreen.get();
        if (!(context instanceof Activity) && front != null && front.isActive()) {
            context = front;
        }
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        Class<? extends FragmentActivity> confActivity = meetingService == null ? null : meetingService.getConfActivityImplClass();
        if (confActivity == null) {
            ErrorReporter.reportNullPointer("MeetingStarter.startMeeting");
            return;
        }
        Intent intent = new Intent(context, confActivity);
        intent.putExtra(ZMConfIntentWrapper.EXTRA_CONF_INTENT, confIntent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a meeting of the user's own now (source 1: the home screen), video on or off, on the
     * personal meeting ID when usePmi; a start the engine refuses is told in a toast. The engine's
     * start takes no choice of ID: usePmi and the source go no further than here.
     */
    public static boolean start(@NonNull Activity activity, boolean videoOn, boolean usePmi, int source) {
        boolean started = com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().startInstantMeeting(new String[0], videoOn);
        if (!started) {
            android.widget.Toast.makeText(activity, us.zoom.videomeetings.R.string.zm_home_start_meeting_refused,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
        return started;
    }

    /**
     * Starts a meeting of the user's meeting list (by its link), with the audio and video choice a
     * reminder gave.
     */
    public static void startMeeting(@NonNull Context context, @NonNull ScheduledMeetingItem item,
            @Nullable ReminderOption reminderOption) {
        startMeeting(context, new ZMSwitchCallConfIntentWrapper(null, item.getJoinMeetingUrl(), true, reminderOption, false));
    }

    /**
     * Starts a voice recorder (in-person) meeting from the home page: when the user's meeting list
     * has events of today that are not over yet, the record-select sheet lets the user pick one (or a
     * new recording), each with its time and whether it is in progress; with none, a new recording
     * starts at once.
     */
    public static void startVoiceRecorder(@NonNull ZMActivity activity) {
        ArrayList<ZmRecordEventsItem> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ScheduledMeetingItem item : ZmMeetingListViewModel.getMeetingList()) {
            long start = item.getRealStartTime();
            long end = start + item.getDuration() * DateUtils.MINUTE_IN_MILLIS;
            if (end <= now || !DateUtils.isToday(start) || item.canNotStartF2fMeeting()) {
                continue;
            }
            ZmRecordEventsItem event = new ZmRecordEventsItem();
            event.setEventsName(StringUtils.safeString(item.getTopic()));
            event.setEventsStartTime(TimeFormatUtils.formatTimeRange(activity, start, end));
            event.setEventsTimeState(activity.getString(start <= now
                    ? R.string.zm_lbl_voice_recorder_event_in_progress : R.string.zm_lbl_voice_recorder_event_upcoming));
            event.setEventsId(StringUtils.safeString(item.getMeetingMasterEventId()));
            events.add(event);
        }
        if (events.isEmpty()) {
            VoiceRecorderMeetingHelper.startVoiceRecorderMeeting(activity, 1, "");
        } else {
            ZmSelectRecordFragment.show(activity.getSupportFragmentManager(), events);
        }
    }

    /** The email of a meeting's host, from the user's contacts (by the host's jid, else by the host id); null when unknown. */
    @Nullable
    public static String resolveEmail(@Nullable String hostId, @Nullable String hostJid) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(hostJid);
        if (buddy == null) {
            buddy = messenger.getBuddyWithJID(hostId);
        }
        return buddy == null ? null : buddy.getEmail();
    }
}
