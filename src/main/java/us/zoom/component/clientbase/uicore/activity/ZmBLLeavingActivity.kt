/*
 * Shows a transparent, animation-free leaving screen with a full-screen waiting panel.
 * requestDoingAction starts it with ACTION_SHOW_LEAVING to show the panel, or with ACTION_FINISH
 * or any other action to close it. Showing the panel also starts a lifecycle-bound timer that
 * closes the screen after FINISH_DELAY_MS if nothing else does, and onDestroy cancels that timer.
 * The starting intent is processed once, on the first onResume; later intents come through
 * onNewIntent, with finishOnResume carrying a deferred close.
 */
package us.zoom.component.clientbase.uicore.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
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

class ZmBLLeavingActivity : ZmBaseActivity() {

    companion object {
        private const val TAG = "ZmBLLeavingActivity"

        private const val EXTRA_ARG_BUNDLE = "us.zoom.uicommon.activity.arg_extra"

        /**
         * 10000 ms, so a leaving screen left alone closes itself about ten seconds after it is
         * shown.
         */
        private const val FINISH_DELAY_MS = 10000L

        const val ACTION_SHOW_LEAVING = "action_show_leaving"

        const val ACTION_FINISH = "action_finish"

        fun requestDoingAction(
            context: Context,
            action: String,
        ) {
            LogHelper.i(TAG, "requestDoingAction called, action=$action")

            val intent = Intent(context, ZmBLLeavingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                this.action = action
            }

            ActivityUtils.startActivityWithoutFlags(context, intent)
        }
    }

    private var intentHandled = false
    private var finishOnResume = false

    /**
     * The timer started by handleShowLeaving. It is kept so that a repeated show can restart it
     * and onDestroy can cancel it.
     */
    private var leavingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        StatusBarUtils.setStatusBarColor(this, false, R.color.zm_v2_head, false)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onResume() {
        LogHelper.i(TAG, "onResume called")
        super.onResume()
        if (!intentHandled) {
            // An unmatched starting intent, such as ACTION_FINISH, closes the activity on its first
            // resume.
            if (handleIntent(intent)) {
                finish()
            }
            intentHandled = true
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
        // An ACTION_FINISH sent while the screen is up lands here. handleIntent returns true, and
        // the activity closes.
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
     * Returns true, meaning close, for anything except ACTION_SHOW_LEAVING, including a null
     * intent.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        return when (intent?.action) {
            ACTION_SHOW_LEAVING -> {
                handleShowLeaving()
            }
            else -> true // 如果没有传递必要的 Action，则直接关闭 Activity
        }
    }

    private fun handleShowLeaving(): Boolean {
        LogHelper.i(TAG, "handleShowLeaving called")
        setContent {
            ZmBLLeavingContent()
        }

        // Cancelling first means a second ACTION_SHOW_LEAVING restarts the full ten-second
        // countdown instead of leaving two timers running.
        leavingJob?.cancel()
        // close the leaving screen on its own after a timeout
        leavingJob = lifecycle.coroutineScope.async {
            delay(FINISH_DELAY_MS)
            // lifecycle.coroutineScope is cancelled when the activity is destroyed, so this
            // delayed finish does not run after destruction.
            finish()
        }

        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    @Experimental
    override fun onBackPressed() {
        LogHelper.i(TAG, "onBackPressed called")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the timer so that no delayed finish is tied to this instance after it is
        // destroyed.
        leavingJob?.cancel()
        leavingJob = null
    }
}

/**
 * The leaving screen: the waiting panel in the prism theme.
 */
@Composable
private fun ZmBLLeavingContent() {
    ZMPrismTheme {
        FullScreenWaitingPanel(stringResource(R.string.zm_msg_leaving_786528))
    }
}
