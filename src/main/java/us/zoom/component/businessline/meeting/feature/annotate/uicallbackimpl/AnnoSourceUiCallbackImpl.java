package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;

/**
 * Wraps the annotation source (the share or whiteboard being annotated) for the component manager.
 */
public class AnnoSourceUiCallbackImpl {
    private final IAnnoSourceApi sourceApi;

    public AnnoSourceUiCallbackImpl(IAnnoSourceApi sourceApi) {
        this.sourceApi = sourceApi;
    }
}
