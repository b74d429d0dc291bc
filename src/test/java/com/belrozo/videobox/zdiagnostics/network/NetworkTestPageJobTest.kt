package com.belrozo.videobox.zdiagnostics.network

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAboutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The About page's Network test row opens the network test page, which loads its bundled test page. */
@RunWith(RobolectricTestRunner::class)
class NetworkTestPageJobTest {

    /** The pages opened, closed after the test (the front page is process-wide). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theNetworkTestRowOpensTheTestPage() {
        // The app has started the engine, as at every start: the page registers its web view with it.
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", SettingAboutFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val about = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().also { pages.add(it) }.get()
        about.screen().find(TextView::class.java) { it.text.toString() == "Network test" }!!.performClick()

        val pageIntent = shadowOf(about).nextStartedActivity
        assertEquals(ZoomDiagnosticNetworkFragment::class.java.name, pageIntent.getStringExtra("fragmentClass"))
        val page = Robolectric.buildActivity(SimpleActivity::class.java, pageIntent).setup().also { pages.add(it) }.get()
        val screen = page.screen()
        assertTrue(screen.find(TextView::class.java) { it.text.toString() == "Network test" && it.isShown } != null)
        assertEquals("file:///android_asset/diagnostic_network/package/dist/index.html",
            shadowOf(screen.find(WebView::class.java)!!).lastLoadedUrl)
    }

    private fun android.app.Activity.screen(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }
}
