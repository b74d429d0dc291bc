/*
 * Hosts a Compose video-effects page inside an activity. onCreate first asks meetLauchCondition,
 * which subclasses can override, and finishes at once if it returns false. Otherwise it sets
 * gesture, orientation and keyboard behavior, builds the page through VideoEffectsManager and
 * keeps a reference to it. Activity results and permission results are passed on to that page.
 * Back presses and close requests from the page both go through finishActivity, which destroys the
 * page before finishing.
 */
package us.zoom.feature.videoeffects.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.uicommon.activity.ZMActivity

abstract class ZmVideoEffectsActivity : ZMActivity(), ComposePageHost {

    companion object {
        private const val TAG = "ZmVideoEffectsActivity"
    }

    private var videoEffectsPage: ZmAbsComposePage? = null

    override fun getAttachedActivity(): FragmentActivity = this

    /**
     * Returning false makes onCreate finish before any page is built, so videoEffectsPage stays
     * null and every later call to it is skipped through ?.
     */
    open fun meetLauchCondition(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.log(TAG, "onCreate called")
        super.onCreate(savedInstanceState)
        if (!meetLauchCondition()) {
            finish()
            return
        }
        // These window settings are applied only after the launch check passes. They are skipped
        // when the activity is about to finish.
        disableFinishActivityByGesture(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        window?.setSoftInputMode(
            (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        )
        // The page is stored through also before setContent, so the result, permission and close
        // handlers can reach it as soon as the content exists.
        val page = VideoEffectsManager.instance
            .createVideoEffectsPage(this, null)
            .also {
                videoEffectsPage = it
            }
        setContent {
            page.MainPage()
        }
    }

    /**
     * Back presses and requestClosePage both end here. The page is destroyed before the activity
     * finishes.
     */
    private fun finishActivity() {
        videoEffectsPage?.destroy()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoEffectsPage?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is never called, so the default back handling is replaced entirely by finishActivity.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishActivity()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        videoEffectsPage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun requestClosePage(param: Any?) {
        finishActivity()
    }

}
