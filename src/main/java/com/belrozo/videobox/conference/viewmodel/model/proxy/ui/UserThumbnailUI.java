package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.common.render.RenderItem;

/**
 * The meeting screen's own-video thumbnail: it shows a user's video (or share), or hides. ThumbnailViewProxy
 * drives it through the thumbnail's render handlers.
 */
public interface UserThumbnailUI {
    /** Shows this user's video (their share when isShare) of the conference instance. */
    void setUserId(int confInstType, long userId, long streamId, boolean isShare);

    /** Stops (hides) the thumbnail; clear also wipes what it last drew. */
    void stopRender(boolean clear);

    /** Runs the same user's stream afresh. */
    void restartRender();

    /** Brings the thumbnail's render unit up to date again. */
    void resumeRender();

    /** Hands the render operations to the thumbnail's render unit. */
    void setRenderUnits(@NonNull List<RenderItem> list);
}
