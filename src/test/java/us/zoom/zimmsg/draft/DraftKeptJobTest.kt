package us.zoom.zimmsg.draft

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.dm.CLDMsFragment
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** A text typed in a chat and left unsent is kept: the drafts page lists it, and the chat shows it again. */
@RunWith(RobolectricTestRunner::class)
class DraftKeptJobTest {

    @Test
    fun aTextLeftInAChatIsListedInDraftsAndShowsWhenTheChatOpensAgain() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        messenger.getSessionById("ann@local")!!
            .addMessage(ZoomMessage("m1", "ann@local", "Lunch today?", System.currentTimeMillis()), false)
        val list = open(CLDMsFragment::class.java.name)
        generateSequence(list.screen().find(TextView::class.java) { it.text.toString() == "Lunch today?" } as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val chatIntent = shadowOf(list).nextStartedActivity

        val chat = Robolectric.buildActivity(MMChatActivity::class.java, chatIntent).setup()
        chat.get().screen().find(EditText::class.java)!!.setText("See you at noon")
        chat.pause().stop().destroy()

        val drafts = open(MMDraftsTabViewPagerFragment::class.java.name)
        val rows = drafts.screen().find(ListView::class.java)!!
        assertTrue((0 until rows.adapter.count).map { rows.adapter.getItem(it).toString() }.contains("See you at noon"))

        val reopened = Robolectric.buildActivity(MMChatActivity::class.java, chatIntent).setup().get()
        assertEquals("See you at noon", reopened.screen().find(EditText::class.java)!!.text.toString())
    }

    /** A team chat page in its own screen, with the team chat state its host page keeps. */
    private fun open(fragmentClass: String): SimpleActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", fragmentClass).putExtra("fragmentArguments", Bundle())
        val controller = Robolectric.buildActivity(SimpleActivity::class.java, intent).create()
        ViewModelProvider(controller.get(), TeamChatViewModelFactory(ViewModelProvider(controller.get())[ZmNavigationViewModel::class.java]))[
            IMTeamChatViewModel::class.java]
        controller.start().postCreate(null).resume().visible()
        return controller.get()
    }
}
