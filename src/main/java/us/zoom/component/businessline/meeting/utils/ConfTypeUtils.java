package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import unnamed.FileHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * Stateless singleton. Most checks read the instance from AppHelper.getMeetingSecondary, while the
 * isInstTypeN checks read getInfo() from the provider instead.
 */
public final class ConfTypeUtils {

    private static final String TAG = "ZmConfTypeUtils";

    public static final ConfTypeUtils INSTANCE = new ConfTypeUtils();

    public static final int DEFAULT_INT = 0;

    /**
     * Whether the self user is the meeting host; false while there is no self user.
     */
    public static boolean isLocalUserHost() {
        UserInfo self = MeetingAvatarHelper.INSTANCE.getSelfUser();
        return self != null && MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isHost(self);
    }

    /**
     * Whether the user is in a breakout (sub-)conference now.
     */
    public static boolean isInSubConf() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getBo().getBoJavaHelper().isInBoMeeting();
    }

    /**
     * Whether the current conference instance has no video at all.
     */
    public static boolean isVideoUnsupported() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return !meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().isVideoSupported(confInstInfo);
    }

    /**
     * Whether the user may not start video in the current conference instance now.
     */
    public static boolean isVideoDisabled() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return !meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().canStartVideo(confInstInfo);
    }

    /**
     * Whether the meeting shows its passcode in the meeting info.
     */
    public static boolean isPasswordVisible() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return !meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().isPasswordHidden(confInstInfo);
    }

    private ConfTypeUtils() {
    }

    /**
     * Purpose: Determines if the current conference session is a Webinar attendee session.
     * <p>
     * Definition: Checks if the user is an attendee in a webinar session.
     */
    public static final boolean isWebinarSession() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isWebinarAttendee(confInstInfoB);
    }

    /**
     * Purpose: Determines if the current meeting or webinar session is of a special type.
     * <p>
     * Definition: Checks if the instance type is 8 or 9, or if the user is in a webinar session.
     */
    public static final boolean isSpecialMeetingType() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        int instType = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().getInstType(confInstInfoB);
        // Short-circuits, so the webinar query runs only when the type is neither 8 nor 9.
        return instType == 8 || instType == 9 || isWebinarSession();
    }

    /**
     * Purpose: Determines if the current conference session is a Webinar mode session.
     */
    public final boolean isWebinarMode() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isWebinar(confInstInfoB);
    }

    /**
     * Purpose: Determines if the current conference session is a private meeting.
     */
    public final boolean isPrivateMeeting() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isPrivate(confInstInfoB);
    }

    /**
     * Purpose: Determines if the current conference room is locked.
     */
    public final boolean isRoomLocked() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isRoomLockedState(confInstInfoB);
    }

    /**
     * Purpose: Determines if the current conference instance is of type 4.
     */
    public final boolean isInstType4() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo infoProvider = meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
        // A null instance counts as not type 4 rather than throwing. The same rule holds for types
        // 1, 5 and 8.
        if (infoProvider == null || infoProvider.getConfInstType() != 4) return false;
        return true;
    }

    /**
     * Purpose: Determines if the current conference instance is of type 1.
     */
    public final boolean isInstType1() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo infoProvider = meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
        if (infoProvider == null || infoProvider.getConfInstType() != 1) return false;
        return true;
    }

    /**
     * Purpose: Determines if the current conference instance is of type 5.
     */
    public final boolean isInstType5() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo infoProvider = meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
        if (infoProvider == null || infoProvider.getConfInstType() != 5) return false;
        return true;
    }

    /**
     * Purpose: Determines if the current conference instance is of type 6.
     */
    public final boolean isInstType6() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo infoProvider = meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
        if (infoProvider == null || infoProvider.getConfInstType() != 6) return false;
        return true;
    }

    /**
     * Purpose: Determines if the current conference instance is of type 8.
     */
    public final boolean isInstType8() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo infoProvider = meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
        if (infoProvider == null || infoProvider.getConfInstType() != 8) return false;
        return true;
    }

    /**
     * Purpose: Determines if the current conference instance is of type 4, 5 or 8,
     * or if CreateBoUtils reports host-only.
     * <p>
     * All four checks are evaluated before the result is combined.
     */
    public final boolean isAnyConfTypeActive() {
        // Each check is a separate statement, so CreateBoUtils.isHostOnly and the type checks run
        // on every call. Folding them into one || expression would stop at the first true one.
        boolean isInstType4 = isInstType4();
        boolean isHostOnly = CreateBoUtils.INSTANCE.isHostOnly();
        boolean isInstType5 = isInstType5();
        boolean isInstType8 = isInstType8();
        return isInstType4 || isHostOnly || isInstType5 || isInstType8;
    }

    /**
     * Purpose: Determines if the user should be shown a mute hint during the meeting.
     * <p>
     * Definition: Checks if the hint can be displayed and has not been dismissed, or if mute info exists and the mute feature is on.
     */
    public final boolean shouldShowMuteHint() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingFeatureAccessor meetingFeatureAccessor = FileHelper.getMeetingFeatureAccessor(meetingSdkMgr);
        MeetingInfoAccessor meetingInfoAccessor = FileHelper.getMeetingInfoAccessor(meetingSdkMgr);
        // Both conditions are computed before either is tested, so the mute queries run even when
        // the hint condition already decides the result.
        boolean z = meetingInfoAccessor.canShowHint(confInstInfoB) && !meetingFeatureAccessor.isHintDismissed(confInstInfoB);
        boolean z2 = meetingInfoAccessor.hasMuteInfo(confInstInfoB) && meetingFeatureAccessor.isMuteFeatureOn(confInstInfoB);
        if (!z) {
            return z2;
        }
        return true;
    }

    /**
     * Purpose: Determines if the user can join the meeting based on the waiting room status and room lock status.
     */
    public final boolean canJoinMeeting() {
        // Waiting room is checked first. Room lock is queried only when the waiting room is not
        // active.
        return !isWaitingRoomActive() && !isRoomLocked();
    }

    /**
     * Purpose: Determines if the current meeting session is in the "Waiting room" state.
     */
    public final boolean isWaitingRoomActive() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isWaitingRoom(confInstInfoB);
    }

    /**
     * Purpose: Determines if the current meeting session is in the "Live streaming" state.
     */
    public final boolean isLiveStreamingActive() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isLiveStreaming(confInstInfoB);
    }
}
