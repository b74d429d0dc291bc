package com.belrozo.videobox.fragment

import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.videomeetings.R

/** The meeting chat: opened from the meeting screen, it sends a message to everyone and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NormalConfChatFragmentTest {

    @Before
    fun joinMeeting() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val exp = System.currentTimeMillis() / 1000 + 3600
        val jwt = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString("""{"sdkKey":"key","exp":$exp}""".toByteArray()) + "." +
            encoder.encodeToString("signature".toByteArray())
        ZmPTApp.getInstance().sdkApp.sdk_Auth(jwt)
        shadowOf(Looper.getMainLooper()).idle()
        ZoomMeetingSDKMeetingHelper.getInstance().joinMeeting("123456789", "Tester", "passcode", true, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun leaveMeeting() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true)
        shadowOf(Looper.getMainLooper()).idle()
        VideoBoxApplication.unInitializeForSDK()
        // The engine forgets the auth too, so a later test's SDK starts unauthenticated.
        ZmPTApp.getInstance().commonApp.unInitializeForSDK()
    }

    @Test
    fun sendsAMessageToEveryoneAndShowsIt() {
        val meeting = Robolectric.buildActivity(ZmConfActivity::class.java).setup().get()
        NormalConfChatFragment.showWithItem(meeting, 0, null)
        val intent = shadowOf(meeting).nextStartedActivity
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Everyone", chat.findViewById<TextView>(R.id.txtChatReceiver)!!.text.toString())
        val input = chat.findViewById<EditText>(R.id.edtChatMessage)!!
        val send = chat.findViewById<TextView>(R.id.btnChatSend)!!
        assertFalse(send.isEnabled)
        input.setText("Hello all")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = chat.findViewById<ListView>(R.id.chatMessageList)!!
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Me: Hello all", row.text.toString())
        assertEquals("", input.text.toString())
    }
}
