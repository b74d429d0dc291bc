package us.zoom.hybrid.safeweb.funcs;

/**
 * Tells which kind of web app a web view hosts.
 */
public interface AppTypeHandler {
    int onGetUnifyWebViewAppType();
}
