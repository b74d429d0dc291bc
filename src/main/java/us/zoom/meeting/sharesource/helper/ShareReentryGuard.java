package us.zoom.meeting.sharesource.helper;

import kotlin.jvm.functions.Function0;

public final class ShareReentryGuard {
    private boolean running;

    // Marks the guard as running only while the action executes.
    public final void runGuarded(Function0 action) {
        this.running = true;
        action.invoke();
        this.running = false;
    }

    /**
     * True while an action passed to runGuarded is executing, so code that the action calls can
     * detect reentry.
     */
    public final boolean isRunning() {
        return this.running;
    }
}
