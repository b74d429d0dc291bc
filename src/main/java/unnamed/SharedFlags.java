/*
 * Holds two process-wide atomic flags, both starting false, that any code can read and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
    public static final AtomicBoolean primaryFlag = new AtomicBoolean(false);
    public static final AtomicBoolean secondaryFlag = new AtomicBoolean(false);
}
