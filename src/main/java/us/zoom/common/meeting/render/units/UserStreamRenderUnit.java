/*
 * Adds a user id and a stream id to a meeting render unit, for units tied to one user's stream.
 * Both start at 0, and nothing shown here assigns them. They keep that value unless code with
 * access to these protected fields sets them, and the getters return them without checks.
 */
package us.zoom.common.meeting.render.units;

import us.zoom.common.render.BaseRender;

public abstract class UserStreamRenderUnit extends BaseMeetingRenderUnit implements StreamRenderUnit {

    /**
     * Both ids are 0 until assigned, and 0 is what the getters report before that.
     */
    protected long mUserId = 0;
    protected long mStreamId = 0;

    public UserStreamRenderUnit(boolean mIsSupport, int mType, int mBgColor, int mAspectMode, BaseRender mSession) {
        super(mIsSupport, mType, mBgColor, mAspectMode, mSession);
    }

    public UserStreamRenderUnit(boolean mIsSupport, int mInitAspectMode, int mBgColor, int mType, int mAspectMode,
            BaseRender mSession) {
        super(mIsSupport, mInitAspectMode, mBgColor, mType, mAspectMode, mSession);
    }

    public UserStreamRenderUnit(boolean mIsVideo, boolean mIsSupport, int mInitAspectMode, int mBgColor, int mType,
            int mAspectMode, BaseRender mSession) {
        super(mIsVideo, mIsSupport, mInitAspectMode, mBgColor, mType, mAspectMode, mSession);
    }

    @Override
    public long getStreamId() {
        return mStreamId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }
}
