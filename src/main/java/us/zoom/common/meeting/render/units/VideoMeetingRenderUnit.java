/*
 * Base for meeting render units that show video and respond to device rotation. isSupported is
 * declared abstract again, so each concrete unit must decide support from the given call id
 * string. Rotation changes are sent, together with this unit's mRenderInfo, to the VideoSessionMgr
 * obtained from ZmVideoMultiInstHelper.
 */
package us.zoom.common.meeting.render.units;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.render.BaseRender;

public abstract class VideoMeetingRenderUnit extends BaseMeetingRenderUnit implements RenderUnitVideoListener {

    public VideoMeetingRenderUnit(boolean mIsSupport, int mType, int mBgColor, int mAspectMode, BaseRender mSession) {
        super(mIsSupport, mType, mBgColor, mAspectMode, mSession);
    }

    public VideoMeetingRenderUnit(boolean mIsSupport, int mInitAspectMode, int mBgColor, int mType, int mAspectMode,
            BaseRender mSession) {
        super(mIsSupport, mInitAspectMode, mBgColor, mType, mAspectMode, mSession);
    }

    @Override
    public abstract boolean isSupported(String mCallIdSet);
    
    @Override
    public void onMyVideoRotationChanged(int rotation) {
        // A rotation is applied only while the unit runs and only when a VideoSessionMgr is
        // available. Otherwise the change is dropped here, not queued.
        if (mRunning) {
            VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
            if (videoSessionMgr != null) {
                videoSessionMgr.rotateDevice(rotation, mRenderInfo);
            }
        }
    }
}
