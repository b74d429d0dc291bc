/*
 * Singleton ProxySelector that sends every connection direct. select returns a one-element list
 * holding Proxy.NO_PROXY for any non-null URI, and connectFailed ignores failures.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NoProxySelector
extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Nothing is recorded, because no proxy is ever chosen.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        // A null URI throws IllegalArgumentException, so the following return is never reached.
        Intrinsics.throwIllegalArgument("uri must not be null");
        return null;
    }
}
