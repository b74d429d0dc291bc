package com.belrozo.videobox.conference.ui.statistic

import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R

/** In a meeting joined from the app, More -> Statistical panel opens the statistics sheet. */
@RunWith(RobolectricTestRunner::class)
class StatisticsPanelJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    @Test
    fun theStatisticalPanelOpensTheStatistics() {
        val screen = joining.join().screen
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single()
        withText(more.requireView(), "Statistical panel").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmStatisticActionSheet>().single()
        assertTrue(withText(sheet.requireView(), "Statistics").single().isShown)
    }
}
