package us.zoom.zimmsg.search

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMThreadsFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.MMContentMessageAnchorInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Team chat search: the home screen's team chat search bar opens the search page; a word typed there lists the message holding it (its channel tab); a tap opens its chat. */
@RunWith(RobolectricTestRunner::class)
class MessageSearchJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun forgetTheChannel() {
        messenger.deleteSession("planning@local")
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aTypedWordListsTheMessageHoldingIt() {
        messenger.addGroup(ZoomGroup("planning@local", true).apply { groupName = "Planning" })
        val session = messenger.getSessionById("planning@local")!!
        val me = messenger.myself!!.jid
        session.addMessage(ZoomMessage("p1", me, "Lunch at noon", 1000L), true)
        session.addMessage(ZoomMessage("p2", me, "The quarterly budget is due", 2000L), true)

        val home = openHome()
        home.screen().tap("Team chat")
        home.screen().find(android.view.View::class.java) { it.id == R.id.prismFakeSearchBar && it.isShown }!!.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(IMSearchTabFragment::class.java.name, intent.getStringExtra("fragmentClass"))
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        activity.window.decorView.views().filterIsInstance<EditText>().first().setText("quarterly")
        shadowOf(Looper.getMainLooper()).idle()

        val results = activity.findViewById<IMSearchView>(R.id.searchResultListView)!!
        val rows = (0 until results.adapter.count).map { results.adapter.getView(it, null, results).views().filterIsInstance<TextView>().map { t -> t.text.toString() } }
        assertEquals(1, rows.size)
        assertEquals("Planning", rows[0][0])
        assertTrue(rows[0][1].endsWith(": The quarterly budget is due"))

        results.performItemClick(null, 0, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IMThreadsFragment::class.java.name, started.getStringExtra("fragmentClass"))
        val anchor = started.getBundleExtra("fragmentArguments")!!.getSerializable("anchorMsg") as MMContentMessageAnchorInfo
        assertEquals("p2", anchor.msgGuid)
    }

    /** The home screen, opened the way a signed-in user's launcher does. */
    private fun openHome(): IMActivity {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        return Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
    }

    private fun android.view.View.tap(text: String) {
        val label = find(TextView::class.java) { it.text.toString() == text && it.isShown }!!
        generateSequence(label as android.view.View) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun android.view.View.views(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
