/*
 * Reports car connection and interaction events to the main service's CarPlay tracking call,
 * tagging each with the current make and model. Events differ in the last argument: 1 for connect,
 * 9 for disconnect, 10 or 11 for a connected or disconnected state, and 5 for an interaction. The
 * first argument is 0 except for interactions, and calls are dropped when the main service is
 * absent.
 */
package com.belrozo.videobox.auto;

import us.zoom.bridge.ServiceBridge;

import us.zoom.module.api.IMainService;

public class CarPlayTracker {

    public static final String EVENT_NAME = "AutoEventTracking";

    private static String carMake = "Android_Auto_make";
    private static String carModel = "Android_Auto_model";

    public static void trackConnect() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.trackingCarPlayInteract(0, carMake, carModel, 1);
        }
    }

    public static void trackDisconnect() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.trackingCarPlayInteract(0, carMake, carModel, 9);
        }
    }

    public static void trackConnectState(boolean isConnection) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.trackingCarPlayInteract(0, carMake, carModel, isConnection ? 10 : 11);
        }
    }

    public static void trackInteraction(long actionId) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.trackingCarPlayInteract(actionId, carMake, carModel, 5);
        }
    }

    /**
     * Make and model are static, so a change applies to every later event from any caller.
     */
    public static void setCarMake(String make) {
        carMake = make;
    }

    public static void setCarModel(String model) {
        carModel = model;
    }
}
