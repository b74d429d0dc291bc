/*
 * Builds each thread through the JDK default factory after wrapping the runnable in a TaggedTask
 * with tag 4, then renames it, so every thread from one factory carries the same name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        TaggedTask wrapped = new TaggedTask(runnable, (byte) 4);
        Thread thread = this.delegate.newThread(wrapped);
        thread.setName(this.threadName);
        return thread;
    }
}
