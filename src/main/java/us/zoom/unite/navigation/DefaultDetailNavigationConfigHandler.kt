/*
 * Keeps the detail page's native top bar in step with instructions that arrive through the
 * NavigationTopBarCallback methods, and reports taps on that bar back to the web page as
 * JavaScript action calls evaluated in the host's WebView. setMenus saves the more-menu groups and
 * right-side items in the shared HybridNavigationDataStore, then rebuilds the bar from what is
 * stored, so a call that passes only one list still redraws the other from earlier state. Every
 * bar change goes through doOnTopBarView, which only logs and returns when no suitable top bar
 * exists. Every message to the page is likewise dropped with a warning when the WebView is null.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import us.zoom.android.navigation.dpToPx
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.unite.util.HybridNavigationUtils
import us.zoom.videomeetings.R

class DefaultDetailNavigationConfigHandler(
    private val host: NavigationHost,
    private val menuItems: HybridNavigationDataStore
) : NavigationTopBarCallback {
    companion object {
        private const val TAG = "DefaultDetailNavigationConfigHandler"
        /**
         * Offset in dp for both the x and y position of the more-menu popup, converted to pixels
         * with dpToPx.
         */
        private const val SPACING = 4
    }

    /**
     * Shared by both onBack and onCancel, so the page cannot tell back from cancel. The null
     * callback means the script's result is ignored.
     */
    private fun notifyBackClick() {
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.warn(TAG, "notifyBackButtonClick, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(HybridNavigationUtils.buildMobileUiActionCall("onBackButtonClick"), null)
    }

    override fun setMenus(
        moreMenuItems: List<List<MenuElement2>>?,
        navBarRightItems: List<NavigationItems.NavBarRightItem>?
    ) {
        LogHelper.info(
            TAG,
            "onSetMoreMenuContentOrNavBarRightItems, hasMoreMenuContent=${moreMenuItems != null}" +
                ", hasNavBarRightItems=${navBarRightItems != null}"
        )
        // Stays false when both arguments are null, leaving both the store and the bar untouched.
        var needUpdateBar = false
        if (moreMenuItems != null) {
            menuItems.setDetailMoreMenuContent(moreMenuItems)
            needUpdateBar = true
        }
        if (navBarRightItems != null) {
            menuItems.setDetailNavBarRightItems(navBarRightItems)
            needUpdateBar = true
        }
        if (needUpdateBar) {
            // Existing flow elements are cleared first, so repeated calls rebuild the bar instead
            // of appending duplicates.
            doOnTopBarView("onSetMoreMenuContentOrNavBarRightItems") { barView ->
                barView.removeFlowElements()
                // Each item becomes an icon if either base64 icon is given, or a text button if
                // only a title is given. With neither, it adds no view and gets no click listener.
                menuItems.getDetailNavBarRightItems().forEach { rightItem ->
                    val view = if (rightItem.getIconBase64Text() != null || rightItem.getDarkIconBase64Text() != null) {
                        // The empty-string fallbacks let the dark-mode check below use isNotEmpty
                        // without a separate null branch.
                        var iconBase64Text = rightItem.getIconBase64Text() ?: ""
                        val darkIconBase64Text = rightItem.getDarkIconBase64Text() ?: ""
                        // Prefer the dark icon in dark mode when one is provided
                        if (UiUtils.isDarkMode() && darkIconBase64Text.isNotEmpty()) {
                            iconBase64Text = darkIconBase64Text
                        }
                        // Passing the fragment's resources to BitmapDrawable sets its density from
                        // the screen, so the decoded icon is scaled like other resources.
                        val bitmap = HybridNavigationUtils.decodeIconBitmap(iconBase64Text)
                        barView.addIcon(
                            BitmapDrawable(
                                host.getNavigationFragment().resources,
                                bitmap
                            )
                        ).apply {
                            // Icon-only buttons have no visible text, so this label is what
                            // accessibility services read.
                            contentDescription = rightItem.getAxLabelText()
                        }
                    } else if (rightItem.getTitleText() != null) {
                        // The title getter is read a second time here, after the null check on the
                        // line above.
                        barView.addText(rightItem.getTitleText()!!)
                    } else {
                        null
                    }
                    view?.setOnClickListener { v -> notifyNavRightItemClick(rightItem, v) }
                }
                // The more button is added after all right items and reads the store, so content
                // saved by an earlier call still produces it.
                if (menuItems.getDetailMoreMenuContent().isNotEmpty()) {
                    val moreView = barView.addIcon(R.drawable.detail_nav_bar_more_icon)
                    moreView.contentDescription =
                        host.getNavigationFragment().resources.getString(R.string.zm_top_bar_more_content_description_921726)
                    moreView.setOnClickListener { v -> showDetailMoreMenu(moreView, v) }
                }
            }
        }
    }

    /**
     * Sends the item's action ID so the page can tell which right item was tapped.
     */
    private fun notifyNavRightItemClick(navRightItem: NavigationItems.NavBarRightItem, view: View) {
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.warn(TAG, "click NavBarRightItem, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(
            HybridNavigationUtils.buildMobileUiActionCall("onNavRightItemClick") {
                it.put("actionID", navRightItem.getActionIdText())
            }, null
        )
    }

    /**
     * The popup is built on each tap from the store's current content, so a later setMenus shows
     * up the next time the menu opens. Icons are shown only when hasClickableItem reports a
     * clickable item.
     */
    private fun showDetailMoreMenu(anchor: ZMPrismButton, view: View) {
        LogHelper.info(TAG, "click detail nav bar more")
        val context = host.getNavigationFragment().requireContext()
        MenuPopup.showMenu(context, anchor) {
            val clickable = HybridNavigationUtils.hasClickableItem(menuItems.getDetailMoreMenuContent())
            setIconsVisible(clickable)
            setGroupedItems(menuItems.getDetailMoreMenuContent())
            setGravity(Gravity.END)
            setXOffset(dpToPx(SPACING))
            setYOffset(dpToPx(SPACING))
            noOp(true)
            setOnMenuItemClickListener { item -> notifyMoreMenuClick(item) }
        }
    }

    /**
     * The menu item's tag is sent as the actionID, so items given to setMenus must carry the
     * page's action ID in their tag.
     */
    private fun notifyMoreMenuClick(item: MenuItem2) {
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.warn(TAG, "click MoreMenuIcon, but can't find webview!!!")
            return
        }
        webView.evaluateJavascript(
            HybridNavigationUtils.buildMobileUiActionCall("onDetailMoreMenuClick") {
                it.put("actionID", item.tag)
            }, null
        )
    }

    /**
     * The visibility change goes through the UI host, but it still needs the bar to exist; without
     * a bar nothing changes.
     */
    override fun setVisible(show: Boolean) {
        LogHelper.info(TAG, "onShowDetailNavigationBar, show=$show")
        doOnTopBarView("onShowDetailNavigationBar") {
            host.getUniteUi().setTopBarVisible(show)
        }
    }

    /**
     * The style value goes to setNavigationAction, and each call installs a new listener that
     * replaces the previous one.
     */
    override fun setSelectedTab(style: Int) {
        LogHelper.info(TAG, "onSetBackButtonStyle, style=$style")
        doOnTopBarView("onSetBackButtonStyle") { barView ->
            barView.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    LogHelper.info(TAG, "user click back")
                    notifyBackClick()
                }

                override fun onCancel() {
                    LogHelper.info(TAG, "user click cancel")
                    notifyBackClick()
                }
            }
            barView.setNavigationAction(style)
        }
    }

    override fun setTitle(title: String) {
        LogHelper.info(TAG, "onSetNavBarTitle, title=$title")
        doOnTopBarView("onSetNavBarTitle") { barView -> barView.setTitle(title) }
    }

    /**
     * Central guard for all bar updates; methodName only labels the log line when the bar is
     * missing.
     */
    private fun doOnTopBarView(
        methodName: String,
        block: (barView: ZMPrismDefaultTopBar) -> Unit
    ) {
        val barView = getTopBar()
        if (barView == null) {
            LogHelper.log(TAG, "doOnTopBarView, $methodName, but can't find TopBarView!!!")
            return
        }
        block(barView)
    }

    private fun getTopBar(): ZMPrismDefaultTopBar? {
        val topBar = host.getUniteUi().getTopBar()
        // The safe cast returns null for any other top bar type, which doOnTopBarView treats as no
        // bar.
        return topBar as? ZMPrismDefaultTopBar
    }
}
