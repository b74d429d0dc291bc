package us.zoom.zmeetingmsg

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import com.pelteza.app.allFragments
import com.pelteza.app.find
import com.pelteza.app.texts
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.sdk.ZoomSDK
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment
import us.zoom.zmeetingmsg.fragment.ZmMeetingNormalChatInputFragment

/**
 * The in-meeting chat from the app's join: opened from the meeting screen's More sheet (a tablet's: a phone's
 * toolbar offers no chat), it sends a message and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingChatJobTest {
    private val joining = AppJoin()
    private val sdk: ZoomSDK get() = joining.sdk

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun join(): ZmConfActivity = joining.join().screen

    @Test
    fun theMeetingChatOpensSendsAMessageAndShowsIt() {
        val meeting = join()
        // A meeting whose chat continues as a persistent chat gets the threads chat.
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(true)
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single()
        withText(more.requireView(), "Chat").first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(meeting).nextStartedActivity
        assertEquals(MeetingThreadsFragment::class.java.name, intent.getStringExtra("fragmentClass"))
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val threads = chat.supportFragmentManager.fragments.filterIsInstance<MeetingThreadsFragment>().single()
        // The meeting service hands the chat the meeting's input.
        assertTrue(chat.supportFragmentManager.allFragments().any { it is ZmMeetingNormalChatInputFragment })
        val screen = threads.requireView()
        val input = screen.find(EditText::class.java)!!
        val send = (input.parent as View).find(Button::class.java) { it !is EditText }!!
        input.setText("Hello everyone")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.threadsRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.flatMap { it.texts() }
        assertTrue(shown.toString(), shown.any { it.endsWith(": Hello everyone") })
        assertEquals("", input.text.toString())
    }
}
