/*
 * Offers one shared instance for AI Companion feature checks against a conference. Methods without
 * a ConfInstInfo take the current conference from MeetingSdkMgr and delegate to the matching
 * explicit method or to the AI settings. Feature flags go either through the AI settings'
 * verifyFeature or through the meeting feature accessor's isFeatureOn.
 */
package us.zoom.aicplus.conf.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class AicPlusMeetingQuery {
    public static final int STABLE = 0;

    /**
     * The private constructor keeps this the only instance.
     */
    public static final AicPlusMeetingQuery INSTANCE = new AicPlusMeetingQuery();

    private AicPlusMeetingQuery() {
    }

    public final boolean isAiCompanionOn() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .isAiCompanionActive(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    public final boolean isFeatureAvailable(
            @NotNull String key,
            long value,
            int type,
            boolean enabled
    ) {
        key.getClass();
        // Same as checkFeatureWithParams with the current conference, after a null check on key.
        return checkFeatureWithParams(
                MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo(),
                key,
                value,
                type,
                enabled
        );
    }

    public final boolean checkFeatureWithParams(
            @NotNull ConfInstInfo confInstInfo,
            @NotNull String key,
            long value,
            int type,
            boolean enabled
    ) {
        confInstInfo.getClass();
        key.getClass();
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .verifyFeature(confInstInfo, key, value, type, enabled);
    }

    public final boolean checkMeetingFeature(
            @NotNull ConfInstInfo confInstInfo,
            int feature,
            int option
    ) {
        confInstInfo.getClass();
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // Feature and option are passed as given to the meeting feature accessor, and this path
        // does not consult the AI settings.
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
                .isFeatureOn(confInstInfo, feature, option);
    }

    public final boolean checkFeatureForCurrentMeeting(int feature, int option) {
        // Delegates with the current conference from MeetingSdkMgr.
        return checkMeetingFeature(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo(), feature, option);
    }

    /**
     * Asks the AI settings whether the companion is usable, a separate query from the active check
     * in isAiCompanionOn.
     */
    public final boolean canUseAiCompanion() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .isAiCompanionUsable(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }
}
