/*
 * The callbacks the annotation toolbar helper relays: status changes, startup with its
 * AnnotationStartInfo, shutdown, and toolbar-visibility requests.
 */
package com.belrozo.videobox.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;

public interface ScreenShareAnnotationToolbarListener {

    void onAnnoStatusChanged();

    void onAnnotateShutDown();

    void onAnnotateStartedUp(@NonNull AnnotationStartInfo startInfo);

    void setAnnoToolbarVisible(boolean visible);
}
