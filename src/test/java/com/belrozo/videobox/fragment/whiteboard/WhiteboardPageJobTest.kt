package com.belrozo.videobox.fragment.whiteboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The whiteboard tab's page: it opens on the account's whiteboards on the web domain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WhiteboardPageJobTest {

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun whiteboardPageLoadsTheBoards() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val page = ZMPtWbFragment.createInstance()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleActivity.show(opener, page.javaClass.name, page.arguments, 0)
        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = host.supportFragmentManager.fragments.filterIsInstance<ZMPtWbFragment>().single()
        val webView = findWebView(shown.requireView())!!
        assertEquals(WhiteboardUrlHelper.getRootUrl(), shadowOf(webView).lastLoadedUrl)
    }
}
