/*
 * Adapts ShareLayoutProxy calls onto a ThumbnailUiProxy, forwarding each call with its arguments
 * unchanged. It keeps no state beyond that target.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.thumbnail;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ThumbnailUiProxy;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import us.zoom.common.render.RenderItem;
import us.zoom.meeting.share.controller.viewproxy.ShareLayoutProxy;

public final class ThumbnailViewProxy implements ShareLayoutProxy {
    public static final int $stable = 8;

    @NotNull
    private final ThumbnailUiProxy uiProxy;

    public ThumbnailViewProxy(@NotNull ThumbnailUiProxy uiProxy) {
        this.uiProxy = uiProxy;
    }

    @Override
    public void updateRenderers(@NotNull List<? extends RenderItem<?>> list) {
        // The raw List cast only drops the wildcard element type so that the same list object can
        // be passed on.
        this.uiProxy.updateRenderers((List) list);
    }

    @Override
    public void attach() {
        this.uiProxy.attach();
    }

    @Override
    public void detach() {
        this.uiProxy.detach();
    }

    @Override
    public void setMirrored(boolean z) {
        this.uiProxy.setMirrored(z);
    }

    @Override
    public void updateLayout(int i, long j, long j2, boolean z) {
        // The four layout values pass through in the same order, unconverted.
        this.uiProxy.updateLayout(i, j, j2, z);
    }
}
