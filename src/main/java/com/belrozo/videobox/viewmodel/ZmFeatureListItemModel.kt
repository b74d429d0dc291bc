/*
 * Describes one navigation or feature item: its tab key, action code, description and icon
 * resources, item type, and whether the user may remove it.
 */
package com.belrozo.videobox.viewmodel

import androidx.annotation.DrawableRes

data class ZmFeatureListItemModel(
    val tabKey: String = "Meetings",
    var action : Int,
    val description: Int,
    @DrawableRes val icon: Int,
    val type: Int = TYPE_NAVIGATION,
    var canRemove: Boolean = true,
) {
    companion object {
        const val TYPE_NAVIGATION = 0x0002
        const val ACTION_FEATURE = 0x0001
        const val CAPACITY = 8
    }
}
