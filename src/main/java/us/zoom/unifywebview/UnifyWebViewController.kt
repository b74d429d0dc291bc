/*
 * Coordinates one unified web view: it owns a JNI use case, a web view use case and a
 * navigation-check use case, and bundles them into one composite handler when it is constructed.
 * Public calls such as loading, messaging, folder mapping and error pages go to the JNI use case.
 * Binding runs the other way: the host calls onViewBind or onViewUnbind, the web view use case
 * takes or releases the view, and then the view observers are notified. The use cases reach the
 * handler, use case and observer lists through internal getters, while the container lifecycle
 * owner lives in a separate helper.
 */
package us.zoom.unifywebview

import androidx.lifecycle.LifecycleOwner
import us.zoom.core.helper.LogHelper
import us.zoom.unifywebview.handler.UnifyWebViewHandler
import us.zoom.unifywebview.internal.UnifyWebViewContainerLifecycle
import us.zoom.unifywebview.internal.observer.ControllerObserver
import us.zoom.unifywebview.internal.observer.NavigationObserver
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unifywebview.internal.usecase.CompositeUseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewJNIUseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewNavigateCheckUseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewUseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewUseCaseApi
import us.zoom.unifywebview.internal.widget.ObserverList

class UnifyWebViewController {
    private val handlers: MutableList<UnifyWebViewHandler> = ArrayList()
    private val useCases: MutableList<UnifyWebViewUseCaseApi> = ArrayList()
    internal val bridgeUseCase = UnifyWebViewNavigateCheckUseCase(this)
    private val controllerObservers = ObserverList<ControllerObserver>()
    private val containerLifecycle: UnifyWebViewContainerLifecycle = UnifyWebViewContainerLifecycle(this)

    var url = ""

    private val ViewBindObservers = ObserverList<WebViewObserver>()
    internal val webViewUseCase = UnifyWebViewUseCase(this)
    private val navigationObservers = ObserverList<NavigationObserver>()
    internal val jniUseCase: UnifyWebViewJNIUseCase = UnifyWebViewJNIUseCase(this)

    /**
     * This runs after the properties declared above it, so all three use cases already exist;
     * placing it above the jniUseCase declaration would pass an uninitialized value. The composite
     * goes in through addHandler, not addUseCase, so register() is not called on it.
     */
    init {
        addHandler(
            CompositeUseCase(
                jniUseCase,
                webViewUseCase,
                bridgeUseCase
            )
        )
    }

    var initConfig: UnifyWebViewData.InitConfig
        get() = jniUseCase.savedInitConfig
        set(value) {
            // Setup runs first and url then mirrors instName, so url always matches the last
            // config assigned here.
            jniUseCase.setup(value)
            url = value.instName
        }

    fun loadUrl(appType: Int, url: String) {
        // The other fields take the InitConfig defaults: loadUrl(1, "a") gives homeUrl "", source
        // verification on, window open off and blank page detection on.
        val initConfig = UnifyWebViewData.InitConfig(appType = appType, instName = url)
        jniUseCase.setup(initConfig)
        this.url = url
    }

    fun reset() {
        // Only the JNI use case is torn down; url, enabled and any bound view stay as they are.
        jniUseCase.destroy()
    }

    /**
     * Sets the enabled state.
     */
    fun setEnabledState(enabledState: Boolean) {
        enabled = enabledState
    }

    fun sendMessage(msg: String?) {
        // A null message is sent as an empty string.
        jniUseCase.onUrlUpdated(msg.orEmpty())
    }

    fun setZmdfFolderMap(
        domain: String,
        rootFolder: String,
        constraintFileTypes: String
    ) {
        // rootFolder is logged only by its length.
        LogHelper.d(
            TAG,
            "setZmdfFolderMap, domain=$domain, rootFolder.length=${rootFolder.length}, constraintFileTypes=$constraintFileTypes"
        )
        jniUseCase.onFileSaved(
            key = domain,
            folderName = rootFolder,
            folderPath = constraintFileTypes
        )
    }

    fun showErrorPage(errorInfoTitle: String?, errorInfo: String?, errorCode: Int?) {
        LogHelper.d(
            TAG,
            "showErrorPage, title=$errorInfoTitle, errorInfo=$errorInfo, errorCode=$errorCode"
        )
        jniUseCase.showErrorPageImpl(errorInfoTitle, errorInfo, errorCode)
    }

    fun hideErrorPage() {
        LogHelper.d(TAG, "hideErrorPage")
        jniUseCase.hideErrorPageImpl()
    }

    /**
     * observers
     */
    fun addHandler(handler: UnifyWebViewHandler) {
        handlers.add(handler)
    }

    fun removeHandler(handler: UnifyWebViewHandler) {
        handlers.remove(handler)
    }

    /**
     * Returns a new list in insertion order, or an empty one when nothing matches; the composite
     * added at construction is included if it is an instance of clazz.
     */
    fun <T : UnifyWebViewHandler> findHandlers(clazz: Class<T>): List<T> =
        handlers.filter { clazz.isInstance(it) }.map { clazz.cast(it) }

    fun addUseCase(useCase: UnifyWebViewUseCaseApi) {
        useCases.add(useCase)
        // register runs after the add. A use case added twice is listed twice, and each
        // removeUseCase call drops one entry and calls unregister, even when it was not in the
        // list.
        useCase.register()
    }

    fun removeUseCase(useCase: UnifyWebViewUseCaseApi) {
        useCases.remove(useCase)
        useCase.unregister()
    }

    internal fun getControllerObservers(): ObserverList<ControllerObserver> = controllerObservers
    internal fun getNavigationObservers(): ObserverList<NavigationObserver> = navigationObservers
    internal fun getViewBindObservers(): ObserverList<WebViewObserver> = ViewBindObservers

    /**
     * UnifyWebview container state
     */
    fun setContainerState(state: LifecycleOwner) {
        containerLifecycle.bindLifecycleOwner(state)
    }

    fun getContainerState(): LifecycleOwner? {
        return containerLifecycle.getLifecycleOwner()
    }

    fun onViewBind(view: UnifyWebView) {
        // The use case holds the view before any observer runs.
        webViewUseCase.setWebView(webView = view)
        ViewBindObservers.forEach { it.onViewBound(view) }
    }

    fun onViewUnbind(view: UnifyWebView) {
        // Release happens before observers are told about the unbind.
        webViewUseCase.release()
        ViewBindObservers.forEach { it.onViewUnbound(view) }
    }

    var enabled: Boolean = false
    val webViewId: String
        get() = jniUseCase.getWebViewId()

    companion object {
        private const val TAG = "UnifyWebViewController"
    }
}
