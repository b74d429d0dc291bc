package us.zoom.zimmsg.teamchat.bookmarks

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
 * Team chat's Bookmarks page (the page the tab list's "Bookmarks" entry builds): a message the user
 * bookmarked shows there; a message not bookmarked does not.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarksPageJobTest {

    @Test
    fun theBookmarksPageListsTheBookmarkedMessage() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("eve@local", "Eve Moss"))
        val session = messenger.getSessionById("eve@local")!!
        val time = System.currentTimeMillis()
        session.addMessage(ZoomMessage("bm1", "eve@local", "The budget is approved", time), false)
        session.addMessage(ZoomMessage("bm2", "eve@local", "See you", time + 1000), false)
        session.starMessage(session.getMessageById("bm1")!!.serverSideTime)

        val page = BookmarkFragmentFactory().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        activity.settledScreen()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<IMBookmarkFragment>().single()
        val texts = shown.messages.map { it.messageText.toString() }
        assertTrue(texts.any { it.contains("The budget is approved") })
        assertFalse(texts.any { it.contains("See you") })
    }

    /** With nothing bookmarked, the page says so: its empty view shows, and no spinner. */
    @Test
    fun withNothingBookmarkedThePageShowsItsEmptyView() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.chatSessionIds.forEach { id -> messenger.getSessionById(id)?.let { s -> s.starMessages.forEach { s.discardStarMessage(it) } } }
        val page = BookmarkFragmentFactory().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()

        activity.settledScreen()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<IMBookmarkFragment>().single()
        assertEquals(View.VISIBLE, shown.emptyView.visibility)
        assertFalse(shown.loadingState.value)
    }
}
