/*
 * Wraps a PbxFilterable as a menu item whose title is the filter label and whose tag is the filter
 * key. The constructor picks icons and menu state from three inputs: isExpanded, whether the
 * filter is visible, and whether the device is a tablet. The other methods pass selection and the
 * filter type through to the wrapped filter, or test its concrete class. createExpandedItem builds
 * an expanded item from plain text through CharSequenceFilterItem, which has no key, is not
 * visible and is never selected.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.MenuElement
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuLayout
import us.zoom.videomeetings.R
import us.zoom.zphone.ui.CallerIdItem

class SipFilterMenuItem @JvmOverloads constructor(
    val filter: PbxFilterable,
    var isExpanded: Boolean = false
) : MenuItem2(filter.getLabel().orEmpty()) {

    init {
        tag = filter.getKey()

        val appContext = ZmBaseApplication.getAppContext()
        // Expanded items get a left triangle on tablets or a down chevron on phones, with the
        // expanded accessibility text. Other items get a checkmark and are marked checked and
        // expandable.
        if (isExpanded) {
            if (ZmDeviceUtils.isTabletNew()) {
                leadingIcon = IconTextItem(
                    R.drawable.zm_pbx_ic_triangle_left,
                    appContext?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                )
            } else {
                state.setExpandable(true)
                leadingIcon = IconTextItem(
                    R.drawable.zm_prism_icon_chevron_down_fill,
                    appContext?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                )
            }
        } else {
            leadingIcon = if (ZmDeviceUtils.isTabletNew()) {
                IconTextItem(R.drawable.zm_ic_pbx_menu_item_selected_black)
            } else {
                IconTextItem(R.drawable.zm_prism_icon_checkmark_fill)
            }
            state.setCheckedState(true)
            state.setExpandable(true)
        }

        // For a visible filter, tablets add a right-triangle trailing icon. Phones instead replace
        // the leading icon with a right chevron and clear expandable, overriding what the branch
        // above set.
        if (filter.isVisible()) {
            if (ZmDeviceUtils.isTabletNew()) {
                trailingIcon = IconTextItem(
                    R.drawable.zm_pbx_ic_triangle_right,
                    appContext?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                )
            } else {
                leadingIcon = IconTextItem(
                    R.drawable.zm_prism_icon_chevron_right_fill,
                    appContext?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                )
                tag = filter.getKey()
                state.setExpandable(false)
            }
        }

        state.setVisible(filter.isSelected())
        state.setClickable(true)
        state.setLayout(MenuLayout(MenuElement.TITLE, MenuElement.SUBTITLE, MenuElement.LEADING_ICON, MenuElement.TRAILING_ICON))
        state.setDividerVisible(false)
    }

    fun selectItem(selected: Boolean) = filter?.setSelected(selected)

    fun getFilterType(): Int = filter?.getFilterType() ?: 0

    /**
     * These two checks tell filter kinds apart by concrete class, CallerIdItem or
     * VoicemailFilterItem.
     */
    fun isZoomFilter(): Boolean = filter is CallerIdItem

    fun isItemSelected(): Boolean = filter?.isSelected() ?: false

    fun isPbxFilter(): Boolean = filter is VoicemailFilterItem

    /**
     * A filter that carries only a label. Because it is not visible, it never gets the right
     * triangle or chevron from the constructor.
     */
    private class CharSequenceFilterItem(private val sequence: CharSequence) : PbxFilterable {
        override fun getKey(): String? = null
        override fun isVisible(): Boolean = false
        override fun getFilterType(): Int = 0
        override fun getLabel(): String = sequence.toString()
        override fun isSelected(): Boolean = false
        override fun setSelected(selected: Boolean) {}
    }

    companion object {
        fun createExpandedItem(sequence: CharSequence): SipFilterMenuItem =
            SipFilterMenuItem(CharSequenceFilterItem(sequence), isExpanded = true)
    }
}
