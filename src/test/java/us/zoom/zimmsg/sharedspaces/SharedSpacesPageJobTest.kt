package us.zoom.zimmsg.sharedspaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.chatlist.MMChatsListFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

/**
 * The chat list panel's Shared spaces entry opens the page of the account's shared spaces; a tap on one
 * opens its channels. With no shared space, the page says so.
 */
@RunWith(RobolectricTestRunner::class)
class SharedSpacesPageJobTest {

    private val spaces = MessengerModule.getInstance().zoomMessenger!!.sharedSpaceHelper

    @After
    fun tearDown() {
        spaces.removeSharedSpace("space-design")
    }

    @Test
    fun thePanelOpensTheSharedSpacesAndATapShowsASpacesChannels() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addGroup(ZoomGroup("design-general@local", true).apply { groupName = "Design general" })
        spaces.addSharedSpace("space-design", "Design team")
        spaces.addChannelToSharedSpace("space-design", "design-general@local")

        val list = open(MMChatsListFragment::class.java.name, Bundle())
        tap(list.screen().find { it is TextView && it.text.toString() == "Shared spaces" }!!)
        val page = open(shadowOf(list).nextStartedActivity)
        assertEquals(IMSharedSpacesFragment::class.java.name, page.intent.getStringExtra("fragmentClass"))

        tap(page.screen().find { it is TextView && it.text.toString() == "Design team" }!!)
        val channels = open(shadowOf(page).nextStartedActivity)
        assertEquals(SharedSpaceChannelsFragment::class.java.name, channels.intent.getStringExtra("fragmentClass"))
        assertNotNull(channels.screen().find { it is TextView && it.text.toString() == "Design general" && it.isShown })
    }

    @Test
    fun withoutSharedSpacesThePageSaysSo() {
        val page = open(IMSharedSpacesFragment::class.java.name, Bundle())
        assertNotNull(page.screen().find {
            it is TextView && it.text.toString() == "You are not in any shared space yet" && it.isShown
        })
    }

    private fun open(fragmentClass: String, args: Bundle): Activity = open(
        Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", fragmentClass).putExtra("fragmentArguments", args))

    private fun open(intent: Intent): Activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
