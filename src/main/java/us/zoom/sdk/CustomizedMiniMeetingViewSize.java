package us.zoom.sdk;

/**
 * The size the app asks for the mini meeting window; the UI service hands it on.
 */
public class CustomizedMiniMeetingViewSize {
}
