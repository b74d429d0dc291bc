package com.belrozo.videobox.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.openHome
import com.belrozo.videobox.openProfile
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The profile page's "My profile" row opens the user's own profile, whose row copies the user's direct chat link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyProfileJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().userApp.currentUserProfile?.setUserName("")
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
    }

    @Test
    fun myProfileOpensAndCopiesTheChatLink() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmPTApp.getInstance().sdkApp.configZoomDomain("https://meet.example.com")
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        ZmPTApp.getInstance().userApp.currentUserProfile!!.setUserName("Ann Lee")

        val profile = openHome().openProfile()
        profile.findViewById<View>(R.id.myProfileLayout)!!.performClick()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(MyProfileFragment::class.java.name, started.getStringExtra("fragmentClass"))

        val page = Robolectric.buildActivity(SimpleActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Lee", page.findViewById<TextView>(R.id.txtMyProfileName)!!.text.toString())

        page.findViewById<View>(R.id.btnCopyMyChatLink)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = (page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().startsWith("https://meet.example.com/chat/"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.progressMyChatLink)!!.visibility)
    }
}
