package us.zoom.zimmsg.teamchat.tab

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.openTeamChat
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** The team chat tab bar: the All chip shows its page's unread count, and a message that arrives adds to it. */
@RunWith(RobolectricTestRunner::class)
class TabBadgeJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun markRead() {
        messenger.getSessionById(SESSION)?.cleanUnreadMessageCount()
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aMessageThatArrivesShowsOnTheAllChip() {
        messenger.addBuddy(ZoomBuddy(SESSION, "Dee Ray"))
        messenger.getSessionById(SESSION)!!
            .addMessage(ZoomMessage("badge-m0", messenger.myself.jid, "See you at ten", System.currentTimeMillis()), true)
        val page = openTeamChat()
        val before = page.allChipBadge()

        messenger.receiveMessage(SESSION, ZoomMessage("badge-m1", SESSION, "Running late", System.currentTimeMillis()))

        assertEquals(before + 1, page.allChipBadge())
    }

    /** The count the All chip's badge shows (0: no badge). */
    private fun android.app.Activity.allChipBadge(): Int {
        shadowOf(Looper.getMainLooper()).idle()
        val root = window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val chip = root.find { it is ZMPrismButton && it.text.toString() == "All" } as ZMPrismButton
        return (chip.icon as NotifierBadgeDrawable?)?.count ?: 0
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    private companion object {
        const val SESSION = "badge-dee@local"
    }
}
