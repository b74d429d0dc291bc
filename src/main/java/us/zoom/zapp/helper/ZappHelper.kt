package us.zoom.zapp.helper

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.IMActivity
import us.zoom.business.common.CommonConfigManager
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappExtViewModel

/** Leaving the Zoom Apps pages and bringing their screen back. */
object ZappHelper {

    private const val TAG = "ZappHelper"

    /** Closes the screen the Zoom Apps page runs in, unless it is the client's main screen (where Apps is a tab). */
    @JvmStatic
    fun exitZapp(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (activity is IMActivity) {
            LogHelper.info(TAG, "exitZapp: ${activity.javaClass.simpleName} is the main screen, kept.")
            return
        }
        activity.finish()
    }

    /** Whether the screen is started (at least partly visible). */
    @JvmStatic
    fun isActivityVisible(activity: Activity): Boolean {
        return (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
    }

    /** Brings the screen back to the front of its task. */
    @JvmStatic
    fun bringToFront(activity: Activity) {
        val intent = Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    /**
     * The app page's screen is going away for good: the apps it ran in this process's instance are
     * recorded closed.
     */
    @JvmStatic
    fun releaseResources(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            return
        }
        val appInst = if (CommonConfigManager.getInstance().isConfProcess()) ZappAppInst.CONF_INST else ZappAppInst.PT_INST
        val repository = ZappExtViewModel.getInstance(appInst).getAppRepository()
        repository.getActiveApps().forEach { repository.closeOpenedApp(it.appId) }
        LogHelper.info(TAG, "releaseResources: $appInst")
    }
}
