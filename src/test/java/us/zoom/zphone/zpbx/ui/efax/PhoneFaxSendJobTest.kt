package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.PickedDocuments
import com.pelteza.app.allFragments
import com.pelteza.app.screen
import com.pelteza.app.shownWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.efax.PBXFaxServiceStandIn
import us.zoom.zphone.zpbx.ui.tap
import java.io.File

/** The fax tab's faxes: one sent from the New fax page with a picked PDF is listed in Sent, one that comes in in Inbox. */
@RunWith(RobolectricTestRunner::class)
class PhoneFaxSendJobTest {
    private fun faxTab(): Activity = Robolectric.buildActivity(SimpleActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())).setup().get()

    @Test
    fun aFaxSentFromTheNewFaxPageIsListedInSent() {
        val history = faxTab()
        history.screen().tap("New fax")
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val to = page.screen().let { page.findViewById<EditText>(R.id.edtTo)!! }
        to.setText("4155550177")
        to.onEditorAction(EditorInfo.IME_ACTION_DONE)
        page.screen().tap("Attachments")
        page.screen()
        val menu = page.supportFragmentManager.allFragments().filterIsInstance<SimpleContextMenuDialog>().single()
        menu.dialog!!.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.tap("File on this device")
        // The picker hands the PDF back as its documents provider's content URI; the page lists it as an attachment.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(PickedDocuments.uriFor(File(page.cacheDir, "letter.pdf").apply { writeText("%PDF-1.4") })))
        assertEquals(1, shownWithText(page.screen(), "letter.pdf").size)
        page.screen().tap("Send")
        page.screen()

        history.screen().tap("Sent")
        assertEquals(1, shownWithText(history.screen(), "555-0177").size)
    }

    @Test
    fun aFaxThatComesInIsListedInInbox() {
        val history = faxTab()
        (CmmSIPModuleManager.instance.pbxModule!!.faxService as PBXFaxServiceStandIn).receiveFax("+14155550199", "Lee Moss", null)

        assertEquals(1, shownWithText(history.screen(), "Lee Moss").size)
    }
}
