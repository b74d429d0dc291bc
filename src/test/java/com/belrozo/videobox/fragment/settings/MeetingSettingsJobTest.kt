package com.belrozo.videobox.fragment.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingMeetingV2Fragment
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.meeting.MeetingListHelper
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.videomeetings.R

/**
 * The home settings' Meetings row opens the meeting settings page; a setting toggled there is kept in the
 * preference the page and the meeting read, and a choice page (meeting reminder) keeps its choice, which
 * the page then shows.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingSettingsJobTest {

    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        PreferenceUtil.clearKeys("show_timer_enabled", MeetingListHelper.getMeetingReminderKey())
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        VideoBoxApplication.unInitializeForSDK()
    }

    private fun open(intent: Intent): SimpleActivity {
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().also { pages.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun meetingsRowOpensThePageAndItsSettingsAreKept() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.meetingsLayout)!!.performClick()
        val pageIntent = shadowOf(settings).nextStartedActivity
        assertEquals(SettingMeetingV2Fragment::class.java.name, pageIntent.getStringExtra("fragmentClass"))

        val page = open(pageIntent)
        assertFalse(page.findViewById<CheckedTextView>(R.id.chkShowTimer)!!.isChecked)
        page.findViewById<View>(R.id.optionShowTimer)!!.performClick()
        assertTrue(PreferenceUtil.readBooleanValue("show_timer_enabled", false))
        assertTrue(open(pageIntent).findViewById<CheckedTextView>(R.id.chkShowTimer)!!.isChecked)

        page.findViewById<View>(R.id.optionMeetingReminder)!!.performClick()
        val reminderIntent = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(ZmSelectMeetingReminderFragment::class.java.name, reminderIntent.getStringExtra("fragmentClass"))
        val reminder = open(reminderIntent)
        withText(reminder.window.decorView, "10 minutes before").single().performClick()
        assertTrue(reminder.isFinishing)
        assertEquals(ZmSelectMeetingReminderFragment.reminderType.TEN_MINS_BEFORE.ordinal,
            PreferenceUtil.readIntValue(MeetingListHelper.getMeetingReminderKey(), 0))
        pages.first { it.get() === page }.pause().resume()
        assertEquals("10 minutes before", page.findViewById<TextView>(R.id.txtMeetingReminderSelection)!!.text.toString())
    }
}
