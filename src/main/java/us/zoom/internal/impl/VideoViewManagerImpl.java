package us.zoom.internal.impl;

import androidx.annotation.NonNull;

import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.render.ShareStreamID;
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCVideoView;

/**
 * The units one {@link MobileRTCVideoView} shows: one share at a time, of the conference instance the
 * share view mode names (1, the main meeting, unless set), placed in the view by its render info.
 */
public class VideoViewManagerImpl {

    private final MobileRTCVideoView view;
    private int shareViewMode = 1;
    private MobileRTCRenderInfo renderInfo;

    public VideoViewManagerImpl(@NonNull MobileRTCVideoView view) {
        this.view = view;
    }

    /** Stops what the view shows. */
    public void removeAllVideoUnits() {
        view.stopRunning(true);
    }

    /**
     * Shows the share source's stream, of the conference instance viewMode, where the render info
     * places it, once the view's renderer is ready.
     */
    public void addShareUnit(long shareSourceId, MobileRTCRenderInfo renderInfo, int viewMode) {
        shareViewMode = viewMode;
        this.renderInfo = renderInfo;
        long userId = ZoomMeetingSDKShareHelper.getInstance().getShareUserId(shareSourceId);
        ShareStreamID streamId = new ShareStreamID(ConfInstBundles.createConfInst(viewMode), userId, shareSourceId);
        view.runWhenRendererReady(() -> {
            ZmBaseRenderUnit unit = view.getRenderingUnit();
            if (unit instanceof ShareStreamRenderUnit) {
                unit.updateRenderInfo(placeShare(view.getGLViewArea()));
                ((ShareStreamRenderUnit) unit).startStream(streamId);
            }
        });
    }

    /** Stops showing the share. */
    public void removeShareVideoUnit() {
        view.stopRunning(true);
    }

    /** The conference instance later shares are taken from. */
    public void setShareViewMode(int viewMode) {
        shareViewMode = viewMode;
    }

    public int getShareViewMode() {
        return shareViewMode;
    }

    /**
     * Where the share goes in the view's area: each side in pixels where the render info gives them
     * (width, height, margins not 0), else as its percentage of the area; the whole area without
     * render info.
     */
    @NonNull
    public RenderUnitArea placeShare(@NonNull RenderUnitArea area) {
        MobileRTCRenderInfo info = renderInfo;
        if (info == null) {
            return area;
        }
        int left = info.leftMargin != 0 ? info.leftMargin : area.getWidth() * info.xPercent / 100;
        int top = info.topMargin != 0 ? info.topMargin : area.getHeight() * info.yPercent / 100;
        int width = info.width != 0 ? info.width : area.getWidth() * info.widthPercent / 100;
        int height = info.height != 0 ? info.height : area.getHeight() * info.heightPercent / 100;
        if (width <= 0 || height <= 0) {
            return area;
        }
        return new RenderUnitArea(area.getLeft() + left, area.getTop() + top, width, height);
    }
}
