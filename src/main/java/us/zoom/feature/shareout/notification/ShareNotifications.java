/*
 * Exposes share notices as SharedFlows. Start notices carry SharePresenterAlert, stop notices
 * carry ExternalExecution, and the error notice flow has no element type.
 */
package us.zoom.feature.shareout.notification;

import kotlinx.coroutines.flow.SharedFlow;
import us.zoom.feature.shareout.data.ExternalExecution;
import us.zoom.feature.shareout.data.SharePresenterAlert;

public interface ShareNotifications {

    SharedFlow<SharePresenterAlert> getShareStartNotice();
    SharedFlow<ExternalExecution> getShareStopNotice();
    SharedFlow getShareErrorNotice();
}
