/*
 * Holds the navigation-bar and feature lists and whether they changed. createDefaultState builds
 * both lists from the configured tab keys. createChangedState takes every item from
 * ZmNavigationManager, keeps only enabled tabs, and sets dataChanged. Each builder mutates its
 * items in place: feature items get ACTION_FEATURE, and navigation items get action 0 plus a
 * canRemove value.
 */
package com.belrozo.videobox.viewmodel

import com.belrozo.videobox.navigation.ZmNavigationConfig
import com.belrozo.videobox.navigation.ZmNavigationManager
import java.util.ArrayList

data class ZmNavigationBarState(
    val navigationList: List<ZmFeatureListItemModel> = mutableListOf(),
    val featureList: List<ZmFeatureListItemModel> = mutableListOf(),
    var dataChanged: Boolean = false
)
{

    companion object{

        fun createDefaultState(): ZmNavigationBarState {
            return ZmNavigationBarState(
                loadNavigationList(),
                loadFeatureList()
            )
        }

        fun createChangedState(): ZmNavigationBarState {
            return ZmNavigationBarState(
                buildNavigationItems(),
                buildFeatureItems(),
                true
            )
        }

        fun loadFeatureList(): List<ZmFeatureListItemModel> {
            // Items come from the configured feature tab keys and have their action set to
            // ACTION_FEATURE in place.
            val featureTabsKey: List<String> = ZmNavigationConfig.getInstance().getFeatureTabKeys()
            val result = ZmNavigationManager.getNavigationItems(featureTabsKey)
            result.forEachIndexed { index, it  ->
                it.action = ZmFeatureListItemModel.ACTION_FEATURE
            }
            result.forEach { it.action = ZmFeatureListItemModel.ACTION_FEATURE }
            return result
        }

        private fun buildFeatureItems(): List<ZmFeatureListItemModel> {
            val items = ZmNavigationManager.getAllFeatureItems()
                .filter { ZmNavigationManager.isTabEnabled(it.tabKey) }
                .toMutableList()
            items.forEachIndexed { index, it ->
                it.action = ZmFeatureListItemModel.ACTION_FEATURE
            }
            return items
        }

        /**
         * Six fixed tab keys can never be removed. For example, Chats gives false and any other
         * key gives true.
         */
        private fun canRemove(item: ZmFeatureListItemModel): Boolean {
            return !(item.tabKey == "Meetings" ||
                                        item.tabKey == "Chats" ||
                                        item.tabKey == "Phone" ||
                                        item.tabKey == "Today" ||
                                        item.tabKey == "Shifts" ||
                                        item.tabKey == "Survivability")
        }

        fun loadNavigationList(): List<ZmFeatureListItemModel> {
            val navTabsKey: List<String> = ZmNavigationConfig.getInstance().getNavigationTabKeys()
            val result = ZmNavigationManager.getNavigationItems(navTabsKey)
            // canRemove is overwritten to either value here, and the list is copied into a new
            // ArrayList before it is returned.
            result.forEachIndexed { index, it ->
                it.action = 0
                it.canRemove = canRemove(it)
            }
            return ArrayList(result)
        }

        private fun buildNavigationItems(): List<ZmFeatureListItemModel> {
            val items = ZmNavigationManager.getAllNavigationItems()
                .filter { ZmNavigationManager.isTabEnabled(it.tabKey) }
                .toMutableList()
            items.forEachIndexed { index, it ->
                it.action = 0
                // Unlike loadNavigationList, this only clears canRemove. An item already marked
                // false stays false, and a fixed tab marked true is set to false.
                if(!canRemove(it)) it.canRemove = false
            }
            return items
        }
    }

}
