/*
 * Holds a zero default code and two shared AtomicBoolean flags that start false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags2 {
    public static final int DEFAULT_CODE = 0;
    public static final AtomicBoolean firstFlag = new AtomicBoolean();
    public static final AtomicBoolean secondFlag = new AtomicBoolean();
}
