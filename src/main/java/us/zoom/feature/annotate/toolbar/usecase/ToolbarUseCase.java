package us.zoom.feature.annotate.toolbar.usecase;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatedef.AnnoStateKey;

/**
 * The annotation events the toolbar reacts to: a page's size, a changed tool state, a clear
 * request and an annotation event, each for the annotation instance (type and id) it came from.
 */
public interface ToolbarUseCase {
    void onPageSizeChanged(int instType, long annoId, int pageWidth, int pageHeight);

    void onDataChanged(AnnoStateKey stateKey);

    void onClearRequested(int instType, long annoId);

    void onEventReceived(int instType, long annoId, AnnotationProtos.AnnoEventInfo eventInfo);
}
