package us.zoom.zphone.zpbx.ui

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI

/** Blocking a threat call sends the number to the phone engine's block list with the threat reason and the comment typed. */
@RunWith(RobolectricTestRunner::class)
class PBXBlockThreatCallDialogTest {
    @Test
    fun blockSendsThreatReasonAndComment() {
        var sent: PhoneProtos.CmmSIPCallBlockNumberParam? = null
        ISIPCallRepositoryEventSinkListenerUI.getInstance().addListener(object : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
            override fun onBlockPhoneNumbersResult(statusCode: Int, params: PhoneProtos.CmmSIPCallBlockNumberParamList?) {
                sent = params?.getParams(0)
            }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val threat = PbxCallLogItem().apply { setType(1) }
        val dialog = PBXBlockThreatCallDialogFragment.newInstance(CallDetailParams("5550177", "Unknown"), threat)
        dialog.show(activity.supportFragmentManager, "threat")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<EditText>(R.id.threat_call_edittext)!!.setText("rude caller")
        dialog.requireView().findViewById<Button>(R.id.threat_call_block_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Threat Calls", sent!!.reason)
        assertEquals("rude caller", sent!!.comment)
    }
}
