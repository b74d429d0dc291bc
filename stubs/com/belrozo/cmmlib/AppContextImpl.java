/*
 * Stand-in for the native client engine's app names (cmmlib, whose library can't be had).
 */
package com.belrozo.cmmlib;

public final class AppContextImpl {

    /** The app name under which the chat and conference settings are kept. */
    public static final String APP_NAME_CHAT = "ZoomChat";

    private AppContextImpl() {
    }
}
