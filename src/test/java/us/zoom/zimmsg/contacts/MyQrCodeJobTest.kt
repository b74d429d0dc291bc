package us.zoom.zimmsg.contacts

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/** The QR scan page's "My QR code" button shows the user's contact link as a QR code. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeJobTest {

    @Test
    fun myQrCodeShowsTheContactLink() {
        ZmPTApp.getInstance().sdkApp.configZoomDomain("https://meet.example.com")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", ScanQRCodeContainerFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.btnMyQrCode)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val container = activity.supportFragmentManager.fragments.first { it is ScanQRCodeContainerFragment }
        val sheet = container.childFragmentManager.findFragmentByTag("MyQrCodeFragment") as MyQrCodeBottomSheetFragment
        val qr = sheet.requireView().findViewById<ImageView>(R.id.ivMyQr)!!
        assertNotNull(qr.drawable)
        val link = MessengerModule.getInstance().zoomMessenger!!.deepLinkManager.contactLink
        assertEquals(true, link.startsWith("https://meet.example.com/contact/"))
    }
}
