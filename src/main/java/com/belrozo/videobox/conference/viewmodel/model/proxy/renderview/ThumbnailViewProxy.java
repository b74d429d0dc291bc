/*
 * Drives one thumbnail render view by passing each render call to one of two handlers, one for a
 * user's video and one for shared content. Calls choose the handler in three ways. setUserId uses
 * its argument. attachRenderView and startListener use the view's isShowShare flag. stopRender,
 * resumeRender and setRenderUnits use the isShare field. initAndAttachRenderView and
 * switchShareState set the field and the view flag together before attaching, which keeps all
 * three routes on the same handler. Detaching and stopListener act on both handlers, and
 * startListener also registers live-data observers that refresh the view's layout.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleUserSubscribingHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoRenderHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

/**
 * 缩略图的渲染代理，内部分share和视频两种handler
 */
public class ThumbnailViewProxy<T extends ZmBaseThumbnailRenderView> extends SingleRenderViewHandler<T>
        implements UserThumbnailUI {
    private final static String TAG = "ZmThumbnailViewProxy";

    /**
     * Picks the handler for the field-routed calls. Only initAndAttachRenderView and
     * switchShareState change it, and it starts false, so the video handler is used first.
     */
    private boolean isShare = false;
    /**
     * Render type passed to every init of the view: at first attach, on a share switch, and when
     * the view reports needInit.
     */
    private VideoRenderer.Type renderType;

    /**
     * Each handler's tag joins its own prefix with TAG, so log lines from the two handlers can be
     * told apart.
     */
    private UserVideoRenderHandler userVideoHandler = new UserVideoRenderHandler<>(
            "ZmUserVideoViewHandler" + TAG
    );
    // 分享handler
    private SingleUserSubscribingHandler shareHandler = new SingleUserSubscribingHandler<>(
            "ZmUserShareViewHandler" + TAG
    );

    public ThumbnailViewProxy(@NonNull String tag, VideoRenderer.Type type) {
        super(tag);
        renderType = type;
    }

    @Override
    public void setUserId(int confInstType, long userId, long streamId, boolean isShare) {
        // The parameter shadows the field, so routing follows this argument and the isShare field
        // is left unchanged.
        LogHelper.log(getTAG(), "setUserId isShare=%b", new Object[]{isShare});
        if (isShare) {
            shareHandler.startUserRender(new UserEvent(confInstType, userId, streamId));
        } else {
            userVideoHandler.startUserRender(new UserEvent(confInstType, userId, streamId));
        }
    }

    @Override
    public void attachRenderView(@NonNull T ZmRenderView) {
        // The base class attaches first. Then the view's own isShowShare flag, not the field,
        // decides which handler also gets the view.
        super.attachRenderView(ZmRenderView);

        LogHelper.log(getTAG(), "attachRenderView isShare=%b", new Object[]{ZmRenderView.isShowShare()});
        boolean isShare = ZmRenderView.isShowShare();
        if (isShare) {
            shareHandler.attachRenderView(ZmRenderView);
        } else {
            userVideoHandler.attachRenderView(ZmRenderView);
        }
    }

    @Override
    public void stopRender(boolean clearBitmap) {
        LogHelper.log(getTAG(), "stopRender isShare=%b", new Object[]{isShare});
        if (this.isShare) {
            shareHandler.stopRender(clearBitmap);
        } else {
            userVideoHandler.stopRender(clearBitmap);
        }
    }

    /**
     * Example: with isShare false and z true, the view is released and re-initialised, the field
     * and the view flag become true, and attachRenderView hands the view to the share handler.
     * When z equals the current state, nothing is rebuilt.
     */
    public void switchShareState(@NonNull T ZmRenderView, boolean z) {
        boolean oldState = isShare;
        if (z != oldState) {
            ZmRenderView.release();
            ZmRenderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);
            isShare = z;
            ZmRenderView.setShowShare(z);
            attachRenderView(ZmRenderView);
        }
        // Runs on every call, even without a state change, so a view that needs init is
        // initialised here too.
        if (ZmRenderView.needInit()) {
            ZmRenderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);
        }
    }

    @Override
    public void restartRender() {
        // The cast requires the attached view to be a ZmThumbnailRenderView. A null view makes the
        // call do nothing.
        ZmThumbnailRenderView ZmRenderView = (ZmThumbnailRenderView) getRenderView();
        if (ZmRenderView != null) {
            // The view is stopped and then started again with the conf instance type, user id and
            // stream id read back from it, so the same stream restarts.
            ZmRenderView.stopRunning();

            ZmRenderView.startRunning(
                    ZmRenderView.getConfInstType(),
                    ZmRenderView.getUserId(),
                    ZmRenderView.getStreamId()
            );
        }
    }

    @Override
    public void dettachRenderView() {
        boolean isShare = false;
        // The flag is read only for the log line below. Both handlers are detached whatever it
        // holds.
        if (getRenderView() != null) {
            isShare = ((ZmBaseThumbnailRenderView)getRenderView()).isShowShare();
        }
        super.dettachRenderView();
        LogHelper.log(getTAG(), "dettachRenderView isShare=%b", new Object[]{isShare});
        shareHandler.dettachRenderView();
        userVideoHandler.dettachRenderView();
    }

    @Override
    public void resumeRender() {
        if (isShare) {
            shareHandler.updateRenderUnit();
        } else {
            userVideoHandler.updateRenderUnit();
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    public UserVideoRenderHandler getUserVideoHandler() {
        return userVideoHandler;
    }

    @Override
    public void startListener(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        ZmBaseThumbnailRenderView renderView = (ZmBaseThumbnailRenderView) getRenderView();
        if (renderView == null) {
            // Without an attached view, no handler listener is started and no live-data observer
            // is registered.
            ErrorReporter.reportNullPointer("startListener");
            return;
        }
        if (renderView.isShowShare()) {
            shareHandler.startListener(fragmentActivity, lifecycleOwner);
        } else {
            userVideoHandler.startListener(fragmentActivity, lifecycleOwner);
        }
        // Runs after the handler's listener, on both the share path and the video path.
        initConfLiveLiveData(fragmentActivity, lifecycleOwner);
    }

    @Override
    public void stopListener() {
        // Stops both handlers regardless of the current mode, since startListener may have started
        // either one.
        super.stopListener();
        userVideoHandler.stopListener();
        shareHandler.stopListener();
    }

    private void initConfLiveLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        // Each entry maps a live-data type to its observer, and all entries are registered in one
        // call at the end.
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();

        map.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer() {
            @Override
            public void onChanged(Object data) {
                // A null value is reported and ignored. True or false both refresh the layout with
                // false and two zero values.
                Boolean visibility = (Boolean) data;
                if (visibility == null) {
                    ErrorReporter.reportNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }

                ZmBaseThumbnailRenderView renderView = (ZmBaseThumbnailRenderView) getRenderView();
                if (renderView != null) {
                    renderView.refreshLayout(false, 0.0f, 0.0f);
                }
            }
        });

        map.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer() {
            @Override
            public void onChanged(Object data) {
                // Handled like the toolbar observer: null is reported and dropped, and any other
                // value refreshes the layout of the view attached at that moment.
                Boolean uiFolded = (Boolean) data;
                if (uiFolded == null) {
                    ErrorReporter.reportNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }

                ZmBaseThumbnailRenderView renderView = (ZmBaseThumbnailRenderView) getRenderView();
                if (renderView != null) {
                    renderView.refreshLayout(false, 0.0f, 0.0f);
                }
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(fragmentActivity, lifecycleOwner, map);
    }
    public void updateRenderingExtensions(T ZmRenderView, boolean z) {
        RenderUnit renderingUnit = ZmRenderView.getRenderingUnit();
        if (renderingUnit != null) {
            // The flag is inverted: z true stops the extensions and z false starts them. A view
            // without a rendering unit is left alone.
            renderingUnit.startOrStopExtensions(!z);
        }
    }

    // 更新渲染单元
    @Override
    public void setRenderUnits(@NonNull List<RenderItem> list) {
        // Render items go to the handler picked by the isShare field, so they reach the share
        // handler only after that field has been set to true.
        if (isShare) {
            shareHandler.sinkRenderOperations(list);
        } else {
            userVideoHandler.sinkRenderOperations(list);
        }
    }

    public void initAndAttachRenderView(@NonNull T ZmRenderView, boolean isShare) {
        LogHelper.log(getTAG(), "initAndattachRenderView isShare=%b", new Object[]{isShare});
        // Order matters: the field and the view flag are set before attachRenderView, which reads
        // the view flag to choose the handler.
        ZmRenderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);
        this.isShare = isShare;
        ZmRenderView.setShowShare(isShare);
        attachRenderView(ZmRenderView);
    }
}
