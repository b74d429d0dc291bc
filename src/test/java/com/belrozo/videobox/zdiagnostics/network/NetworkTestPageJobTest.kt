package com.belrozo.videobox.zdiagnostics.network

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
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
import us.zoom.videomeetings.R

/** The About page's Network test row opens the network test page, which loads its bundled test page. */
@RunWith(RobolectricTestRunner::class)
class NetworkTestPageJobTest {

    /** The pages opened, closed after the test (the front page is process-wide). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theNetworkTestRowOpensTheTestPage() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.aboutLayout)!!.performClick()
        val about = settings.next()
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
