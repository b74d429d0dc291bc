package us.zoom.feature.annotate.core.usecase;

import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

/**
 * The engine's annotation events, for the instance given by conference instance type and render
 * view handle: start and stop, the window frame, the presenter's screen scale, pick, annotation
 * state and support changes, and page changes.
 */
public interface AnnoSinkUseCase {
    void updateScreenDpiScale(int confInstType, long renderViewHandle, float presenterDpi);

    void setAnnoWindowFrame(int confInstType, long renderViewHandle, int left, int top, int right, int bottom);

    void updatePickStatus(int confInstType, long renderViewHandle, boolean hasPicked);

    void onAnnoStartup(AnnotateCoordinator coordinator);

    void onAnnoStateChanged(int confInstType, long renderViewHandle, long state);

    void onSupportAnnotationChanged(int confInstType, long shareSourceId, boolean supportAnnotation);

    void onAnnoStop(int confInstType, long renderViewHandle);

    void onPageChanged(AnnoStateKey stateKey);
}
