package com.belrozo.videobox.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The profile page shows the signed-in user; its Settings row opens the settings page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfilePageJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().userApp.currentUserProfile?.setUserName("")
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
    }

    @Test
    fun profileShowsTheUserAndOpensSettings() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        ZmPTApp.getInstance().userApp.currentUserProfile!!.setUserName("Ann Lee")

        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MainProfileFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val profile = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Lee", profile.findViewById<TextView>(R.id.userNameText)!!.text.toString())

        profile.findViewById<View>(R.id.settingsLayout)!!.performClick()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(ZmSettingsV2Fragment::class.java.name, started.getStringExtra("fragmentClass"))
    }
}
