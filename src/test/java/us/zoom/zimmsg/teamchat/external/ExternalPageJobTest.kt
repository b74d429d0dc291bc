package us.zoom.zimmsg.teamchat.external

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/**
 * Team chat's External page (the page the tab list's "External" entry builds): its contacts tab lists the
 * contacts from outside the organization, not the others, and a tap opens the chat with one.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalPageJobTest {

    @Test
    fun theContactsTabListsTheExternalContactsAndATapOpensTheChat() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.setEnableSidebarNewTabStyle(true)
        messenger.addBuddy(ZoomBuddy("bo@partner", "Bo Outside").apply { setExternalContact(true) })
        messenger.addBuddy(ZoomBuddy("cy@local", "Cy Inside"))
        val page = ExternalFragmentFactory().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        val chip = activity.screen().find { it is TextView && it.text.toString() == "Contacts" }!!
        generateSequence(chip) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val texts = activity.screen().texts()
        assertTrue(texts.contains("Bo Outside"))
        assertFalse(texts.contains("Cy Inside"))

        val row = activity.screen().find { it is TextView && it.text.toString() == "Bo Outside" }!!
        val list = generateSequence(row) { it.parent as? View }.first { it is ListView } as ListView
        list.performItemClick(row, list.getPositionForView(row), 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MMChatActivity::class.java.name, started.component!!.className)
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
