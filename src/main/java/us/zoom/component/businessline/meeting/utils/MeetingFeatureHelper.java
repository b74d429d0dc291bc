/*
 * Gates for a meeting feature and for smart name tags, built from SDK reads. The permission check
 * uses the main conf instance from AppHelper, while the enabled and locked reads use a new conf
 * instance created from type 9. isMeetingFeatureAvailable runs its checks in a fixed order and
 * stops at the first one that fails, so later SDK reads are skipped. isSmartNameTagAllowed
 * separately requires an unlocked meeting, the smart name tag setting, and an avatar path for the
 * user.
 */
package us.zoom.component.businessline.meeting.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.libtools.utils.StringUtils;

public final class MeetingFeatureHelper {
    public static final int $stable = 0;

    @NotNull
    public static final MeetingFeatureHelper INSTANCE = new MeetingFeatureHelper();

    private MeetingFeatureHelper() {
    }

    public final boolean isMeetingFeatureEnabled() {
        ConfInstInfo confInstInfo;
        boolean enabled;

        // A new conf instance is created on each call from the fixed arguments 9 and 0.
        confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting(), 9, 0, 2, null);
        enabled = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isFeatureEnabled(confInstInfo);

        return enabled;
    }

    public final boolean isMeetingFlagOn(boolean forZoomRooms) {
        ConfInstInfo confInstInfo;
        boolean flagOn;

        confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting(), 9, 0, 2, null);
        // The flag is the audio session's active state for that conf instance; the boolean
        // argument is passed straight through.
        flagOn = MeetingSdkMgr.INSTANCE.getServiceContainer().getAudio().getAudioSession().isAudioActive(confInstInfo, forZoomRooms);

        return flagOn;
    }

    public final boolean isMeetingFeatureAvailable() {
        ConfInstInfo confInstInfo;
        boolean allowed;
        boolean locked;
        boolean result;

        confInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE);
        allowed = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor().isFeatureAllowed(confInstInfo);
        
        // Checks run as allowed, enabled, flag, then not locked. Example: if the feature is
        // allowed but not enabled, the result is false and neither the flag nor the lock is read.
        if (!allowed) {
            result = false;
        } else if (!isMeetingFeatureEnabled()) {
            result = false;
        } else if (!isMeetingFlagOn(false)) {
            result = false;
        } else {
            locked = isMeetingFeatureLocked();
            result = !locked;
        }

        return result;
    }

    /**
     * Creates its own conf instance like isMeetingFeatureEnabled rather than reusing the main one.
     */
    private final boolean isMeetingFeatureLocked() {
        ConfInstInfo confInstInfo;
        boolean locked;

        confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting(), 9, 0, 2, null);
        locked = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isFeatureLocked(confInstInfo);

        return locked;
    }

    public final boolean isSmartNameTagAllowed(@NotNull UserInfo userInfo) {
        String avatarPath;
        String localAvatarPath;

        MeetingControlUtils meetingControlUtils = MeetingControlUtils.INSTANCE;
        // A locked meeting rules out smart name tags before any SDK feature read.
        if (meetingControlUtils.isMeetingLocked()) {
            return false;
        }

        ConfInstInfo confInstInfo;
        confInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE);
        boolean smartNameTagOn = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isSmartNameTagOn(confInstInfo);

        if (!smartNameTagOn) {
            return false;
        }

        UserPropertyAccessor accessor = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor();
        avatarPath = accessor.getAvatarPath(userInfo);
        
        // Either path is enough: the local avatar path is only read when the remote path is null
        // or empty, and false comes back only when both are missing.
        if (StringUtils.isEmptyOrNull(avatarPath)) {
            localAvatarPath = accessor.getLocalAvatarPath(userInfo);
            
            if (StringUtils.isEmptyOrNull(localAvatarPath)) {
                return false;
            }
        }

        return true;
    }
}
