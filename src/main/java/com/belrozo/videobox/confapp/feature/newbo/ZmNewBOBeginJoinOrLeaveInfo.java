package com.belrozo.videobox.confapp.feature.newbo;

/**
 * ON_BEGIN_JOIN_LEAVE_NEW_BO: a move into or out of a room began. The feature type says which kind of room: 2 a
 * breakout room of the new breakout feature, 4 a personal breakout room.
 */
public class ZmNewBOBeginJoinOrLeaveInfo {

    private final int newFeatureType;

    public ZmNewBOBeginJoinOrLeaveInfo(int newFeatureType) {
        this.newFeatureType = newFeatureType;
    }

    public int getNewFeatureType() {
        return newFeatureType;
    }
}
