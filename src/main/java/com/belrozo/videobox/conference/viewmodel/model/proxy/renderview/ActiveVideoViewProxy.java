/*
 * Drives the large video view for the active user by pairing the base single-view handler with an
 * inner UserVideoRenderHandler. Attach and detach go to both of them, while user switches,
 * render-unit lists, the active flag and handler stop go only to the inner handler. startListener
 * starts the inner handler's listeners and then registers this class's observers, keyed by
 * conference live-data type and UI-command type. Their callbacks refresh the view layout and the
 * scene view model, reload the backsplash image, or pass transparency to the meeting render unit.
 * Each method here that calls the view directly reads getRenderView() first and skips the work
 * when no view is attached.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.data.GalleryTransparencyEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoRenderHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.IActiveVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

/**
 * 当前活动用户大图视频的渲染代理类
 */
public class ActiveVideoViewProxy<T extends ZmActiveUserVideoView> extends SingleRenderViewHandler<T> implements
        IActiveVideoViewProxy {
    private static final String TAG = "ZmActiveVideoViewProxy";

    /**
     * Inner handler that gets the same view as the base class and does the actual user-video
     * rendering; it is created in the constructor, so it is never null afterwards.
     */
    private UserVideoRenderHandler handler;

    public ActiveVideoViewProxy(String name) {
        super(name);
        // The handler name is the fixed prefix plus TAG, giving
        // "ZmUserVideoViewHandlerZmActiveVideoViewProxy".
        handler = new UserVideoRenderHandler<>("ZmUserVideoViewHandler" + TAG);
    }

    @Override
    public void attachRenderView(T renderView) {
        // The base class and the inner handler each keep the view, so both are attached:
        // getRenderView() reads the base copy, while rendering runs through the handler's copy.
        super.attachRenderView(renderView);
        handler.attachRenderView(renderView);
    }

    @Override
    public void dettachRenderView() {
        // Detach follows the same order as attach, base first and then the inner handler, so
        // neither of them keeps a view the other has dropped.
        super.dettachRenderView();
        handler.dettachRenderView();
    }

    @Override
    public UserEvent getUserInfo() {
        // Builds a new UserEvent from the view's current conference instance type and user id; it
        // returns null when no view is attached, so callers must handle null.
        T displayer = getRenderView();
        if (displayer == null) {
            return null;
        }
        return new UserEvent(displayer.getConfInstType(), displayer.getUserId());
    }

    @Override
    public void onUserInfoChanged(@NonNull UserEvent userEvent) {
        // A user switch is handed entirely to the inner handler; this class keeps no user state of
        // its own.
        handler.startUserRender(userEvent);
    }

    @Override
    public void onRenderUnitsChanged(@NonNull List<RenderItem> renderReqUnits) {
        handler.sinkRenderOperations(renderReqUnits);
    }

    @Override
    public void onWatermarkStatusChanged() {

        // getMeetingRenderUnit() is inherited; when it returns null the watermark change is
        // dropped without any report.
        MeetingRenderUnit u = getMeetingRenderUnit();
        if (u == null) {
            return;
        }
        u.onWatermarkStatusChanged();
    }

    /**
     * Reached only from the ON_GALLERY_PLUS_TRANSPARENCY_CHANGED observer, with the event's
     * transparency value passed through unchanged.
     */
    private void onGalleryPlusTransparencyChanged(int transparency) {

        MeetingRenderUnit u = getMeetingRenderUnit();
        if (u == null) {
            return;
        }
        u.onGalleryPlusTransparencyChanged(transparency);
    }

    @Override
    public void setActive(boolean active) {
        // The flag goes straight to stopRender; what true or false means is decided inside the
        // handler.
        handler.stopRender(active);
    }

    @Override
    public void stopHandler() {
        handler.stopHandler();
    }

    @Override
    public void restartRendering() {
        // The view is stopped and then started again with the conference type, user id and stream
        // id it already holds, so the same stream restarts rather than a different one.
        T displayer = getRenderView();
        if (displayer == null) {
            return;
        }
        displayer.stopRunning();
        displayer.startRunning(displayer.getConfInstType(), displayer.getUserId(), displayer.getStreamId());
    }

    @Override
    public void onMeetingStateChanged(boolean isMeetingStart) {
        // nothing todo
    }

    @Override
    public void startListener(@NonNull FragmentActivity activity, @NonNull LifecycleOwner owner) {
        // The inner handler's listeners start first, then this class's command, live-data and
        // UI-command observer groups, in that order.
        handler.startListener(activity, owner);
        initConfCmdLiveData(activity, owner);
        initConfLiveLiveData(activity, owner);
        initConfUICmdLiveData(activity, owner);
    }

    @Override
    public void stopListener() {
        // Base cleanup runs first, then the inner handler's, mirroring the two-part setup in
        // startListener.
        super.stopListener();
        handler.stopListener();
    }

    private void initConfCmdLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> joblist = new SparseArray<>();
        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(activity, lifecycleOwner, joblist);
    }

    private void initConfLiveLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        // Maps each live-data type to its observer; all three are handed to
        // mAddOrRemoveConfLiveDataImpl in a single call once the map is filled.
        HashMap<ZmConfLiveDataType, Observer> joblist = new HashMap<>();

        joblist.put(
            ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY,
            new Observer() {
                // A null value is reported and ignored; any non-null value, true or false, leads
                // to the same layout refresh.
                public void handleChanged(Boolean carMode) {
                    if (carMode == null) {
                        ErrorReporter.reportNullPointer("ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                        return;
                    }
                    LogHelper.logDebug(getTAG(), "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                    ZmActiveUserVideoView zmActiveUserVideoView = getRenderView();
                    if (zmActiveUserVideoView != null) {
                        zmActiveUserVideoView.refreshLayout();
                    }
                }

                @Override
                public void onChanged(Object value) {
                    handleChanged((Boolean) value);
                }
            });

        joblist.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer() {
            // Besides refreshing the layout, this observer fetches ConfSceneViewModel for
            // getActivity() and refreshes it first; if no view model is found, only the layout is
            // refreshed.
            public void handleChanged(Boolean visible) {
                LogHelper.logDebug(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
                if (visible == null) {
                    ErrorReporter.reportNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                ConfSceneViewModel sceneViewModel = (ConfSceneViewModel) ConfViewModelProvider.getInstance().getViewModel(
                    getActivity(),
                    ConfSceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refresh();
                }
                ZmActiveUserVideoView zmActiveUserVideoView = getRenderView();
                if (zmActiveUserVideoView != null) {
                    zmActiveUserVideoView.refreshLayout();
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });

        joblist.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer() {
            // Runs the same steps as the toolbar-visibility observer: null is reported, otherwise
            // the scene view model and then the view layout are refreshed.
            public void handleChanged(Boolean visible) {
                LogHelper.logDebug(TAG, "onChanged: ON_FOLD_STATUS_CHANGE");
                if (visible == null) {
                    ErrorReporter.reportNullPointer("ON_FOLD_STATUS_CHANGE");
                    return;
                }
                ConfSceneViewModel sceneViewModel = (ConfSceneViewModel) ConfViewModelProvider.getInstance().getViewModel(
                    getActivity(),
                    ConfSceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refresh();
                }
                ZmActiveUserVideoView zmActiveUserVideoView = getRenderView();
                if (zmActiveUserVideoView != null) {
                    zmActiveUserVideoView.refreshLayout();
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        // Registers every observer in the map against the given activity and lifecycle owner.
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, lifecycleOwner, joblist);
    }

    private void initConfUICmdLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        // Maps each UI-command type to its observer; they are registered together after the map is
        // filled.
        HashMap<ZmConfUICmdType, Observer> joblist = new HashMap<>();

        joblist.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT,
            new Observer() {
                // Only a true result reloads the backsplash; false leaves the current image as it
                // is.
                public void handleChanged(Boolean downloaded) {
                    if (!downloaded) {
                        return;
                    }
                    updateBacksplash();
                }

                @Override
                public void onChanged(Object value) {
                    handleChanged((Boolean) value);
                }
            });

        joblist.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED,
                    new Observer() {
                        // A null event, or one that is not enabled, is ignored; otherwise the
                        // backsplash is reloaded.
                        public void handleChanged(@Nullable GalleryTransparencyEvent event) {
                            if (event == null || !event.isEnabled()) {
                                return;
                            }
                            updateBacksplash();
                        }

                        @Override
                        public void onChanged(Object value) {
                            handleChanged((GalleryTransparencyEvent) value);
                        }
                    });

        joblist.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT,
                    new Observer() {
                        // The url argument is not read; every download result reloads the
                        // backsplash from BacksplashUtils.getBacksplashPath() instead.
                        public void handleChanged(@Nullable String url) {
                            updateBacksplash();
                        }

                        @Override
                        public void onChanged(Object value) {
                            handleChanged((String) value);
                        }
                    });

        joblist.put(ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED,
                    new Observer() {
                        // A null event is reported and dropped; otherwise only its transparency
                        // value is passed on to the meeting render unit.
                        public void handleChanged(@Nullable GalleryTransparencyEvent event) {
                            if (event == null) {
                                ErrorReporter.reportNullPointer("ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED");
                                return;
                            }
                            onGalleryPlusTransparencyChanged(event.getTransparency());
                        }

                        @Override
                        public void onChanged(Object value) {
                            handleChanged((GalleryTransparencyEvent) value);
                        }
                    });

        joblist.put(ZmConfUICmdType.SETTING_STATUS_CHANGED,
                new Observer() {
                    // After the null check the Boolean value is not used; every non-null event
                    // calls refreshVideoBackground with the same fixed arguments, 0L and true.
                    public void handleChanged(Boolean visibleChanged) {
                        if (visibleChanged == null) {
                            ErrorReporter.reportNullPointer("SETTING_STATUS_CHANGED");
                            return;
                        }
                        BacksplashUtils.refreshVideoBackground(0L, true);
                    }

                    @Override
                    public void onChanged(Object value) {
                        handleChanged((Boolean) value);
                    }
                });

        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(activity, lifecycleOwner, joblist);
    }

    /**
     * Reads the backsplash path at the time of the call and pushes it to the view; does nothing
     * when no view is attached.
     */
    private void updateBacksplash() {
        T displayer = getRenderView();
        if (displayer != null) {
            String backsplash = BacksplashUtils.getBacksplashPath();
            displayer.setBacksplash(backsplash);
        }
    }

    /**
     * 小窗口模式触发
     *
     * @param isInPictureInPictureMode 是否小窗口模式
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        T view = getRenderView();

        if (view != null) {
            // The picture-in-picture flag is passed straight to the rendering unit's extensions;
            // nothing happens if there is no view or the view has no rendering unit.
            ZmBaseRenderUnit renderingUnit = view.getRenderingUnit();
            if (renderingUnit != null) {
                renderingUnit.startOrStopExtensions(isInPictureInPictureMode);
            }
        }
    }
}
