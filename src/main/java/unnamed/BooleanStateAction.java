package unnamed;

import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCaseImpl;

/**
 * kind picks the annotation sink's step on an instance's view controller with a boolean value: 3
 * sets whether the instance may be annotated now.
 */
public final class BooleanStateAction implements AnnotateCoordinator.ResultCallback<AnnoViewController> {
    public final byte kind;
    public final boolean value;

    public BooleanStateAction(byte kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onResult(AnnoViewController controller) {
        switch (kind) {
            case 3:
                AnnoSinkUseCaseImpl.setBooleanStateStatic(value, controller);
                return;
            default:
                return;
        }
    }
}
