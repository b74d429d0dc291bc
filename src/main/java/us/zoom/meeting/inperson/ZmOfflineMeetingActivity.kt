/*
 * Hosts the in-person meeting Compose page in a portrait, screen-on Activity and passes its
 * lifecycle and input events to the controller held by ZmPersonalMeetingMgr. The page comes from
 * ZmPersonalMeetingMgr.createPersonalMeetingPage in onCreate. Resume, new intents, back,
 * user-leave hints, permission results and activity results each go to the ctrl of the current DI
 * container. Each callback looks up getDiContainer() again, so once uninitialize swaps the
 * container, later events reach the new ctrl. bringToFront starts or raises the Activity from
 * whatever live context it can find, and a close request from the page ends the meeting through
 * the manager's dependency.
 */
package us.zoom.meeting.inperson

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.meeting.inperson.api.InPersonMeetingApi
import us.zoom.uicommon.activity.ZMActivity

class ZmOfflineMeetingActivity : ZMActivity(), ComposePageHost {
    companion object {
        private const val TAG = "ZmOfflineMeetingActivity"

        /**
         * 判断 Activity 是否存活
         */
        private fun Activity?.isActivityAlive(): Boolean {
            // A null receiver counts as not alive, so callers can pass a nullable Activity without
            // a separate check.
            return this != null && !this.isFinishing && !this.isDestroyed
        }

        /**
         * 启动 ZmOfflineMeetingActivity 或将其带到前台
         *
         * @param activity FragmentActivity 实例
         */
        @JvmStatic
        fun bringToFront(activity: FragmentActivity?) {
            LogHelper.info(TAG, "bringToFront called")

            // 优先使用传入的 activity，如果无效则尝试使用前台 Activity 或 Application Context
            val context: Context? = when {
                activity != null && activity.isActivityAlive() -> activity
                else -> {
                    val frontActivity = ZMActivity.getFrontActivity()
                    if (frontActivity != null && frontActivity.isActivityAlive()) frontActivity else ZmBaseApplication.getAppContext()
                }
            }

            // 检查 context 是否可用
            if (context == null) {
                LogHelper.error(TAG, "bringToFront failed: no valid context available")
                return
            }

            LogHelper.info(TAG, "bringToFront using context: ${context.javaClass.simpleName}")

            // 创建 Intent
            val intent = Intent(context, ZmOfflineMeetingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // Starting an Activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // 启动 Activity
            try {
                ActivityUtils.startActivityFromContext(context, intent)
                LogHelper.info(TAG, "bringToFront: Activity started successfully")
            } catch (e: Exception) {
                LogHelper.error(TAG, "bringToFront failed: ${e.message}", e)
            }
        }
    }

    /**
     * Read on each call, so this is null before ZmPersonalMeetingMgr.initialize and after
     * uninitialize.
     */
    private fun getDependency(): InPersonMeetingApi? = ZmPersonalMeetingMgr.dependency

    override fun finish() {
        super.finish()
    }

    /**
     * The host for the Compose page is this Activity itself.
     */
    override fun getAttachedActivity(): FragmentActivity = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onActivityResult(
            this,
            requestCode,
            resultCode,
            data,
        )
    }

    /**
     * super is not called, so the default back handling never finishes the Activity; the ctrl
     * decides, with false marking a back press as opposed to onHomePressed.
     */
    override fun onBackPressed() {
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onHomePress(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.info(TAG, "onCreate: ")
        disableFinishActivityByGesture(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) // 窗口不遮挡软键盘
        // Keeps the display on while this window is shown and turns the screen on when it appears.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

        // A new page object is built on every onCreate, including recreation, and is bound to the
        // ctrl of the container current at that moment.
        setContent {
            ZmPersonalMeetingMgr.createPersonalMeetingPage(this).MainPage()
        }
    }

    /**
     * Same ctrl call as a back press, but with true to mark a home press.
     */
    fun onHomePressed() {
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onHomePress(this, true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Null intents are dropped and never reach the ctrl.
        intent?.let {
            ZmPersonalMeetingMgr.getDiContainer().ctrl.onActivityNewIntent(this, it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogHelper.info(TAG, "onRequestPermissionsResult()1 called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // The ctrl takes Array<String>, so the incoming Array<out String> is cast before
        // forwarding.
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onRequestPermissionsResult(
            requestCode,
            permissions as Array<String>,
            grantResults,
        )
    }

    override fun onResume() {
        super.onResume()
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onActivityResumed(this)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Called when the user leaves the Activity, for example by pressing home; passes false as
        // the second argument.
        ZmPersonalMeetingMgr.getDiContainer().ctrl.onActivityHomeOrPip(this, false)
    }

    /**
     * transactionId is ignored; with no dependency set, nothing happens.
     */
    override fun requestClosePage(transactionId: Any?) {
        getDependency()?.endMeeting()
    }

}
