/*
 * Declares the callbacks an annotation component uses to report its lifecycle, its view and
 * toolbar state, its enable and support flags, and a switch of share source, which arrives as both
 * the old and the new source.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener;

import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;

import us.zoom.meeting.sharesource.data.ShareSourceInfo;

public interface AnnotationEventListener {

    void onAnnotationStateUpdate();

    void onAnnotationViewClose();

    void onToolbarVisibilityChanged(boolean z);

    void onAnnotationStartUp(AnnotationStartInfo annotationStartInfo);

    void onAnnotationShutDown();

    void onAnnotationEnableStatusChanged(boolean z);

    void onAnnotationSupportChanged(boolean z);

    void onAnnotationShareSourceChanged(ShareSourceInfo.NormalShare oldSource, ShareSourceInfo.NormalShare newSource);
}
