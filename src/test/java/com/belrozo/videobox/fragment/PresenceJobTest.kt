package com.belrozo.videobox.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/** The status page: a status the user picks is shown checked, and still is when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresenceJobTest {

    private fun openStatusPage(from: ZMFragment): SimpleActivity {
        PresenceFragment.showPresence(from)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(from.requireActivity()).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun aPickedStatusIsKept() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        // The engine is up (the SDK's start brings up its mainboard).
        ZmMainBoardMgr.getMainboard().initialize()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profile = ZMFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()

        val page = openStatusPage(profile)
        page.findViewById<View>(R.id.panelPsAway)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkPsAway)!!.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.chkPsAvailable)!!.visibility)
        page.finish()

        val again = openStatusPage(profile)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.chkPsAway)!!.visibility)
    }
}
