package us.zoom.zapp.viewmodel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.zapp.data.ZappAppAction
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import java.util.EnumMap

/**
 * What the engine and the apps' scripts tell an instance's Zoom Apps pages, as flows the pages
 * collect while started: authorization results, detail pages to show, whether a request is
 * pending, camera requests, requests to open an app, app address and id changes.
 */
class ZappCallBackViewModel private constructor(val appInst: ZappAppInst) {

    companion object {
        private val instances = EnumMap<ZappAppInst, ZappCallBackViewModel>(ZappAppInst::class.java)

        /** The instance's view model, made on first use. */
        @JvmStatic
        fun getInstance(appInst: ZappAppInst): ZappCallBackViewModel = synchronized(instances) {
            instances.getOrPut(appInst) { ZappCallBackViewModel(appInst) }
        }

        private fun <T> eventFlow() = MutableSharedFlow<T>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    private val _authorizeResultFlow = eventFlow<ZappProtos.ZappAuthorizeResult>()
    val authorizeResultFlow: SharedFlow<ZappProtos.ZappAuthorizeResult> = _authorizeResultFlow

    private val _detailPageFlow = eventFlow<ZappProtos.ZappContext?>()
    val detailPageFlow: SharedFlow<ZappProtos.ZappContext?> = _detailPageFlow

    private val _pendingStateFlow = MutableStateFlow(false)
    val pendingStateFlow: StateFlow<Boolean> = _pendingStateFlow

    /** true: an app asks to turn the camera on, false: off. */
    private val videoPermissionFlow = eventFlow<Boolean>()

    private val _openRequestFlow = eventFlow<ZappAppAction>()
    val openRequestFlow: SharedFlow<ZappAppAction> = _openRequestFlow

    private val _openAppFlow = eventFlow<String>()
    val openAppFlow: SharedFlow<String> = _openAppFlow

    /** (app id, address) of an app whose page moved. */
    private val _appUrlFlow = eventFlow<Pair<String, String>>()
    val appUrlFlow: SharedFlow<Pair<String, String>> = _appUrlFlow

    private val _appIdUpdateFlow = eventFlow<String>()
    val appIdUpdateFlow: SharedFlow<String> = _appIdUpdateFlow

    fun getVideoPermissionFlow(): SharedFlow<Boolean> = videoPermissionFlow

    fun onAuthorizeResult(result: ZappProtos.ZappAuthorizeResult) {
        _authorizeResultFlow.tryEmit(result)
    }

    fun showDetailPage(context: ZappProtos.ZappContext?) {
        _detailPageFlow.tryEmit(context)
    }

    fun setPending(pending: Boolean) {
        _pendingStateFlow.value = pending
    }

    fun requestVideo(open: Boolean) {
        videoPermissionFlow.tryEmit(open)
    }

    fun onOpenRequest(action: ZappAppAction) {
        _openRequestFlow.tryEmit(action)
    }

    fun requestOpenApp(appId: String) {
        _openAppFlow.tryEmit(appId)
    }

    fun onAppUrlChanged(appId: String, url: String) {
        _appUrlFlow.tryEmit(appId to url)
    }

    fun onAppIdUpdated(appId: String) {
        _appIdUpdateFlow.tryEmit(appId)
    }

    /** The user chose to close the app from the app page's menu: it closes as when its script asks to (action 3). */
    fun onAppActionCallback(appInst: ZappAppInst, appId: String) {
        if (appInst == this.appInst) {
            _openRequestFlow.tryEmit(ZappAppAction(appId, 3))
        } else {
            getInstance(appInst).onAppActionCallback(appInst, appId)
        }
    }
}
