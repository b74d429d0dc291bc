package us.zoom.zphone.zpsi.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A partner PBX line's phone page opens with its two call history pages (all calls, missed calls). */
@RunWith(RobolectricTestRunner::class)
class PartnerPhonePageTest {
    @Test
    fun pageShowsHistoryPages() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhoneCallFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = host.supportFragmentManager.fragments.filterIsInstance<PhoneCallFragment>().single()
        assertEquals(2, page.pagerAdapter.itemCount)
    }
}
