package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.chat.IIMChatService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.search.IMSearchTabFragment
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

/** A shared link to a public channel the user is not in: its preview offers Join, and Join makes the user a member. */
@RunWith(RobolectricTestRunner::class)
class JoinChannelByPreviewJobTest {

    @Test
    fun joiningFromThePreviewMakesTheUserAMember() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        val channel = ZoomGroup("open-talk@local", true).apply { groupName = "Open Talk"; isPublicRoom = true; setAmIInGroup(false) }
        messenger.addGroup(channel)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMSearchTabFragment::class.java.name).putExtra("fragmentArguments", Bundle().apply { putInt("tab", 1) })
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<IMSearchTabFragment>().single()

        ServiceBridge.getInstance().getService(IIMChatService::class.java)!!
            .showJoinPublicChannelByPreview(page, IMProtos.PrevewGroupInfo.newBuilder().setGroupID("open-talk@local").build())
        shadowOf(Looper.getMainLooper()).idle()
        val joinPage = activity.supportFragmentManager.fragments.filterIsInstance<MMJoinPublicChannelByPreviewFragment>().single()
        val sheet = joinPage.childFragmentManager.fragments.filterIsInstance<ZMChannelPreviewSheetFragment>().single()
        sheet.requireDialog().window!!.decorView.views().filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(channel.amIInGroup())
        assertTrue(channel.isJidInGroup(messenger.myself!!.jid))
        assertFalse(joinPage.isAdded)
    }

    private fun android.view.View.views(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
