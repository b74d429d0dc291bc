package us.zoom.zapp.helper

import android.app.Activity
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.business.common.CommonConfigManager
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.fragment.ZappAppFragment
import us.zoom.zapp.viewmodel.ZappExtViewModel

/** Opening apps in their own Zoom Apps page. */
object ZappLaunchHelper {

    private const val TAG = "ZappLaunchHelper"
    private const val KEY_START_ARGUMENTS = "ZAPP_START_ARGUMENTS"

    /** Whether the instance has an app open. */
    @JvmStatic
    fun hasRunningApp(appInst: ZappAppInst): Boolean {
        return ZappExtViewModel.getInstance(appInst).getAppRepository().getActiveApps().isNotEmpty()
    }

    /**
     * Opens the app's page in this process's instance (the meeting's in the meeting process), at
     * startingPage when given, else at the app's home page.
     */
    @JvmStatic
    @JvmOverloads
    fun openApp(activity: Activity, appId: String, startingPage: String? = null) {
        LogHelper.info(TAG, "openApp: $appId")
        val appInst = if (CommonConfigManager.getInstance().isConfProcess()) {
            ZappAppInst.CONF_INST
        } else {
            ZappAppInst.PT_INST
        }
        val arguments = ZappStartArguments(
            appInst, ZappStartPageType.LAUNCHER_PAGE, null, null, null, null, appId, startingPage
        )
        val bundle = Bundle()
        bundle.putParcelable(KEY_START_ARGUMENTS, arguments)
        SimpleActivity.show(activity, ZappAppFragment::class.java.name, bundle, 0)
    }
}
