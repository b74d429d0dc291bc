package us.zoom.hybrid.safeweb.core

import android.app.Activity
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.hybrid.compose.safeweb.core.ZmPooledWebviewParent

/**
 * The pool behind the SDK's start (WebViewPool.init) and the pooled web view panels: at most two
 * views given back are kept, wiped, and lent again.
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
    fun atMostTwoIdleViewsAreKept() {
        val panels = List(3) { ZmPooledWebviewParent(activity, "p$it") }
        val views = panels.map { it.safeWebview!! }
        panels.forEach { it.releaseWebview() }
        assertEquals(2, WebViewPool.getInstance().idleCount())
        assertTrue(views[2].isDisposed)
        // A view given back is wiped and lent to the next panel.
        assertNull(views[0].parent)
        assertTrue(ZmPooledWebviewParent(activity, "next").safeWebview in views.take(2))
    }
}
