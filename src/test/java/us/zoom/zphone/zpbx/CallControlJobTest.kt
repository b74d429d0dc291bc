package us.zoom.zphone.zpbx

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.core.helper.AppContextProvider
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI
import us.zoom.zphone.zpbx.ui.CmmPbxCallControlActivity

/** Another app asks to dial a number; once the user allows it, the phone places the call. */
@RunWith(RobolectricTestRunner::class)
class CallControlJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the placed call ends and the gate leaves the sink. */
    @After
    fun tearDown() {
        CallActionGate.getInstance().unregisterSink()
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
    }

    @Test
    fun allowedAppDialsNumber() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // The SDK's start keeps the application for code without a context (the gate starts its prompt from it).
        AppContextProvider.setApplication(app)
        // The phone service registers the gate with the engine's call control sink when it starts.
        CallActionGate.getInstance().registerSink()
        ISIPCallControlSinkUI.getInstance().onCallControlCommand(
            PhoneProtos.CmmPbxDirectCallControlProto.newBuilder().setAppId("crm").setAppName("CRM")
                .setIsTrustedApp(true).setDirectCallByAccount(true).setCmd(1).setTraceId("t1")
                .setCallData(PhoneProtos.CmmCallPeerDataProto.newBuilder().setPeerUri("5550199")).build()
        )

        val prompt = Robolectric.buildActivity(CmmPbxCallControlActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = prompt.window.decorView
        root.findText("Once")!!.performClick()
        root.findText("Ok")!!.performClick()

        assertEquals("5550199", CmmSIPCallManager.getInstance().currentCall.peerNumber)
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
