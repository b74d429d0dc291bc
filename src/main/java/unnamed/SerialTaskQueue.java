/*
 * Holds an executor, a lock object, a running flag and a pending task list, and starts with the
 * list empty. The notifier argument is not stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class SerialTaskQueue {
    public final Executor executor;
    public final Object lock;
    public boolean running;
    public final ArrayList pending;

    public SerialTaskQueue(Executor executor, TaskNotifier notifier) {
        // getClass() throws NullPointerException for a null executor, so construction fails before
        // any field is set.
        executor.getClass();
        this.executor = executor;
        this.lock = new Object();
        this.pending = new ArrayList();
    }
}
