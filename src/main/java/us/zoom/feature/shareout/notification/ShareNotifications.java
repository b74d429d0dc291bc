package us.zoom.feature.shareout.notification;

import unnamed.SharedFlow;

/**
 * Separate flows for start, stop and error notices. Each one is collected independently.
 */
public interface ShareNotifications {

    SharedFlow getShareStartNotice();
    SharedFlow getShareStopNotice();
    SharedFlow getShareErrorNotice();
}
