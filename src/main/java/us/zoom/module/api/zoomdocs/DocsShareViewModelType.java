package us.zoom.module.api.zoomdocs;

/**
 * The docs share events a meeting screen can observe: a share starts or stops (with the doc's
 * path), the share's status changes, and the toolbar or the share icon needs a refresh.
 */
public enum DocsShareViewModelType {
    START,
    STOP,
    STATUS_CHANGE,
    REFRESH_TOOLBAR,
    REFRESH_SHARE_ICON
}
