package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.tap

/** The fax tab's New fax button opens the new-fax page, where a number typed in To becomes a recipient. */
@RunWith(RobolectricTestRunner::class)
class PhoneFaxCreateJobTest {
    @Test
    fun newFaxButtonOpensThePageWhereATypedNumberBecomesARecipient() {
        val page = newFaxPage()
        val to = typedInTo(page, "4155550123")
        val chips = to.text.getSpans(0, to.length(), PBXFaxRecipientSpan::class.java)
        assertEquals(listOf("4155550123"), chips.map { it.contact.phoneNumber })
        assertTrue(page.findViewById<TextView>(R.id.labelTo)!!.text.startsWith("To (1/"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the field's paint measures the chip's text as drawn
    fun aNumberTooLongForItsChipGetsAChipOfItsCutText() {
        // The chip's text is the number cut to 150 dp, ending in an ellipsis.
        val to = typedInTo(newFaxPage(), "+14155550123456789012345")
        val chip = to.text.getSpans(0, to.length(), PBXFaxRecipientSpan::class.java).single()
        assertTrue(to.text.substring(to.text.getSpanStart(chip), to.text.getSpanEnd(chip)).contains("\u2026"))
        // More digits than a phone number has: the page warns that the number is invalid.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPickedCoverStillShowsOnceThePageIsRecreated() {
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val history = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        history.screen().tap("New fax")
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(history).nextStartedActivity).setup()
        page.get().findViewById<View>(R.id.optionCover)!!.performClick()
        // The cover page answers with the account's cover template, picked.
        shadowOf(page.get()).receiveResult(shadowOf(page.get()).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().putExtra("arg_select_cover_id", "cover-standard"))
        page.recreate()
        assertEquals("Standard cover", page.get().findViewById<TextView>(R.id.tvSelectCover)!!.text.toString())
    }

    /** The fax tab's New fax button, tapped: the page it opens. */
    private fun newFaxPage(): Activity {
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val history = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        history.screen().tap("New fax")
        return Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
            .also { it.screen() }
    }

    /** The page's To field, once number is typed in it and Done pressed. */
    private fun typedInTo(page: Activity, number: String): EditText = page.findViewById<EditText>(R.id.edtTo)!!.also {
        it.setText(number)
        it.onEditorAction(EditorInfo.IME_ACTION_DONE)
        page.screen()
    }
}
