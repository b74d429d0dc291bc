/*
 * Turns navigation-state callbacks into calls on a NavigationPageView and keeps the values it must
 * compare or rebuild later in the shared HybridNavigationDataStore. Presence parts are applied one
 * by one, skipping nulls. Menu, visibility and primary-item updates are written to the store
 * before the view is told to refresh through onStop or clear. The primary item is also turned into
 * a tagged MenuItem2 that the store keeps as its primary navigation icon.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import us.zoom.android.navigation.NavigationPageView
import us.zoom.core.helper.LogHelper
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.unite.util.HybridNavigationUtils

internal open class DefaultNavigationConfig(
    private val navigationBar: NavigationPageView,
    private val host: NavigationHost,
    private val dataStore: HybridNavigationDataStore
) : NavigationStateListener {
    companion object {
        private const val TAG = "DefaultNavigationConfig"
    }

    override fun setPresence(avatar: String?, title: String?, status: PresenceStatus?) {
        LogHelper.info(TAG, "onSetUserContent avatar=${avatar?.length ?: 0}, featureTitle=$title, userStatus=$status")
        if (avatar != null) {
            val iconBitmap = HybridNavigationUtils.decodeIconBitmap(avatar)
            // An avatar that fails to decode leaves the current icon in place instead of clearing
            // it.
            if (iconBitmap != null) {
                navigationBar.setIcon(BitmapDrawable(host.navigationFragment.resources, iconBitmap))
            }
        }
        if (title != null) {
            navigationBar.setTitle(title)
        }
        if (status != null) {
            navigationBar.setPresence(status)
        }
    }

    override fun setBackVisible(show: Boolean) {
        LogHelper.info(TAG, "onSetIconMenuRedDotVisible $show")
        // One flag drives both states, so hiding the bar also disables it.
        navigationBar.setEnabled(show)
        navigationBar.setVisible(show)
    }

    override fun setLoading(loading: Boolean) {
        LogHelper.info(TAG, "onShowNavigationBar show=$loading")
        if (loading) {
            navigationBar.show()
        } else {
            navigationBar.hide()
        }
    }

    override fun setMenus(menus: List<List<MenuElement2>>) {
        val preMenus = dataStore.getMoreMenuContent()
        // The more menu only needs rebuilding when it switches between empty and non-empty.
        val needRefreshMoreMenu = preMenus.isEmpty().xor(menus.isEmpty())
        LogHelper.info(
            TAG,
            "onSetMoreMenuContent, currentSize=${preMenus.size}, newSize=${menus.size}, needRefreshMoreMenu=$needRefreshMoreMenu"
        )
        // The store takes the new lists in every case, even when no refresh follows.
        dataStore.setMoreMenuContent(menus)
        // Example: going from 2 groups to 0 gives false xor true, which is true, so onStop runs.
        // Going from 2 groups to 3 gives false, so only the store changes.
        if (needRefreshMoreMenu) {
            navigationBar.onStop()
        }
    }

    override fun setVisible(show: Boolean) {
        LogHelper.info(TAG, "onShowAIC $show")
        // Only a real change is stored and followed by clear. Repeating the current value does
        // nothing beyond the log.
        if (dataStore.isShowAIC() != show) {
            dataStore.setShowAIC(show)
            navigationBar.clear()
        }
    }

    override fun setListener(item: NavigationItems.PrimaryNavigationItem?) {
        LogHelper.info(TAG, "onSetPrimaryNavigationItem, isNull=${item == null}")
        dataStore.setPrimaryNavigationItem(item)
        // The icon is rebuilt first, so the store already holds the new MenuItem2, or null, by the
        // time onStop is called.
        refreshPrimaryNavigationIcon()
        navigationBar.onStop()
    }

    /** Rebuilds the menu item shown for the primary navigation item, or clears it when there is none. */
    private fun refreshPrimaryNavigationIcon() {
        val primaryNavigationItem = dataStore.getPrimaryNavigationItem()
        if (primaryNavigationItem == null) {
            dataStore.setPrimaryNavigationIcon(null)
        } else {
            // The accessibility label becomes the item title, and the fixed tag sets this entry
            // apart from other menu items.
            val item = MenuItem2(primaryNavigationItem.getAxLabelValue()).apply {
                setTag("_primary_navigation_item_")
            }
            // If the base64 icon cannot be decoded, the item is still stored, only without a
            // trailing icon.
            HybridNavigationUtils.decodeIconBitmap(primaryNavigationItem.getIconBase64Text())
                ?.let { navigationIcon ->
                    item.setTrailingIcon(
                        IconTextItem(
                            BitmapDrawable(
                                host.navigationFragment.resources, navigationIcon
                            )
                        )
                    )
                }
            dataStore.setPrimaryNavigationIcon(item)
        }
    }
}
