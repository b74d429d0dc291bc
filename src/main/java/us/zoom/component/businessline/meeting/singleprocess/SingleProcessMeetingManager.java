/*
 * Process-wide singleton that holds the dependency container for single-process meetings. The
 * service and API getters read from whichever container is current, and resetContainer swaps in a
 * fresh one.
 */
package us.zoom.component.businessline.meeting.singleprocess;

import us.zoom.component.businessline.meeting.api.MeetingControlApi;
import us.zoom.component.businessline.meeting.api.MeetingStateProvider;
import us.zoom.core.helper.LogHelper;

public final class SingleProcessMeetingManager {
    public static final SingleProcessMeetingManager INSTANCE;
    public static final int SLOT_COUNT = 8;
    private static final String TAG = "ZmMeetingMgrForSP";
    /**
     * Static and replaced by resetContainer, so objects fetched before a reset still belong to the
     * old container.
     */
    private static ZmMeetingDIContainerForSP container;

    private SingleProcessMeetingManager() {

    }

    public final ZmMeetingDIContainerForSP getContainer() {
        return container;
    }

    public final MeetingStateProvider getMeetingService() {
        return container.getLifecycleMgr();
    }

    public final MeetingControlApi getBusinessApi() {
        return container.getMeetingCtrl();
    }

    /**
     * Only logs; the container already exists from class loading.
     */
    public final void initialize() {
        LogHelper.log(TAG, "initialize called", new Object[0]);
    }

    public final void resetContainer() {
        container = new ZmMeetingDIContainerForSP();
    }

    static {
        INSTANCE = new SingleProcessMeetingManager();
        // Built when the class loads, so the getters work before initialize is called.
        container = new ZmMeetingDIContainerForSP();
    }
}
