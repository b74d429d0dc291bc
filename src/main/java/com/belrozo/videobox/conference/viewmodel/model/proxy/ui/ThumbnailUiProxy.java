package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.common.render.RenderItem;

/**
 * The thumbnail view's side of a share's layout: it shows the share's renderers (mirrored or not)
 * at the layout the share controller gives for the sharer and share, while attached.
 */
public interface ThumbnailUiProxy {

    void attach();

    void detach();

    void updateRenderers(@NonNull List<RenderItem<?>> renderers);

    void setMirrored(boolean mirrored);

    /** The layout for the sharer's share in the conference instance; needCheckFreeze as the controller passes it. */
    void updateLayout(int confInstType, long sharerId, long shareId, boolean needCheckFreeze);
}
