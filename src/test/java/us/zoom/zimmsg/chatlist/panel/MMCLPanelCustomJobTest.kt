package us.zoom.zimmsg.chatlist.panel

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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.chatlist.MMChatsListFragment
import us.zoom.zimmsg.chatlist.panel.viewmodel.MMCLPanelCustomViewModel
import us.zoom.zmdb.ZMDB

/** The chat list panel's Customize entry opens its page; an option hidden there stays out of the panel. */
@RunWith(RobolectricTestRunner::class)
class MMCLPanelCustomJobTest {

    @After
    fun tearDown() {
        ZMDB.getInstance().remove("chat_list_panel", "team_chat")
        MMCLPanelCustomViewModel.applySavedOptions()
    }

    @Test
    fun customizeOpensItsPageAndAHiddenOptionIsKeptOutOfThePanel() {
        val list = open(Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMChatsListFragment::class.java.name).putExtra("fragmentArguments", Bundle()))
        tap(list.screen().text("Customize")!!)
        val custom = open(shadowOf(list).nextStartedActivity)
        assertEquals(MMCLPanelCustomFragment::class.java.name, custom.intent.getStringExtra("fragmentClass"))

        tap(custom.screen().text("Bookmarks")!!)
        assertNotNull(custom.screen().text("Hidden"))

        val reopened = open(Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMChatsListFragment::class.java.name).putExtra("fragmentArguments", Bundle()))
        assertNull(reopened.screen().text("Bookmarks"))
        assertNotNull(reopened.screen().text("Mentions"))
    }

    private fun open(intent: Intent): Activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    private fun View.text(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).text(text)?.let { return it }
        return null
    }
}
