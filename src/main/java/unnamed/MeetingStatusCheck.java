package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Reads the meeting status once: an ended meeting closes the screen, a running one gets its
 * screen settings again. With enable_ui_polling_loop it repeats every 2 s.
 */
public final class MeetingStatusCheck implements Runnable {
    public final ZoomMeetingActivity activity;

    public MeetingStatusCheck(ZoomMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.leaving || activity.isFinishing() || activity.isDestroyed()) return;
        MeetingStatus status = null;
        try {
            MeetingService service = ZoomSDK.getInstance().getMeetingService();
            if (service != null) status = service.getMeetingStatus();
        } catch (Throwable ignored) {
        }
        if (status == MeetingStatus.MEETING_STATUS_INMEETING) {
            activity.updateMeetingUi();
        } else if (activity.meetingEntered && (status == MeetingStatus.MEETING_STATUS_ENDED || status == MeetingStatus.MEETING_STATUS_IDLE)) {
            activity.resetAndFinish();
            return;
        }
        if (activity.getMeetingConfig().getEnableUiPollingLoop()) activity.mainHandler.postDelayed(this, 2000L);
    }
}
