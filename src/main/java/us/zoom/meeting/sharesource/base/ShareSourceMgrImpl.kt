/*
 * Manages the share-source module's lifetime. initialize stores the context, builds a
 * supervisor-backed main-thread scope, then creates the API from the given factory; release closes
 * the scope and clears these fields again. The DI container, notifier and state holder are created
 * lazily and stay readable across releases. A second initialize, or a release without a prior
 * initialize, is only logged.
 */
package us.zoom.meeting.sharesource.base

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.di.ShareSourceDiContainer
import us.zoom.meeting.sharesource.notification.ShareSourceNotifier
import us.zoom.meeting.sharesource.state.ShareSourceState

class ShareSourceMgrImpl : IShareSourceMgr, IShareSourceMgrHost {

    companion object {
        private const val TAG = "ShareSourceMgrImpl"
    }

    /**
     * NONE mode skips locking, so first access must stay on one thread; the container and the
     * state holder get this manager as their host.
     */
    private val diLazy: Lazy<ShareSourceDiContainer> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { ShareSourceDiContainer(this) }
    )

    private val diContainer by diLazy

    private val notificationsLazy: Lazy<ShareSourceNotifier> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { ShareSourceNotifier() }
    )

    private val notifier by notificationsLazy

    private val statesLazy: Lazy<ShareSourceState> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { ShareSourceState(this) }
    )

    private val sourceStates by statesLazy

    private var isInitialized: Boolean = false

    private var appCtx: Context? = null

    private var lifecycleScope: ShareSourceScope? = null

    private var api: ShareSourceApi? = null

    override fun getDi(): ShareSourceDiContainer = diContainer

    override fun getApi(): ShareSourceApi? = api

    override fun getAppCtx(): Context? = appCtx

    override fun getLifecycleScope(): ShareSourceScope? = lifecycleScope

    override fun getNotifications(): ShareSourceNotifier = notifier

    override fun getStates(): ShareSourceState = sourceStates

    override fun initialize(
        context: Context,
        scopeFactory: () -> ShareSourceApi
    ) {
        if (isInitialized) {
            LogHelper.warn(
                TAG,
                "[initialize] already isInitialized"
            )
            return
        }

        LogHelper.info(
            TAG,
            "[initialize]"
        )

        // The flag is set before the factory runs, so a factory that calls back in finds an
        // initialized manager with its scope in place but a null API.
        isInitialized = true
        appCtx = context

        // Coroutine context backing the lifecycle scope
        val job = SupervisorJob()
        // SupervisorJob keeps one failing child from cancelling the others; Main.immediate runs
        // work at once when the caller is already on the main thread.
        val scopeContext: CoroutineContext = job + Dispatchers.Main.immediate
        lifecycleScope = ShareSourceScope(scopeContext)

        api = scopeFactory.invoke()
    }

    override fun release() {
        LogHelper.info(
            TAG,
            "[release]"
        )

        if (isInitialized) {
            LogHelper.info(
                TAG,
                "[release]"
            )

            isInitialized = false

            appCtx = null

            // The scope is closed before the DI container is released; if nothing has read the
            // container yet, this access creates it only to release it.
            lifecycleScope?.close()

            diContainer.release()

            lifecycleScope = null
            api = null
        } else {
            LogHelper.error(
                TAG,
                "[release] not initialized"
            )
        }
    }
}
