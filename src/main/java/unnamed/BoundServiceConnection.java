/*
 * Abstract base that joins dk with Android's ServiceConnection callbacks, leaving every method to
 * subclasses.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements dk, ServiceConnection {}
