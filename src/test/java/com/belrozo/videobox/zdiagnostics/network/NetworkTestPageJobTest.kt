package com.belrozo.videobox.zdiagnostics.network

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAboutFragment
import com.pelteza.app.find
import com.pelteza.app.screen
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
}
