/*
 * Checks whether a WebView is showing a blank page. It draws the view into a bitmap and hands the
 * bitmap to the event listener that NativeUniteManager finds for the bound id. bind supplies the
 * WebView and id, and setLifecycleOwner supplies the lifecycle whose coroutine scope runs checks.
 * scheduleBlankPageCheck launches checkBlankPage on the main dispatcher and keeps the job in jobs,
 * and switching to another owner cancels those jobs. Both the owner and the view are held weakly,
 * so every accessor may return null, and no check is scheduled until an owner is set.
 */
package us.zoom.unifywebview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.Lifecycle
import us.zoom.libtools.utils.StringUtils
import us.zoom.unite.base.WebViewEventListener
import us.zoom.unite.jni.NativeUniteManager
import us.zoom.unite.log.UniteLogger

class UniteWebViewHealthMonitorHelper {

    companion object {
        const val TAG: String = "WebViewHealthMonitor"

        private const val DEBUG_ENABLED: Boolean = false
    }

    /**
     * Weak references let the owner and the WebView be collected while this helper still exists.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private var webViewRef: WeakReference<WebView>? = null

    private var webViewId: String = ""

    /**
     * Finished jobs are never removed here, so the list only shrinks when clearJobs runs on an
     * owner change.
     */
    private val jobs = ArrayList<Job>()

    /**
     * Passing the current owner does nothing; any other value, including null, cancels pending
     * checks from the previous scope before the new reference is stored.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        val ref = lifecycleOwnerRef?.get()
        if (lifecycleOwner == ref) {
            return
        }
        clearJobs()
        lifecycleOwnerRef = WeakReference(lifecycleOwner)

    }

    /**
     * Three outcomes: not visible reports onPageShowBlankDetected with 1, and visible but not
     * ready reports it with 0. Otherwise the view is rendered and passed to onCheckPageShowBlank.
     * The argument s is forwarded unchanged as the first callback argument.
     */
    private suspend fun checkBlankPage(s: String?) {
        UniteLogger.getInstance().logVerbose(TAG, "checkBlankPage")
        val isVisible = isWebViewVisible()
        if (!isVisible) {
            UniteLogger.getInstance().logDebug(TAG, "checkBlankPage, webview is not visible")
            getSink()?.onPageShowBlankDetected(s, 1, getWebView()?.url)
            return
        }
        val isReady = isWebViewReady()
        if (!isReady) {
            UniteLogger.getInstance().logDebug(TAG, "checkBlankPage, webview is not ready")
            getSink()?.onPageShowBlankDetected(s, 0, getWebView()?.url)
            return
        }
        // isWebViewReady has just returned true, which requires a non-null WebView.
        val webView = getWebView()!!
        try {
            var startTime = System.currentTimeMillis()
            // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view needs about 8.3 MB. An
            // OutOfMemoryError is a Throwable and is caught below.
            val bitmap = Bitmap.createBitmap(webView!!.width, webView!!.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            webView!!.draw(canvas)
            var e = System.currentTimeMillis() - startTime
            UniteLogger.getInstance().logVerbose(TAG, "checkBlankPage, draw Bitmap - cost %dms", e)
            startTime = System.currentTimeMillis()
            // The bitmap is recycled right after the sink returns, so the listener must not keep
            // it beyond the call.
            getSink()?.onCheckPageShowBlank(s, bitmap, webView!!.url)
            bitmap.recycle()
            e = System.currentTimeMillis() - startTime
            UniteLogger.getInstance().logVerbose(TAG, "checkBlankPage, UniteSink::onCheckPageShowBlank - cost %dms", e)
        } catch (th: Throwable) {
            UniteLogger.getInstance().logDebug(TAG, th.message.toString())
        }
    }

    /**
     * Ready means positive width and height plus a non-empty URL.
     */
    private fun isWebViewReady(): Boolean {
        val webView = getWebView()
        val isSizeReady = ((webView != null) && (webView!!.width > 0)) && (webView!!.height > 0)
        val isUrlReady = (webView != null) && !StringUtils.isEmptyOrNull(webView!!.url)
        return isSizeReady && isUrlReady
    }

    /**
     * Visible requires the lifecycle to be at least RESUMED and isShown to be true; a missing
     * owner or view yields false.
     */
    private fun isWebViewVisible(): Boolean {
        val lifecycleOwner: LifecycleOwner? = getLifecycleOwner()
        val state = lifecycleOwner?.lifecycle?.currentState
        val isAtLeastResumed = state?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        if (isAtLeastResumed) {
            val webView = getWebView()
            val isShown = webView?.isShown ?: false
            if (isShown) {
                return true
            }
        }
        return false
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwnerRef?.get()
    }

    private fun getWebView(): WebView? {
        return webViewRef?.get()
    }

    fun bind(webView: WebView?, webId: String) {
        webViewRef = WeakReference<WebView>(webView)

        webViewId = webId
    }

    /**
     * Looks the instance up by the bound webViewId on every call; returns null when there is no
     * instance or no listener.
     */
    private fun getSink(): WebViewEventListener? {
        val manager = NativeUniteManager.getInstance()
        val webContent = manager.findInstance(webViewId)
        return webContent?.getEventListener()
    }

    /**
     * Writes a PNG to the external cache dir, on IO in the owner's lifecycle scope. This job is
     * not added to jobs, so clearJobs does not cancel it.
     */
    private fun saveBitmapToStorage(bitmap: Bitmap) {
        val lifecycleOwner = getLifecycleOwner()
        if (lifecycleOwner == null) {
            return
        }
        lifecycleOwner.lifecycle.coroutineScope.launch(
            Dispatchers.IO
        ) {
            try {
                val date = Date()
                val locale = Locale.US
                // The timestamp has second resolution, so two saves in the same second share a
                // name, and FileOutputStream overwrites the earlier file.
                val s = "webview_screenshot_" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", locale).format(date) + ".png"
                if (getWebView()?.context == null) {
                    return@launch
                }
                val context = getWebView()?.context!!
                val file = @Suppress("BlockingMethodInNonBlockingContext") File(context.externalCacheDir, s)
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                }
            } catch (e: Exception) {
                UniteLogger.getInstance().logDebug(TAG, "saveBitmapToStorage, error: " + e.message)
            }
        }
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException while the list is
     * emptied.
     */
    private fun clearJobs() {
        val iterator = jobs.iterator()
        while (iterator.hasNext()) {
            iterator.next().cancel(null)
            iterator.remove()
        }
    }

    /**
     * Runs on Main, where the WebView is drawn. Without an owner nothing is launched and nothing
     * is logged beyond the verbose line, and the job ends when its lifecycle is destroyed.
     */
    private fun scheduleHealthCheck(checkProcess: suspend (String?) -> Unit, requestId: String?) {
        UniteLogger.getInstance().logVerbose(TAG, "scheduleHealthCheck: " + requestId)
        val lifecycleOwner = getLifecycleOwner()
        var job: Job? = null
        if (lifecycleOwner != null) {
            job = lifecycleOwner.lifecycle.coroutineScope.launch(
                Dispatchers.Main
            ) { checkProcess(requestId) }
        }
        if (job != null) {
            jobs.add(job)
        }
    }

    /**
     * webId is only the request id forwarded to sink callbacks; the listener lookup still uses the
     * id given to bind.
     */
    fun scheduleBlankPageCheck(webId: String?) {
        scheduleHealthCheck(::checkBlankPage, webId)
    }
}
