package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

/**
 * The video overlay's speaker-view update (kind 18), posted when the overlay enters speaker mode
 * and taken off when it leaves it: while in speaker mode, every 2 s, the pinned video stays on a
 * user who sends video; once the pinned index is past the users who still do, the first of them
 * is pinned.
 */
public final class SwitchingRunnable implements Runnable {
    public final byte kind;
    public final MeetingVideoOverlay overlay;

    public SwitchingRunnable(MeetingVideoOverlay overlay, byte kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        MeetingVideoOverlay overlay = this.overlay;
        if (!overlay.speakerMode) {
            return;
        }
        try {
            List userIds = MeetingVideoOverlay.getSendingVideoUserIds();
            if (!userIds.isEmpty() && overlay.pinnedIndex >= userIds.size()) {
                overlay.pinnedIndex = 0;
                InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                InMeetingVideoController videoController =
                        inMeetingService != null ? inMeetingService.getInMeetingVideoController() : null;
                if (videoController != null) {
                    MeetingVideoOverlay.invokeVideoControl(videoController, CollectionsKt.listOf("pinVideo"),
                            ((Number) userIds.get(0)).longValue());
                }
            }
        } catch (Exception ignored) {
        }
        overlay.mainHandler.postDelayed(this, 2000L);
    }
}
