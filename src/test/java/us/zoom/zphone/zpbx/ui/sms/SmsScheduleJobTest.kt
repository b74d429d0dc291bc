package us.zoom.zphone.zpbx.ui.sms

import android.os.Looper
import android.widget.Button
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import java.util.Calendar

/** A message scheduled from the schedule picker is kept by the phone stand-in, and the scheduled-message list opens. */
@RunWith(RobolectricTestRunner::class)
class SmsScheduleJobTest {
    private var scheduleId: String? = null

    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().scheduleMessageService.removeScheduleMessage(scheduleId)
    }

    @Test
    fun scheduledMessageIsKept() {
        // the picker starts at the earliest time (now + 30 min, to the minute): keep a new minute from starting before Done
        while (Calendar.getInstance().get(Calendar.SECOND) >= 45) Thread.sleep(500)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        SmsScheduledMsgDateTimePickerFragment.show(opener, SmsScheduleMessageItem.ScheduleMessageInfo().apply { text = "Call me at noon" })
        val picker = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.requireViewById<Button>(R.id.viewRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = CmmSIPMessageManager.getInstance().getScheduleMessages("", 10)!!
        assertEquals(1, page.messagesCount)
        scheduleId = page.getMessages(0).scheduleId
        assertEquals("Call me at noon", page.getMessages(0).title)
        assertEquals(SmsScheduleMsgListFragment::class.java.name,
            shadowOf(picker).nextStartedActivity.getStringExtra("fragmentClass"))
    }
}
