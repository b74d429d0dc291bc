package unnamed;

import kotlin.collections.CollectionsKt;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

/**
 * The video overlay's pending pin: left and right on the D-pad pick the next user who sends
 * video, and 250 ms later (only the latest pick runs) that user's video is pinned.
 */
public final class PinUserTask implements Runnable {
    public final MeetingVideoOverlay overlay;
    public final long userId;

    public PinUserTask(MeetingVideoOverlay overlay, long userId) {
        this.overlay = overlay;
        this.userId = userId;
    }

    @Override
    public final void run() {
        if (this.overlay.pendingRunnable == this) {
            this.overlay.pendingRunnable = null;
        }
        try {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            InMeetingVideoController videoController =
                    inMeetingService != null ? inMeetingService.getInMeetingVideoController() : null;
            if (videoController != null) {
                MeetingVideoOverlay.invokeVideoControl(videoController, CollectionsKt.listOf("pinVideo"), this.userId);
            }
        } catch (Exception ignored) {
        }
    }
}
