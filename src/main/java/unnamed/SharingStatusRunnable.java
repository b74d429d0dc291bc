package unnamed;

import us.zoom.internal.impl.InMeetingShareControllerImpl;
import us.zoom.sdk.SharingStatus;

/** Hands a share source's new status to the share controller's listeners on the thread it is posted to. */
public final class SharingStatusRunnable implements Runnable {
    private final long shareSourceId;
    private final long userId;
    private final InMeetingShareControllerImpl controller;
    private final SharingStatus status;

    public SharingStatusRunnable(long shareSourceId, long userId, InMeetingShareControllerImpl controller, SharingStatus status) {
        this.shareSourceId = shareSourceId;
        this.userId = userId;
        this.controller = controller;
        this.status = status;
    }

    @Override
    public void run() {
        InMeetingShareControllerImpl.dispatchSharingStatus(shareSourceId, userId, controller, status);
    }
}
