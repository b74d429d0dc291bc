package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * An annotation session that started: whether it was started in local mode (from a room device
 * or by the local user) and the annotation handle it draws on.
 */
public final class AnnotationStartInfo {

    private final boolean localMode;
    private final long handle;

    public AnnotationStartInfo(boolean localMode, long handle) {
        this.localMode = localMode;
        this.handle = handle;
    }

    /** Whether the session was started in local mode. */
    public boolean startType() {
        return localMode;
    }

    /** The annotation handle the session draws on. */
    public long startTarget() {
        return handle;
    }

    @NonNull
    @Override
    public String toString() {
        return "AnnotationStartInfo(localMode=" + localMode + ", handle=" + handle + ")";
    }
}
