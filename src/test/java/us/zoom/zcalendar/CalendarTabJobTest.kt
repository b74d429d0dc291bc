package us.zoom.zcalendar

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.CalendarEventsMgr
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.survivability.SurvivabilityMgr
import com.pelteza.app.find
import com.pelteza.app.shownWithText
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import us.zoom.zmsg.util.ChatSessionHelper

/**
 * The account has the calendar on: the Calendar tab (in the More sheet) opens the calendar page, with no events, then
 * the events the calendar keeps, by start time; a chat's scheduled meeting card opens the page of that meeting's event.
 * While the servers are down, the Survivability tab opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTabJobTest {

    @After
    fun calendarOff() {
        ZmPTApp.getInstance().getCommonApp().setEnableCalendarFeature(false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        SurvivabilityMgr.setDisasterMode(false)
        CalendarEventsMgr.getInstance().clearEvents()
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

        CalendarEventsMgr.getInstance().addEvent("e2", meeting(222L, "Design review", 1_900_000_000L))
        CalendarEventsMgr.getInstance().addEvent("e1", meeting(111L, "Budget review", 1_800_000_000L))
        home.screen()
        val rows = page.requireView().findViewById<ListView>(R.id.calendarList)!!.adapter
        assertEquals(listOf("Budget review", "Design review"), (0 until rows.count).map { rows.getItem(it).toString().substringBefore(",") })
        assertEquals(0, shownWithText(page.requireView(), home.getString(R.string.zm_calendar_empty_shellcal)).size)
    }

    @Test
    fun aScheduledMeetingCardOpensItsCalendarEventsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getCommonApp().setEnableCalendarFeature(true)
        CalendarEventsMgr.getInstance().addEvent("e1", meeting(111L, "Budget review", 1_800_000_000L))
        CalendarEventsMgr.getInstance().addEvent("e2", meeting(222L, "Design review", 1_900_000_000L))
        val chat = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

        ChatSessionHelper.openBotCalendarCard(chat, IMProtos.ScheduleMeetingInfo.newBuilder().setIsBotCard(true).setNumber("222").build())
        val event = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        event.screen()
        val texts = event.window.decorView.texts()
        assertTrue(texts.toString(), texts.contains(event.getString(R.string.zm_calendar_event_meeting_shellcal, "222")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Design review") })
        assertFalse(texts.toString(), texts.any { it.startsWith("Budget review") })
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

    private fun meeting(number: Long, topic: String, startSeconds: Long) = MeetingInfoProtos.MeetingInfoProto.newBuilder()
        .setMeetingNumber(number).setTopic(topic).setStartTime(startSeconds).build()

    private fun android.app.Activity.screen() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }
}
