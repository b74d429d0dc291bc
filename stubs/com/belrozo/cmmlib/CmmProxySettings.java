/*
 * Stand-in for the native client engine's proxy settings (cmmlib, whose library can't be had). The
 * engine reads the device's proxy through the context given to initialize; the stand-in makes no
 * connection of its own, so it only keeps that context.
 */
package com.belrozo.cmmlib;

import android.content.Context;

public class CmmProxySettings {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
