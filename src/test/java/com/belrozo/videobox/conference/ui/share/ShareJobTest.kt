package com.belrozo.videobox.conference.ui.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.pdf.PDFView
import com.pelteza.app.AppJoin
import com.pelteza.app.PickedDocuments
import com.pelteza.app.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R
import java.io.File
import java.io.FileOutputStream

/**
 * Share out from the meeting screen: the toolbar's share button, its sheet, and a whiteboard, a web
 * page, a picked picture or a picked PDF document shared and shown in the presenter's scene; the button
 * stops the share.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun tap(root: View, text: String) {
        var view: View? = root.find(TextView::class.java) { it.text.toString() == text }
        assertNotNull(text, view)
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun pickInShareSheet(screen: ZmConfActivity, option: Int) {
        screen.findViewById<View>(R.id.btnShare)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmNewShareActionSheet>().single()
        tap(sheet.dialog!!.window!!.decorView, screen.getString(option))
    }

    private fun assertSharedAndShown(screen: ZmConfActivity) {
        assertTrue(joining.waitFor { joining.sdk.inMeetingService.inMeetingShareController.isSharingOut })
        assertTrue(joining.waitFor {
            screen.supportFragmentManager.fragments.any { it is ShareOutUiFragmentWrapper && it.view?.isShown == true }
        })
        assertFalse(screen.findViewById<View>(R.id.videoView)!!.isShown)
    }

    @Test
    fun aWhiteboardPickedInTheShareSheetIsSharedOutAndShown() {
        val screen = joining.join().screen
        assertFalse(joining.sdk.inMeetingService.inMeetingShareController.isSharingOut)

        pickInShareSheet(screen, R.string.zm_btn_share_whiteboard)

        assertSharedAndShown(screen)
        // The shared frame holds a white board to draw on.
        val wrapper = screen.supportFragmentManager.fragments.filterIsInstance<ShareOutUiFragmentWrapper>().single()
        val shareOut = wrapper.childFragmentManager.findFragmentById(R.id.shareOutUiFragment)!!
        assertTrue(joining.waitFor {
            val board = shareOut.view?.findViewById<View>(R.id.imageview)
            board != null && board.isShown && (board.background as? ColorDrawable)?.color == Color.WHITE
        })
    }

    @Test
    fun aWebAddressTypedAfterTheSheetsWebsiteUrlIsSharedOutAndShown() {
        val screen = joining.join().screen

        pickInShareSheet(screen, R.string.zm_btn_share_url)
        assertTrue(joining.waitFor { screen.supportFragmentManager.findFragmentByTag("ZmNewSelectURLDialog") != null })
        val dialog = screen.supportFragmentManager.findFragmentByTag("ZmNewSelectURLDialog") as DialogFragment
        val root = dialog.dialog!!.window!!.decorView
        root.find(EditText::class.java)!!.setText("https://example.com")
        tap(root, screen.getString(R.string.zm_btn_share))

        assertSharedAndShown(screen)
        // The shared frame shows the page, with its address above it.
        val wrapper = screen.supportFragmentManager.fragments.filterIsInstance<ShareOutUiFragmentWrapper>().single()
        val shareOut = wrapper.childFragmentManager.findFragmentById(R.id.shareOutUiFragment)!!
        assertTrue(joining.waitFor {
            val page = shareOut.view?.find(WebView::class.java)
            page != null && page.isShown && shadowOf(page).lastLoadedUrl == "https://example.com"
        })
        assertEquals("https://example.com", shareOut.view!!.find(EditText::class.java)!!.text.toString())
    }

    @Test
    fun aPicturePickedAfterTheSheetsPhotosIsSharedOutAndShown() {
        val screen = joining.join().screen

        // The sheet lists Photos only when a gallery app answers ACTION_PICK, and the package manager's query
        // for one fails on this test class path: the picture share starts with the call its Photos item makes.
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.clickSpecificShareType(ShareOutOptionType.Image2)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(picker)
        assertEquals(1004, picker.requestCode)
        val picture = File(screen.cacheDir, "shared.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        assertSharedAndShown(screen)
    }

    @Test
    fun aPdfDocumentPickedAfterTheSheetsLocalFileIsSharedOutAndShown() {
        val screen = joining.join().screen
        // The user allowed the app to read media when it asked.
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        pickInShareSheet(screen, R.string.zm_btn_share_local_file)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(picker)
        assertEquals(1010, picker.requestCode)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val document = File(screen.cacheDir, "slides.pdf")
        document.writeText(ONE_PAGE_PDF)
        // The picker hands it back as its documents provider's content URI, which names the file only in the provider.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedDocuments.uriFor(document)))

        assertSharedAndShown(screen)
        // The shared frame shows the document's page, in its 2:1 proportion, with its text drawn.
        val wrapper = screen.supportFragmentManager.fragments.filterIsInstance<ShareOutUiFragmentWrapper>().single()
        val shareOut = wrapper.childFragmentManager.findFragmentById(R.id.shareOutUiFragment)!!
        assertTrue(joining.waitFor { shareOut.view?.find(PDFView::class.java)?.pageContent?.isShown == true })
        val page = shareOut.view!!.find(PDFView::class.java)!!.pageContent as ImageView
        assertEquals(page.width / 2, page.height)
        val bitmap = (page.drawable as BitmapDrawable).bitmap
        assertTrue((0 until bitmap.width * bitmap.height).any { Color.red(bitmap.getPixel(it % bitmap.width, it / bitmap.width)) < 100 })
    }

    @Test
    fun theShareButtonReadsStopShareWhileSharingAndATapStopsTheShare() {
        val screen = joining.join().screen
        val shareButton = screen.findViewById<TextView>(R.id.btnShare)!!
        pickInShareSheet(screen, R.string.zm_btn_share_whiteboard)
        assertSharedAndShown(screen)
        assertTrue(joining.waitFor { shareButton.text.toString() == screen.getString(R.string.zm_btn_stop_share) })

        shareButton.performClick()

        assertTrue(joining.waitFor { !joining.sdk.inMeetingService.inMeetingShareController.isSharingOut })
        assertTrue(joining.waitFor {
            screen.supportFragmentManager.fragments.none { it is ShareOutUiFragmentWrapper && it.view?.isShown == true }
        })
        assertTrue(joining.waitFor { shareButton.text.toString() == screen.getString(R.string.zm_btn_share) })
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmNewShareActionSheet })
    }

    private companion object {
        const val ONE_PAGE_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n" +
            "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]/Contents 4 0 R" +
            "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n" +
            "4 0 obj<</Length 36>>stream\nBT /F1 24 Tf 20 40 Td (Slides) Tj ET\nendstream\nendobj\n" +
            "trailer<</Root 1 0 R>>\n%%EOF\n"
    }
}
