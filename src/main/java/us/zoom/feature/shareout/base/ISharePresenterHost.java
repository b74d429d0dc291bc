package us.zoom.feature.shareout.base;

import android.content.Context;

import us.zoom.feature.shareout.api.ShareOutApi;
import us.zoom.feature.shareout.notification.ShareNotificationHandler;
import us.zoom.feature.shareout.state.ShareStateHandler;

/**
 * What the share presenter manager lends to its container, data sources and repositories: the api,
 * the application context and lifecycle scope (null outside initialize/release), the notifications
 * to post and the UI state to write.
 */
public interface ISharePresenterHost {
    ShareOutApi getApi();

    Context getAppCtx();

    ShareCoroutineScope getLifecycleScope();

    ShareNotificationHandler getNotifications();

    ShareStateHandler getUiState();
}
