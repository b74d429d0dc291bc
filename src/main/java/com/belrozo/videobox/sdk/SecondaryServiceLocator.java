/*
 * A static holder for the SecondaryService. getService returns the installed service or, when none
 * is set (including after setService(null)), creates an EmptySecondaryService and keeps it for
 * later calls.
 */
package com.belrozo.videobox.sdk;

public class SecondaryServiceLocator {

    private static SecondaryService service;

    public static SecondaryService getService() {
        if (service == null) {
            service = new EmptySecondaryService();
        }
        return service;
    }

    public static void setService(SecondaryService service) {
        SecondaryServiceLocator.service = service;
    }
}
