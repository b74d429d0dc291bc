package us.zoom.zimmsg.chatlist

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment

/** The chat list's panel shows its pages, and a tap on one opens that page. */
@RunWith(RobolectricTestRunner::class)
class MMCLPanelJobTest {

    @Test
    fun thePanelShowsItsPagesAndATapOpensOne() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMChatsListFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val list = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = list.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

        assertNotNull(root.find { it is TextView && it.text.toString() == "Mentions" })
        val bookmarks = root.find { it is TextView && it.text.toString() == "Bookmarks" }!!
        generateSequence(bookmarks) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val opened = shadowOf(list).nextStartedActivity
        assertEquals(IMBookmarkFragment::class.java.name, opened.getStringExtra("fragmentClass"))
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
