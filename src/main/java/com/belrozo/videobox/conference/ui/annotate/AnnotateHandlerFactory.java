/*
 * Chooses which annotation handle implementation to create, based on a configuration switch.
 */
package com.belrozo.videobox.conference.ui.annotate;

import com.belrozo.videobox.conference.ui.view.share.ShareViewAnnoHandle;
import com.belrozo.videobox.config.ConfigHelper;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnoHandle;
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.NewAnnotationHandle;

public final class AnnotateHandlerFactory {
    public static final AnnotateHandlerFactory INSTANCE = new AnnotateHandlerFactory();

    private AnnotateHandlerFactory() {
    }

    /**
     * Builds a new handle on every call: NewAnnotationHandle when ConfigHelper reports new
     * annotation enabled, otherwise ShareViewAnnoHandle.
     */
    public final AnnoHandle createAnnotateHandler() {
        if (ConfigHelper.isNewAnnotationEnabled()) {
            return new NewAnnotationHandle();
        }
        return new ShareViewAnnoHandle();
    }
}
