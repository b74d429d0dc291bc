package us.zoom.common.render.units;

import android.widget.FrameLayout;

import java.util.List;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.extensions.RenderUnitExtension;
import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * A rectangle of a render view that a renderer fills (a user's video, a share, a preview), with
 * the extensions drawn over it.
 */
public interface RenderUnit {

    String getId();

    /**
     * The renderer's handle of the unit; 0 while the unit is not initialized.
     */
    long getRenderInfo();

    RenderUnitArea getRenderUnitArea();

    ZmAbsRenderView getAttachedView();

    /**
     * The view laid over the unit, that its extensions add their views to; null before init.
     */
    FrameLayout getCover();

    boolean isInRunning();

    void addExtension(RenderUnitExtension extension);

    void removeExtension(RenderUnitExtension extension);

    /**
     * Hands the operations to each extension of the unit.
     */
    void doRenderOperations(List<RenderItem> operations);

    /** Shows the unit's extensions again (start), or hides them, as a stop does. */
    void startOrStopExtensions(boolean start);
}
