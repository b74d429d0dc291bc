/*
 * Shows a transparent, animation-free launching step in front of a business-line activity. Callers
 * start it through requestDoingAction with an action. ACTION_SHOW_PREPARE keeps it open with a
 * full-screen preparing panel. ACTION_LAUNCH_BL_ACTIVITY starts the activity class carried in the
 * extras and then closes. Any other action closes it at once. The starting intent is handled once,
 * on the first onResume, while later intents arrive through onNewIntent; intentHandled and
 * finishOnResume carry that state between the callbacks.
 */
package us.zoom.component.clientbase.uicore.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import java.io.Serializable
import org.jetbrains.annotations.ApiStatus.Experimental
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uinova.compose.FullScreenWaitingPanel
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.videomeetings.R

class ZmBLLaunchingActivity : ZmBaseActivity() {

    companion object {
        private const val TAG = "ZmBLLaunchingActivity"

        /**
         * The callback and the activity class travel inside one nested bundle under this key.
         * onCreate and handleLaunchBLUI read them back from it.
         */
        private const val EXTRA_ARG_BUNDLE = "us.zoom.uicommon.activity.arg_extra"
        private const val EXTRA_CALLBACK_KEY = "key_callback"
        private const val EXTRA_ACTIVITY_CLASS_KEY = "key_activity_class"

        const val ACTION_SHOW_PREPARE = "action_show_prepare"
        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        fun requestDoingAction(
            context: Context,
            action: String,
            callback: ILaunchingCallback? = null,
            activityClass: Class<out Activity>? = null,
        ) {
            LogHelper.i(TAG, "requestDoingAction called, action=$action")

            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. NO_ANIMATION,
            // together with the zero transition in finish, keeps the step from visibly animating.
            val intent = Intent(context, ZmBLLaunchingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                this.action = action

                val bundle = Bundle().apply {
                    // A null callback or class is stored as null and read back as null.
                    putSerializable(EXTRA_CALLBACK_KEY, callback)
                    putSerializable(EXTRA_ACTIVITY_CLASS_KEY, activityClass)
                }
                putExtra(EXTRA_ARG_BUNDLE, bundle)
            }

            ActivityUtils.startActivityWithoutFlags(context, intent)
        }
    }

    /**
     * Set from the launch extras in onCreate. It stays null when nothing was passed or the stored
     * object is not an ILaunchingCallback.
     */
    private var launchingCallback: ILaunchingCallback? = null
    /**
     * Becomes true once the starting intent has been processed, so later resumes do not start the
     * target activity or rebuild the panel again.
     */
    private var intentHandled = false
    /**
     * A deferred finish request from onNewIntent, honored and cleared on the next onResume.
     */
    private var finishOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        StatusBarUtils.setStatusBarColor(this, false, R.color.zm_v2_head, false)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        intent
            ?.getBundleExtra(EXTRA_ARG_BUNDLE)
            ?.getSerializable(EXTRA_CALLBACK_KEY)
            ?.let {
                launchingCallback = (it as? ILaunchingCallback)
            }
    }

    override fun onResume() {
        LogHelper.i(TAG, "onResume called")
        super.onResume()
        // Runs only on the first resume. For example, ACTION_LAUNCH_BL_ACTIVITY starts the target
        // and returns true, so this activity finishes right away; ACTION_SHOW_PREPARE returns
        // false, so the panel stays up.
        if (!intentHandled) {
            val finishImmediately = handleIntent(intent)
            intentHandled = true
            if (finishImmediately) {
                finish()
            }
        }

        if (finishOnResume) {
            LogHelper.i(TAG, "onResume called, finishOnResume")
            finish()
            finishOnResume = false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        LogHelper.i(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        // Handles the delivered intent directly, because getIntent() still returns the starting
        // one, which onResume has already consumed. A true result means this step should close.
        if (handleIntent(intent)) {
            if (!isFinishing && !isDestroyed) {
                LogHelper.i(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                LogHelper.i(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    /**
     * Returns whether the activity should finish after the action: false keeps it on screen and
     * true closes it. A null intent or an unknown action yields true.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        return when (intent?.action) {
            ACTION_SHOW_PREPARE -> {
                handleShowPrepare()
            }
            ACTION_LAUNCH_BL_ACTIVITY -> {
                handleLaunchBLUI(intent)
            }
            else -> true // 如果没有传递必要的 Action，则直接关闭 Activity
        }
    }

    private fun handleShowPrepare(): Boolean {
        LogHelper.i(TAG, "handleShowPrepare called")
        setContent {
            ZmBLLaunchingContent()
        }
        return false
    }

    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        LogHelper.i(TAG, "handleLaunchBLUI called")
        // Reads back the class that requestDoingAction stored in the nested bundle.
        val blActivityClass = intent
            ?.getBundleExtra(EXTRA_ARG_BUNDLE)
            ?.getSerializable(EXTRA_ACTIVITY_CLASS_KEY) as? Class<*>
        ActivityUtils.startActivityWithoutFlags(
            this,
            Intent(this, blActivityClass)
        )
        return true
    }

    /**
     * The zero transition on every finish pairs with FLAG_ACTIVITY_NO_ANIMATION at launch, so the
     * step also leaves without animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    @Experimental
    override fun onBackPressed() {
        LogHelper.i(TAG, "onBackPressed called")
        launchingCallback?.onAbortLaunching()
        finish()
    }

    /**
     * Serializable so that it can be stored in the intent's extras bundle.
     */
    interface ILaunchingCallback : Serializable {
        fun onAbortLaunching()
    }
}

/**
 * The prepare screen: the waiting panel in the prism theme.
 */
@Composable
private fun ZmBLLaunchingContent() {
    ZMPrismTheme {
        FullScreenWaitingPanel(stringResource(R.string.zm_msg_preparing))
    }
}
