/*
 * Answers questions about meeting participants (roles, mute, video, roster membership, display
 * name and avatar) by forwarding each query to the service container of MeetingSdkMgr.INSTANCE.
 * The class holds no state of its own, so each answer is read fresh from the SDK on every call.
 * Queries about the local user go through getSelfUser, which looks up "myself" in the conf
 * instance returned by AppHelper.getMeetingSecondary. Those queries return false when no self user
 * is found. getUserAvatar picks one image from an ordered chain of fallbacks and never returns
 * null.
 */
package us.zoom.component.businessline.meeting.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FileHelper;
import unnamed.AppHelper;

import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.videomeetings.R;

/**
 * Used only through INSTANCE; the private constructor prevents other instances.
 */
public final class MeetingAvatarHelper {
    public static final int $stable = 0;
    @NotNull
    public static final MeetingAvatarHelper INSTANCE = new MeetingAvatarHelper();

    private MeetingAvatarHelper() {
    }

    public final boolean isUserCoHost(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isCoHost(userInfo);
    }

    /**
     * True only for the host role: a co-host gets false here, unlike isSelfHostOrCoHost.
     */
    public final boolean isSelfHostOnly() {
        UserInfo userInfo;
        userInfo = getSelfUser();
        if (userInfo == null) {
            return false;
        }

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isHost(userInfo);
    }

    public final boolean isSelfAudioMuted() {
        UserInfo userInfo;
        userInfo = getSelfUser();
        if (userInfo == null) {
            return false;
        }

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isAudioMuted(userInfo);
    }

    public final boolean isMeetingHostOrCoHost(@NotNull ConfInstInfo confInstInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor().isHostOrCoHost(confInstInfo);
    }

    /**
     * The conf instance and user ID both come from userInfo, so the video session checked is the
     * one the user belongs to, not the local user's default meeting.
     */
    public final boolean hasUserVideo(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().hasUserVideo(userInfo.getConfInstInfo(), userInfo.getUserID());
    }

    @Nullable
    public final ImageData getUserPlaceholderAvatar(@NotNull UserInfo userInfo) {
        return null;
    }

    /**
     * An identity test: true when userInfo is the local user of a conf instance built from the
     * fixed arguments 9 and 65535. The user's own conf instance is not consulted.
     */
    public final boolean isUserInSameMeeting(@NotNull UserInfo userInfo) {
        UserInfo selfUser;
        boolean isSame;

        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        
        // A new conf instance is built on every call; getSelfUser instead resolves its conf
        // instance through AppHelper.getMeetingSecondary, so the two can look in different places.
        ConfInstInfo confInstInfo = meetingSdkMgr.getServiceContainer().getMeeting().newConfInstInfo(9, 65535);
        
        selfUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getMyself(confInstInfo);
        isSame = meetingSdkMgr.getServiceContainer().getUser().isSameUser(userInfo, selfUser);

        return isSame;
    }

    @NotNull
    public final ImageData getUserAvatar(@NotNull UserInfo userInfo) {
        String localAvatarPath;
        String avatarPath;
        boolean isPhoneUser;
        boolean isH323OrSipUser;
        MeetingControlUtils confTypeUtils;
        ImageData imageData;
        ImageData avatar;
        ImageData phoneAvatar;

        // All four properties are read up front, even when the meeting bar is hidden and none of
        // them is used.
        UserPropertyAccessor accessor = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);
        localAvatarPath = accessor.getLocalAvatarPath(userInfo);
        avatarPath = accessor.getAvatarPath(userInfo);
        isPhoneUser = accessor.isPhoneUser(userInfo);
        isH323OrSipUser = accessor.isH323OrSipUser(userInfo);

        MeetingControlUtils controlUtils = MeetingControlUtils.INSTANCE;
        confTypeUtils = controlUtils;
        boolean isMeetingBarShown = confTypeUtils.isMeetingBarShown();

        // Order of preference is phone icon, H.323/SIP icon, remote avatar path, then local avatar
        // path; an empty path falls through to the next choice.
        if (isMeetingBarShown) {
            if (isPhoneUser) {
                phoneAvatar = new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_phone));
                imageData = phoneAvatar;
            } else if (isH323OrSipUser) {
                avatar = new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_h323orsip));
                imageData = avatar;
            } else if (avatarPath.length() > 0) {
                avatar = new ImageData(avatarPath, null, null, null, null);
                imageData = avatar;
            } else if (localAvatarPath.length() > 0) {
                avatar = new ImageData(localAvatarPath, null, null, null, null);
                imageData = avatar;
            } else {
                imageData = null;
            }
        } else {
            // With the meeting bar hidden, every user gets the no-avatar icon below, whatever
            // avatar they have.
            imageData = null;
        }

        // The no-avatar drawable is the final fallback, which keeps the @NotNull contract.
        return (imageData == null) ? new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_no_avatar)) : imageData;
    }

    public final boolean isUserMuted(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isAudioMuted(userInfo);
    }

    public final boolean isMeetingRecording(@NotNull ConfInstInfo confInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor().isRecording(confInfo);
    }

    /**
     * Roster membership means a lookup by the user's own conf instance and ID returns a non-null
     * user.
     */
    public final boolean isUserInRoster(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getUserById(userInfo.getConfInstInfo(), userInfo.getUserID()) != null;
    }

    public final boolean isSelfHandRaised() {
        UserInfo userInfo;
        userInfo = getSelfUser();
        if (userInfo == null) {
            return false;
        }

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isHandRaised(userInfo);
    }

    public final boolean isUserRecording(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isHost(userInfo);
    }

    @Nullable
    public final UserInfo getUserInMeetingById(@NotNull ConfInstInfo confId, long userId) {
        // Returns whatever getUserById gives for this conf instance and ID, null included.
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getUserById(confId, userId);
    }

    /**
     * False with no self user; isCoHost is only asked when the self user is not already the host.
     */
    public final boolean isSelfHostOrCoHost() {
        UserPropertyAccessor accessor;
        UserInfo userInfo;
        boolean result;
        boolean coHost;

        accessor = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);
        userInfo = getSelfUser();

        if (userInfo != null) {
            if (accessor.isHost(userInfo)) {
                result = true;
            } else {
                coHost = accessor.isCoHost(userInfo);
                result = coHost;
            }

            return result;
        }

        return false;
    }

    @NotNull
    public final String getUserDisplayName(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getDisplayName(userInfo);
    }

    /**
     * Same identity test as isUserInSameMeeting, except the caller chooses the conf instance in
     * which the local user is looked up.
     */
    public final boolean isUserSameAsMeeting(@NotNull UserInfo userInfo, @NotNull ConfInstInfo confInfo) {
        UserInfo selfUser;
        boolean isSame;

        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;

        selfUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getMyself(confInfo);
        isSame = meetingSdkMgr.getServiceContainer().getUser().isSameUser(userInfo, selfUser);

        return isSame;
    }

    public final boolean isUserAudioActive(@NotNull UserInfo userInfo) {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isAudioActive(userInfo);
    }

    /**
     * Reuses hasUserVideo, so the self user's own conf instance and ID decide the answer.
     */
    public final boolean isSelfVideoOn() {
        UserInfo userInfo;
        userInfo = getSelfUser();
        if (userInfo == null) {
            return false;
        }

        return hasUserVideo(userInfo);
    }

    @Nullable
    public final UserInfo getSelfUserInMeeting(@NotNull ConfInstInfo confInfo) {
        UserInfo selfUser;

        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        
        selfUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getMyself(confInfo);

        return selfUser;
    }

    @Nullable
    public final UserInfo getSelfUser() {
        UserInfo selfUser;

        // The conf instance is resolved on each call, so every self-based check above follows
        // whatever AppHelper.getMeetingSecondary currently returns.
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
        selfUser = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getMyself(confInstInfo);

        return selfUser;
    }
}
