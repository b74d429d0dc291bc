package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.render.ShareStreamID;
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;

/**
 * The share viewer's render view: shows one user's share of one conference instance.
 * startRunning(confInstType, userId, streamId) names the sharer at once and, once the view's
 * renderer is ready, has its share unit draw the share source streamId; stopRunning lets it go.
 */
public class ZmUserShareView extends ZmSingleUserSubscribingView {

    public ZmUserShareView(Context context) {
        this(context, null);
    }

    public ZmUserShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, VideoRenderer.Type.BaseVideo, false);
    }

    /** Shows the share source streamId that userId sends in the conference instance. */
    @Override
    public void startRunning(int confInstType, long userId, long streamId) {
        super.startRunning(confInstType, userId, streamId);
        ShareStreamID shareStreamId = new ShareStreamID(ConfInstBundles.createConfInst(confInstType), userId, streamId);
        runWhenRendererReady(() -> {
            ZmBaseRenderUnit unit = getRenderingUnit();
            if (unit instanceof ShareStreamRenderUnit && getUserId() == userId && getStreamId() == streamId) {
                ((ShareStreamRenderUnit) unit).startStream(shareStreamId);
            }
        });
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new ShareStreamRenderUnit(false, groupIndex);
    }
}
