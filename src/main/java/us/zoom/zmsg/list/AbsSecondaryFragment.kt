/*
 * Base fragment for a secondary list page. It wires an AbsSecondaryPage to subclass hooks for
 * filter, sort and top-bar config, and sets the page up once the view exists. It attaches a
 * per-tab unread session on view creation and detaches it when the view is destroyed. Back and
 * dismiss first try the activity-scoped query view model, then close either through a tablet route
 * action or by finishing the activity.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import unnamed.RouteHelper
import us.zoom.ktx.dpToPx
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuPopup.MenuItemClickListener
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zmsg.dataflow.DataFlowItem
import us.zoom.zmsg.dataflow.ScrollHandler
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.util.activityViewModelsOrNull

/**
 * A fragment to implement secondary page.
 */
abstract class AbsSecondaryFragment<K, V : DataFlowItem<K>> : ZMFragment(), ScrollHandler {

    val tabControlViewModel: ListQueryViewModel by activityViewModels()

    val tabUnreadViewModel by activityViewModelsOrNull<MergedUnreadViewModel>()

    open var showTopBarByArgs: Boolean = true

    /**
     * Adapter that forwards the page's filter, sort and config requests to the fragment's
     * overridable methods.
     */
    val secondaryPage: AbsSecondaryPage<K, V> = object : AbsSecondaryPage<K, V>() {
        override fun applyFilter(item: ListItem<V>?) {
            this@AbsSecondaryFragment.onSelectedFilter(item)
        }

        override fun getConfig(): ListMenuState {
            return this@AbsSecondaryFragment.getTopBarConfig()
        }

        override fun applySort(sorter: ListSorter<V>?) {
            this@AbsSecondaryFragment.onSelectedSort(sorter)
        }
    }

    abstract fun getTopBar(): ZMPrismDefaultTopBar?

    abstract fun getFilterViewModel(): FilterOptionViewModel<V>?

    abstract fun getTabKey(): String?

    abstract fun getTopBarConfig(): ListMenuState

    open fun clearBackground() {
        if (view?.background != null) {
            view?.background = null
        }
    }

    open fun onSelectedFilter(item: ListItem<V>?) {}

    open fun onSelectedSort(sorter: ListSorter<V>?) {}

    /**
     * On tablets, sends a close route action to the fragment returned by
     * getFragmentManagerByType(1), doing nothing if it is null; on other devices it finishes the
     * activity.
     */
    fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val panelFragment = getFragmentManagerByType(1) ?: return
            RouteHelper.sendRouteAction(
                panelFragment,
                "route_action",
                "fragment_route_close",
                "tablet_chats_fragment_route"
            )
        } else {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the view, since getTopBar and the menu host are used here; the host's onDismiss
        // routes to onBackPressed.
        secondaryPage.setup(
            this,
            getTopBar(),
            getFilterViewModel(),
            object : AbsSecondaryPage.MenuHost {
                override fun showMenuList(
                    anchor: View,
                    groupedItems: List<List<MenuElement2>>?,
                    listener: MenuItemClickListener?,
                    dismissListener: PopupWindow.OnDismissListener?
                ) {
                    this@AbsSecondaryFragment.showMenuList(anchor, groupedItems,listener, dismissListener)
                }

                override fun onDismiss() {
                    this@AbsSecondaryFragment.onBackPressed()
                }
            }
        )
        // Paired with detachSession in onDestroyView using the same tab key; skipped when the
        // unread view model is absent.
        tabUnreadViewModel?.attachSession(getTabKey())
    }

    /**
     * Without a tab key nothing happens. Otherwise the fragment is dismissed only when postQuery
     * returns false.
     */
    open fun onBackPressed() {
        val tabKey = getTabKey() ?: return
        if (!tabControlViewModel.postQuery(tabKey)) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabUnreadViewModel?.detachSession(getTabKey())
        // Drops observers tied to the ending view lifecycle from the shared, activity-scoped
        // query.
        tabControlViewModel.query.removeObservers(viewLifecycleOwner)
    }

    override fun notifyScrollToTheTop() {

    }

    /**
     * Indicates whether the top bar is currently shown.
     */
    fun isTopBarShown(): Boolean {
        return getTopBar()?.isVisible == true
    }

    fun shouldShowTopBar() =
        secondaryPage.showSubTopBar()

    fun showMenuList(
        anchor: View,
        groupedItems: List<List<MenuElement2>>?,
        listener: MenuItemClickListener?,
        dismissListener: PopupWindow.OnDismissListener? = null,
    ) {
        // A null or empty group list shows nothing, as does a detached fragment (null activity).
        if (groupedItems.isNullOrEmpty()) {
            return
        }

        activity?.let { host ->
            MenuPopup.showMenu(host, anchor) {
                setGroupedItems(groupedItems)
                // End-aligned to the anchor and shifted 4dp on both axes; the dismiss listener is
                // set only when given.
                setGravity(Gravity.END)
                setXOffset(dpToPx(host, 4f))
                setYOffset(dpToPx(host, 4f))
                setFocusable(true)
                setIconsVisible(true)
                setOnMenuItemClickListener(listener)
                dismissListener?.let { listener ->
                    setOnDismissListener(listener)
                }
            }
        }
    }
}
