package us.zoom.internal.eventtrack;

import us.zoom.sdk.ZoomSDKVideoSourceHelper;

// The video source helper the SDK hands out; it has no calls to report yet.
public class VideoSourceHelperTracker implements ZoomSDKVideoSourceHelper {
}
