package com.belrozo.videobox.fragment

import android.view.View
import android.widget.ListView
import com.belrozo.videobox.AddrBookItemDetailsActivity
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/** The contacts page: a tap on a contact opens the contact's page, whose Chat opens the chat with them. */
@RunWith(RobolectricTestRunner::class)
class ContactPageJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aTapOnAContactOpensItsPageWhoseChatOpensTheChat() {
        MessengerModule.getInstance().zoomMessenger!!.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        val settings = openSettings()
        settings.findViewById<View>(R.id.contactsLayout)!!.performClick()
        val contacts = settings.next()
        val list = contacts.screen().findViewById<ListView>(R.id.contactsList)!!
        val position = (0 until list.count).single { list.getItemAtPosition(it) == "Ann Lee" }
        list.performItemClick(list.getChildAt(position), position, 0)

        val page = Robolectric.buildActivity(AddrBookItemDetailsActivity::class.java, shadowOf(contacts).nextStartedActivity)
            .setup().get()
        assertTrue(page.screen().texts().contains("Ann Lee"))
        page.findViewById<View>(R.id.btnChat)!!.performClick()
        val chat = shadowOf(page).nextStartedActivity
        assertEquals(MMChatActivity::class.java.name, chat.component!!.className)
    }
}
