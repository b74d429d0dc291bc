package com.belrozo.videobox.navigation

import us.zoom.libtools.storage.PreferenceUtil

/**
 * The user's arrangement of the home tabs: the tab keys placed in the navigation bar and those in
 * the feature list, in order, kept in the app's preferences. Until the user arranges them, the bar
 * holds every tab the account has and the feature list none.
 */
class ZmNavigationConfig private constructor() {

    fun getNavigationTabKeys(): List<String> =
        readKeys(NAVIGATION_TAB_KEYS) ?: ZmNavigationManager.getEnabledTabKeys()

    fun getFeatureTabKeys(): List<String> = readKeys(FEATURE_TAB_KEYS) ?: emptyList()

    private fun readKeys(key: String): List<String>? =
        PreferenceUtil.readStringValue(key, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() }

    companion object {
        private const val NAVIGATION_TAB_KEYS = "zm_navigation_tab_keys"
        private const val FEATURE_TAB_KEYS = "zm_navigation_feature_tab_keys"
        private const val SEPARATOR = ","

        private val INSTANCE = ZmNavigationConfig()

        @JvmStatic
        fun getInstance(): ZmNavigationConfig = INSTANCE
    }
}
