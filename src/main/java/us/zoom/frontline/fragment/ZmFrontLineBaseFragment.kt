/*
 * An abstract tab fragment that hands its lifecycle to a FrontLineUniteLogic built by the
 * subclass. The logic is created in onAttach, and onCreate and onCreateView create it lazily if it
 * is still null. The fragment binds itself to IGenericAppBridgeActionService in onCreate and
 * unbinds in onDestroy. JSON parameters from tab actions or from the flwJsonParam argument reach
 * the page as JS events when the fragment is resumed. Otherwise they are only stored on the logic.
 */
package us.zoom.frontline.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.android.navigation.NavigationTarget
import us.zoom.business.tab.BusinessTabItem
import us.zoom.business.tab.ParkMenuItem
import us.zoom.business.tab.ZMTabAction
import us.zoom.business.tab.TabActionParam
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.navigation.HybridNavigationAware
import us.zoom.unite.navigation.HybridNavigationListener

abstract class ZmFrontLineBaseFragment : ZMILazyLoadFragment(), BusinessTabItem,
    HybridNavigationAware, NavigationTarget {

    companion object {
        private const val TAG = "ZmFrontLineBaseFragment"
    }

    protected var uniteLogic: FrontLineUniteLogic? = null


    abstract fun getModule(): String

    abstract fun initUniteLogic(): FrontLineUniteLogic

    /**
     * Attaches the insets listener again on every tab action, so keyboard events follow the active
     * tab.
     */
    private fun onActivated() {
        uniteLogic?.attachDecorHelper()
    }

    override fun getHybridNavigationHandler(): HybridNavigationListener {
        // Throws if called before onAttach or onCreate has created the logic.
        return uniteLogic!!.navigationUniteHandler
    }

    override fun lazyLoadData() {
        LogHelper.debug(TAG, "lazyLoadData() called}")
        // Runs the navigation again for each lazy load, and with it the insets attach.
        uniteLogic?.executeBusinessForNavigate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uniteLogic = initUniteLogic()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        ZmDeviceUtils.isTabletNew()
        uniteLogic?.handleOrientation(newConfig)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (uniteLogic ?: initUniteLogic().also {
            uniteLogic = it
        }).onCreate(bundle)
        // Requires the logic to be non-null, which the line above guarantees.
        uniteLogic!!.navigationUniteHandler.useDefaultCallback(getModule())
        val service =
            ServiceBridge.getInstance().getService<IGenericAppBridgeActionService>(IGenericAppBridgeActionService::class.java)
        service?.bindAppFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return (uniteLogic ?: initUniteLogic().also {
            uniteLogic = it
        }).onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // The logic is destroyed before the service unbinds and before super.onDestroy.
        uniteLogic?.onDestroy()
        val service =
            ServiceBridge.getInstance().getService<IGenericAppBridgeActionService>(IGenericAppBridgeActionService::class.java)
        service?.unBindAppFragment()
        super.onDestroy()
    }

    override fun onDestroyView() {
        uniteLogic?.onDestroyView()
        super.onDestroyView()
    }

    override fun onLoggedIn() {
        LogHelper.debug(TAG, "onLoggedIn() called}")
        // Only sets the need-load flag. The navigation itself runs from lazyLoadData.
        setNeedLoad(true)
    }

    override fun onLoggedOut() {
    }

    override fun onPause() {
        super.onPause()
        uniteLogic?.onPause()
    }

    override fun onResume() {
        super.onResume()
        uniteLogic?.onResume()

        // Runs on every resume while the argument is present and not empty.
        arguments?.let {
            val jsonParam = it.getString("flwJsonParam")
            if (!StringUtils.isEmptyOrNull(jsonParam)) {
                uniteLogic?.triggerJsEvent(jsonParam!!)
            }
        }
    }

    override fun onZMTabHandleTabAction(itemAction: ZMTabAction, actionData: TabActionParam): Boolean {
        onActivated()
        // Only ParkMenuItem actions carry a JSON parameter. Any other action returns false after
        // the listener attach.
        if (actionData is ParkMenuItem) {
            val jsonParam = actionData.jsonParam
            if (StringUtils.isEmptyOrNull(jsonParam)) {
                return false
            }
            // When the fragment is not resumed, the parameter is only stored, so it reaches
            // requests as FLWParams but is not sent as an event.
            if (!this.isResumed) {
                uniteLogic?.setJsonParam(jsonParam)
                LogHelper.debug(
                    TAG,
                    "onZMTabHandleTabAction() fragment detached, action = [$itemAction], actionData = [$actionData]"
                )
                return false
            }
            // Returns true only on this path, where the event is sent at once.
            uniteLogic?.triggerJsEvent(jsonParam)
            return true
        }
        return false
    }
}
