/*
 * Holds one snapshot of a user's smart name tag: a tag id, a display name, a local avatar path, an
 * owner node, show and active flags, a position with an alignment, and a bound companion node and
 * JID. The constructor sets every field, and no shown method changes one afterwards. The getters
 * only read the fields, and toString renders all eleven of them as text.
 */
package com.belrozo.videobox.confapp;

import unnamed.MessageFormatter;

public class CmmUserSmartNameTag {
    private int mTagID;
    private String mDisplayName;
    private String mAvatarLocalPath;
    private long mOwnerNodeID;
    private boolean needToShow;
    private boolean mIsActive;
    private float mPositionX;
    private float mPositionY;
    private int mAlignment;
    /**
     * Kept apart from mOwnerNodeID; nothing in this class checks or links the two node ids.
     */
    private long mBindCompanionNodeID;
    private String mBindJID;

    /**
     * Arguments follow the field order and are stored exactly as given. No value is checked, so
     * null strings, negative ids and any float position are all accepted.
     */
    public CmmUserSmartNameTag(int mTagID, String mDisplayName, String mAvatarLocalPath, long mOwnerNodeID, boolean needToShow, boolean mIsActive, float mPositionX, float mPositionY, int mAlignment, long mBindCompanionNodeID, String mBindJID) {
        this.mTagID = mTagID;
        this.mDisplayName = mDisplayName;
        this.mAvatarLocalPath = mAvatarLocalPath;
        this.mOwnerNodeID = mOwnerNodeID;
        this.needToShow = needToShow;
        this.mIsActive = mIsActive;
        this.mPositionX = mPositionX;
        this.mPositionY = mPositionY;
        this.mAlignment = mAlignment;
        this.mBindCompanionNodeID = mBindCompanionNodeID;
        this.mBindJID = mBindJID;
    }

    public int getAlignment() {
        return this.mAlignment;
    }

    public String getAvatarLocalPath() {
        return this.mAvatarLocalPath;
    }

    public long getBindCompanionNodeID() {
        return this.mBindCompanionNodeID;
    }

    public String getBindJID() {
        return this.mBindJID;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public long getOwnerNodeID() {
        return this.mOwnerNodeID;
    }

    public float getPositionX() {
        return this.mPositionX;
    }

    public float getPositionY() {
        return this.mPositionY;
    }

    public int getTagID() {
        return this.mTagID;
    }

    public boolean isActive() {
        return this.mIsActive;
    }

    public boolean isNeedToShow() {
        return this.needToShow;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order. String fields sit inside single quotes. A null
        // string appends as the text null, since StringBuilder does that.
        StringBuilder builder = new StringBuilder("CmmUserSmartNameTag{mTagID=").append(this.mTagID)
                .append(", mDisplayName='").append(this.mDisplayName).append("', mAvatarLocalPath='")
                .append(this.mAvatarLocalPath).append("', mOwnerNodeID=").append(this.mOwnerNodeID).append(", needToShow=")
                .append(this.needToShow).append(", mIsActive=").append(this.mIsActive).append(", mPositionX=").append(this.mPositionX)
                .append(", mPositionY=").append(this.mPositionY).append(", mAlignment=").append(this.mAlignment)
                .append(", mBindCompanionNodeID=").append(this.mBindCompanionNodeID).append(", mBindJID='");
        // The builder already ends with mBindJID=' here. The JID value, the closing text and the
        // builder are handed to MessageFormatter.buildMessage, which produces the returned string.
        return MessageFormatter.buildMessage(this.mBindJID, "'}", builder);
    }
}
