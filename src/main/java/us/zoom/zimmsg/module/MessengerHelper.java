package us.zoom.zimmsg.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Team Chat's actions on the chats' mention groups.
 */
public class MessengerHelper {

    private static final MessengerHelper INSTANCE = new MessengerHelper();

    private MessengerHelper() {
    }

    @NonNull
    public static MessengerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The user chose the mention group groupId in the list of the channel sessionId: its members
     * open, under the group's name. Nothing opens for an empty id.
     */
    public void selectGroup(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String groupId) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        IMNavigationHelper.getInstance().showMentionGroupMembers(fragment, groupId, getGroupName(sessionId, groupId));
    }

    @Nullable
    private static String getGroupName(@Nullable String sessionId, @NonNull String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        MentionGroupMgr mgr = zoomMessenger == null ? null : zoomMessenger.getMentionGroupMgr();
        List<MentionGroupInfo> groups = mgr == null ? null : mgr.getMentionGroupsForChannel(sessionId);
        if (groups != null) {
            for (MentionGroupInfo group : groups) {
                if (groupId.equals(group.getId())) {
                    return group.getName();
                }
            }
        }
        return null;
    }
}
