package us.zoom.module.api.telemetry;

import androidx.annotation.Keep;

import us.zoom.bridge.template.IZmService;

/** The telemetry of the contact pages' phone actions. */
@Keep
public interface IContactTelemetryService extends IZmService {

    /** The user acted on a contact's phone number (call type, start and end page, direction, result). */
    void trackingPhoneV2InteractionEvents(int callType, int startTime, int endTime, int callDirection, int status);
}
