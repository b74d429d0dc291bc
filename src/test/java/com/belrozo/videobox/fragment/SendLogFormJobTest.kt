package com.belrozo.videobox.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.videomeetings.R

/**
 * The About page's Send Log row opens the send-log form: Send waits for a valid email, and hands the
 * report (email, ticket id, description, time) back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class SendLogFormJobTest {

    /** The pages opened, closed after the test (the front page is process-wide). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theSendLogRowOpensTheFormWhichReturnsTheReport() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.aboutLayout)!!.performClick()
        val about = settings.next()
        about.screen().find(TextView::class.java) { it.text.toString() == "Send Log" }!!.performClick()

        val formIntent = shadowOf(about).nextStartedActivityForResult.intent
        assertEquals(SendLogByServerFragment::class.java.name, formIntent.getStringExtra("fragmentClass"))
        val form = Robolectric.buildActivity(SimpleActivity::class.java, formIntent).setup().also { pages.add(it) }.get()
        form.screen()
        val send = form.findViewById<View>(R.id.btnDiagnoistic)!!
        form.findViewById<EditText>(R.id.edtEmail)!!.setText("not an email")
        assertFalse(send.isEnabled)

        form.findViewById<EditText>(R.id.edtEmail)!!.setText("ann@example.com")
        form.findViewById<EditText>(R.id.etBrief)!!.setText("The call dropped")
        assertTrue(send.isEnabled)
        send.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val report = shadowOf(form).resultIntent
        assertEquals("ann@example.com", report.getStringExtra(SendLogByServerFragment.STATE_EMAIL))
        assertEquals("The call dropped", report.getStringExtra(SendLogByServerFragment.STATE_BRIEF))
        assertTrue(report.getLongExtra(SendLogByServerFragment.STATE_TIME, Long.MAX_VALUE) <= System.currentTimeMillis())
        assertTrue(form.isFinishing)
    }

    private fun android.app.Activity.screen(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }
}
