/*
 * Implements ShareTimeApi from the local user's details in MeetingAvatarHelper. The timed flag is
 * true when the self user is host-only or has video on. The duration value is the self user's id,
 * or 0 when there is no self user; openType is not read.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api;

import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.share.base.api.ShareTimeApi;

public final class ShareUserApiAdapter implements ShareTimeApi {

    public static final int DEFAULT_ID = 0;

    private final UserInfo getUserApi() {
        return MeetingAvatarHelper.INSTANCE.getSelfUser();
    }

    @Override
    public boolean isShareTimed() {
        return MeetingAvatarHelper.INSTANCE.isSelfHostOnly() || MeetingAvatarHelper.INSTANCE.isSelfVideoOn();
    }

    @Override
    public long getShareDuration(int openType) {
        UserInfo userApi = getUserApi();
        return userApi != null ? userApi.getUserID() : DEFAULT_ID;
    }
}
