/*
 * One breakout room, with its id, display name and template flag, ordering index, user counts and
 * list of BOUser entries. fromProto builds a room from an IBORoomProto. update overwrites
 * everything except the id with another room's values, which is how BOList applies changes while
 * keeping the same room objects.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;

public class BORoom {

    private static final String TAG = "ZmBORoom";

    private int id;
    private String name;
    /**
     * Sort key for BOList and the number substituted into template names.
     */
    private long index;
    private boolean templateName = false;
    private boolean nameHasChanged = false;
    private long userCountOnMMR;
    private boolean hasUser = false;
    private long userCount;
    /**
     * Starts empty so that a new room has a list to append to.
     */
    private List<BOUser> users = new ArrayList<>();

    public static BORoom fromProto(ConfAppProtos.IBORoomProto iBORoomProto) {
        BORoom zmBORoom = new BORoom();

        zmBORoom.setId(iBORoomProto.getID());
        zmBORoom.setName(iBORoomProto.getName());
        zmBORoom.setIndex(iBORoomProto.getIndex());
        zmBORoom.setTemplateName(iBORoomProto.getIsTemplateName());
        zmBORoom.setNameHasChanged(iBORoomProto.getIsNameHasChanged());
        zmBORoom.setUserCountOnMMR(iBORoomProto.getUserCountOnMMR());
        zmBORoom.setHasUser(iBORoomProto.getHasUser());
        zmBORoom.setUserCount(iBORoomProto.getUserCount());

        // Users are converted in proto order and appended through getUsers, which returns this
        // list itself.
        int userCount =iBORoomProto.getUsersList().size();
        for (int i = 0; i < userCount; i++) {
            BOUser zmBOUser =
                    BOUser.fromProto(iBORoomProto.getUsersList().get(i));
            zmBORoom.getUsers().add(zmBOUser);
        }

        LogHelper.log(TAG, "parseFromProto==" + zmBORoom, new Object[0]);

        return zmBORoom;
    }

    public long getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public long getUserCount() {
        return userCount;
    }

    public long getUserCountOnMMR() {
        return userCountOnMMR;
    }

    public List<BOUser> getUsers() {
        return users;
    }

    public boolean isHasUser() {
        return hasUser;
    }

    public boolean isNameHasChanged() {
        return nameHasChanged;
    }

    public boolean isTemplateName() {
        return templateName;
    }

    @Override
    public String toString() {
        return "ZmBORoom{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", index=" + index +
                ", templateName=" + templateName +
                ", nameHasChanged=" + nameHasChanged +
                ", userCountOnMMR=" + userCountOnMMR +
                ", hasUser=" + hasUser +
                ", userCount=" + userCount +
                ", users=" + users +
                '}';
    }

    public void setNameHasChanged(boolean nameHasChanged) {
        this.nameHasChanged = nameHasChanged;
    }

    public void setTemplateName(boolean templateName) {
        this.templateName = templateName;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public void setUserCountOnMMR(long userCountOnMMR) {
        this.userCountOnMMR = userCountOnMMR;
    }

    /**
     * The id is not copied, because BOList calls this only for a room with a matching id. users
     * takes the other room's list object, so both rooms share it afterwards and a change made
     * through either is seen by both.
     */
    public void update(BORoom zmBORoom) {
        LogHelper.log(TAG, "update==" + zmBORoom, new Object[0]);
        this.name = zmBORoom.getName();
        this.index = zmBORoom.getIndex();
        this.templateName = zmBORoom.isTemplateName();
        this.nameHasChanged = zmBORoom.isNameHasChanged();
        this.userCountOnMMR = zmBORoom.getUserCountOnMMR();
        this.hasUser = zmBORoom.isHasUser();
        this.userCount = zmBORoom.getUserCount();
        this.users = zmBORoom.getUsers();
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }

    public void setUsers(List<BOUser> users) {
        this.users = users;
    }
}
