package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;
import us.zoom.component.businessline.meeting.render.KeyRenderUnit;
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit;
import us.zoom.internal.impl.VideoViewManagerImpl;

/**
 * A view of the app's own layout that shows a meeting share: a share action subscribes it through
 * {@link #getVideoViewManager()} and the share's stream is drawn where its render info places it.
 */
public class MobileRTCVideoView extends ZmSingleRenderView {

    private final VideoViewManagerImpl videoViewManager = new VideoViewManagerImpl(this);

    public MobileRTCVideoView(Context context) {
        this(context, null);
    }

    public MobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, VideoRenderer.Type.BaseVideo, false);
    }

    /** What the view shows: the share units added to it. */
    public VideoViewManagerImpl getVideoViewManager() {
        return videoViewManager;
    }

    @Override
    protected RenderUnitArea createRenderUnitArea(RenderUnitArea area) {
        return videoViewManager.placeShare(area);
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int width, int height) {
        return new KeyRenderUnit();
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new ShareStreamRenderUnit(false, groupIndex);
    }
}
