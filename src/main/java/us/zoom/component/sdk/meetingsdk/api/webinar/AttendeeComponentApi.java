package us.zoom.component.sdk.meetingsdk.api.webinar;

/**
 * The engine's webinar attendee component. Nothing in the business line calls it through this type yet.
 */
public interface AttendeeComponentApi {
}
