/*
 * Passes a remote IBinder, descriptor and tag unchanged to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderStubProxy extends BaseBinderProxy {
    public BinderStubProxy(IBinder remote, String descriptor, byte tag) {
        super(remote, descriptor, tag);
    }
}
