package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;

/**
 * A group chat (channel) as the chat screens show it, read from the engine's group.
 */
public class MMZoomGroup {
    private String groupId;
    private String groupName;
    private boolean room;
    private boolean archive;
    private boolean pmcGroup;
    private boolean pmcRecurring;
    private boolean e2e;
    private boolean broadcast;
    private boolean publicRoom;
    private boolean generalSharedSpaceChannel;
    private boolean openSharedSpaceChannel;
    private boolean zccChannel;
    private boolean muted;
    private int memberCount;
    private String groupOwnerName;
    private String adminScreenName;
    private String description;

    /** The group as the screens show it; null without a group. */
    @Nullable
    public static MMZoomGroup initWithZoomGroup(@Nullable ZoomGroup zoomGroup, MessengerInstance messengerInstance) {
        if (zoomGroup == null) {
            return null;
        }
        MMZoomGroup group = new MMZoomGroup();
        group.groupId = zoomGroup.getGroupID();
        group.groupName = zoomGroup.getGroupName();
        group.room = zoomGroup.isRoom();
        group.archive = zoomGroup.isArchiveChannel();
        group.pmcGroup = zoomGroup.isPersistentMeetingGroup();
        group.pmcRecurring = zoomGroup.isRecurringPersistentMeetingGroup();
        group.e2e = messengerInstance != null && messengerInstance.getZoomMessenger() != null
                && messengerInstance.getZoomMessenger().isE2EChat(group.groupId);
        group.broadcast = zoomGroup.isBroadcast();
        group.publicRoom = zoomGroup.isPublicRoom();
        group.generalSharedSpaceChannel = zoomGroup.isSharedSpaceGeneralChannel();
        group.openSharedSpaceChannel = zoomGroup.isSharedSpaceOpenChannel();
        group.zccChannel = zoomGroup.isZccChannel();
        group.memberCount = zoomGroup.getTotalMemberCount();
        group.description = zoomGroup.getGroupDesc();
        NotificationSettingMgr settingMgr = ChatSessionHelper.getNotificationSettingMgr();
        group.muted = settingMgr != null && settingMgr.isMutedSession(group.groupId);
        ZoomMessenger messenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        if (messenger != null) {
            group.groupOwnerName = screenNameOf(messenger, zoomGroup.getGroupOwner());
            for (String adminJid : zoomGroup.getGroupAdmins()) {
                group.adminScreenName = screenNameOf(messenger, adminJid);
                if (group.adminScreenName != null) {
                    break;
                }
            }
        }
        return group;
    }

    /** The screen name of the member with that JID; null when the messenger does not know the member. */
    @Nullable
    private static String screenNameOf(ZoomMessenger messenger, @Nullable String jid) {
        ZoomBuddy buddy = jid == null ? null : messenger.getBuddyWithJID(jid);
        return buddy == null ? null : buddy.getScreenName();
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isRoom() {
        return room;
    }

    /** True for an archived channel. */
    public boolean isArchive() {
        return archive;
    }

    /** True for a meeting's chat channel (it stays after the meeting). */
    public boolean isPMCGroup() {
        return pmcGroup;
    }

    /** True for the chat channel of a recurring meeting. */
    public boolean isPMCRecurring() {
        return pmcRecurring;
    }

    /** The group's chat is end-to-end encrypted. */
    public boolean isE2E() {
        return e2e;
    }

    /** An announcement channel, where only admins post. */
    public boolean isBroadcast() {
        return broadcast;
    }

    /** A public channel: anyone in the organization may find and join it. */
    public boolean isPublic() {
        return publicRoom;
    }

    /** The general channel of a shared space. */
    public boolean isGeneralSharedSpaceChannel() {
        return generalSharedSpaceChannel;
    }

    /** An open channel of a shared space. */
    public boolean isOpenSharedSpaceChannel() {
        return openSharedSpaceChannel;
    }

    /** A contact center channel. */
    public boolean isZccChannel() {
        return zccChannel;
    }

    /** The user muted the group's notifications. */
    public boolean isMuted() {
        return muted;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The owner's screen name; null when the owner is not known. */
    @Nullable
    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    /** The screen name of the first known admin; null when none is known. */
    @Nullable
    public String getAdminScreenName() {
        return adminScreenName;
    }

    /** The group's description; null when it has none. */
    @Nullable
    public String getDescription() {
        return description;
    }
}
