package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;

/**
 * Stateless singleton. Each check resolves its accessor and the conference instance at call time,
 * so results follow whichever conference is current when called.
 */
public final class MeetingFeatureUtils {

    public static final MeetingFeatureUtils INSTANCE = new MeetingFeatureUtils();

    public static final int DEFAULT_INT = 0;

    private MeetingFeatureUtils() {
    }

    /**
     * Retrieve the MeetingInfoAccessor instance from the MeetingSdkMgr singleton.
     */
    private MeetingInfoAccessor getMeetingApi() {
        return FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Retrieve the MeetingStateAccessor instance from the MeetingSdkMgr singleton.
     */
    private MeetingStateAccessor getMeetingConfigApi() {
        return HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Retrieve the MeetingFeatureAccessor instance from the MeetingSdkMgr singleton.
     */
    private MeetingFeatureAccessor getMeetingStatusApi() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Retrieve the current ConfInstInfo instance from the MeetingSdkMgr singleton.
     */
    private ConfInstInfo getCurrentMeetingInfo() {
        // Uses the default conference instance, while ConfTypeUtils and MeetingInfoUtils pass
        // AppHelper.getMeetingSecondary.
        return AppHelper.getDefaultConfInstInfo(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Function to check if feature 105 is enabled for the current conference instance.
     */
    public final boolean isFeature105Enabled() {
        // Feature 105 and 106 checks go through the MeetingStateAccessor, not the
        // MeetingFeatureAccessor used by isSessionActive.
        return getMeetingConfigApi().isFeatureEnabled(getCurrentMeetingInfo(), 105);
    }

    /**
     * Function to check if feature 106 is enabled for the current conference instance.
     */
    public final boolean isFeature106Enabled() {
        return getMeetingConfigApi().isFeatureEnabled(getCurrentMeetingInfo(), 106);
    }

    /**
     * Function to check whether the current meeting is in an active state.
     */
    public final boolean isSessionActive() {
        return getMeetingStatusApi().isActive(getCurrentMeetingInfo());
    }

    /**
     * Function to check if an API flag is set for the current meeting info.
     */
    public final boolean isApiFlagSet() {
        return getMeetingApi().hasApiFlag(getCurrentMeetingInfo());
    }

    /**
     * Function to check if another API flag is set for the current meeting info.
     */
    public final boolean isApiOtherFlagSet() {
        return getMeetingApi().hasOtherApiFlag(getCurrentMeetingInfo());
    }
}
