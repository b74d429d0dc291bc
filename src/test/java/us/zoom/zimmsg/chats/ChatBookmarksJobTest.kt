package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.settledScreen
import org.junit.Assert.assertEquals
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
 * A chat's bookmarks list (MMBookmarkFragment, opened for one session): the message the user
 * bookmarked in that chat shows there; a message not bookmarked does not.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBookmarksJobTest {

    @Test
    fun aChatsBookmarksListShowsItsBookmarkedMessage() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("gil@local", "Gil Ames"))
        val session = messenger.getSessionById("gil@local")!!
        val time = System.currentTimeMillis()
        session.addMessage(ZoomMessage("cb1", "gil@local", "The venue is booked", time), false)
        session.addMessage(ZoomMessage("cb2", "gil@local", "Noted", time + 1000), false)
        session.starMessage(session.getMessageById("cb1")!!.serverSideTime)

        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMBookmarkFragment::class.java.name)
            .putExtra("fragmentArguments", Bundle().apply { putString("sessionID", "gil@local") })
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        activity.settledScreen()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<MMBookmarkFragment>().single()
        val texts = shown.messages.map { it.messageText.toString() }
        assertTrue(texts.any { it.contains("The venue is booked") })
        assertFalse(texts.any { it.contains("Noted") })
    }

    /** A chat with nothing bookmarked says so: its empty view shows, and no spinner. */
    @Test
    fun aChatWithNoBookmarksShowsItsEmptyView() {
        MessengerModule.getInstance().zoomMessenger!!.addBuddy(ZoomBuddy("hal@local", "Hal Reyes"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMBookmarkFragment::class.java.name)
            .putExtra("fragmentArguments", Bundle().apply { putString("sessionID", "hal@local") })
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        activity.settledScreen()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<MMBookmarkFragment>().single()
        assertEquals(View.VISIBLE, shown.emptyView.visibility)
        assertFalse(shown.loadingState.value)
    }
}
