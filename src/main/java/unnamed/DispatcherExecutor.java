/*
 * Executor backed by a TaskDispatcher: a task is dispatched when the dispatcher reports that
 * dispatch is needed, and otherwise runs at once on the calling thread. AsyncUtils.asDispatcher
 * unwraps it back to the same dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor implements Executor {
    public final TaskDispatcher dispatcher;

    public DispatcherExecutor(TaskDispatcher taskDispatcher) {
        this.dispatcher = taskDispatcher;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        TaskDispatcher taskDispatcher = this.dispatcher;
        EmptyContext context = EmptyContext.INSTANCE;
        // Always checks against the empty context; when no dispatch is needed, the runnable
        // finishes before execute returns.
        if (taskDispatcher.isDispatchNeeded(context)) {
            taskDispatcher.dispatch(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
