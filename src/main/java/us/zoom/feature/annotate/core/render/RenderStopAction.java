/*
 * Consumer that tells each layer's renderer to stop, used by LayerGroup to stop all three layers
 * in turn.
 */
package us.zoom.feature.annotate.core.render;

import java.util.function.Consumer;

class RenderStopAction implements Consumer<AnnoLayerRender> {
    final LayerGroup layerGroup;

    public RenderStopAction(LayerGroup layerGroup) {
        this.layerGroup = layerGroup;
    }

    @Override
    public void accept(AnnoLayerRender annoLayerRender) {
        annoLayerRender.getZm2DRender().onRenderStop();
    }
}
