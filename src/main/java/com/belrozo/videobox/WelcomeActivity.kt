package com.belrozo.videobox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.belrozo.videobox.fragment.IMMyMeetingsFragment
import com.belrozo.videobox.login.ZmPhoneEmailLoginActivity
import com.belrozo.videobox.login.model.LoginAppIdProvider
import us.zoom.module.data.model.ZmWelcomeCustomizedModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The screen a signed-out user sees and signs in from: it offers to join a meeting by its number and
 * to sign in by email (Sign In opens the sign-in page for the email typed). Customized data (an
 * event's guest join) comes with it in the extras.
 */
class WelcomeActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_welcome)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.zm_welcome_content, IMMyMeetingsFragment())
                .commit()
        }
        val email = findViewById<EditText>(R.id.zm_welcome_email)!!
        findViewById<android.view.View>(R.id.zm_welcome_sign_in)!!.setOnClickListener {
            // Email sign-in (sns type 100) with a password only (support type 0).
            ZmPhoneEmailLoginActivity.show(this, LoginAppIdProvider.LOGIN_TYPE_EMAIL, 0, email.text.toString().trim(), null)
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
