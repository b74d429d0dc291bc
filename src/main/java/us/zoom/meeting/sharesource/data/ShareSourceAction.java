package us.zoom.meeting.sharesource.data;

/**
 * Why the share source list is refreshed. The value is only logged with the new list; every reason
 * refreshes the list the same way.
 */
public enum ShareSourceAction {
    SynchronizeSpecificShareSource,
    ShareSourceViewable,
    ShareSessionCompleted,
    ShareSourceClosed,
    GreenRoomViewing,
    GreenRoomNotViewing,
    WhiteboardEnabled,
    WhiteboardDisabled,
    ZoomDocsEnabled,
    ZoomDocsDisabled,
    ShowShareManually,
    ShowShareManuallyAlt,
    NormalShareSourceSelected,
    Resume
}
