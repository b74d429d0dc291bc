/*
 * Maps navigation badge callbacks onto a chip tab layout supplied by a subclass. Each callback
 * logs, then runs its work through doOnSubNavigationBar, which does nothing when the subclass
 * returns no layout. Chips are identified by a tag holding their action id. setBadges rebuilds
 * every chip from that id and installs a click listener. The listener reports the clicked id back
 * to the page as JavaScript through the host's web view. setBadge and setTitle find an existing
 * chip by that same tag.
 */
package us.zoom.unite.navigation

import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.unite.navigation.NavigationItems.SubNavigationItem
import us.zoom.unite.util.HybridNavigationUtils

/**
 * The host is asked for its web view only when a chip is clicked.
 */
abstract class BaseSubNavigationHandler(private val host: NavigationHost): NavigationBadgeCallback {

    companion object {
        private const val TAG = "SubNavigationHandler"
    }
    /**
     * 用来给每个日志打印上对应的Tag
     */
    abstract fun getLogTag(): String

    /**
     * Returning null turns every callback into a logged no-op.
     */
    abstract fun getChipTabLayout(): ZMPrismChipTabLayout?

    abstract fun setSubNavigationVisible(visible: Boolean)

    override fun setBadge(
        actionId: String,
        updateTitle: String?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?
    ) {
        // Only non-null arguments are applied; for example, a null title with updateBadgeNumber 3
        // changes just the chip's count.
        LogHelper.e(
            TAG,
            getLogTag() + " onSubNavigationUpdate, actionId=" + actionId
                    + ", updateTitle=" + updateTitle + ", style=" + updateBadgeStyle + ", num=" + updateBadgeNumber
        )
        doOnSubNavigationBar("onSubNavigationUpdate", { layout: ZMPrismChipTabLayout ->
            val targetId = actionId
            // The match is on tag equality with the action id; if several chips share an id, only
            // the first is updated.
            val targetItem = layout.chips.firstOrNull({
                it.tag == targetId
            })
            if (targetItem == null) {
                LogHelper.info(
                    TAG,
                    getLogTag() + " update SubNavigation can't find id=" + actionId
                )
                return@doOnSubNavigationBar
            }
            if(updateTitle!=null){
                targetItem.text = updateTitle
            }
            if(updateBadgeStyle!=null){
                targetItem.badgeStyle = updateBadgeStyle
            }
            if(updateBadgeNumber!=null){
                targetItem.badgeCount = updateBadgeNumber
            }
        })
    }

    override fun setVisible(show: Boolean) {
        LogHelper.e(TAG, getLogTag() + " onShowSubNavigation, show=" + show)
        // Visibility itself is left to the subclass, but the layout check still makes show and
        // hide do nothing when no layout exists.
        doOnSubNavigationBar(
            "onShowSubNavigation",
            { layout: ZMPrismChipTabLayout -> setSubNavigationVisible(show) })
    }

    override fun setBadges(items: List<SubNavigationItem>) {
        LogHelper.e(TAG, getLogTag() + " onSetSubNavigationItems, items.size=" + items.size)
        // The old chips are cleared first, so each call replaces the whole set rather than
        // appending to it.
        doOnSubNavigationBar(
            "onSetSubNavigationItems",
            { layout: ZMPrismChipTabLayout ->
                layout.setChips(emptyList())
                for (item in items) {
                    val subNavigationItem = ZMPrismChipTabLayout.TabChipItem(item.getTitleText())
                    // The action id stored as the tag is what setBadge, setTitle and the click
                    // listener later look chips up by.
                    subNavigationItem.tag = item.getActionIdValue()
                    subNavigationItem.badgeStyle = item.getBadgeTypeValue()
                    subNavigationItem.badgeCount = item.getBadgeNumberValue()
                    layout.addChip(subNavigationItem)
                }
                // Installed anew on every setBadges call, replacing any earlier listener.
                layout.onChipTabSelectListener = object : ZMPrismChipTabLayout.OnChipTabSelectListener {
                  override fun onSelect(chip: ZMPrismChipTabLayout.TabChipItem, selectLayout: ZMPrismChipTabLayout) {
                    val actionId = chip.tag
                    // Only String tags are forwarded; any other tag is logged and the click is
                    // dropped.
                    if (actionId !is String) {
                        LogHelper.info(TAG, getLogTag() + " onChipClick, but can't get actionId!!!")
                        return
                    }
                    // Looked up at click time, so a web view replaced after setBadges still
                    // receives the event.
                    val webview: ZmSafeWebView? = host.getWebView()
                    if (webview == null) {
                        LogHelper.info(TAG, getLogTag() + " onChipClick, but can't find webview!!!")
                        return
                    }
                    // Runs an onSubNavigationItemClick UI action in the page with the chip's id
                    // under actionID; the null callback means the script's result is ignored.
                    webview.evaluateJavascript(
                        HybridNavigationUtils.buildMobileUiActionCall(
                        "onSubNavigationItemClick"
                        ) { json ->
                            json.put("actionID",actionId)
                    }, null)
                  }
                }
            })
    }

    /**
     * 设置选中状态
     *
     * @param actionId 要选中的目标id
     */
    override fun setTitle(actionId: String) {
        // Despite the method name, it changes which chip is selected and leaves every chip's text
        // as it is.
        LogHelper.e(
            TAG, getLogTag() + " onSelectSubNavigationItem, actionId=" + actionId
        )
        doOnSubNavigationBar(
            "onSelectSubNavigationItem",
            { layout: ZMPrismChipTabLayout ->
                val targetId = actionId
                val targetItem = layout.chips.firstOrNull({
                    it.tag == targetId
                } )
                if (targetItem == null) {
                    LogHelper.info(
                        TAG,
                        getLogTag() + " onSelectSubNavigationItem can't find, id=" + actionId
                    )
                    return@doOnSubNavigationBar
                }
                val selectedChip = layout.selectedChip
                // Returning when the target is already selected skips a redundant selectChip call.
                if (targetItem.equals(selectedChip)) {
                    LogHelper.e(
                        TAG,
                        getLogTag() + " already select"
                    )
                    return@doOnSubNavigationBar
                }
                layout.selectChip(targetItem.tag, false)
            })
    }

    /**
     * Runs the consumer synchronously, and only when the subclass currently provides a layout;
     * otherwise it logs the calling function's name and returns.
     */
    private fun doOnSubNavigationBar(
        functionName: String,
        navigationConsumer: (ZMPrismChipTabLayout) -> Unit
    ) {
        val layout = getChipTabLayout()
        if (layout == null) {
            LogHelper.info(
                TAG, getLogTag() + " doOnSubNavigationBar, " + functionName
                        + ", but can't find SubNavigationView!!!"
            )
            return
        }
        navigationConsumer(layout)
    }
}
