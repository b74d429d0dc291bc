/*
 * Owns the three render layers (feedback, animation, content) for one annotation view and the
 * single data provider they share. The provider answers the renderers' queries from the view's
 * info and writes back into it: transforms go to the layout info, and content updates mark the
 * controller dirty under the instance lock. The group also registers and removes render listeners,
 * stops all layers, and exposes their native handles either as an array or as a NativeHandles
 * value.
 */
package us.zoom.feature.annotate.core.render;

import android.graphics.Rect;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.zm2d.IZm2DDataProvider;
import com.belrozo.zm2d.Zm2DLayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;


import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.inst.AnnoDelegateBase;

public class LayerGroup extends AnnoDelegateBase {
    private final AnnoLayerRender feedbackLayer;
    private final AnnoLayerRender animationLayer;
    private final AnnoLayerRender contentLayer;

    public LayerGroup(AnnoViewInfo info) {
        super(info.getInstInfo());
        LayerDataProvider dataProvider = new LayerDataProvider(info);
        // All three layers get the draw config's count as contentH, though only the feedback layer
        // uses it during setup.
        this.feedbackLayer = new AnnoLayerRender(Zm2DLayerType.ANNO_FEEDBACK_LAYER, dataProvider, info.getInstInfo(), info.getDrawConfig().count());
        this.animationLayer = new AnnoLayerRender(Zm2DLayerType.ANNO_ANIMATION_LAYER, dataProvider, info.getInstInfo(), info.getDrawConfig().count());
        this.contentLayer = new AnnoLayerRender(Zm2DLayerType.ANNO_CONTENT_LAYER, dataProvider, info.getInstInfo(), info.getDrawConfig().count());
    }

    /**
     * Builds a new list on each call in fixed order feedback, animation, content; getLayerHandles
     * follows this order, unlike getHandleSet.
     */
    private List<AnnoLayerRender> getLayers() {
        List<AnnoLayerRender> list = new ArrayList<>();
        list.add(this.feedbackLayer);
        list.add(this.animationLayer);
        list.add(this.contentLayer);
        return list;
    }

    private void stopRendering() {
        getLayers().forEach(new RenderStopAction(this));
    }

    public AnnoLayerRender getLayer(Zm2DLayerType layerType) {
        // Any type other than content or feedback, including null, maps to the animation layer.
        return layerType == Zm2DLayerType.ANNO_CONTENT_LAYER ? contentLayer :
                layerType == Zm2DLayerType.ANNO_FEEDBACK_LAYER ? feedbackLayer : animationLayer;

    }

    @Override
    public void refresh() {
        // Listeners are dropped first, then every layer's renderer is stopped under the lock.
        this.unregisterListeners();
        this.renderLocked();
    }

    public long[] getLayerHandles() {
        // Example: handles 10, 20, 30 for feedback, animation, content give {10, 20, 30};
        // positions are fixed by getLayers.
        return getLayers().stream().mapToLong(AnnoLayerRender::getNativeHandle).toArray();
    }

    public NativeHandles getHandleSet() {
        // Constructor order is content, feedback, animation, so each handle lands in its named
        // field.
        return new NativeHandles(
                this.contentLayer.getNativeHandle(),
                this.feedbackLayer.getNativeHandle(),
                this.animationLayer.getNativeHandle()
        );
    }

    public void renderLocked() {
        // Stops every layer's renderer while the lock is held.
        runWithLock(() -> stopLayers(this));
    }

    public void unregisterListeners() {
        getLayers().forEach(new Consumer<AnnoLayerRender>() {
            @Override
            public void accept(AnnoLayerRender layerRender) {
                layerRender.getZm2DRender().unregisterListener();
            }
        });
    }

    public void registerListener(Zm2DLayerType layerType, AnnoLayerRender.LayerListener listener) {
        // Only the chosen layer gets the listener; unregisterListeners later clears it from all
        // three.
        getLayer(layerType).getZm2DRender().registerLister(listener);
    }

    public static void stopLayers(LayerGroup group) {
        group.stopRendering();
    }

    /**
     * Read-only view of AnnoViewInfo for the renderers, except setTransform and onContentUpdated,
     * which write back into it.
     */
    private static class LayerDataProvider implements IZm2DDataProvider {
        private final AnnoViewInfo info;

        public LayerDataProvider(AnnoViewInfo info) {
            this.info = info;
        }

        private void markDirty() {
            info.getController().setDirty(true);
        }

        @Override
        public Rect getScreenRect() {
            return info.getLayoutInfo().getViewRect();
        }

        @Override
        public boolean isRotateScreen() {
            // Screen rotation is never reported.
            return false;
        }

        @Override
        public boolean isAnyCanvasDestory() {
            return info.getController().isAnyCanvasDestroyed();
        }

        @Override
        public boolean isPresenter() {
            // Presenter mode follows whether drawing is enabled, the same test the coordinator
            // uses to pick its role delegate.
            return info.getDrawConfig().enabled();
        }

        @Override
        public void setTransform(float m0, float m1, float m2, float m3, float m4, float m5) {
            info.getLayoutInfo().setTransform(new AnnoLayoutInfo.AnnoTransform(m0, m1, m2, m3, m4, m5));
        }

        @Override
        public void onContentUpdated() {
            // The dirty flag is set only while holding the instance lock, the same lock the layer
            // constructors use.
            runWithLock(() -> markDirty());
        }

        @Override
        public void runWithLock(Runnable r) {
            AnnoLockManager.getInstance().runLocked(info.getInstInfo(), r);
        }

        @Override
        public boolean isFileBitmapVisible() {
            // True only while the controller's tool type equals the spotlight tool's ordinal.
            return info.getController().getToolType() == AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal();
        }

        @Override
        public boolean isRenderOpaque(Zm2DLayerType layerType) {
            // Opaque only for the content layer when the draw type is OLD_WB; false otherwise.
            return layerType == Zm2DLayerType.ANNO_CONTENT_LAYER &&
                    info.getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;
        }
    }

    /**
     * Value type holding the three layers' native handles; equality and hash use all three fields.
     */
    public static final class NativeHandles {
        private final long contentHandle;
        private final long feedbackHandle;
        private final long animationHandle;

        public NativeHandles(long contentHandle, long feedbackHandle, long animationHandle) {
            this.contentHandle = contentHandle;
            this.feedbackHandle = feedbackHandle;
            this.animationHandle = animationHandle;
        }

        public long getAnimationHandle() {
            return animationHandle;
        }

        public long getContentHandle() {
            return contentHandle;
        }

        public long getFeedbackHandle() {
            return feedbackHandle;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof NativeHandles) {
                NativeHandles other = (NativeHandles) o;
                return this.contentHandle == other.contentHandle &&
                        this.feedbackHandle == other.feedbackHandle &&
                        this.animationHandle == other.animationHandle;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Example: handles 1, 2, 3 give (1*31 + 2)*31 + 3 = 1026, since Long.hashCode of a
            // small non-negative value is the value itself.
            return (((Long) this.contentHandle).hashCode() * 31
                    + ((Long) this.feedbackHandle).hashCode()) * 31
                    + ((Long) this.animationHandle).hashCode();
        }

        @Override
        public final String toString() {
            Long valueOf = this.contentHandle;
            Long valueOf2 = this.feedbackHandle;
            Long valueOf3 = this.animationHandle;
            Object[] arrobject = new Object[]{valueOf, valueOf2, valueOf3};
            // Labels a, b, c name content, feedback and animation in that order, giving for
            // example NativeHandles[a=1, b=2, c=3].
            String[] arrstring = "a;b;c".length() == 0 ? new String[]{} : "a;b;c".split(";");
            StringBuilder stringBuilder = new StringBuilder(NativeHandles.class.getSimpleName());
            stringBuilder.append("[");
            for (int i = 0; i < arrstring.length; ++i) {
                stringBuilder.append(arrstring[i]);
                stringBuilder.append("=");
                stringBuilder.append(arrobject[i]);
                if (i == arrstring.length - 1) continue;
                stringBuilder.append(", ");
            }
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }
}
