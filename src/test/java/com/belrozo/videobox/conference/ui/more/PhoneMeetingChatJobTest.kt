package com.belrozo.videobox.conference.ui.more

import android.os.Looper
import android.view.View
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.NormalConfChatFragment
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment

/** On a phone, whose meeting toolbar has no chat button, More -> Chat opens the meeting chat. */
@RunWith(RobolectricTestRunner::class)
class PhoneMeetingChatJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    @Test
    fun theMoreSheetsChatOpensTheMeetingChat() {
        val screen = joining.join().screen
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single()
        // Labelled "Chat", or by its unread count while messages an earlier meeting got stay unread.
        (withText(more.requireView(), "Chat") + withText(more.requireView(), "unread messages")).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The meeting service picks the classic chat or the threads chat by the meeting's chat experience.
        val intent = shadowOf(screen).nextStartedActivity
        val chatPage = intent.getStringExtra("fragmentClass")
        assertTrue(chatPage in listOf(NormalConfChatFragment::class.java.name, MeetingThreadsFragment::class.java.name))
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chat.supportFragmentManager.fragments.single { it.javaClass.name == chatPage }.isVisible)
    }
}
