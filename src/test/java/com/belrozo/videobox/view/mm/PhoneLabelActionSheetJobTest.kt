package com.belrozo.videobox.view.mm

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.belrozo.videobox.AddrBookItemDetailsActivity
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab
import us.zoom.zphone.zpbx.ui.sms.CallActionInfo
import us.zoom.zphone.zpbx.ui.sms.SmsLaunchSessionParam
import java.time.Duration

/**
 * "Send message" on a voicemail from a contact with several numbers opens the number sheet: a direct
 * number of the contact's cloud line picked there opens a conversation with that number. On a new SMS, the number picked in the sheet of a searched contact becomes a
 * recipient. "View profile" opens the contact's page with its numbers.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLabelActionSheetJobTest {
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()
    private val messenger get() = MessengerModule.getInstance().zoomMessenger!!

    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    @After
    fun tearDown() {
        repository.deleteVoicemails(listOf("vm-sheet"), false)
        messenger.removeBuddy("pat@local")
        hangUpCalls()
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        closePhoneTab()
    }

    @Test
    fun pickedDirectNumberOpensConversation() {
        val host = openSheet()
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.findText("Send a message to Pat Lin"))
        goOnline(host)
        pickDirectNumber()

        val args = shadowOf(host).nextStartedActivity.getBundleExtra("fragmentArguments")!!
        assertEquals(listOf("+14155550110"), args.getParcelable<SmsLaunchSessionParam>("smsLaunchSessionParam")!!.toNumbers)
        assertEquals(null, CmmSIPCallManager.getInstance().currentCall)
    }

    @Test
    fun newSmsPickedNumberBecomesRecipient() {
        val host = openPhoneTabWithPat()
        host.screen().findText("SMS")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        host.screen().requireViewById<View>(R.id.ivNewChat).performClick()
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        goOnline(page)
        val to = page.window.decorView.requireViewById<EditText>(R.id.et_selected_contact)
        to.setText("Pat")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val results = page.window.decorView.requireViewById<ListView>(R.id.directoryListView)
        results.performItemClick(results.adapter.getView(0, null, results), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        pickDirectNumber()

        val recipients = to.text.getSpans(0, to.text.length, CallActionInfo::class.java)
        assertEquals(listOf("+14155550110"), recipients.map { it.contact.phoneNumber })
    }

    private fun goOnline(activity: android.app.Activity) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    private fun pickDirectNumber() {
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findText(PhoneNumberUtils.formatNumber("+14155550110", "US"))!!.clickable().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sheet stays closed while a call is in progress. */
    private fun hangUpCalls() =
        CmmSIPCallManager.getInstance().callList.forEach { CmmSIPCallManager.getInstance().hangupCall(it, 0) }

    @Test
    fun viewProfileOpensContactPage() {
        val host = openMenu("View profile")
        val page = Robolectric.buildActivity(AddrBookItemDetailsActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        assertNotNull(page.window.decorView.findText("Pat Lin"))
        assertEquals("+14155550101\n+14155550110\n+14155550111",
            page.findViewById<TextView>(R.id.txtPhoneNumbers)!!.text.toString())
    }

    private fun openSheet(): IMActivity = openMenu("Send message")

    /** Opens the voicemail's menu from its row's menu icon and picks the item. */
    private fun openMenu(item: String): IMActivity {
        repository.addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-sheet")
            .setDisplayName("Pat Lin").setNumber("+14155550101").setCreateTime(1_700_000_000L).build())
        val host = openPhoneTabWithPat()
        host.screen().findText("Voicemail")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val row = generateSequence(host.screen().findText("Pat Lin")!!) { it.parent as? View }
            .first { it.findViewById<View>(R.id.showDialog) != null }
        row.findViewById<View>(R.id.showDialog)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findText(item)!!.clickable().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /** The phone tab, with SMS on and the contact Pat Lin (a web phone number, a cloud line with two direct numbers). */
    private fun openPhoneTabWithPat(): IMActivity {
        hangUpCalls()
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        messenger.addBuddy(ZoomBuddy("pat@local", "Pat Lin").apply {
            phoneNumber = "+14155550101"
            isMyContact = true
            cloudSIPCallNumber = ContactCloudSIP("1002", listOf("+14155550110", "+14155550111"))
        })
        return openPhoneTab()
    }

    private fun View.clickable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
