/*
 * Wraps one native 2D render layer for an annotation instance. The constructor applies
 * type-specific setup under the instance lock: a feedback layer configures a file bitmap sized by
 * contentH, a content layer a name-tag bitmap, and an animation layer nothing. The other methods
 * forward straight to the underlying renderer.
 */
package us.zoom.feature.annotate.core.render;

import android.graphics.Canvas;

import com.belrozo.zm2d.IZm2DDataProvider;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderEventSink;
import com.belrozo.zm2d.Zm2DRenderImplement;


import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateLayer;

public class AnnoLayerRender extends Zm2DRenderEventSink implements AnnotateLayer {
    private final AnnoInstInfo info;

    public AnnoLayerRender(Zm2DLayerType layerType, IZm2DDataProvider dataProvider, AnnoInstInfo info, int contentH) {
        super(dataProvider, layerType);
        this.info = info;
        // Setup runs synchronously under AnnoLockManager's lock for this instance's info, before
        // the constructor returns.
        AnnoLockManager.getInstance().runLocked(info, () -> runLayerConfig(this, layerType, contentH));
    }

    private void applyLayerConfig(Zm2DLayerType layerType, int contentH) {
        if (layerType == Zm2DLayerType.ANNO_FEEDBACK_LAYER) {
            getZm2DRender().configFileBitmap(contentH);
        } else if (layerType == Zm2DLayerType.ANNO_CONTENT_LAYER) {
            getZm2DRender().configNameTagBitmap();
        }
    }

    public static void runLayerConfig(AnnoLayerRender layerRender, Zm2DLayerType layerType, int contentH) {
        layerRender.applyLayerConfig(layerType, contentH);
    }

    /**
     * Identifies which annotation instance this layer belongs to.
     */
    @Override
    public AnnoInstInfo getInfo() {
        return info;
    }

    /**
     * Listener for one layer's renderer that adds canvas creation and drawing, both keyed by the
     * instance info.
     */
    public interface LayerListener extends Zm2DRenderImplement.IZm2DRenderImplementListener {
        Canvas createCanvas(AnnoInstInfo info);

        void drawCanvas(AnnoInstInfo info, Canvas canvas);
    }

    /** The layer draws while its renderer has not been stopped. */
    public boolean isLayerVisible() {
        return !getZm2DRender().isRenderStopped();
    }

    /** Adds a point of this user's own stroke to the layer. */
    public void addToMyDrawList(float x, float y) {
        getZm2DRender().addToMyDrawList(x, y);
    }

    /** Clears what the layer drew (the renderer's clear type and user). */
    public void clear(int type, int userId) {
        getZm2DRender().clear(type, userId);
    }
}
