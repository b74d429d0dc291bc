/*
 * Stand-in for the native client engine's app object (the JNI class whose body lives in the
 * engine's libraries, which can't be had). It hands out the engine's sub-apps, each keeping the
 * state the code sets and reads back.
 */
package com.belrozo.videobox.ptapp;

public class ZmPTApp {

    private static final ZmPTApp instance = new ZmPTApp();

    private final ZmSdkApp sdkApp = new ZmSdkApp();
    private final ZmLoginApp loginApp = new ZmLoginApp();
    private final ZmCommonApp commonApp = new ZmCommonApp(sdkApp, loginApp);
    private final ZmConfApp confApp = new ZmConfApp();
    private final ZmUserApp userApp = new ZmUserApp();
    private final ZmSipApp sipApp = new ZmSipApp();

    public static ZmPTApp getInstance() {
        return instance;
    }

    public ZmSdkApp getSdkApp() {
        return sdkApp;
    }

    public ZmLoginApp getLoginApp() {
        return loginApp;
    }

    public ZmCommonApp getCommonApp() {
        return commonApp;
    }

    public ZmConfApp getConfApp() {
        return confApp;
    }

    public ZmUserApp getUserApp() {
        return userApp;
    }

    public ZmSipApp getSipApp() {
        return sipApp;
    }

    private final ZmZClipsApp zClipsApp = new ZmZClipsApp();

    public ZmZClipsApp getZClipsApp() {
        return zClipsApp;
    }
}
