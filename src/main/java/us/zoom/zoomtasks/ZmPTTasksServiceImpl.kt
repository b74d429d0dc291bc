/*
 * Exposes the tasks feature through IZoomTasksService. createModule builds the ZmPTTasksModule and
 * keeps it, and most other methods read its app to answer queries or to fill route arguments.
 * Until createModule has run, module is null. In that state the enablement and link checks return
 * false, the settings bundle gets an empty root URL, and getZoomTasksFragment returns null. Every
 * route bundle carries the same keys that ZmTasksLogic reads, and its module_type value of 34
 * matches ZmTasksLogic.getModuleType.
 */
package us.zoom.zoomtasks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.core.interfaces.ZmModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zoomtasks.module.ZmPTTasksModule
import us.zoom.zoomtasks.ui.ZmTasksFragment

class ZmPTTasksServiceImpl : IZoomTasksService {

    /**
     * Set only by createModule, and a later call replaces it.
     */
    private var module: ZmPTTasksModule ? = null

    private fun isWebViewSupportZoomTasks() : Boolean {
        return ZmOsUtils.isAtLeastQ()
    }

    override fun createModule(mainboardType: ZmMainboardType): ZmModule {
        return ZmPTTasksModule(mainboardType).also { module = it }
    }

    override fun getModule(): ZmModule? {
        return module
    }

    override fun <T> onMessageReceived(bridgeMsg: BridgeMessage<T>) {

    }

    override fun getModuleName(): String {
        return TAG
    }

    override fun isZoomTaskEnabled(): Boolean? {
        // Elvis binds tighter than &&, so the false fallback applies only to the app lookup. The
        // result is false when isWebViewSupportZoomTasks fails or when no module exists.
        return isWebViewSupportZoomTasks() && module?.app?.isTasksEnabled() ?: false
    }

    override fun isZoomTaskLink(url: String?): Boolean {
        return module?.app?.isTasksLink(url) ?: false
    }

    override fun getZoomTasksFragmentClass(): String {
        return ZmTasksFragment::class.java.name
    }

    /**
     * Uses the same keys as getZoomTasksFragment, except that IS_LAUNCH_FROM_MAIN_TAB is false
     * here.
     */
    override fun getUiRouteBundleFromSettings(): Bundle {
        return Bundle().apply {
            putString("ARG_ROOT_URL", module?.app?.getTasksUrl() ?: "")
            putBoolean("IS_FROM_LINK", false)
            putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
            putInt("PROCESS", 0)
            putInt("module_type", 34)
        }
    }

    override fun getUiRouteBundle(url: String?,  isLaunchFromMainTab: Boolean): Bundle {
        return AppHelper.createBundle(
            "ARG_ROOT_URL",
            url,
            "IS_FROM_LINK",
            true).apply {
            putBoolean("IS_LAUNCH_FROM_MAIN_TAB", isLaunchFromMainTab)
            putInt("PROCESS", 0)
            putInt("module_type", 34)
        }
    }

    override fun getZoomTasksFragment(): Fragment? {
        module ?: return null
        return ZmTasksFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_ROOT_URL", module?.app?.getTasksUrl() ?: "")
                putBoolean("IS_FROM_LINK", false)
                putBoolean("IS_LAUNCH_FROM_MAIN_TAB", true) // 从主导航访问
                putInt("PROCESS", 0)
                putInt("module_type", 34)
            }
        }
    }

    /**
     * Returns without showing anything when no activity is in front. Otherwise it opens
     * ZmTasksFragment inside SimpleActivity with the link as the root URL and IS_FROM_LINK set to
     * true, so ZmTasksLogic appends a clientType parameter.
     */
    override fun directShowZoomTasksFromLink(url: String) {
        val args =  Bundle()
        val activity = ZMActivity.getFrontActivity() ?: return

        args.putString("ARG_ROOT_URL", url)
        args.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
        args.putBoolean("IS_FROM_LINK", true)
        args.putInt("PROCESS", 0)
        args.putInt("module_type", 34)
        SimpleActivity.show(
            activity,
            getZoomTasksFragmentClass(),
            args,
            -1,
            3,
            false,
            1)
    }

    override fun cleanTaskSettingsRedDot() {
        // Does nothing if IMainService is not registered with ServiceBridge.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java) ?: return
        mainService.cleanTaskTabRedDot()
    }

    companion object {
        const val TAG = "ZmPTTasksServiceImpl"
    }

}
