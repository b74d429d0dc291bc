package us.zoom.zimmsg.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreviewHolder
import us.zoom.zimmsg.module.MessengerModule

/** A contact link read by the QR scan page is handled: it opens the add-contact screen for that link. */
@RunWith(RobolectricTestRunner::class)
class ScanQrCodeJobTest {

    @Test
    fun aScannedContactLinkOpensAddContact() {
        ZmPTApp.getInstance().sdkApp.configZoomDomain("https://meet.example.com")
        val link = MessengerModule.getInstance().zoomMessenger!!.deepLinkManager.contactLink
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", ScanQRCodeContainerFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.supportFragmentManager.fragments.first { it is ScanQRCodeContainerFragment }
        val scanner = container.childFragmentManager.findFragmentByTag("ScanQRCodeWithPermissionFragment") as PreviewHolder

        scanner.onQRCodeDecoded(link)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        DefaultResultIntent.create().handleIntent(container, result)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MMAddBuddySearchFragment::class.java.name, opened.getStringExtra("fragmentClass"))
        assertEquals(link, opened.getBundleExtra("fragmentArguments")!!.getString("invite_contact_link"))
    }

    @Test
    fun dismissAfterTheViewIsGoneClosesThePage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", ScanQRCodeContainerFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.supportFragmentManager.fragments.first { it is ScanQRCodeContainerFragment }
            as ScanQRCodeContainerFragment
        // The page stays added while its view is destroyed (as when it is held back to CREATED).
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(container, Lifecycle.State.CREATED).commitNow()

        container.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(container.isAdded)
    }
}
