@file:JvmName("ZmWebviewElementUIKt")

package us.zoom.hybrid.compose

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import us.zoom.hybrid.compose.safeweb.core.ZmPooledWebviewParent
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient
import us.zoom.hybrid.safeweb.core.SafeWebViewClient
import us.zoom.prism.compose.icons.CloseIcon
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.uinova.compose.titleBar

/**
 * A WebView in a box. A non-empty url is loaded, else localHtml is shown; with neither the view
 * stays blank. updateProgress gets the load progress from 0 to 1.
 */
@Composable
fun ZmPoolWebView(
    modifier: Modifier = Modifier,
    url: String? = null,
    localHtml: String? = null,
    updateSettings: ((WebSettings) -> Unit)? = null,
    updateProgress: ((Float) -> Unit)? = null
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            updateProgress?.invoke(newProgress / 100F)
                        }
                    }
                    updateSettings?.invoke(settings)
                    if (!url.isNullOrEmpty()) {
                        loadUrl(url)
                    } else if (localHtml != null) {
                        loadDataWithBaseURL(null, localHtml, "text/html", "utf-8", null)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Hosts a pooled safe web view (taken from the pool under tag, given back when the view leaves
 * the composition) loading url, with JavaScript, zoom and images on, then updateSettings; the
 * load progress goes to updateProgress as 0 to 1.
 */
@Composable
private fun ZmPoolSafeWebView(
    tag: String,
    title: String?,
    url: String,
    updateSettings: ((WebSettings) -> Unit)? = null,
    updateProgress: (Float) -> Unit
) {
    AndroidView(
        factory = { context ->
            ZmPooledWebviewParent(context, tag).also { holder ->
                holder.safeWebview?.let { safeWebview ->
                    safeWebview.settings.javaScriptEnabled = true
                    safeWebview.settings.setSupportZoom(true)
                    safeWebview.settings.loadsImagesAutomatically = true
                    updateSettings?.invoke(safeWebview.settings)
                    safeWebview.builderParams.addPageListener(
                        `ZmWebviewElementUIKt$ZmPoolSafeWebView$1$1$ProgressListener`(updateProgress)
                    )
                    safeWebview.setSafeWebClient(SafeWebViewClient(safeWebview.builderParams))
                    safeWebview.setSafeWebChromeClient(SafeWebChromeClient(safeWebview.builderParams))
                    safeWebview.loadUrl(url)
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { holder -> holder.releaseWebview() },
        update = { holder -> holder.safeWebview?.loadUrl(url) }
    )
}

/**
 * A dialog with a close button, an optional title and a thin progress bar over a pooled safe web
 * view loading url; full screen unless fullScreen is false. tag names the pooled view.
 */
@Composable
fun PoolSafeWebViewPanel(
    modifier: Modifier = Modifier.fillMaxSize(),
    fullScreen: Boolean = true,
    tag: String,
    title: String? = null,
    url: String = "",
    updateSettings: ((WebSettings) -> Unit)? = null,
    onCloseClick: () -> Unit
) {
    var progress by remember { mutableFloatStateOf(0F) }
    Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(usePlatformDefaultWidth = !fullScreen)
    ) {
        Column(modifier = modifier.background(LocalZMPrismColors.current.surfaceColor, RectangleShape)) {
            titleBar(onLeftClick = onCloseClick, iconLeft = PrismIcons.Filled.CloseIcon, title = title, showRight = false)
            if (progress < 1F) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    color = LocalZMPrismColors.current.progressIndicator
                )
            }
            ZmPoolSafeWebView(
                tag = tag,
                title = title,
                url = url,
                updateSettings = updateSettings,
                updateProgress = { progress = it }
            )
        }
    }
}
