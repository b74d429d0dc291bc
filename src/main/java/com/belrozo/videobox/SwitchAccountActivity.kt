package com.belrozo.videobox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.fragment.SwitchAccountFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The accounts page: the accounts the client has signed in with, to switch to another, add one or
 * sign some out. The page name (a string id) is its title and picks the page: switching accounts,
 * or signing out; without the bottom bar it only lists the accounts.
 */
class SwitchAccountActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            SwitchAccountFragment.showInActivity(
                this,
                intent.getIntExtra(EXTRA_PAGE_NAME, R.string.zm_btn_switch_account),
                intent.getBooleanExtra(EXTRA_SHOW_BOTTOM, true)
            )
        }
    }

    companion object {
        private const val EXTRA_PAGE_NAME = "pageName"
        private const val EXTRA_SHOW_BOTTOM = "showBottom"

        /** Opens the page; with a request code (0 or more) the chosen account comes back as its result. */
        @JvmStatic
        fun show(activity: Activity, pageName: Int, showBottom: Boolean, requestCode: Int) {
            val intent = Intent(activity, SwitchAccountActivity::class.java)
                .putExtra(EXTRA_PAGE_NAME, pageName)
                .putExtra(EXTRA_SHOW_BOTTOM, showBottom)
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
