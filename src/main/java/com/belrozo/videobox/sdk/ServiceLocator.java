/*
 * A static holder for the SdkUiCallback. getService returns the installed callback or, when none
 * is set (including after setService(null)), creates an EmptyConfSdkCallback and keeps it for
 * later calls.
 */
package com.belrozo.videobox.sdk;

public class ServiceLocator {

    private static final String TAG = "b0";

    private static SdkUiCallback service;

    public static SdkUiCallback getService() {
        if (service == null) {
            service = new EmptyConfSdkCallback();
        }
        return service;
    }

    public static void setService(SdkUiCallback service) {
        ServiceLocator.service = service;
    }
}
