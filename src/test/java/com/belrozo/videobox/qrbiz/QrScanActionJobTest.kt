package com.belrozo.videobox.qrbiz

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.JoinByURLActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.PreviewHolder
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment
import us.zoom.zimmsg.contacts.SendContactRequestFragment

/**
 * A QR code scanned from the settings page's Scan QR code row: the code's action runs on the home
 * screen, after the confirmation sheet asks for it where the action has one.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanActionJobTest {

    /** The pages the scan opened, closed after the test (the front page is process-wide). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun signOutAndClose() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aCheckInCodeIsConfirmedAndSentToTheEngine() {
        val home = scan("https://qr.example.test/q?action_type=1&encrypt_info=Room%2012")
        val sheet = home.supportFragmentManager.findFragmentByTag("ZmScanQRConfirmSheet")!!.requireView()
        assertEquals("Check in to Room 12?", sheet.findViewById<TextView>(R.id.txtTitle)!!.text.toString())

        sheet.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // The engine stand-in has no rooms service: it refuses the check-in, and the sheet says so.
        assertEquals("Check-in failed. Please try again.", sheet.findViewById<TextView>(R.id.txtMessage)!!.text.toString())
    }

    @Test
    fun aCodeOfNoKnownActionIsNotRecognized() {
        val home = scan("https://qr.example.test/q?action_type=99&encrypt_info=x")
        val sheet = home.supportFragmentManager.findFragmentByTag("ZmScanQRConfirmSheet")!!.requireView()
        assertEquals("This QR code is not recognized.", sheet.findViewById<TextView>(R.id.txtMessage)!!.text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnConfirm)!!.visibility)
    }

    @Test
    fun aContactCodeOpensTheContactRequestPage() {
        val home = scan("https://qr.example.test/q?action_type=8&encrypt_info=" + Uri.encode("contact 7f3a"))

        // The page looks the contact up by the code's contact information.
        val page = shadowOf(home).nextStartedActivity
        assertEquals(SendContactRequestFragment::class.java.name, page.getStringExtra("fragmentClass"))
        assertEquals("contact 7f3a", page.getBundleExtra("fragmentArguments")!!.getString(MMAddBuddySearchFragment.ARG_INVITE_CONTACT_LINK))
    }

    /** Scans the code from the settings page, as a signed-in user does, and returns the home screen it opens. */
    private fun scan(code: String): IMActivity {
        val settings = openSettings()
        settings.screen().tap("Scan QR code")
        val scannerIntent = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(ScanQRCodeContainerFragment::class.java.name, scannerIntent.getStringExtra("fragmentClass"))
        val scanner = Robolectric.buildActivity(SimpleActivity::class.java, scannerIntent).setup().also { pages.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        scanner.supportFragmentManager.fragments.filterIsInstance<ScanQRCodeContainerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PreviewHolder>().single().onQRCodeDecoded(code)

        shadowOf(settings).receiveResult(scannerIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val link = shadowOf(settings).nextStartedActivity
        assertEquals(JoinByURLActivity::class.java.name, link.component!!.className)
        val linkPage = Robolectric.buildActivity(JoinByURLActivity::class.java, link).setup().also { pages.add(it) }.get()
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(linkPage).nextStartedActivity).setup()
            .also { pages.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun View.tap(text: String) {
        val label = find(TextView::class.java) { it.text.toString() == text && it.isShown }!!
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
}
