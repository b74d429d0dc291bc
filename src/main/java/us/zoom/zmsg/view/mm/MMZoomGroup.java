package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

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
        return group;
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
}
