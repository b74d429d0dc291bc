package us.zoom.zimmsg.teamchat.chatlist.all

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** The team chat's All page lists the chats with the user's contacts. */
@RunWith(RobolectricTestRunner::class)
class AllPageJobTest {

    @Test
    fun thePageListsEveryChat() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("all-ann@local", "Ann Lee"))
        messenger.addBuddy(ZoomBuddy("all-tom@local", "Tom Hall"))
        val now = System.currentTimeMillis()
        messenger.getSessionById("all-ann@local")!!.addMessage(ZoomMessage("all-m1", "all-ann@local", "Lunch plans", now), false)
        messenger.getSessionById("all-tom@local")!!.addMessage(ZoomMessage("all-m2", "all-tom@local", "Project news", now), false)

        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", CLAllFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val controller = Robolectric.buildActivity(SimpleActivity::class.java, intent).create()
        val page = controller.get()
        // The team chat page the All page sits in makes the activity's team chat view model.
        ViewModelProvider(page, TeamChatViewModelFactory(ViewModelProvider(page)[ZmNavigationViewModel::class.java]))[
            IMTeamChatViewModel::class.java]
        controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

        assertNotNull(root.find { it is TextView && it.text.toString() == "Ann Lee" })
        assertNotNull(root.find { it is TextView && it.text.toString() == "Tom Hall" })
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
