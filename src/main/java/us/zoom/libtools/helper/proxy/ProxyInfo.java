package us.zoom.libtools.helper.proxy;

import java.net.InetSocketAddress;
import java.net.Proxy;

import unnamed.BundleFactory;

public class ProxyInfo {
    private Proxy proxy;

    public ProxyInfo(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * A null or direct proxy, or one with no address, yields null here and 0 from getPort.
     */
    public String getHost() {
        if (this.proxy != null && this.proxy.type() != Proxy.Type.DIRECT) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) this.proxy.address();
            if (inetSocketAddress != null) {
                return inetSocketAddress.getHostName();
            }
        }
        return null;
    }

    public int getPort() {
        if (this.proxy != null && this.proxy.type() != Proxy.Type.DIRECT) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) this.proxy.address();
            if (inetSocketAddress != null) {
                return inetSocketAddress.getPort();
            }
        }
        return 0;
    }

    public Proxy.Type getType() {
        return this.proxy == null ? Proxy.Type.DIRECT : this.proxy.type();
    }

    @Override
    public String toString() {
        Proxy.Type type = getType();
        if (type == Proxy.Type.DIRECT || this.proxy == null) {
            return "";
        }
        String typeName = null;
        if (type == Proxy.Type.HTTP) {
            typeName = "http";
        } else if (type == Proxy.Type.SOCKS) {
            typeName = "socks";
        }
        return typeName == null ? "" : BundleFactory.concatToBuilder(typeName, "://").append(getHost()).append(":").append(getPort()).toString();
    }
}
