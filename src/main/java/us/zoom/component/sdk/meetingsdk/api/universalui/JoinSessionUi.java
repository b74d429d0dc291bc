package us.zoom.component.sdk.meetingsdk.api.universalui;

/**
 * The engine's join-session panel. Nothing in the business line calls it through this type yet.
 */
public interface JoinSessionUi {
}
