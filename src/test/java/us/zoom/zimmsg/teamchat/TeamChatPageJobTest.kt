package us.zoom.zimmsg.teamchat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.openTeamChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.module.MessengerModule

/** The team chat tab page: its tab bar and chat list show, and a tap on a chip shows that tab's page. */
@RunWith(RobolectricTestRunner::class)
class TeamChatPageJobTest {

    @After
    fun signOut() = ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)

    @Test
    fun thePageShowsItsTabsAndATapOnAChipShowsItsPage() {
        // As the start command's `chat Cy Park|Slides attached` step delivers it.
        MessengerModule.getInstance().zoomMessenger!!.receiveText("Cy Park", "Slides attached")
        val page = openTeamChat()

        assertTrue(page.screen().texts().containsAll(listOf("All", "DMs", "Channels")))
        assertTrue(page.screen().texts().contains("Slides attached"))

        page.screen().find { it is TextView && it.text.toString() == "DMs" }!!.let { chip ->
            generateSequence(chip) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        val shown = page.screen().find { it is TextView && it.text.toString() == "Slides attached" && it.isShown }
        assertTrue(shown != null)
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
