/*
 * Stand-in for the native client engine's common app (JNI; the engine can't be had): engine-wide
 * setup and teardown for the SDK.
 */
package com.belrozo.videobox.ptapp;

public class ZmCommonApp {

    private final ZmSdkApp sdkApp;
    private final ZmLoginApp loginApp;

    ZmCommonApp(ZmSdkApp sdkApp, ZmLoginApp loginApp) {
        this.sdkApp = sdkApp;
        this.loginApp = loginApp;
    }

    /** Drops the SDK's auth and sign-in, so the next initialize authenticates again. */
    public void unInitializeForSDK() {
        sdkApp.reset();
        loginApp.setWebSignedOn(false);
    }
}
