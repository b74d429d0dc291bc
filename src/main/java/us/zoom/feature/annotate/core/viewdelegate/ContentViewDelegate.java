/*
 * Wraps the content layer of the annotation renderer and exposes its name-tag bitmap and position,
 * a locked render start for name-tag updates, and state queries on the coordinator's
 * configuration. Every method first resolves the coordinator or render implementation, and falls
 * back to null, false or no action while neither is available. A caller would usually pair
 * getNameTagPos with isValidPoint, because the position uses -1 coordinates when it is not valid.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.belrozo.zm2d.Zm2DBitmapType;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;


import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

public class ContentViewDelegate extends TextureViewDelegate {

    public static void triggerRender(ContentViewDelegate contentViewDelegate) {
        contentViewDelegate.startRender();
    }

    public ContentViewDelegate(AnnoInstInfo annoInstInfo) {
        super(annoInstInfo, Zm2DLayerType.ANNO_CONTENT_LAYER);
    }

    private void startRender() {
        Zm2DRenderImplement zm2DRender = this.getRenderImplement();
        if (zm2DRender != null) {
            zm2DRender.onRenderStart();
        }
    }

    public void refreshContent() {
        AnnotateCoordinator coreFacade = this.getCoordinator();
        if (coreFacade != null) {
            // Content refresh is delegated to the coordinator's role delegate rather than to this
            // layer's renderer.
            coreFacade.getRoleDelegate().refreshViewer();
        }
    }

    public Bitmap getNameTagBitmap() {
        Zm2DRenderImplement zm2DRender = this.getRenderImplement();
        if (zm2DRender != null) {
            return zm2DRender.getNameTagBitmap();
        }
        return null;
    }

    public Point getNameTagPos() {
        Zm2DRenderImplement zm2DRender = this.getRenderImplement();
        if (zm2DRender != null) {
            // The position is read from the same renderer that produces the bitmap, so fetch both
            // while the same coordinator is attached to keep them consistent.
            return zm2DRender.getBitmapPos(Zm2DBitmapType.ZM2D_BITMAP_TYPE_NAME_TAG);
        }
        return null;
    }

    public void requestNameTagUpdate() {
        // Same locked path as AnimationViewDelegate.postRenderStart: starting a render on the
        // content layer is what brings the name tag up to date.
        this.runWithLock(() -> triggerRender(this));
    }

    /**
     * A point counts as valid only when both coordinates are 0 or greater, so (0, 5) passes and
     * (-1, 5) or (5, -1) fails. A null point throws NullPointerException.
     */
    public boolean isValidPoint(Point point) {
        if (point.x > -1 && point.y > -1) {
            return true;
        }
        return false;
    }

    public boolean isOldWhiteboard() {
        AnnotateCoordinator coreFacade = this.getCoordinator();
        // The && short-circuit ensures getConfig is only reached when a coordinator exists. The
        // result is true only for the OLD_WB draw type.
        if (coreFacade != null && coreFacade.getConfig().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB) {
            return true;
        }
        return false;
    }

    public boolean isShowing() {
        AnnotateCoordinator coreFacade = this.getCoordinator();
        if (coreFacade != null) {
            return coreFacade.getConfig().getController().isShown();
        }
        return false;
    }
}
