package us.zoom.hybrid.safeweb.core

import android.app.Activity
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.hybrid.compose.safeweb.core.ZmPooledWebviewParent
import us.zoom.hybrid.safeweb.funcs.WebPageListener

/**
 * The pool behind the SDK's start (WebViewPool.init) and the pooled web view panels: a view given
 * back is wiped and lent again, a destroyed one is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewPoolTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        WebViewPool.getInstance().init(0, RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun drain() {
        while (WebViewPool.getInstance().idleCount() > 0) {
            WebViewPool.getInstance().acquireWebView(activity, "drain")!!.dispose()
        }
    }

    @Test
    fun releasedViewIsWipedAndLentToTheNextPanel() {
        val first = ZmPooledWebviewParent(activity, "first")
        val webView = first.safeWebview!!
        assertSame(first, webView.parent)
        webView.builderParams.setWebPageListener(object : WebPageListener {})
        webView.loadUrl("https://example.invalid/page")

        first.releaseWebview()
        assertNull(webView.parent)
        assertNull(webView.builderParams.webPageListener)
        assertNull(webView.homeUrl)
        assertEquals(1, WebViewPool.getInstance().idleCount())

        val second = ZmPooledWebviewParent(activity, "second")
        assertSame(webView, second.safeWebview)
        assertEquals(0, WebViewPool.getInstance().idleCount())
    }

    @Test
    fun destroyedViewIsNotKept() {
        val panel = ZmPooledWebviewParent(activity, "gone")
        val webView = panel.safeWebview!!
        webView.handleRenderProcessGone()

        panel.releaseWebview()
        assertEquals(0, WebViewPool.getInstance().idleCount())
        assertNotSame(webView, ZmPooledWebviewParent(activity, "next").safeWebview)
    }

    @Test
    fun atMostTwoIdleViewsAreKept() {
        val panels = List(3) { ZmPooledWebviewParent(activity, "p$it") }
        panels.forEach { assertNotNull(it.safeWebview) }
        panels.forEach { it.releaseWebview() }
        assertEquals(2, WebViewPool.getInstance().idleCount())
        assertTrue(panels[2].safeWebview!!.isDisposed)
    }
}
