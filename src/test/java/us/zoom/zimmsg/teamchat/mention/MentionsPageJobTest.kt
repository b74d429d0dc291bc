package us.zoom.zimmsg.teamchat.mention

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.settledScreen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/**
 * Team chat's Mentions page (the page the tab list's "Mentions" entry builds): a message that
 * mentions the user shows there; a message that does not mention them does not.
 */
@RunWith(RobolectricTestRunner::class)
class MentionsPageJobTest {

    /** The stand-in's sessions outlive the test (one JVM for all tests): the chat goes again. */
    @After
    fun removeChat() {
        MessengerModule.getInstance().zoomMessenger!!.deleteSession("fay@local")
    }

    @Test
    fun theMentionsPageListsTheMessageThatMentionsMe() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("fay@local", "Fay Lund"))
        val session = messenger.getSessionById("fay@local")!!
        val time = System.currentTimeMillis()
        session.addMessage(ZoomMessage("m1", "fay@local", "@Me can you review this?", time).apply { setMessageAtMe(true) }, false)
        session.addMessage(ZoomMessage("m2", "fay@local", "Lunch is here", time + 1000), false)

        val page = IMMentionFragmentFactory().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        activity.settledScreen()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<IMMentionFragment>().single()
        val texts = shown.messages.map { it.messageText.toString() }
        assertTrue(texts.contains("@Me can you review this?"))
        assertFalse(texts.contains("Lunch is here"))
    }

}
