/*
 * Maps a share source id to a user node id and gives the self node id, both per int instance;
 * isInShare defaults to ZmVideoMultiInstHelper.isShareActive.
 */
package us.zoom.share.base.controller;

public interface ShareSessionInfo {
    int getUserNodeIdByShareSourceId(int paramInt, long paramLong);

    long getSelfNodeId(int paramInt);

    /** Someone shares in the meeting now. */
    default boolean isInShare() {
        return com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper.isShareActive();
    }
}
