package us.zoom.zimmsg.teamchat.reminders

import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.shownWithText
import com.pelteza.app.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.repository.RepositoryProvider

/**
 * Team chat's Reminders page (the page the tab list's "Reminders" entry builds): a message the user set a
 * reminder on shows there with the reminder's note; a message without one does not.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersPageJobTest {

    @Test
    fun theRemindersPageListsTheMessageAReminderIsSetOn() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("dee@local", "Dee Park"))
        val session = messenger.getSessionById("dee@local")!!
        val time = System.currentTimeMillis()
        session.addMessage(ZoomMessage("m1", "dee@local", "Send the slides", time), false)
        session.addMessage(ZoomMessage("m2", "dee@local", "Thanks!", time + 1000), false)
        val serverTime = session.getMessageById("m1")!!.serverSideTime
        RepositoryProvider.getReminderRepository(MessengerModule.getMessengerInstance())
            .saveReminder("dee@local", serverTime, 3600, "before the meeting")

        val page = ReminderFragmentConstructor().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        val texts = activity.screen().texts()
        assertTrue(texts.contains("Send the slides"))
        assertTrue(texts.contains("before the meeting"))
        assertFalse(texts.contains("Thanks!"))
    }

    @Test
    fun theRemindersPageWithNoRemindersSaysSoInsteadOfLoading() {
        val repository = RepositoryProvider.getReminderRepository(MessengerModule.getMessengerInstance())
        repository.getReminders().forEach { repository.removeReminder(it.session, it.svrTime) }

        val page = ReminderFragmentConstructor().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        val screen = activity.screen()
        assertTrue(shownWithText(screen, "No reminders").isNotEmpty())
        assertFalse(screen.find(SwipeRefreshLayout::class.java) { it.isShown }!!.isRefreshing)
    }
}
