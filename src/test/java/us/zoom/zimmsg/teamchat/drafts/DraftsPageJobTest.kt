package us.zoom.zimmsg.teamchat.drafts

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.chip.filter.FilterChip
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.single.DraftSingleton
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import java.time.Duration

/** The team chat's drafts page lists a draft left in a chat; tapping it opens that chat with the draft in its box. */
@RunWith(RobolectricTestRunner::class)
class DraftsPageJobTest {

    @Test
    fun aKeptDraftIsListedAndOpensItsChat() {
        val inst = MessengerModule.getMessengerInst()
        inst.zoomMessenger!!.addBuddy(ZoomBuddy("eve@local", "Eve Park"))
        DraftSingleton.getInstance().buildDraftItemInfo("page-d1", "eve@local", null, 0, SpannableStringBuilder("Notes for Friday"),
            ArrayList(), ArrayList(), HashSet(), HashMap(), inst, ApplicationProvider.getApplicationContext(), "eve@local", false)

        val page = openDrafts()

        val row = page.screen().find(TextView::class.java) { it.text.toString() == "Notes for Friday" }!!
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        page.screen()
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, shadowOf(page).nextStartedActivity!!).setup().get()
        assertEquals("Notes for Friday", chat.screen().find(EditText::class.java)!!.text.toString())
    }

    /** A tapped tab chip is told to accessibility as selected, and no chip as a heading. */
    @Test
    fun aTappedTabsChipIsSelected() {
        val page = openDrafts()
        val chips = ArrayList<FilterChip>().also { all -> page.screen().find(FilterChip::class.java) { all.add(it); false } }
        chips[0].getChildAt(0).performClick()
        page.screen()
        val infos = chips.map { it.getChildAt(0).createAccessibilityNodeInfo().collectionItemInfo!! }

        assertEquals(listOf(true, false), infos.map { it.isSelected })
        assertEquals(listOf(false, false), infos.map { it.isHeading })
    }

    private fun openDrafts(): android.app.Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMDraftsFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val controller = Robolectric.buildActivity(SimpleActivity::class.java, intent).create()
        ViewModelProvider(controller.get(), TeamChatViewModelFactory(ViewModelProvider(controller.get())[ZmNavigationViewModel::class.java]))[
            IMTeamChatViewModel::class.java]
        return controller.start().postCreate(null).resume().visible().get()
    }

    private fun android.app.Activity.screen(): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
