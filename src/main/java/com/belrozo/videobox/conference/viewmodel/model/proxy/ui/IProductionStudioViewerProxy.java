package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;

import java.util.List;

import us.zoom.common.render.RenderItem;

/**
 * The production studio viewer's big video, as ProductionStudioViewerProxy drives it: whose video it shows, its
 * render units, and its rendering.
 */
public interface IProductionStudioViewerProxy {
    /** Shows this user's video (a different user restarts the view). */
    void onUserInfoChanged(@NonNull UserEvent userEvent);

    void onRenderUnitsChanged(@NonNull List<RenderItem> renderReqUnits);

    void setActive(boolean active);

    /** Ends the handler's work that no lifecycle ends. */
    void stopHandler();

    /** Runs the same user's stream afresh. */
    void restartRendering();
}
