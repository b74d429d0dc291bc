package us.zoom.component.sdk.meetingsdk.api.universalui;

/**
 * The engine's archiving panel. Nothing in the business line calls it through this type yet.
 */
public interface ArchiveUi {
}
