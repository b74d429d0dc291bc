package us.zoom.sdk;

/**
 * A proxy that asks for credentials. Answer with input() or cancel().
 */
public interface ProxySettingHandler {

    String getProxyHost();

    int getProxyPort();

    void input(String userName, String password);

    void cancel();
}
