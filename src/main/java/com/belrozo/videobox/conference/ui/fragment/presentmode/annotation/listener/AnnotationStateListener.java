/*
 * Declares the callbacks a listener receives as annotation state moves through its lifecycle, from
 * the view opening, hiding and closing to start-up, reset and shut-down, plus flag and toolbar
 * changes and user or presenter changes, the last two carrying a UserEvent.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener;

import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;
import com.belrozo.videobox.conference.model.data.UserEvent;

public interface AnnotationStateListener {

    void onAnnotationViewOpen();

    void onAnnotationViewClose();

    void onToolbarVisibilityChanged(boolean z);

    void onAnnotationStartUp(AnnotationStartInfo annotationStartInfo);

    void onAnnotationShutDown();

    void onAnnotationEnableStatusChanged(boolean z);

    void onAnnotationSupportChanged(boolean z);

    void onAnnotationReset();

    void onAnnotationViewHidden();

    void onAnnotationUserChanged(UserEvent userEvent);

    void onAnnotationPresenterChanged(UserEvent userEvent);
}
