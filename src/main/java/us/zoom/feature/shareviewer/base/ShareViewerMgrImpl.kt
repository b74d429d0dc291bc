/*
 * Manages the share viewer's runtime. A one-time initialize stores the context, builds a coroutine
 * scope on a supervisor job using the main dispatcher's immediate variant, and gets the api from
 * the caller's provider. release clears those three and closes the scope. An initialized flag
 * turns a repeated initialize or release into a logged warning with no effect, so release must
 * come before the next initialize. The DI container, notifications and UI state are built lazily
 * on first access and are kept across release.
 */
package us.zoom.feature.shareviewer.base

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.api.ShareViewerApi
import us.zoom.feature.shareviewer.di.ShareViewerDiContainer
import us.zoom.feature.shareviewer.notification.ShareViewerNotifications
import us.zoom.feature.shareviewer.state.ShareViewerUiState

class ShareViewerMgrImpl : ShareViewerMgr, ShareViewerDependencies {

    companion object {
        private const val TAG = "ShareViewerMgrImpl"
    }

    /**
     * These have public reads and private writes. Only initialize and release change them, and
     * both are null before initialize and after release.
     */
    override var api: ShareViewerApi? = null
        private set
    override var lifecycleScope: ShareViewerCoroutineScope? = null
        private set

    private var appContext: Context? = null

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so first access must come from a single
     * thread. The container receives this manager as its dependencies.
     */
    private val diLazy = lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerDiContainer(this)
    }

    private val notificationsLazy = lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerNotifications()
    }

    private val uiStateLazy = lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerUiState()
    }

    private val _shareViewerDiContainer get() = diLazy.value

    private val _shareViewerNotifiaction get() = notificationsLazy.value

    private val _shareViewerUiState get() = uiStateLazy.value
    override fun getDi(): ShareViewerDiContainer =
        _shareViewerDiContainer
    override fun getNotifications(): ShareViewerNotifications =
        _shareViewerNotifiaction
    override fun getUiState(): ShareViewerUiState =
        _shareViewerUiState
    override val appCtx: Context?
        get() = appContext

    private var initialized = false

    override fun initialize(context: Context, provider: () -> ShareViewerApi) {
        if (initialized) {
            LogHelper.warn(
                TAG,
                "[initialize] already isInitialized"
            )
            return
        }
        LogHelper.info(TAG, "[initialize]")
        initialized = true
        appContext = context
        // The SupervisorJob keeps one failing child from cancelling its siblings or the scope.
        // Main.immediate runs launched work at once when the caller is already on the main thread.
        val supervisorJob = SupervisorJob()
        lifecycleScope = ShareViewerCoroutineScope(supervisorJob + Dispatchers.Main.immediate)
        // The provider is called once per successful initialize, after the context and scope are
        // already set.
        api = provider()
    }

    override fun release() {
        if (initialized) {
            LogHelper.info(TAG, "[release]")
            initialized = false
            appContext = null
            // The scope is closed before its reference is dropped, and the next initialize builds
            // a fresh one.
            lifecycleScope?.close()
            lifecycleScope = null
            api = null
        } else {
            LogHelper.warn(
                TAG,
                "[release] not initialized"
            )
        }
    }
}
