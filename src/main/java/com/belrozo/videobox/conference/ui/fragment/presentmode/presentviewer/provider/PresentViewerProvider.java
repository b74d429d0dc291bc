/*
 * Supplies the present-mode renderer with its view and render units, returning a new proxy from
 * every factory method. The render view wraps the given surface callback and context. Only the
 * layer renderer is built around the MeetingRenderUnitsCombine given at construction, so all layer
 * proxies from one provider share that combine.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider;

import android.content.Context;

import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ExtensionUnitProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ShareContentUnitProxy;
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy.LayerRenderProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.PresentModeRenderViewProxy;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.WallPaperUnitProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.presentmode.common.api.provider.RenderProvider;

public final class PresentViewerProvider implements RenderProvider {
    public static final int $stable = 8;

    @NotNull
    private final MeetingRenderUnitsCombine combine;

    public PresentViewerProvider(@NotNull MeetingRenderUnitsCombine combine) {
        this.combine = combine;
    }

    @Override
    @Nullable
    public RenderProvider.RenderView createRenderView(@NotNull RenderProvider.RenderSurfaceCallback sessionInstance, @NotNull Context context) {
        return new PresentModeRenderViewProxy(sessionInstance, context);
    }

    @Override
    @Nullable
    public RenderProvider.RenderUnitAnimated getAnimatedRenderer() {
        // Each call builds a fresh instance, so a caller that asks twice holds two separate
        // proxies.
        return new ExtensionUnitProxy();
    }

    @Override
    @Nullable
    public RenderProvider.DestAreaRenderUnit getDestAreaRenderer() {
        return new ShareContentUnitProxy();
    }

    @Override
    @Nullable
    public RenderProvider.RenderUnitLayer getLayerRenderer() {
        return new LayerRenderProxy(this.combine);
    }

    @Override
    @Nullable
    public RenderProvider.TextureRenderUnit getTextureRenderer() {
        return new WallPaperUnitProxy();
    }
}
