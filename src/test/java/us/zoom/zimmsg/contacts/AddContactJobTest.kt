package us.zoom.zimmsg.contacts

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/** Adding a contact by email on the add-contact screen: the account user becomes a contact and the chat is offered. */
@RunWith(RobolectricTestRunner::class)
class AddContactJobTest {

    @After
    fun tearDown() {
        MessengerModule.getInstance().zoomMessenger!!.removeBuddy("c7-ann@local")
    }

    @Test
    fun aContactAddedByEmailIsInTheContacts() {
        ZmMainBoardMgr.getMainboard().initialize()
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("c7-ann@local", "Ann Lee").apply { email = "ann@example.com"; isMyContact = false })
        assertFalse(messenger.isMyFriend("c7-ann@local"))

        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMAddBuddySearchFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.editText)!!.setText("Ann@Example.com")
        activity.findViewById<View>(R.id.actionPanel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(messenger.isMyFriend("c7-ann@local"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.chatPanel)!!.visibility)
        assertEquals("Ann Lee", activity.findViewById<TextView>(R.id.screenName)!!.text.toString())
    }
}
