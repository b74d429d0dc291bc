package us.zoom.zimmsg.module

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.fragment.IMCommentsFragment
import us.zoom.zimmsg.search.IMSearchTabFragment
import us.zoom.zmsg.model.MMContentMessageAnchorInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.MMChatUtils

/** The team chat's service opens what other screens ask for: a chat tapped in search, a reply in its thread. */
@RunWith(RobolectricTestRunner::class)
class ChatServiceJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    private fun open(fragmentClass: String, args: Bundle): SimpleActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", fragmentClass).putExtra("fragmentArguments", args)
        return Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
    }

    @Test
    fun aChatTappedInSearchOpens() {
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        val activity = open(IMSearchTabFragment::class.java.name, Bundle().apply { putString("searchKey", "Ann") })
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.window.decorView.views().filterIsInstance<ListView>().first()
        list.performItemClick(null, 0, 0)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MMChatActivity::class.java.name, started.component!!.className)
        assertEquals("ann@local", started.getStringExtra("buddyId"))
    }

    @Test
    fun aReplyOpensInItsThread() {
        messenger.addBuddy(ZoomBuddy("bob@local", "Bob Ray"))
        val session = messenger.getSessionById("bob@local")!!
        session.addMessage(ZoomMessage("t1", "bob@local", "Lunch?", 1000L), false)
        val activity = open(IMSearchTabFragment::class.java.name, Bundle())
        MMChatUtils.jumpToMessageWithTime(MessengerModule.getInstance(), null, activity, "bob@local", "r1", "t1", 1000L, 2000L)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IMCommentsFragment::class.java.name, started.getStringExtra("fragmentClass"))
        val anchor = started.getBundleExtra("fragmentArguments")!!.getSerializable("anchorMsg") as MMContentMessageAnchorInfo
        assertEquals("t1", anchor.thrId)
        assertEquals("r1", anchor.msgGuid)
    }

    private fun android.view.View.views(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
