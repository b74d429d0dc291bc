/*
 * Drives the animation layer of the annotation renderer. postRenderStart queues a render start on
 * the layer's renderer under the base-class lock, and isLayerVisible asks the coordinator's
 * renderer whether this layer is visible. Both do nothing, or report false, while no coordinator
 * is attached.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;


import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

public class AnimationViewDelegate extends TextureViewDelegate {

    public static void triggerRender(AnimationViewDelegate animationViewDelegate) {
        animationViewDelegate.startRender();
    }

    public AnimationViewDelegate(AnnoInstInfo annoInstInfo) {
        super(annoInstInfo, Zm2DLayerType.ANNO_ANIMATION_LAYER);
    }

    public void postRenderStart() {
        // The render start goes through runWithLock, so it runs under the same lock as the other
        // delegate actions instead of directly on the caller's thread.
        this.runWithLock(() -> triggerRender(this));
    }

    private void startRender() {
        Zm2DRenderImplement zm2DRender = this.getRenderImplement();
        if (zm2DRender != null) {
            zm2DRender.onRenderStart();
        }
    }

    public boolean isLayerVisible() {
        AnnotateCoordinator coreFacade = this.getCoordinator();
        if (coreFacade != null) {
            // The layer is looked up by the layerType fixed in the constructor, so this always
            // reads the animation layer's visibility.
            return coreFacade.getRenderer().getLayer(this.layerType).isLayerVisible();
        }
        return false;
    }
}
