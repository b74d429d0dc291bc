package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A change of the annotation on the shared content: either it shut down, or it started with the
 * given start info.
 */
public final class AnnotateStatus {

    private final boolean shutDown;
    @Nullable
    private final AnnotationStartInfo startInfo;

    public AnnotateStatus(boolean shutDown, @Nullable AnnotationStartInfo startInfo) {
        this.shutDown = shutDown;
        this.startInfo = startInfo;
    }

    public boolean isShutDown() {
        return shutDown;
    }

    /** How the annotation started; null for a shutdown. */
    @Nullable
    public AnnotationStartInfo startInfo() {
        return startInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "AnnotateStatus(shutDown=" + shutDown + ", startInfo=" + startInfo + ")";
    }
}
