package us.zoom.feature.shareviewer.notification;

/**
 * The share viewer's notification holder. The viewer posts no notifications of its own; the share
 * source's notifications carry the content-size events.
 */
public final class ShareViewerNotifications {
}
