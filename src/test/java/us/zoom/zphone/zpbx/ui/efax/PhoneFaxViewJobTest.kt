package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.efax.PBXFaxServiceStandIn
import us.zoom.zphone.zpbx.ui.tap
import java.io.File

/** A fax's details page: View shows the pages of a sent fax's file, and of the document of a fax that came in. */
@RunWith(RobolectricTestRunner::class)
class PhoneFaxViewJobTest {
    private val faxes get() = CmmSIPModuleManager.instance.pbxModule!!.faxService as PBXFaxServiceStandIn
    private val notes get() = File(javaClass.getResource("/notes.pdf")!!.toURI())

    @Test
    fun viewOnASentFaxShowsThePagesOfItsFile() {
        val history = faxTab()
        val file = notes.copyTo(File(history.cacheDir, "notes.pdf"))
        // The number the fax goes to is the recipient's first field.
        faxes.requestSendFax(FaxMessageDetails(null, "", "", "", listOf(FaxSenderInfo("+14155550123", "", "")), listOf(file.path), ""))
        history.screen().tap("Sent")

        assertShowsAPage(viewed(history, "To: +1 415-555-0123"))
    }

    @Test
    fun viewOnAFaxThatCameInShowsThePagesOfItsDownloadedDocument() {
        val history = faxTab()
        faxes.receiveFax("+14155550188", "Ana Cruz", notes)

        assertShowsAPage(viewed(history, "Ana Cruz"))
    }

    private fun faxTab(): Activity = Robolectric.buildActivity(SimpleActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())).setup().get()

    /** Opens the fax whose row reads row, taps View there, and gives the screen that opens for it. */
    private fun viewed(history: Activity, row: String): Activity {
        history.screen().tap(row)
        val details = next(history)
        details.screen().tap("View")
        val download = next(details)
        download.screen()
        return next(download)
    }

    private fun next(from: Activity): Activity = Robolectric.buildActivity(SimpleActivity::class.java,
        shadowOf(from).nextStartedActivity!!).setup().get()

    /** The screen is the local preview of a PDF whose first page shows, with its text drawn. */
    private fun assertShowsAPage(preview: Activity) {
        val page = preview.screen().find(PDFView::class.java)!!.pageContent as ImageView
        val bitmap = (page.drawable as BitmapDrawable).bitmap
        assertTrue((0 until bitmap.width * bitmap.height).any { Color.red(bitmap.getPixel(it % bitmap.width, it / bitmap.width)) < 100 })
    }
}
