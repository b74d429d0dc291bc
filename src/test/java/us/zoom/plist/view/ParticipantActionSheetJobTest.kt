package us.zoom.plist.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The host opens the meeting's participant list and taps another participant: that participant's
 * action sheet opens with the host's actions on them.
 */
@RunWith(RobolectricTestRunner::class)
class ParticipantActionSheetJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theHostTappingAParticipantOpensTheirActionSheet() {
        val screen = joining.join().screen
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        screen.findViewById<View>(R.id.btnPList)!!.performClick()
        val plist = Robolectric.buildActivity(PListActivity::class.java, joining.started(PListActivity::class.java)).setup().get()
        val rows = (plist.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ListView
        val row = (0 until rows.count).single { rows.getItemAtPosition(it) == "Bob" }
        rows.performItemClick(null, row, row.toLong())
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ZmVideoMenuFragment.findFragment(plist.supportFragmentManager)
        assertNotNull(sheet)
        val shown = ArrayList<View>().also {
            sheet!!.dialog!!.window!!.decorView.findViewsWithText(it, "Make Host", View.FIND_VIEWS_WITH_TEXT)
        }
        assertEquals(1, shown.size)
    }
}
