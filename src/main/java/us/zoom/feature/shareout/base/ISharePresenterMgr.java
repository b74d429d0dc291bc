/*
 * Contract for the share-out manager. It is initialized with a Context and a zero-argument Kotlin
 * function that yields the ShareOutApi, and it can be released. Its getters expose UI state,
 * notifications, the API and the DI component.
 */
package us.zoom.feature.shareout.base;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.feature.shareout.api.ShareOutApi;
import us.zoom.feature.shareout.di.ShareDi;
import us.zoom.feature.shareout.notification.ShareNotifications;
import us.zoom.feature.shareout.state.ShareUiState;

public interface ISharePresenterMgr {

    void initialize(Context context, Function0<? extends ShareOutApi> function0);

    void release();

    public ShareUiState getUiState();

    public ShareNotifications getNotifications();

    public ShareOutApi getApi();

    public ShareDi getDi();
}
