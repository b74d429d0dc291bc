/*
 * Hosts ZmNavigationOnBoardFragment. launch starts it for a result from a ZMActivity, passing the
 * fragment class name and its arguments as intent extras, then applies a slide-in-from-right
 * transition.
 */
package com.belrozo.videobox

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.utils.AnimationUtils2
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * Activity that hosts [ZmNavigationOnBoardFragment].
 */
class ZmNavigationOnBoardActivity : SimpleActivity() {
    companion object {
        fun launch(activity: ZMActivity, args: Bundle?, requestCode: Int) {
            val intent = Intent(activity, ZmNavigationOnBoardActivity::class.java)
            // args may be null and is stored under the fragmentArguments extra as given.
            intent.putExtra("fragmentArguments", args)
            intent.putExtra(
                "fragmentClass",
                ZmNavigationOnBoardFragment::class.java.getName()
            )
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
            AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left)
        }
    }

    /**
     * This override is empty, so calling recreateForDarkMode with a new dark mode setting takes no
     * action on this activity.
     */
    override fun recreateForDarkMode(darkModeSetting: Int) {
        // do nothing
    }
}
