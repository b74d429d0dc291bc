package us.zoom.meeting.sharesource.base;

import android.content.Context;

import us.zoom.meeting.sharesource.api.ShareSourceApi;
import us.zoom.meeting.sharesource.notification.ShareNotificationController;
import us.zoom.meeting.sharesource.state.ShareStateStore;

/**
 * What the share source manager hands to its data sources and use cases: the api, the application
 * context and lifecycle scope (null outside initialize/release), the notifications to post and the
 * states to write.
 */
public interface IShareSourceMgrHost {
    ShareSourceApi getApi();

    Context getAppCtx();

    ShareSourceScope getLifecycleScope();

    ShareNotificationController getNotifications();

    ShareStateStore getStates();
}
