/*
 * A whiteboard fragment that passes almost all of its work to ZMPtWbLogic: lifecycle callbacks,
 * view creation, activity and permission results, the navigation handler and the menu items. The
 * logic is built together with the fragment, from the fragment and a ZMPtWbUi. Each lifecycle
 * override calls super first and then the matching logic method. The companion builds an instance
 * that carries the root URL and from-type 3, or opens the fragment in a SimpleActivity.
 */
package com.belrozo.videobox.fragment.whiteboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.zr.view.ZmPairRoomPanel
import us.zoom.android.navigation.NavigationMenuProvider
import us.zoom.business.tab.BusinessTabItem
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.navigation.HybridNavigationAware
import us.zoom.unite.navigation.HybridNavigationListener

class ZMPtWbFragment : ZMILazyLoadFragment(),
    BusinessTabItem,
    HybridNavigationAware,
    NavigationMenuProvider<MenuElement2> {
    /**
     * Built when the fragment object is constructed, before any lifecycle callback, and holds a
     * reference to this fragment.
     */
    private val logic = ZMPtWbLogic(this, ZMPtWbUi(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the logic's onCreate, so the fragment is shown embedded rather than as a
        // dialog window.
        showsDialog = false
        logic.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view hierarchy comes from the logic; the fragment inflates nothing itself.
        val view = logic.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun shouldShowMoreMenu(): Boolean {
        // The more menu is shown only when the logic reports that the host check was skipped.
        return logic.isHostCheckSkipped()
    }

    override fun dismiss() {
        finishFragment(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    /**
     * Runs when ZMILazyLoadFragment decides to load data, and starts the navigation work in the
     * logic.
     */
    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun getHybridNavigationHandler(): HybridNavigationListener {
        return logic.getNavigationUniteHandler()
    }

    /**
     * The fragment itself implements the menu callbacks below, so it returns itself.
     */
    fun getNavigationMenuProvider(): NavigationMenuProvider<MenuElement2> {
        return this
    }

    /**
     * The fragment passed in is handed on to the logic unchanged.
     */
    override fun onCreateMenuItems(fragmentManager: Fragment, menu: MenuPopup): List<List<MenuItem2>> {
        return logic.buildMenuItems(fragmentManager, menu)
    }

    override fun onMenuItemClick(fragmentManager: Fragment, item: MenuItem2) {
        // Every item click, whatever the item, leads to the pair-with-permission flow with 2; when
        // the host activity is not a ZMActivity, the click is ignored.
        val zmActivity = activity
        if (zmActivity is ZMActivity) {
            ZmPairRoomPanel.clickPairWithPermission(zmActivity, this, 2)
        }
    }

    override fun onCreateIconMenu(button: ZMPrismButton): MenuItem2? {
        return logic.buildIconMenuItem(button)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reloading goes through the logic, which owns the loaded URL.
     */
    fun refreshWhiteboard() {
        logic.reloadUrl()
    }

    companion object {
        private var TAG: String? = "ZMPtWbFragment"
        const val ROOT_URL_KEY = "ARG_ROOT_URL"
        const val FROM_TYPE_KEY = "ARG_WHITEBOARD_FROM_TYPE"

        @JvmStatic
        fun createInstance(): ZMPtWbFragment {
            val args = Bundle()
            // The root URL is read once, when the instance is created; later changes in
            // WhiteboardUrlHelper do not reach existing arguments.
            args.putString(ROOT_URL_KEY, WhiteboardUrlHelper.getRootUrl())
            args.putInt(FROM_TYPE_KEY, 3)
            val fragment = ZMPtWbFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun showInActivity(activity: ZMActivity, args: Bundle?) {
            // Opens the fragment by class name in a SimpleActivity, passing args and 0.
            SimpleActivity.show(activity, ZMPtWbFragment::class.java.name, args, 0)
        }

        @JvmStatic
        fun showInManager(fragmentManager: Fragment?, args: Bundle?) {
            // A null fragment makes this a no-op.
            if (fragmentManager == null) {
                return
            }
            SimpleActivity.show(fragmentManager, ZMPtWbFragment::class.java.name, args, 0)
        }
    }
}
