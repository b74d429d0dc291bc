package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;

import java.util.List;

import us.zoom.common.render.RenderItem;

/** What the meeting screen asks of a user's video view handler: whose video it shows, and its rendering. */
public interface UiCallbacks {
    void startUserRender(@NonNull UserEvent userEvent);

    void stopRender(boolean isClear);

    void restartRender();

    void updateRenderUnit();

    void sinkRenderOperations(@NonNull List<RenderItem> list);
}
