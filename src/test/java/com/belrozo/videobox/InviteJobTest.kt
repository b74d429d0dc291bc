package com.belrozo.videobox

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.plist.view.PListActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/**
 * Invite on the meeting's participants page opens the invite screen; the contact picked there is
 * invited to the meeting through the engine, and the participants page tells the invitation sent.
 */
@RunWith(RobolectricTestRunner::class)
class InviteJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun theContactPickedOnTheInviteScreenIsInvitedToTheMeeting() {
        MessengerModule.getInstance().zoomMessenger!!.addBuddy(ZoomBuddy("ana.invite@local", "Ana Ruiz"))
        val screen = joining.join().screen
        screen.findViewById<View>(R.id.btnPList)!!.performClick()
        val plist = Robolectric.buildActivity(PListActivity::class.java, joining.started(PListActivity::class.java)).setup().get()

        plist.window.decorView.find("Invite")!!.performClick()
        val opened = shadowOf(plist).nextStartedActivityForResult
        val invite = Robolectric.buildActivity(InviteActivity::class.java, opened.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val contacts = invite.window.decorView.let { root ->
            generateSequence(listOf(root)) { views -> views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<ListView>().first()
        }
        val row = (0 until contacts.count).first { contacts.getItemAtPosition(it) == "Ana Ruiz" }
        contacts.performItemClick(null, row, row.toLong())
        invite.window.decorView.find("Invite")!!.performClick()

        assertEquals(listOf("ana.invite@local"), ZmPTApp.getInstance().confApp.invitedBuddies)
        assertEquals(Activity.RESULT_OK, shadowOf(invite).resultCode)
        shadowOf(plist).receiveResult(opened.intent, shadowOf(invite).resultCode, shadowOf(invite).resultIntent)
        assertEquals("1 invitation sent", ShadowToast.getTextOfLatestToast())
    }
}
