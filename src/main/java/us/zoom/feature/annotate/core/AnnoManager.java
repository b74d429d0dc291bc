/*
 * Process-wide singleton, created lazily by its nested holder class. It stores the sink use case
 * and source API passed to setup(), and forwards render-listener registration to the coordinator
 * for an instance key. Both getters return null until setup() has run.
 */
package us.zoom.feature.annotate.core;

import com.belrozo.zm2d.Zm2DLayerType;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.render.AnnoLayerRender;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCase;

public class AnnoManager {
    private static final String TAG = "AnnoMgr";
    private AnnoSinkUseCase useCase;
    private IAnnoSourceApi sourceApi;

    private static class InstanceHolder {
        private static final AnnoManager instance = new AnnoManager();

        public static AnnoManager getInstance() {
            return instance;
        }
    }

    private AnnoManager() {}

    public static AnnoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setup(AnnoSinkUseCase useCase, IAnnoSourceApi sourceApi) {
        this.useCase = useCase;
        this.sourceApi = sourceApi;
    }

    public void release() {

    }

    public AnnoSinkUseCase getUseCase() {
        return useCase;
    }

    public IAnnoSourceApi getSourceApi() {
        return sourceApi;
    }

    /**
     * If no coordinator is stored for instKey, the listener is silently not registered;
     * getInstance only logs the miss.
     */
    public void render(AnnoInstInfo instKey, Zm2DLayerType layerType, AnnoLayerRender.LayerListener listener) {
        AnnotateCoordinator inst = AnnoInstanceMgr.getInstance(instKey);
        if (inst != null) {
            inst.getRenderer().registerListener(layerType, listener);
        }
    }
}
