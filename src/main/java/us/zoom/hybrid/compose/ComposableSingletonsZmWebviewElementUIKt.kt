/*
 * Holds three reusable composable lambdas: a close icon tinted from the current Prism theme, a
 * preview of two web view elements stacked in a column, and a full-screen preview of the pooled
 * web view element. The third lambda uses the process-wide WebViewPool singleton and initialises
 * it from a LaunchedEffect. Compose runs that effect only after the first composition is applied,
 * so ZmPoolWebviewElement is composed once before init is called.
 */
package us.zoom.hybrid.compose

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.hybrid.safeweb.core.WebViewPool
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/* Shared composable lambdas used by the web view element UI. */
object ComposableSingletonsZmWebviewElementUIKt {

    /* Close icon tinted with the theme colour. */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.zm_icon_close),
            contentDescription = stringResource(R.string.zm_btn_close),
            tint = LocalZMPrismColors.current.iconTint
        )
    }

    /* Sample page with inline HTML content followed by a page loaded by URL. */
    val lambda2: @Composable () -> Unit = {
        Column(modifier = Modifier.wrapContentSize()) {
            // Passes markup directly rather than a URL; the 10dp top padding is the only spacing
            // above the first element.
            ZmWebviewElement(
                modifier = Modifier.padding(top = 10.dp),
                html = "<html><body bgcolor=\"FF0000\"><p>en-Internal</p><a href=\"https://www.baidu.com\">baidu</a> https://www.google.com.hk/ new\nline</body></html>"
            )
            // Fixed 16dp gap, since the wrap-content column adds no spacing of its own.
            Spacer(modifier = Modifier.height(16.dp))
            // Loads by URL with the default modifier, so it sizes itself inside the wrap-content
            // column.
            ZmWebviewElement(url = "https://terms.example/zh-cn/terms/?onlycontent=1")
        }
    }

    /* Sample page backed by the pooled web view, which is prepared once on entry. */
    val lambda3: @Composable () -> Unit = {
        val applicationContext = LocalContext.current.applicationContext
        LaunchedEffect(true) {
            // The constant key makes this run once each time the lambda enters composition. The
            // cast throws if the application context is not an Application.
            WebViewPool.getInstance().init(0, applicationContext as Application)
        }
        Column(modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape)) {
            // Padding comes before fillMaxSize, so 70dp is taken from the top and the bottom, and
            // the element fills what remains. The settings callback turns zoom off, and closing
            // does nothing.
            ZmPoolWebviewElement(
                modifier = Modifier.padding(vertical = 70.dp).fillMaxSize(),
                webViewType = "ZmPoolSafeWebView",
                title = "Title",
                url = "https://terms.example/zh-cn/terms/?onlycontent=1",
                onSettings = { settings -> settings.setSupportZoom(false) },
                onClose = {}
            )
        }
    }
}
