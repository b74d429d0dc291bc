/*
 * Builds the meeting-SDK objects the share component needs: conference-instance info for a given
 * instance type, and user info for whoever owns a share source. getUserApi finds the owner in one
 * of two ways. It either returns the local user directly, or asks the share session for the user
 * ID behind the source and wraps that ID with the source's conference instance.
 */
package com.belrozo.videobox.conference.ui.share;

import org.jetbrains.annotations.NotNull;

import unnamed.AppHelper;

import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory;
import us.zoom.share.base.data.ShareSource;

public final class ShareApiUtils {

    @NotNull
    public static final ConfInstInfo getMeetingApi(int confInstType) {
        return ConfInstInfoProvider.newConfInstInfo$default(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting(), confInstType, 0, 2, null);
    }

    @NotNull
    public static final UserInfo getUserApi(ShareSource shareSource) {
        // Sources in the instance state are answered with the local user, so no share-session
        // lookup happens.
        if (shareSource.isInstanceState()) {
            return MeetingAvatarHelper.INSTANCE.getSelfUser();
        }

        MeetingSdkMgr meetingSdk = MeetingSdkMgr.INSTANCE;
        int userId = AppHelper.getShareSession(meetingSdk).getShareUserId(getMeetingApi(shareSource.getConfInstType()), shareSource.getShareSourceId());
        return UserInfoFactory.newUserInfoInConfDefault(meetingSdk.getServiceContainer().getUser(), getMeetingApi(shareSource.getConfInstType()), userId, 0L, 4, null);
    }
}
