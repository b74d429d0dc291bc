package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

/**
 * Told when the network needs the user: a proxy that asks for credentials, or a server
 * certificate that failed the check. Added through ZoomSDK.addNetworkConnectionListener().
 */
public interface NetworkConnectionListener extends IListener {

    void onProxySettingNotification(ProxySettingHandler handler);

    void onSSLCertVerifyNotification(SSLCertVerifyHandler handler);
}
