package us.zoom.zimmsg.chats

import android.os.Looper
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Team chat: a message that an admin removes online leaves the open chat (the revoke result reloads it). */
@RunWith(RobolectricTestRunner::class)
class MessageRemovedByAdminJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    /** The stand-in's sessions outlive the test (one JVM for all tests): the chat goes again. */
    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("eve@local")
    }

    @Test
    fun aMessageAnAdminRemovesLeavesTheOpenChat() {
        messenger.addBuddy(ZoomBuddy("eve@local", "Eve Park"))
        val session = messenger.getSessionById("eve@local")!!
        session.addMessage(ZoomMessage("rm1", "eve@local", "Old price list", System.currentTimeMillis() - 2000), false)
        session.addMessage(ZoomMessage("rm2", "eve@local", "See you at ten", System.currentTimeMillis() - 1000), false)
        val chat = openChat("Eve Park")
        assertTrue(chat.screen().texts().any { it.endsWith("Old price list") })

        assertTrue(messenger.removeMessageByAdmin("eve@local", "rm1", "admin@local"))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(chat.screen().texts().any { it.endsWith("Old price list") })
        assertTrue(chat.screen().texts().any { it.endsWith("See you at ten") })
    }
}
