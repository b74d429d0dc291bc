/*
 * Hosts the tasks web page as a lazily loaded tab fragment and passes every lifecycle, permission,
 * result and navigation callback to a ZmTasksLogic built with its own ZmTasksUi. The page is not
 * loaded in onCreate or onCreateView. Instead, lazyLoadData triggers executeBusinessForNavigate,
 * which builds the web view layout and navigates to the ARG_ROOT_URL argument. The nested
 * ZoomTasksService maps the exportable tasks page path onto this fragment's route.
 */
package us.zoom.zoomtasks.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.business.tab.BusinessTabItem
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.navigation.HybridNavigationAware
import us.zoom.unite.navigation.HybridNavigationListener

class ZmTasksFragment : ZMILazyLoadFragment(), BusinessTabItem, HybridNavigationAware {

    /**
     * Created together with the fragment, so the logic exists before any lifecycle callback
     * forwards to it.
     */
    private val logic = ZmTasksLogic(this, ZmTasksUi(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment embedded rather than shown as a dialog.
        setShowsDialog(false)
        logic.onCreate(savedInstanceState)
        // getHybridNavigationHandler returns this same handler, so the "tasks" callback installed
        // here is the one other code receives.
        logic.getNavigationUniteHandler().useDefaultCallback("tasks")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    /**
     * Closes the fragment through finishFragment instead of a dialog dismissal.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun getHybridNavigationHandler(): HybridNavigationListener {
        return logic.getNavigationUniteHandler()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    class ZoomTasksService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(registry: MutableMap<String, PathReplaceInterceptor>) {
            registry.put(
                ExportablePageEnum.TASKS.uiVal,
                object : PathReplaceInterceptor() {
                    // Matches only the exact TASKS path, so a prefix or a URL with query
                    // parameters is not watched.
                    override fun watch(url: String): Boolean {
                        return ExportablePageEnum.TASKS.uiVal == url
                    }

                    // Every watched URL is rewritten to this one fixed route.
                    override fun replace(url: String): String {
                        return "/zoomtasks/fragment/zoomTasksMain"
                    }
                })
        }
    }

    companion object {
        const val TAG = "ZmTasksFragment"
    }
}
