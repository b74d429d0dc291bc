package us.zoom.component.businessline.meeting.utils;

import unnamed.FileHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;

/**
 * Stateless singleton. The accessor is fetched anew on every call.
 */
public final class MeetingStatusUtils {

    public static final MeetingStatusUtils INSTANCE = new MeetingStatusUtils();

    public static final int DEFAULT_INT = 0;

    private MeetingStatusUtils() {
    }

    /**
     * Function to determine if the meeting is in an active state.
     */
    public final boolean isMeetingStateActive(ConfInstInfo confInstInfo) {
        // confInstInfo must be non-null. getClass() throws NullPointerException before the
        // accessor is reached.
        confInstInfo.getClass();
        return getMeetingStatusApi().isActiveState(confInstInfo);
    }

    /**
     * Function to determine if the meeting is in a locked state.
     */
    public final boolean isMeetingStateLocked(ConfInstInfo confInstInfo) {
        confInstInfo.getClass();
        return getMeetingStatusApi().isLockedState(confInstInfo);
    }

    /**
     * Retrieve the MeetingFeatureAccessor instance from the MeetingSdkMgr singleton.
     */
    private MeetingFeatureAccessor getMeetingStatusApi() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE);
    }
}
