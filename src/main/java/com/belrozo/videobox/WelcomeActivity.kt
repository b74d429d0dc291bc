package com.belrozo.videobox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.fragment.IMMyMeetingsFragment
import us.zoom.module.data.model.ZmWelcomeCustomizedModel
import us.zoom.uicommon.activity.ZMActivity

/**
 * The screen a signed-out user sees: it offers to join a meeting by its number. Customized data
 * (an event's guest join) comes with it in the extras.
 */
class WelcomeActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, IMMyMeetingsFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Opens the welcome screen; with clearTask the screens under it are closed (after a
         * sign-out), and with customized the data goes with it.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            clearTask: Boolean,
            customized: Boolean,
            data: ZmWelcomeCustomizedModel.CustomizedData? = null,
        ) {
            val intent = Intent(context, WelcomeActivity::class.java)
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (customized && data != null) {
                intent.putExtras(data.toBundle())
            }
            context.startActivity(intent)
        }
    }
}
