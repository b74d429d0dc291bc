package us.zoom.libtools.helper.proxy;

import android.content.Context;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

/** The proxies the device's network settings give for the app's web traffic. */
public class ProxyHelper {

    private static final String PROBE_URL = "https://www.example.com";

    /** The proxies to reach a web address through, in order; null when none can be read. */
    public static ProxyInfo[] getProxies(Context context) {
        ProxySelector selector = ProxySelector.getDefault();
        if (selector == null) {
            return null;
        }
        List<Proxy> proxies;
        try {
            proxies = selector.select(URI.create(PROBE_URL));
        } catch (Exception e) {
            return null;
        }
        if (proxies == null) {
            return null;
        }
        ProxyInfo[] result = new ProxyInfo[proxies.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new ProxyInfo(proxies.get(i));
        }
        return result;
    }
}
