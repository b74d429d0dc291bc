package com.belrozo.videobox

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zphone.zpbx.ui.tap

/** Opens the home screen the way a signed-in user's launcher does. */
fun openHome(): IMActivity {
    VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
    ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
    val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
    IMActivity.show(opener, false)
    return Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
}

/** The home screen on its Team chat tab. */
fun openTeamChat(): IMActivity = openHome().also { it.screen().tap("Team chat") }

/** The Team chat tab, then a tap on the chat's row (by the chat's name): the chat. */
fun openChat(name: String): MMChatActivity {
    val home = openTeamChat()
    home.screen().tap(name)
    return Robolectric.buildActivity(MMChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
}

/** The shown page's avatar: the profile page. */
fun IMActivity.openProfile(): FragmentActivity {
    shadowOf(Looper.getMainLooper()).idle()
    supportFragmentManager.fragments.filterIsInstance<ZmNavigationParentFragment>().single { it.isResumed }.avatarView!!.performClick()
    return next()
}

/** The home screen, the avatar, then the profile's Settings row: the settings page. */
fun openSettings(): FragmentActivity {
    val profile = openHome().openProfile()
    profile.findViewById<View>(R.id.settingsLayout)!!.performClick()
    return profile.next()
}

/** Brings up the page that this one started last. */
fun Activity.next(): FragmentActivity {
    val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return page
}
