/*
 * Participant entry that adds a unique user id and a small picture path to the base identity, and
 * defines equality by the combined end-to-end id.
 */
package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.libtools.utils.StringUtils;

public class UserItem extends BaseItem {
    private long uniqueUserId;
    private String smallPicPath;

    public UserItem(CmmUser userObj) {
        super(userObj);
        if (userObj != null) {
            this.uniqueUserId = userObj.getUniqueUserID();
            this.smallPicPath = userObj.getSmallPicPath();
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof UserItem)) {
            return false;
        }
        UserItem p = (UserItem) o;
        // An empty or null e2e id makes the item unequal to every object, itself included.
        if (!StringUtils.isEmptyOrNull(getUserE2eId())) {
            return getUserE2eId().equals(p.getUserE2eId());
        }
        return false;
    }

    public String getSmallPicPath() {
        return this.smallPicPath;
    }

    public long getUniqueUserId() {
        return this.uniqueUserId;
    }
}
