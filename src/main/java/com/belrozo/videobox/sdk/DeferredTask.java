package com.belrozo.videobox.sdk;

import androidx.annotation.Nullable;

/**
 * A piece of work handed to {@link DeferredTaskQueue}: it runs at once while the queue is
 * enabled, and otherwise waits in the queue. A queued task with the same tag is replaced.
 */
public abstract class DeferredTask {

    @Nullable
    private final String tag;

    protected DeferredTask(@Nullable String tag) {
        this.tag = tag;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public abstract void execute();
}
