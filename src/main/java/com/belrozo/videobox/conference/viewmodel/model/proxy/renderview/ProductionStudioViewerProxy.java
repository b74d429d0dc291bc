/*
 * Drives a single viewer video view by pairing the base single-view handler with an inner
 * UserVideoRenderHandler. Attach and detach go to both of them, while user switches, render-unit
 * lists, the active flag and handler stop go only to the inner handler. restartRendering stops the
 * view and starts it again with the conference type, user id and stream id it already holds. No
 * observers of its own are registered; startListener only starts the inner handler's listeners.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoRenderHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.IProductionStudioViewerProxy;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.common.render.RenderItem;

/**
 * 制片接收者大图处理类
 */
public class ProductionStudioViewerProxy<T extends ZmProductionStudioViewerVideoView> extends
        SingleRenderViewHandler<T> implements IProductionStudioViewerProxy {
    private static final String TAG = "ZmActiveVideoViewProxy";

    /**
     * Inner handler that gets the same view as the base class and does the rendering; it is set in
     * the constructor, so it is never null afterwards.
     */
    private UserVideoRenderHandler handler;

    public ProductionStudioViewerProxy(String name) {
        super(name);
        handler = new UserVideoRenderHandler<>("ZmUserVideoViewHandler" + TAG);
    }

    @Override
    public void attachRenderView(T renderView) {
        super.attachRenderView(renderView);

        handler.attachRenderView(renderView);
    }

    @Override
    public void dettachRenderView() {
        super.dettachRenderView();
        handler.dettachRenderView();
    }

    @Override
    public void onUserInfoChanged(@NonNull UserEvent userEvent) {
        handler.startUserRender(userEvent);
    }

    @Override
    public void onRenderUnitsChanged(@NonNull List<RenderItem> renderReqUnits) {
        handler.sinkRenderOperations(renderReqUnits);
    }

    @Override
    public void setActive(boolean active) {
        handler.stopRender(active);
    }

    @Override
    public void stopHandler() {
        handler.stopHandler();
    }

    @Override
    public void restartRendering() {
        // With no view attached the restart is skipped; otherwise the view stops before it starts
        // again.
        T view = getRenderView();
        if (view == null) {
            return;
        }
        view.stopRunning();
        view.startRunning(view.getConfInstType(), view.getUserId(), view.getStreamId());
    }

    @Override
    public void startListener(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        handler.startListener(activity, lifecycleOwner);
    }

    @Override
    public void stopListener() {
        // Base cleanup runs first, then the inner handler's, the same order used by detach.
        super.stopListener();
        handler.stopListener();
    }
}
