/*
 * Decides whether the current user of the secondary meeting instance has elevated rights: host,
 * co-host, or ConfTypeUtils reporting isInstType4. When the self user cannot be resolved, the
 * result is false even if isInstType4 would be true.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;

public final class RoleUtils {
    public static final int ROLE_NONE = 0;
    public static final RoleUtils INSTANCE = new RoleUtils();

    private RoleUtils() {
    }

    public final boolean isCurrentUserPrivileged() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        UserInfo currentUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getMyself(confInstInfo);
        if (currentUser != null) {
            UserPropertyAccessor userPropertyAccessor = FileHelper.getUserPropertyAccessor(meetingSdkMgr);
            // The checks short-circuit in order, so isInstType4 is consulted only for users who
            // are neither host nor co-host.
            return userPropertyAccessor.isHost(currentUser) || userPropertyAccessor.isCoHost(currentUser) || ConfTypeUtils.INSTANCE.isInstType4();
        }
        return false;
    }
}
