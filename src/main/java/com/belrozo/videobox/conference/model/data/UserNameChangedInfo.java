package com.belrozo.videobox.conference.model.data;

/**
 * CMD_USER_NAME_CHANGED: the user of the node id in the meeting instance has a new screen name.
 */
public class UserNameChangedInfo {

    private final int confInstType;
    private final long userId;

    public UserNameChangedInfo(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
