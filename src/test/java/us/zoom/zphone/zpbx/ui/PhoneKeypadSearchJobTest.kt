package us.zoom.zphone.zpbx.ui

import android.os.Looper
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zphone.FuzzySearchHelper
import java.time.Duration

/** The phone keypad's contact search: digits keyed in are searched among the contacts, and the first one found shows under the number. */
@RunWith(RobolectricTestRunner::class)
class PhoneKeypadSearchJobTest {

    @After
    fun tearDown() {
        MessengerModule.getInstance().zoomMessenger!!.removeBuddy("rae@local")
        closePhoneTab()
    }

    @Test
    fun keyedDigitsFindTheContact() {
        MessengerModule.getInstance().zoomMessenger!!.addBuddy(ZoomBuddy("rae@local", "Rae Okafor").apply { phoneNumber = "5550188" })
        val home = openPhoneTab()
        home.screen().tap("Keypad")
        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        "5550".forEach { keypad.screen().tap(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FuzzySearchHelper.SEARCH_DELAY_MS))

        val match = keypad.findViewById<TextView>(R.id.txtSearchMatch)!!
        assertTrue(match.isShown)
        assertTrue(match.text.toString(), match.text.startsWith("Rae Okafor"))
        assertEquals("Contacts found: 1", keypad.findViewById<TextView>(R.id.txtSearchCount)!!.text.toString())
    }
}
