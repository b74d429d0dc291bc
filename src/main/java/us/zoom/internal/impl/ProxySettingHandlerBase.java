package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.sdk.ProxySettingHandler;

/**
 * Carries a proxy's request for credentials to the app and its answer back to the native app.
 */
public class ProxySettingHandlerBase implements ProxySettingHandler {
    private String proxyHost;
    private int proxyPort;

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    @Override
    public String getProxyHost() {
        return proxyHost;
    }

    @Override
    public int getProxyPort() {
        return proxyPort;
    }

    @Override
    public void input(String userName, String password) {
        ZmPTApp.getInstance().getCommonApp().userInputUsernamePasswordForProxy(proxyHost, proxyPort, userName, password, false);
    }

    @Override
    public void cancel() {
        ZmPTApp.getInstance().getCommonApp().userInputUsernamePasswordForProxy(proxyHost, proxyPort, "", "", true);
    }
}
