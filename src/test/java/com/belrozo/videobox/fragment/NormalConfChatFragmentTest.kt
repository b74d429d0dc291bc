package com.belrozo.videobox.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/**
 * The meeting chat of a meeting without persistent chat: opened from the meeting screen's More sheet (a tablet's: a
 * phone's toolbar offers no chat), it sends a message to everyone and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class NormalConfChatFragmentTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    @Test
    fun sendsAMessageToEveryoneAndShowsIt() {
        val meeting = joining.join().screen
        // The meeting has no persistent chat (an earlier test in this JVM may have left it on for its own meeting).
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(false)
        meeting.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(meeting).nextStartedActivity
        assertEquals(NormalConfChatFragment::class.java.name, intent.getStringExtra("fragmentClass"))
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Everyone", chat.findViewById<TextView>(R.id.txtChatReceiver)!!.text.toString())
        val input = chat.findViewById<EditText>(R.id.edtChatMessage)!!
        val send = chat.findViewById<TextView>(R.id.btnChatSend)!!
        assertFalse(send.isEnabled)
        input.setText("Hello all")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = chat.findViewById<ListView>(R.id.chatMessageList)!!
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Me: Hello all", row.text.toString())
        assertEquals("", input.text.toString())
    }
}
