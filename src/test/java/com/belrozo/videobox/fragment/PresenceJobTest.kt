package com.belrozo.videobox.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation.NavigationRouter

/**
 * The status page: a status the user picks is shown checked, and still is when the page opens again; a snooze
 * picked from its menu mutes notifications for that long.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresenceJobTest {

    private fun startedProfile(): ZMFragment {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        // The engine is up (the SDK's start brings up its mainboard).
        ZmMainBoardMgr.getMainboard().initialize()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profile = ZMFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        return profile
    }

    private fun openStatusPage(from: ZMFragment): SimpleActivity {
        PresenceFragment.showPresence(from)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(from.requireActivity()).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun aPickedStatusIsKept() {
        val profile = startedProfile()

        val page = openStatusPage(profile)
        page.findViewById<View>(R.id.panelPsAway)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkPsAway)!!.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.chkPsAvailable)!!.visibility)
        page.finish()

        val again = openStatusPage(profile)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.chkPsAway)!!.visibility)
    }

    @Test
    fun aSnoozePickedFromTheMenuMutesNotifications() {
        val profile = startedProfile()

        val page = openStatusPage(profile)
        page.findViewById<View>(R.id.panelPsDnd)!!.performClick()
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        val row = generateSequence(menu.find("For 20 minutes")!!) { it.parent as? View }.first { it.hasOnClickListeners() }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The engine mutes notifications for 20 minutes ({minutes, start, end}), and the page shows the time left.
        val snooze = NavigationRouter.getInstance().notificationSettingMgr!!.snoozeSettings
        assertEquals(listOf(20L, 20L * 60 * 1000), listOf(snooze[0], snooze[2] - snooze[1]))
        assertNotEquals("", page.findViewById<TextView>(R.id.txtRemainingSnoozeTime)!!.text.toString())
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }
}
