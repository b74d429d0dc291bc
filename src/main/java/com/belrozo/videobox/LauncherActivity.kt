package com.belrozo.videobox

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.sdk.MeetingSDKModuleService
import com.belrozo.videobox.sdk.ServiceLocator
import com.bumptech.glide.Glide
import java.io.InputStream
import us.zoom.internal.helper.AppLifecycleRegistrar
import us.zoom.internal.jni.helper.PTMSdkService
import us.zoom.libtools.avatar.AvatarModel
import us.zoom.libtools.avatar.AvatarModelLoader
import us.zoom.uicommon.activity.ZMActivity

/**
 * The meeting app's entry screen: it starts the SDK application (with its avatar loader) and the
 * client's engine (its mainboard, which the sign-in and home pages need), sends a signed-in user on
 * to the home screen, with the action and arguments it was opened with, and anyone else to the
 * welcome screen; then it closes.
 */
class LauncherActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client's start sets up the SDK application as the app's join does (the meeting
        // components' app context among it: the home's pages read the web domain through it).
        // Its meeting module and activity tracker too: the meeting's leave is heard and closes the meeting screen.
        ServiceLocator.setService(MeetingSDKModuleService())
        VideoBoxApplication.initializeForSDK(applicationContext, false, 0, 0, false)
        AppLifecycleRegistrar.getInstance().register(application)
        // Avatars load through Glide from their AvatarModel, as the SDK's initialize registers it.
        Glide.get(applicationContext).registry
            .append(AvatarModel::class.java, InputStream::class.java, AvatarModelLoader.Factory())
        PTMSdkService.start()
        if (ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            val home = Intent(this, IMActivity::class.java)
            home.action = intent.action
            intent.extras?.let { home.putExtras(it) }
            startActivity(home)
        } else {
            WelcomeActivity.show(this, false, false)
        }
        finish()
    }

    companion object {
        /** The home screen's tab arguments, as IMActivity's injector reads them. */
        private const val EXTRA_TAB_ARGUMENTS = "mInitTabExtraInHome"

        /** Opens the app for the action (an IMActivity action); the arguments go on to the home screen. */
        @JvmStatic
        fun showLauncherActivity(activity: ZMActivity, action: String?, args: Bundle?) {
            val intent = Intent(activity, LauncherActivity::class.java)
            intent.action = action
            if (args != null) {
                intent.putExtra(EXTRA_TAB_ARGUMENTS, args)
            }
            activity.startActivity(intent)
        }
    }
}
