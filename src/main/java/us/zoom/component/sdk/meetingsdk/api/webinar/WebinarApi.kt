package us.zoom.component.sdk.meetingsdk.api.webinar

/**
 * The webinar area of the service container: attendee raise-hand and the attendee component.
 */
interface WebinarApi {
    fun attendeeRaiseHand(): AttendeeRaiseHandApi

    fun attendeeComponent(): AttendeeComponentApi
}
