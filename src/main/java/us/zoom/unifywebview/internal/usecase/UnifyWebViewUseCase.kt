/*
 * Owns one UnifyWebView for a controller and forwards the controller's lifecycle callbacks to it
 * as target states. Once registered as an observer, it also catches a late-attached view up to the
 * container's current state. Actions reach the view in two ways: runOnView acts at once and drops
 * the action when no view is set, while enqueue waits through a ValueHolder until setWebView
 * supplies one. loadLocalPath uses the queued path to extract or locate offline content, map a
 * local domain onto that directory, and load the resulting URL. release clears both references.
 */
package us.zoom.unifywebview.internal.usecase

import java.io.File
import java.util.Locale
import androidx.webkit.WebViewAssetLoader
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import unnamed.ListUtils
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.FileUtils
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.internal.observer.ControllerObserver
import us.zoom.unifywebview.internal.widget.ValueHolder

class UnifyWebViewUseCase(
    private val controller: UnifyWebViewController
) : UnifyWebViewUseCaseApi, ControllerObserver {

    companion object {
        private const val TAG = "UnifyWebViewUseCase"
    }

    /**
     * This holds the same view as webView, but it can defer queued actions until a value is set.
     * setWebView fills both, and release clears both.
     */
    private val webViewHolder: ValueHolder<UnifyWebView> = ValueHolder()

    private var webView: UnifyWebView? = null

    override fun register() {
        // Only while registered do the lifecycle overrides below receive controller events.
        controller.getControllerObservers().add(this)
    }

    override fun unregister() {
        controller.getControllerObservers().remove(this)
    }

    fun setWebView(webView: UnifyWebView) {
        this.webView = webView
        this.webViewHolder.setValue(webView)

        // Bring the newly attached view up to the container's current lifecycle state
        controller.getContainerState()?.let { state ->
            this.webView?.dispatchLifecycle(state.lifecycle.currentState)
        }
    }

    /**
     * Without a view, none of the three timing fields is set, and the builder's defaults are
     * returned.
     */
    fun getPerformanceMetrics(): ZmHybridProtos.PerformanceMetrics {
        val builder = ZmHybridProtos.PerformanceMetrics.newBuilder()
        webView?.let {
            builder.setWebViewCreateStartTime(it.createStartTime)
            builder.setWebViewCreateEndTime(it.createEndTime)
            builder.setLoadingAniEnd(it.loadingAniEnd)
        }
        return builder.build()
    }

    fun getCurrentUrl(): String {
        return webView?.realWebView?.url ?: ""
    }

    fun reload() {
        // This goes through runOnView, not enqueue, so a reload requested before a view is
        // attached is dropped with a warning.
        runOnView {
            it.realWebView?.reload()
        }
    }

    /**
     * After this call, runOnView actions only log a warning until setWebView is called again.
     */
    fun release() {
        webView = null
        webViewHolder.reset()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each callback sends the event's target state; for example, ON_PAUSE sends STARTED,
        // ON_STOP sends CREATED and ON_DESTROY sends DESTROYED.
        webView?.dispatchLifecycle(Lifecycle.Event.ON_CREATE.targetState)
    }

    override fun onStart() {
        super.onStart()
        webView?.dispatchLifecycle(Lifecycle.Event.ON_START.targetState)
    }

    override fun onResume() {
        super.onResume()
        webView?.dispatchLifecycle(Lifecycle.Event.ON_RESUME.targetState)
    }

    override fun onPause() {
        super.onPause()
        webView?.dispatchLifecycle(Lifecycle.Event.ON_PAUSE.targetState)
    }

    override fun onStop() {
        super.onStop()
        webView?.dispatchLifecycle(Lifecycle.Event.ON_STOP.targetState)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.dispatchLifecycle(Lifecycle.Event.ON_DESTROY.targetState)
    }

    // Runs the action once the view is available, queuing it until then
    private fun enqueue(action: (UnifyWebView) -> Unit) {
        webViewHolder.whenReady {
            action(it)
        }
    }

    fun runOnView(action: (UnifyWebView) -> Unit) {
        webView?.let {
            action(it)
        } ?: run {
            LogHelper.warn(TAG, "try to run action, but view is not ready!!")
        }
    }

    /**
     * Because this is queued, a URL requested before setWebView loads once the view arrives, as
     * does JavaScript passed to executeJavaScript.
     */
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        enqueue {
            it.loadUrl(url, additionalHttpHeaders)
        }
    }

    fun executeJavaScript(js: String) {
        enqueue {
            it.realWebView?.evaluateJavascript(js, null)
        }
    }

    fun setBackgroundBkColor(argb: Int) {
        runOnView {
            it.realWebView?.setBackgroundColor(argb)
        }
    }

    fun getHomeUrl(): String {
        val webView = webView ?: return ""
        return webView.webViewInternal?.homeUrl ?: ""
    }

    /**
     * Runs entirely inside the queued action. Each failed check logs an error and stops without
     * loading anything.
     */
    fun loadLocalPath(info: ZmHybridProtos.LocalPathInfo) {
        LogHelper.debug(TAG, "loadLocalPath info=$info")

        enqueue {webView ->
            val destDir: String

            val sourceFgp = File(info.filePath)
            if (!sourceFgp.exists()) {
                LogHelper.error(TAG, "loadLocalPath error: '${info.filePath}' is not existed!")
                return@enqueue
            }

            // A zip must be a regular file and a non-zip path must not be one; for example, isZip
            // true with a directory path fails here.
            if (info.isZip != sourceFgp.isFile) {
                LogHelper.error(TAG, "loadLocalPath error: '${info.filePath}' is not a zip file")
                return@enqueue
            }

            val fileName = sourceFgp.name
            if (!fileName.isNullOrEmpty()) {
                if (info.isZip) {
                    if (!fileName.endsWith(".zip")) {
                        LogHelper.error(TAG, "loadLocalPath error: '${info.filePath}' zip suffix incorrect")
                        return@enqueue
                    }
                    val dExt = FileUtils.getStoragePath(webView.context, true, true)
                    if (dExt.isNullOrEmpty()) {
                        LogHelper.error(TAG, "loadLocalPath error: failed to get the data path")
                        return@enqueue
                    }
                    // For example, "app.zip" becomes "app", giving the directory
                    // "<storage>/zoom_unite_offline_apps/app".
                    val justName = fileName.substring(0, fileName.lastIndexOf(".zip"))
                    destDir = "$dExt${File.separator}zoom_unite_offline_apps${File.separator}${justName}"
                    // Extract the archive again when asked to, or when it has not been extracted yet
                    if (info.replaceOld || !FileUtils.exists(destDir)) {
                        // The old directory is deleted first, so files from an earlier extraction
                        // do not survive a replace.
                        FileUtils.delete(destDir)
                        FileUtils.unzip(webView.context, info.filePath, destDir)
                    }
                } else {
                    destDir = info.filePath
                }

                val offlineBaseUrl: String
                // The leading separators are removed from homePath and indexFile, and finalDestDir
                // gets both a leading and a trailing separator. For example, "data/app" becomes
                // "/data/app/", so the pieces join with single separators.
                var offlineBasePath = info.homePath
                if (offlineBasePath.startsWith(File.separator)) {
                    offlineBasePath = offlineBasePath.substring(File.separator.length)
                }
                var offlineHomeUrl = info.indexFile
                if (offlineHomeUrl.startsWith(File.separator)) {
                    offlineHomeUrl = offlineHomeUrl.substring(File.separator.length)
                }
                var finalDestDir = destDir
                if (!finalDestDir.startsWith(File.separator)) {
                    finalDestDir = File.separator + finalDestDir
                }
                if (!finalDestDir.endsWith(File.separator)) {
                    finalDestDir += File.separator
                }
                if (!info.localDomain.isNullOrEmpty() && offlineBasePath.isNotEmpty()) {
                    offlineBaseUrl = ListUtils.concat(info.localDomain, finalDestDir, offlineBasePath)
                } else if (!info.localDomain.isNullOrEmpty()) {
                    offlineBaseUrl = ListUtils.concat(info.localDomain, finalDestDir, offlineHomeUrl)
                } else {
                    val notNullLocalDomain = fileName.lowercase(Locale.ROOT)
                    offlineBaseUrl = "https://$notNullLocalDomain$finalDestDir$offlineHomeUrl"
                }

                // Serve requests for the local domain from the extracted directory
                val entries = mutableListOf<Pair<String, WebViewAssetLoader.PathHandler>>()
                var domainUrl = if (info.localDomain.isNullOrEmpty()) fileName.lowercase(Locale.ROOT) else info.localDomain.replace("https://", "")
                // The path handler is registered under finalDestDir and serves files from that
                // directory, so the URL path maps directly onto the disk path.
                // setHttpAllowed(false) limits interception to https URLs.
                val fileLoader = WebViewAssetLoader.InternalStoragePathHandler(webView.context, File(finalDestDir))
                entries.add(finalDestDir to fileLoader)
                val rule = WebViewAssetLoader.Builder().setDomain(domainUrl).setHttpAllowed(false)
                entries.forEach { rule.addPathHandler(it.first, it.second) }

                // The loader is installed before loadUrl, so the very first request is already
                // served from disk.
                webView.setOfflineAssetLoader(rule.build())
                LogHelper.info(TAG, "loadLocalPath offlineTargetUrl=$offlineBaseUrl, destDir=${finalDestDir}")
                webView.loadUrl(offlineBaseUrl)
            } else {
                // Reached when the path's final name segment is empty, and nothing is loaded.
                LogHelper.error(TAG, "loadLocalPath error: '${info.filePath}' file name is incorrect ")
            }
        }
    }
}
