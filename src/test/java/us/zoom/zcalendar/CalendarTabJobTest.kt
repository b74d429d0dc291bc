package us.zoom.zcalendar

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.survivability.SurvivabilityMgr
import com.pelteza.app.find
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zcalendar.ui.ZmCalendarFragment

/**
 * The account has the calendar on: the Calendar tab (in the More sheet) opens the calendar page, with no events.
 * While the servers are down, the Survivability tab opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTabJobTest {

    @After
    fun calendarOff() {
        ZmPTApp.getInstance().getCommonApp().setEnableCalendarFeature(false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        SurvivabilityMgr.setDisasterMode(false)
    }

    @Test
    fun theCalendarTabOpensTheCalendarPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getCommonApp().setEnableCalendarFeature(true)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        home.screen()
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.last().viewReference!!.get()!!.performClick()
        home.screen()

        val title = home.getString(R.string.zm_zoom_calendar_410051)
        val tab = home.findViewById<View>(R.id.moreSheetContainer)!!.find(TextView::class.java) { it.text.toString() == title }
        (tab!!.parent as View).performClick()
        home.screen()
        home.screen()
        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("calendar")
        assertTrue(page is ZmCalendarFragment)
        assertEquals(1, shownWithText(page!!.requireView(), home.getString(R.string.zm_calendar_empty_shellcal)).size)
    }

    @Test
    fun whileTheServersAreDownTheSurvivabilityTabOpensItsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        SurvivabilityMgr.setDisasterMode(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        home.screen()
        val title = home.getString(R.string.zm_tab_content_survivability_753659)
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.single { it.text == title }
            .viewReference!!.get()!!.performClick()
        home.screen()

        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("survivability")
        assertTrue(page is ZmCalendarFragment)
        assertEquals(1, shownWithText(page!!.requireView(), home.getString(R.string.zm_calendar_survivability_empty_shellcal)).size)
    }

    private fun android.app.Activity.screen() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }
}
