/*
 * Forwards a phone interaction event to the contact telemetry service found through the service
 * bridge; when no such service is registered, the event is dropped without error.
 */
package us.zoom.zimmsg.telemetry;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.telemetry.IContactTelemetryService;

public final class ContactPhoneTelemetry {
    public static final int DEFAULT = 0;
    public static final ContactPhoneTelemetry INSTANCE = new ContactPhoneTelemetry();

    private ContactPhoneTelemetry() {}

    public static void trackPhoneV2Interaction(int callType, int startTime, int endTime, int callDirection, int status) {
        // The service is looked up on every call, so a service registered after startup is picked
        // up.
        IContactTelemetryService contactPhoneService = ServiceBridge.getInstance().getService(IContactTelemetryService.class);
        if (contactPhoneService != null) {
            contactPhoneService.trackingPhoneV2InteractionEvents(callType, startTime, endTime, callDirection, status);
        }
    }
}
