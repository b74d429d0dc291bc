package us.zoom.zphone.zpbx.ui.efax

import android.content.Intent
import android.os.Bundle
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
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val history = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        history.screen().tap("New fax")
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        page.screen()

        val to = page.findViewById<EditText>(R.id.edtTo)!!
        to.setText("4155550123")
        to.onEditorAction(EditorInfo.IME_ACTION_DONE)
        page.screen()
        val chips = to.text.getSpans(0, to.length(), PBXFaxRecipientSpan::class.java)
        assertEquals(listOf("4155550123"), chips.map { it.contact.phoneNumber })
        assertTrue(page.findViewById<TextView>(R.id.labelTo)!!.text.startsWith("To (1/"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the field's paint measures the chip's text as drawn
    fun aNumberTooLongForItsChipGetsAChipOfItsCutText() {
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val history = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        history.screen().tap("New fax")
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        page.screen()

        // The chip's text is the number cut to 150 dp, ending in an ellipsis.
        val to = page.findViewById<EditText>(R.id.edtTo)!!
        to.setText("+14155550123456789012345")
        to.onEditorAction(EditorInfo.IME_ACTION_DONE)
        page.screen()
        val chip = to.text.getSpans(0, to.length(), PBXFaxRecipientSpan::class.java).single()
        assertTrue(to.text.substring(to.text.getSpanStart(chip), to.text.getSpanEnd(chip)).contains("\u2026"))
        // More digits than a phone number has: the page warns that the number is invalid.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
