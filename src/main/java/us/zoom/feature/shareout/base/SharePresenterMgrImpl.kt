/*
 * Holds the state of a share session: initialize sets the app context, a coroutine scope on the
 * main dispatcher and the API object built by the given provider, and release clears all three.
 * The DI container, notifier and UI state are built lazily on first access and release does not
 * drop them, so they persist across cycles. Calls must alternate: a second initialize, or a
 * release with no initialize before it, only logs and returns.
 */
package us.zoom.feature.shareout.base

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareOutApi
import us.zoom.feature.shareout.di.SharePresenterDiContainer
import us.zoom.feature.shareout.notification.SharePresenterNotifier
import us.zoom.feature.shareout.state.SharePresenterUiState

internal class SharePresenterMgrImpl : ISharePresenterMgr, ISharePresenterHost {
  private var isInitialized: Boolean = false
  private var appCtx: Context? = null
  /**
   * NONE mode does no locking on first access, and the container is given this instance as its
   * host.
   */
  private val diContainerLazy = lazy(LazyThreadSafetyMode.NONE) { SharePresenterDiContainer(this) }
  private val diContainer by diContainerLazy
  private val notificationsLazy = lazy(LazyThreadSafetyMode.NONE) { SharePresenterNotifier() }
  private val notifier by notificationsLazy
  private val uiStateLazy = lazy(LazyThreadSafetyMode.NONE) { SharePresenterUiState() }
  private val state by uiStateLazy
  private var lifecycleScope: ShareCoroutineScope? = null
  private var api: ShareOutApi? = null

  internal companion object {
    private const val TAG = "SharePresenterMgrImpl"
  }

  override fun getApi(): ShareOutApi? = api

  override fun getAppCtx(): Context? = appCtx

  override fun initialize(appContext: Context, apiProvider: () -> ShareOutApi) {
    if (isInitialized) {
      LogHelper.warn(TAG, "[initialize] already isInitialized")
      return
    }
    LogHelper.info(TAG, "[initialize]")

    isInitialized = true
    appCtx = appContext
    // SupervisorJob keeps one failing child from cancelling its siblings, and Main.immediate runs
    // work at once when already on the main thread.
    lifecycleScope = ShareCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // The provider runs once per initialize, after the scope exists.
    api = apiProvider()
  }

  override fun release() {
    if (!isInitialized) {
      LogHelper.error(TAG, "[release] not initialized")
      return
    }
    LogHelper.info(TAG, "[release]")

    isInitialized = false
    appCtx = null

    // The scope is closed before its reference is dropped, and getLifecycleScope returns null
    // until initialize runs again.
    lifecycleScope?.close()
    lifecycleScope = null

    api = null
  }

  override fun getDi(): SharePresenterDiContainer = diContainer

  override fun getLifecycleScope(): ShareCoroutineScope? = lifecycleScope

  override fun getNotifications(): SharePresenterNotifier = notifier

  override fun getUiState(): SharePresenterUiState = state
}
