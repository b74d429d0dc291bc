package us.zoom.zimmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * A channel or group chat row of a contact picker: its id (the row's key), name and kind (channel,
 * public, shared-space open or general channel, meeting chat), checked or not, and the folder it is
 * offered for in folder mode.
 */
public class MMSelectGroupsListItem extends MMBuddyItem {

    private boolean checked;
    private boolean disable;
    private boolean room;
    private boolean publicRoom;
    private boolean openSharedSpaceChannel;
    private boolean generalSharedSpaceChannel;
    private boolean pmcGroup;
    private boolean pmcRecurring;
    private boolean folderMode;
    private String folderId;

    /** The row of group: its id, name and kind as the engine has them. */
    public MMSelectGroupsListItem(@NonNull ZoomGroup group) {
        setItemId(group.getGroupID());
        setBuddyJid(group.getGroupID());
        setScreenName(group.getGroupName());
        room = group.isRoom();
        publicRoom = group.isPublicRoom();
        openSharedSpaceChannel = group.isSharedSpaceOpenChannel();
        generalSharedSpaceChannel = group.isSharedSpaceGeneralChannel();
        pmcGroup = group.isPersistentMeetingGroup();
        pmcRecurring = group.isRecurringPersistentMeetingGroup();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    /** The row may not be checked or unchecked. */
    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isRoom() {
        return room;
    }

    public boolean isPublic() {
        return publicRoom;
    }

    public boolean isOpenSharedSpaceChannel() {
        return openSharedSpaceChannel;
    }

    public boolean isGeneralSharedSpaceChannel() {
        return generalSharedSpaceChannel;
    }

    /** A meeting's chat (persistent meeting group). */
    public boolean isPMCGroup() {
        return pmcGroup;
    }

    public boolean isPMCRecurring() {
        return pmcRecurring;
    }

    /** The picker adds to or makes a folder; folderId is the folder's (none for a new one). */
    public boolean isFolderMode() {
        return folderMode;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderInfo(boolean folderMode, String folderId) {
        this.folderMode = folderMode;
        this.folderId = folderId;
    }
}
