/*
 * Initialization step that sets up the web view facade from a task. The facade is first
 * initialized with the task's context and is then given the host configuration.
 */
package us.zoom.unifywebview.spi;

import androidx.annotation.NonNull;

import us.zoom.android.initializaition.InitTask;
import us.zoom.unifywebview.UnifyWebViewFacade;

public final class UnifyWebViewInitTaskHandler implements InitTask<UnifyWebViewInitTask> {
    public static final int DEFAULT_ID = 0;

    @Override
    public void run(@NonNull UnifyWebViewInitTask task) {
        UnifyWebViewFacade.INSTANCE.init(task.getContext());
        UnifyWebViewFacade.INSTANCE.setHost(task.getConfig());
    }
}
