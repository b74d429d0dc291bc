/*
 * Builds and owns the delegates for one annotation view: a LayerGroup that renders, a role
 * delegate chosen by whether drawing is enabled, and a MultiPageAnnotate for pages. All three go
 * into one list, so updateLayers refreshes them together in construction order, renderer first.
 * The provide methods hand the view's controller or layout info straight to a callback on the
 * calling thread, and release tears the instance down.
 */
package us.zoom.feature.annotate.core.inst;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.multipage.MultiPageAnnotate;
import us.zoom.feature.annotate.core.render.LayerGroup;
import us.zoom.feature.annotate.core.roledelegate.AnnoDrawingPresenterDelegate;
import us.zoom.feature.annotate.core.roledelegate.AnnoDrawingViewerDelegate;

public class AnnotateCoordinator {
    /**
     * Refresh order follows insertion order: renderer, then role delegate, then multi-page.
     */
    private final List<AnnoDelegateBase> layers = new ArrayList<>();
    private final AnnoViewInfo config;
    private final AnnoDrawingViewerDelegate roleDelegate;
    private final LayerGroup renderer;
    private final MultiPageAnnotate multiPage;

    public AnnotateCoordinator(AnnoViewInfo annoViewInfo) {
        this.config = annoViewInfo;
        LayerGroup layerGroup = new LayerGroup(annoViewInfo);
        this.renderer = layerGroup;
        layers.add(layerGroup);
        AnnoDrawingViewerDelegate annoDrawingViewerDelegate;
        // With drawing enabled the presenter subclass is used, otherwise the plain viewer
        // delegate; either one is exposed through the same viewer-typed field.
        if (annoViewInfo.getDrawConfig().enabled()) {
            annoDrawingViewerDelegate = new AnnoDrawingPresenterDelegate(annoViewInfo.getInstInfo());
            this.roleDelegate = annoDrawingViewerDelegate;
        } else {
            annoDrawingViewerDelegate = new AnnoDrawingViewerDelegate(annoViewInfo.getInstInfo());
            this.roleDelegate = annoDrawingViewerDelegate;
        }
        this.layers.add(annoDrawingViewerDelegate);
        MultiPageAnnotate multiPageAnnotate = new MultiPageAnnotate(annoViewInfo.getInstInfo());
        this.multiPage = multiPageAnnotate;
        layers.add(multiPageAnnotate);
    }

    /**
     * Calls back synchronously with the controller currently held by the view info.
     */
    public void provideInfo(ResultCallback<AnnoViewController> resultCallback) {
        resultCallback.onResult(config.getController());
    }

    public void provideDrawConfig(ResultCallback<AnnoLayoutInfo> resultCallback) {
        resultCallback.onResult(config.getLayoutInfo());
    }

    public LayerGroup getRenderer() {
        return renderer;
    }

    public AnnoDrawingViewerDelegate getRoleDelegate() {
        return roleDelegate;
    }

    public void updateLayers() {
        for (AnnoDelegateBase annoDelegateBase : layers) {
            annoDelegateBase.refresh();
        }
    }

    public AnnoViewInfo getConfig() {
        return config;
    }

    public MultiPageAnnotate getMultiPage() {
        return multiPage;
    }

    /**
     * Stops the instance when it is cleared: the presenter's refresh stops, and the layers drop
     * their listeners and stop rendering.
     */
    public void release() {
        // The role delegate is paused first, and the renderer's listeners are removed before its
        // layers are stopped.
        roleDelegate.onPauseDelegate();
        renderer.unregisterListeners();
        LayerGroup.stopLayers(renderer);
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
