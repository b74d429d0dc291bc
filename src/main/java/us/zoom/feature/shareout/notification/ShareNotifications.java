package us.zoom.feature.shareout.notification;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Separate flows for start, stop and error notices. Each one is collected independently.
 */
public interface ShareNotifications {

    SharedFlow getShareStartNotice();
    SharedFlow getShareStopNotice();
    SharedFlow getShareErrorNotice();
}
