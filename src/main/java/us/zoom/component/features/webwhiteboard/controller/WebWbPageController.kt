/*
 * Wraps a nullable whiteboard API for one page, and nearly every method forwards to a single api
 * call. When api is null, commands do nothing, boolean queries return false, strings return an
 * empty string or null, and numbers return 0. initialize registers the controller with the shared
 * sink dispatcher, so the four state callbacks arrive here and are passed on to the api.
 * uninitialize removes it again. The calls should be paired, because the dispatcher holds a
 * reference to this controller until uninitialize runs.
 */
package us.zoom.component.features.webwhiteboard.controller

import android.content.Context
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import us.zoom.component.features.webwhiteboard.api.WebWbApi
import us.zoom.component.features.webwhiteboard.api.WebWbStateListener
import us.zoom.component.features.webwhiteboard.business.WebWbSinkDispatcher
import us.zoom.core.helper.LogHelper

/**
 * api may be null for the controller's whole lifetime. context is only stored so that getContext
 * can return it.
 */
class WebWbPageController(
    private val api: WebWbApi?,
    private val sinkDispatcher: WebWbSinkDispatcher,
    private val context: Context
) : WebWbStateListener {

    /**
     * initialize sets this to true and uninitialize sets it to false. It tracks whether this
     * controller is registered with sinkDispatcher.
     */
    private var initialized = false

    fun stopWhiteboard() {
        api?.hideWbUi()
    }

    fun clearWhiteboard() {
        api?.onWbClosed()
    }

    fun canAttachFragment(fragment: Fragment): Boolean {
        // Comparing with true turns a null api into false instead of a nullable Boolean. The other
        // boolean queries below use the same pattern.
        return api?.canOpenDialog(fragment) == true
    }

    fun getWebWbVersion(context: Context): Int {
        return api?.getThemeColor(context) ?: 0
    }

    fun getPageName(pageIndex: Int): String? {
        return api?.getWbPageName(pageIndex)
    }

    /**
     * A missing api yields an empty string rather than null, so callers can use the result without
     * a null check. getRecordPath and getUrlPrefix follow the same rule.
     */
    fun getLanguage(): String {
        return api?.getLanguage() ?: ""
    }

    fun getSessionId(): String? {
        return api?.getWbToken()
    }

    fun getRecordPath(): String {
        return api?.getRecordPath() ?: ""
    }

    fun getUrlPrefix(): String {
        return api?.getWbCachePath() ?: ""
    }

    fun getZoomUrlPattern(): String? {
        return api?.getZoomUrlPattern()
    }

    fun isEnabled(): Boolean {
        return api?.isWbHost() == true
    }

    fun release() {
        api?.notifyWbLoaded()
    }

    /**
     * The dispatcher stores listeners in a set, so calling this twice is harmless. The controller
     * stays registered once and receives each event once.
     */
    fun initialize() {
        LogHelper.e(TAG, "initialize")

        sinkDispatcher.addListener(this)
        initialized = true
    }

    fun isGrabShareAllowed(): Boolean {
        return api?.isAllCanGrabShare() == true
    }

    fun isShareWhiteboardAllowed(): Boolean {
        return api?.isAllowedShareWhiteboard() == true
    }

    fun isWebWbRunning(): Boolean {
        return api?.isWbRunning() == true
    }

    fun isWebWbLoaded(): Boolean {
        return api?.isWbEnabledForUser() == true
    }

    fun isPresenterSharing(): Boolean {
        return api?.isWbReadonly() == true
    }

    fun isPresenting(): Boolean {
        return api?.isPresentingWhiteboard() == true
    }

    fun isSharingCloud(): Boolean {
        return api?.isSharingCloudWhiteboard() == true
    }

    fun isSharingDocs(): Boolean {
        return api?.isSharingDocs() == true
    }

    fun isSharingPresenter(): Boolean {
        return api?.isSharingPresenter() == true
    }

    fun startWebWb() {
        api?.notifyWebWBStart()
    }

    fun resetUi() {
        api?.showWbUi()
    }

    /**
     * This must run before the controller is dropped. Otherwise the dispatcher keeps the
     * controller and keeps forwarding events to its api.
     */
    fun uninitialize() {
        LogHelper.e(TAG, "unInitialize")

        sinkDispatcher.removeListener(this)
        initialized = false
    }

    fun pause() {
        api?.clearWbCache()
    }

    fun isPresentingWb(): Boolean {
        return api?.isWbPaused() == true
    }

    fun isWhiteboardVisible(): Boolean {
        return api?.isWbFullScreen() == true
    }

    fun getContext(): Context {
        return context
    }

    fun stopCloud(flag: Boolean) {
        api?.stopCloudWhiteboardAndUI(flag)
    }

    fun setCloudMode(mode: Boolean) {
        api?.setWbLocked(mode)
    }

    fun getPageUrl(pageIndex: Int): String? {
        return api?.getPageUrl(pageIndex)
    }

    fun setRecording(mode: Boolean) {
        api?.setWbPresenterFlag(mode)
    }

    /**
     * This is reached through the dispatcher only after initialize. A direct call also forwards to
     * the api.
     */
    override fun onWbStarted() {
        api?.notifyWbReady()
    }

    fun logMemory(message: String) {
        api?.wbMemlog(message)
    }

    /**
     * fileName and data go to the api unchanged, nulls included.
     */
    override fun onWbDataReceived(fileName: String?, data: ByteArray?) {
        api?.sendWbData(fileName, data)
    }

    fun createPopup(activity: FragmentActivity): PopupWindow? {
        return api?.createSwitchTipPopup(activity)
    }

    fun setPage(pageIndex: Int, pageTitle: String?) {
        api?.setWbName(pageIndex, pageTitle)
    }

    fun getStatusText(result: Boolean): String? {
        return api?.getWbStateText(result)
    }

    fun handleResult(requestCode: Int, resultCode: String, reqArgs: IntArray) {
        api?.updateWbPageIds(requestCode, resultCode, reqArgs)
    }

    fun updateFlag(pageIndex: Int, value: String?, visible: Boolean) {
        api?.setWbPageOption(pageIndex, value, visible)
    }

    fun canCreateWebView(): Boolean {
        return api?.canCreateWebViewWhiteboard() == true
    }

    fun loadUrl(url: String?) {
        api?.logWbEvent(url)
    }

    fun getPageTitle(pageIndex: Int): String? {
        return api?.getPageTitle(pageIndex)
    }

    override fun onWbVisibilityChanged(show: Boolean) {
        api?.setWbVisible(show)
    }

    fun getWebWbHeight(context: Context): Int {
        return api?.getDisplayWidth(context) ?: 0
    }

    fun attach(activity: FragmentActivity) {
        api?.startWebWhiteboard(activity)
    }

    /**
     * The arguments pass through unchanged. With a null api, the event is dropped.
     */
    override fun onWbStateChanged(state: Int, id: String?, userId: Long) {
        api?.notifyWebWBStateChanged(state, id, userId)
    }

    companion object {
        private const val TAG = "ZmWebWbPageController"
    }
}
