/*
 * Contract for the share-viewer manager. It is initialized with a Context and a Kotlin factory
 * yielding the ShareViewerApi, and it can be released. Its getters expose UI state, notifications
 * and the DI component, but not the API itself.
 */
package us.zoom.feature.shareviewer.base;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.feature.shareviewer.api.ShareViewerApi;
import us.zoom.feature.shareviewer.di.ShareViewerComponent;
import us.zoom.feature.shareviewer.notification.ShareViewerNotifications;
import us.zoom.feature.shareviewer.state.ShareViewerUiState;

public interface ShareViewerMgr {

    void initialize(Context context, Function0<? extends ShareViewerApi> function0);

    void release();

    public ShareViewerUiState getUiState();

    public ShareViewerNotifications getNotifications();

    public ShareViewerComponent getDi();
}
