/*
 * Provides the two fixed header rows of the tab reorder list, a top bar and a more bar. They can
 * only be made through the companion factory, because the constructor is private. Both use view
 * type 1001 and are never draggable or hidden. They differ only in their string resource and key.
 */
package us.zoom.zimmsg.teamchat.tabreorder.model

import android.content.Context
import androidx.annotation.StringRes
import us.zoom.videomeetings.R
import us.zoom.zimmsg.utils.MessengerProvider

abstract class BaseTabItem private constructor(@StringRes private val nameResId: Int) : TabItem{
        // view type of a section header row
        override fun getViewType(): Int {
            return 1001
        }

        override fun isDraggable(): Boolean {
            return false
        }

        override fun getKey(): String {
            return ""
        }

        override fun hide(): Boolean {
            return false
        }

        /**
         * The name is looked up from the resource on every call, so the text comes from the
         * current context and is not cached.
         */
        override fun name(): String {
            val context: Context = MessengerProvider.getContext()
            return context.getString(nameResId)
        }

        override fun equals(other: Any?): Boolean {
            if (other is BaseTabItem) {
                return this.nameResId == other.nameResId
            }
            return false
        }

        override fun hashCode(): Int {
            // This equals nameResId * 32, so items that are equal by nameResId also hash the same.
            return nameResId * 31 + nameResId
        }

        companion object {
        fun createTopBar(): BaseTabItem {
            return TopBarTabItem()
        }

        fun createMoreBar(): BaseTabItem {
            return MoreBarTabItem()
        }

    private class TopBarTabItem :
        BaseTabItem(R.string.zm_cl_customize_tab_order_top_bar_868475) {

        override fun getKey(): String {
            return "TabBar"
        }
    }

    private class MoreBarTabItem :
        BaseTabItem(R.string.zm_cl_customize_tab_order_more_bar_868475) {

        override fun getKey(): String {
            return "MoreBar"
        }
    }
    }
}
