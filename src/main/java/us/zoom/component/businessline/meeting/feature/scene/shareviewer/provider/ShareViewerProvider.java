/*
 * Implements RenderProvider by handing out proxy objects: a render view built from the surface
 * callback and context, and four unit renderers. The layer, destination-area, texture and animated
 * renderers map to the video content, share content, wallpaper and extension proxies. Each getter
 * constructs a new proxy on every call, so no instance is shared between callers.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider;

import android.content.Context;

import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ExtensionUnitProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.PresentModeRenderViewProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ShareContentUnitProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.VideoContentUnitProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.WallPaperUnitProxy;
import us.zoom.presentmode.common.api.provider.RenderProvider;

public final class ShareViewerProvider implements RenderProvider {

    @Override
    public PresentModeRenderViewProxy createRenderView(RenderProvider.RenderSurfaceCallback callback, Context context) {
        return new PresentModeRenderViewProxy(
            callback, context
        );
    }

    @Override
    public VideoContentUnitProxy getLayerRenderer() {
        return new VideoContentUnitProxy();
    }

    @Override
    public ShareContentUnitProxy getDestAreaRenderer() {
        return new ShareContentUnitProxy();
    }

    @Override
    public WallPaperUnitProxy getTextureRenderer() {
        return new WallPaperUnitProxy();
    }

    @Override
    public ExtensionUnitProxy getAnimatedRenderer() {
        return new ExtensionUnitProxy();
    }
}
