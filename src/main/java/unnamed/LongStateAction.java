package unnamed;

import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCaseImpl;

/**
 * The annotation sink's step on an instance's view controller with a long value: the annotation
 * view handle the engine allocated for it.
 */
public final class LongStateAction implements AnnotateCoordinator.ResultCallback<AnnoViewController> {
    public final long value;

    public LongStateAction(long value) {
        this.value = value;
    }

    @Override
    public final void onResult(AnnoViewController controller) {
        AnnoSinkUseCaseImpl.setRenderHandleStatic(value, controller);
    }
}
