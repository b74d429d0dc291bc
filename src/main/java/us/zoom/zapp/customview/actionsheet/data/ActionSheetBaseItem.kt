/*
 * Holds the display data of one action-sheet entry: identity, name, enabled flag, icon and label,
 * plus app and file fields that can fall back to defaults. Factory.create builds an entry from a
 * ZappHeadInfo.
 */
package us.zoom.zapp.customview.actionsheet.data

import us.zoom.core.helper.LogHelper
import us.zoom.zapp.data.ZappHeadInfo

open class ActionSheetBaseItem @JvmOverloads constructor(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val iconUrl: String,
    val label: String,
    /** The app the entry acts on, its name, its address and a file to share with it. */
    val appId: String = id,
    val appName: String = name,
    val url: String = "",
    val filePath: String = ""
) {
    companion object Factory {
        private const val TAG = "BasicActionSheetActionInfo"

        /**
         * Logs and returns null when info is null. Otherwise it copies only five fields, so appId
         * equals info.id and appName equals info.name.
         */
        fun create(info: ZappHeadInfo?): ActionSheetBaseItem? {
            if (info == null) {
                LogHelper.e(TAG, "Failed to generate. ZappHeadInfo is null.")
                return null
            }

            return ActionSheetBaseItem(
                id = info.id,
                name = info.name,
                iconUrl = info.iconUrl,
                enabled = info.enabled,
                label = info.label
            )
        }
    }
}
