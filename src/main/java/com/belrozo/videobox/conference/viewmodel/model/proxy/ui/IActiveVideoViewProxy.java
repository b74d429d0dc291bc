package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.UserEvent;

import java.util.List;

import us.zoom.common.render.RenderItem;

/**
 * The meeting screen's active (big) video, as ActiveVideoViewProxy drives it: whose video it shows, its render
 * units, its watermark and its rendering.
 */
public interface IActiveVideoViewProxy {
    /** The user the view shows, or null while no view is attached. */
    @Nullable
    UserEvent getUserInfo();

    /** Shows this user's video (a different user restarts the view). */
    void onUserInfoChanged(@NonNull UserEvent userEvent);

    void onRenderUnitsChanged(@NonNull List<RenderItem> renderReqUnits);

    /** The meeting's watermark was turned on or off: the view's unit draws it again. */
    void onWatermarkStatusChanged();

    void setActive(boolean active);

    /** Ends the handler's work that no lifecycle ends. */
    void stopHandler();

    /** Runs the same user's stream afresh. */
    void restartRendering();

    /** The meeting started (true) or is no longer running. */
    void onMeetingStateChanged(boolean isMeetingStart);
}
