/*
 * Bundles an Android context, handed to the InitContext base, with a logger, a toast callback and
 * an issue listener. All three are fixed at construction and exposed through getters, stored as
 * passed with no null check.
 */
package us.zoom.apm.apis;

import android.content.Context;

import us.zoom.android.initializaition.InitContext;

public final class ApmInitializer extends InitContext {

    private final ApmLogger logger;

    private final ToastCallback toaster;

    private final ApmListener listener;

    public final ApmListener getListener() {
        return listener;
    }

    public final ApmLogger getLogger() {
        return logger;
    }

    public final ToastCallback getToaster() {
        return toaster;
    }

    public ApmInitializer(Context context, ApmLogger apmLogger, ToastCallback toastCallback, ApmListener apmListener) {
        super(context);
        this.logger = apmLogger;
        this.toaster = toastCallback;
        this.listener = apmListener;
    }
}
