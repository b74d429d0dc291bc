/*
 * Owns the capture-preventor lifecycle. initialize creates a main-thread coroutine scope and then
 * obtains the API from the supplied provider, and release tears both down again. The state holder
 * and DI container are created lazily on first access and survive release. The scope and API exist
 * only between initialize and release. A boolean flag turns a repeated initialize, or a release
 * without a matching initialize, into a logged warning and an early return.
 */
package us.zoom.uicommon.capture.preventor.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.di.CapturePreventorDiContainerImpl
import us.zoom.uicommon.capture.preventor.state.CapturePreventorStateImpl

internal class CapturePreventorMgrImpl : ICapturePreventorMgr, ICapturePreventorHost {

    companion object {
        private const val LOG_TAG = "CapturePreventorMgrImpl"
    }

    /**
     * NONE means the initializer takes no lock, so a first access racing from several threads
     * could build more than one container.
     */
    private val diContainer: CapturePreventorDiContainerImpl by lazy(LazyThreadSafetyMode.NONE) {
        CapturePreventorDiContainerImpl(this)
    }

    private val capturePreventorState: CapturePreventorStateImpl by lazy(LazyThreadSafetyMode.NONE) {
        CapturePreventorStateImpl()
    }

    override fun getState(): CapturePreventorStateImpl = capturePreventorState

    override fun getApi(): CapturePreventorApi? = _api

    override fun getLifecycleScope(): CapturePreventorScope? = _lifecycleScope

    override fun getDi(): CapturePreventorDiContainerImpl = diContainer

    private var _api: CapturePreventorApi? = null

    private var _lifecycleScope: CapturePreventorScope? = null

    private var initialized: Boolean = false

    override fun initialize(apiProvider: () -> CapturePreventorApi) {
        if (initialized) {
            LogHelper.warn(LOG_TAG, "[initialize] already isInitialized")
            return
        }

        LogHelper.info(LOG_TAG, "[initialize]")

        initialized = true

        // SupervisorJob keeps one failing child from cancelling its siblings; Main.immediate runs
        // work at once when already on the main thread.
        _lifecycleScope = CapturePreventorScope(SupervisorJob() + Dispatchers.Main.immediate)

        _api = apiProvider()
    }

    override fun release() {

        if (initialized) {
            LogHelper.info(LOG_TAG, "[release]")
        } else {
            LogHelper.warn(LOG_TAG, "[release] not initialized")
            return
        }
        initialized = false

        di.releaseCapturePreventor()

        // The DI container is released before the scope closes; nulling it afterwards makes
        // getLifecycleScope return null until the next initialize.
        _lifecycleScope?.close()
        _lifecycleScope = null

        _api = null
    }

}
