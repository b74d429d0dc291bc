/*
 * Lets a host supply rendering. createRenderView builds a render view tied to a surface callback
 * that hears about reset, attach, detach, size, position and visibility changes. The optional
 * getters hand out specialised render units. Each unit kind extends one base with create, update,
 * layout, stop and release steps; the texture, animated and destination-area kinds each add one
 * capability. The getters return null unless an implementation overrides them, so callers must
 * handle a missing unit.
 */
package us.zoom.presentmode.common.api.provider;

import android.content.Context;
import android.view.View;

import kotlin.Pair;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmAbsRenderView;

public interface RenderProvider {

    interface RenderSurfaceCallback {
        void onReset();
        void onAttach();
        void onDetach();
        void onSizeChanged(int w, int h);
        void onPositionChanged(int l, int t);
        void setVisibleState(boolean visible);
    }

    interface RenderUnitBase {
        /**
         * Creates the unit on the first call and lays it out again on later ones. The sizes and the
         * position are (width, height) and (x, y) pairs in the surface's pixels.
         */
        ZmBaseRenderUnit createRenderUnit(View host, int instType, int groupIndex, int zIndex, boolean isBgTransparent,
                Pair<Integer, Integer> surfaceSize, Pair<Integer, Integer> unitSize, Pair<Integer, Integer> position);
        void updateUnit(int pageIndex, long sessionId, boolean isCurrent);
        void applyLayout(Pair<Integer, Integer> surfaceSize, Pair<Integer, Integer> unitSize, Pair<Integer, Integer> position,
                boolean isBgTransparent);
        void stopRunning(boolean releasing);
        void release();
    }

    interface TextureRenderUnit extends RenderUnitBase {
        void loadTexture(String path);
    }

    interface RenderUnitAnimated extends RenderUnitBase {
        void startAnimation();
        void advanceAnimation(long timestamp);
    }

    /**
     * Adds no methods; it only marks a unit as a layer kind.
     */
    interface RenderUnitLayer extends RenderUnitBase {

    }

    interface DestAreaRenderUnit extends RenderUnitBase {
        void changeDestArea(int a, int b, int c, int d);
    }

    interface RenderView {
        ZmAbsRenderView getView();
        void startRendering();
        void resumeRendering();
        void stopRunning(boolean releasing);
        void release();
    }

    RenderView createRenderView(RenderSurfaceCallback callback, Context ctx);

    /**
     * Null means the provider offers no such unit; the three getters below follow the same
     * default.
     */
    default RenderUnitAnimated getAnimatedRenderer() { return null; }
    default TextureRenderUnit getTextureRenderer() { return null; }
    default DestAreaRenderUnit getDestAreaRenderer() { return null; }
    default RenderUnitLayer getLayerRenderer() { return null; }
}
