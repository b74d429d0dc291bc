/*
 * Holds the identity fields shared by participant list entries: screen name, node id, a combined
 * end-to-end id, GUID and pronouns. These are copied once from a CmmUser at construction.
 * Subclasses read them through the getters, and may override the pronoun and comparable-field
 * accessors with their own state. Matching an item to a live user relies on the combined id, built
 * from the conference user id plus the device id.
 */
package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.plist.newplist.comparetor.ComparablePItemFields;

public abstract class BaseItem {
    private String screenName;
    private long nodeId;
    private String userE2eId;
    private boolean isWebinar = false;
    private String userGuid;
    public String pronouns = "";
    private ComparablePItemFields comparablePItemFields = new ComparablePItemFields();

    public BaseItem(CmmUser userObj) {
        // A null user leaves screenName, nodeId, userE2eId and userGuid unset, and keeps pronouns
        // at its empty initial value.
        if (userObj == null) {
            return;
        }
        this.screenName = userObj.getScreenName();
        this.nodeId = userObj.getNodeId();
        // The e2e id is a plain string concatenation of the conference user id and the device id;
        // isSameUser and UserItem.equals both compare against it.
        this.userE2eId = userObj.getConfUserID() + userObj.getUserDeviceId();
        this.pronouns = userObj.getPronouns();
        this.userGuid = userObj.getUserGUID();
    }

    public boolean isSameUser(CmmUser userObj) {
        // Rebuilt the same way as in the constructor, so two users match only when both parts
        // concatenate to the same string.
        String newE2eUUID = userObj.getConfUserID() + userObj.getUserDeviceId();
        if (StringUtils.isEmptyOrNull(newE2eUUID)) {
            return false;
        }
        return newE2eUUID.equals(getUserE2eId());
    }

    public void setWebinar(boolean isWebinar) {
        this.isWebinar = isWebinar;
    }

    public long getNodeId() {
        return this.nodeId;
    }

    public String getScreenName() {
        return StringUtils.safeString(this.screenName);
    }

    public String getUserE2eId() {
        return StringUtils.safeString(this.userE2eId);
    }

    public String getUserGuid() {
        return this.userGuid;
    }

    public String getPronouns() {
        return this.pronouns;
    }

    public String toString() {
        return "ZmNewPListBaseItem{screenName='" + this.screenName + '\'' + ", nodeId=" + this.nodeId + ", userE2eId='" + this.userE2eId + '\'' + ", isWebinar=" + this.isWebinar + ", userGuid='" + this.userGuid + '\'' + ", mPronouns='" + this.pronouns + '\'' + ", comparablePItemFields=" + this.comparablePItemFields + '}';
    }

    public void setUserE2eId(String userE2eId) {
        this.userE2eId = userE2eId;
    }

    public void setPronouns(String mPronouns) {
        this.pronouns = mPronouns;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public ComparablePItemFields getComparableFields() {
        return this.comparablePItemFields;
    }
}
