package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

/**
 * The local video of the meeting screen (and of its picture-in-picture view). The meeting screen
 * keeps one under its class name.
 */
public class PipViewModel {

    /**
     * Starts (true) or stops (false) this user's video, for a video that waited for its camera;
     * the stored started flag follows the result. Returns whether the video was started or stopped.
     */
    public boolean updateVideoStatus(boolean start) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr == null) {
            return false;
        }
        boolean done = start ? videoMgr.startMyVideo(0L) : videoMgr.stopMyVideo(0L);
        if (done) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(start);
        }
        return done;
    }
}
