/*
 * A chip tab that adds a themed ZMPrismButton as a child and shows a notifier badge drawable as
 * that button's icon. The badge count and the tab's own or inherited badge style decide, in
 * updateBadgeAppearance, whether the badge is a dot, a number or hidden, and set the button's end
 * padding to match. Checked state lives on the button: setChecked, isChecked and toggle delegate
 * to it, and checking also lifts the width cap and swaps badge colours. An accessibility delegate
 * on the button adds the badge description, a tab role and the tab's position.
 */
package us.zoom.prism.chip.tab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.ChipView
import us.zoom.prism.extension.ContextUtils
import us.zoom.videomeetings.R

public class ZMPrismChipTab(context: Context) : ChipView(context) {
    /**
     * The badge's dot size comes from a dimension resource, so dot-style badges keep a fixed size
     * for this tab.
     */
    private val badge: NotifierBadgeDrawable = NotifierBadgeDrawable(context).apply {
        setDotSize(
            context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_chip_tab_item_badge_dot_size
            )
        )
    }
    private val button: ZMPrismButton = ZMPrismButton(
        ContextUtils.createThemedContext(context, R.style.ZMPrismChipTabButtonItem),
        null,
        0
    )
    /**
     * FOLLOW_PARENT makes the tab use parentBadgeStyle instead. The appearance is only recomputed
     * when the value actually changes.
     */
    public var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        set(value) {
            if (field != value) {
                field = value
                updateBadgeAppearance()
            }
        }
    /**
     * Defaults to NONE, so a tab left on FOLLOW_PARENT shows no badge until this is set to DOT or
     * NUMBER.
     */
    public var parentBadgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            if (field != value) {
                field = value
                updateBadgeAppearance()
            }
        }

    init {
        // Lets the child button draw into this view's padding area.
        clipToPadding = false
        val margin = context.resources.getDimensionPixelSize(
            R.dimen.dimension_control_padding_horizontal_md
        )
        val verticalMargin = context.resources.getDimensionPixelSize(
            R.dimen.dimension_control_padding_vertical_md
        )
        setPadding(margin, verticalMargin, margin, verticalMargin)
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        updateBadgeAppearance()
        // Goes through the overridden setChecked, so the unselected width cap and badge colours
        // are in place from construction.
        isChecked = false
        setupAccessibilityDelegate()
    }

    private fun setupAccessibilityDelegate() {
        button.setAccessibilityDelegate(
            object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // If the badge has a description, it is appended after the button text with a
                    // comma. For example, text "Chats" and description "3 new" give "Chats, 3
                    // new".
                    val badgeDescription = badge.description
                    info.text = if (badgeDescription.isNullOrEmpty()) {
                        button.text
                    } else {
                        "${button.text}, $badgeDescription"
                    }
                    // The role is passed through the extras key that accessibility services read
                    // as the role description.
                    info.extras.putCharSequence(
                        "AccessibilityNodeInfo.roleDescription",
                        context.getString(R.string.zm_prism_acc_role_tab)
                    )

                    // add extra info
                    val parent = this@ZMPrismChipTab.parent as? ViewGroup ?: return
                    // The tab's index among its parent's children becomes its column. Without a
                    // ViewGroup parent, the method returns before setting any collection info.
                    val index = parent.indexOfChild(this@ZMPrismChipTab)
                    // The arguments are row 0, row span 1, column index, column span 1, not a
                    // heading, and selected equal to the checked state.
                    info.collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        0, 1, index, 1, false, isChecked
                    )
                }
            }
        )
    }

    private fun resolveBadgeStyle(): NotifierBadgeStyle {
        return if (badgeStyle == NotifierBadgeStyle.FOLLOW_PARENT) {
            parentBadgeStyle
        } else {
            badgeStyle
        }
    }

    private fun updateBadgeAppearance() {
        // A count of zero or less hides the badge and restores the default end padding, whatever
        // the style.
        if (badge.count <= 0) {
            val defaultPadding = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_chip_tab_item_horizontal_padding
            )
            button.setPaddingRelative(
                button.paddingStart,
                button.paddingTop,
                defaultPadding,
                button.paddingBottom
            )
            button.icon = null
            return
        }

        // DOT and NUMBER use the same badge end padding and differ only in showNumber. Any other
        // resolved style, including NONE, falls through to the default padding with no icon.
        when (resolveBadgeStyle()) {
            NotifierBadgeStyle.DOT -> {
                val dimension = context.resources.getDimensionPixelSize(
                    R.dimen.zm_prism_chip_tab_item_badge_end_padding
                )
                button.setPaddingRelative(
                    button.paddingStart,
                    button.paddingTop,
                    dimension,
                    button.paddingBottom
                )
                badge.showNumber = false
                button.icon = badge
                button.refreshIcon()
                return
            }
            NotifierBadgeStyle.NUMBER -> {
                val dimension = context.resources.getDimensionPixelSize(
                    R.dimen.zm_prism_chip_tab_item_badge_end_padding
                )
                button.setPaddingRelative(
                    button.paddingStart,
                    button.paddingTop,
                    dimension,
                    button.paddingBottom
                )
                badge.showNumber = true
                button.icon = badge
                button.refreshIcon()
                return
            }
            else -> {
                // do nothing
            }
        }
        val defaultPadding = context.resources.getDimensionPixelSize(
            R.dimen.zm_prism_chip_tab_item_horizontal_padding
        )
        button.setPaddingRelative(
            button.paddingStart,
            button.paddingTop,
            defaultPadding,
            button.paddingBottom
        )
        button.icon = null
    }

    /**
     * This only updates the badge; the layout is refreshed by a later count change or attach.
     */
    public fun setMaxBadgeCount(count: Int) {
        badge.maxCount = count
    }

    public fun setBadgeCount(count: Int) {
        // The width is captured before the count changes. While a positive count is already shown,
        // the icon is refreshed only if that width changes. Otherwise the full update runs, so
        // dropping to 0 removes the icon and rising from 0 adds it.
        val prevWidth = badge.intrinsicWidth
        badge.count = count
        if (count > 0 && button.icon == badge) {
            if (prevWidth != badge.intrinsicWidth) {
                button.refreshIcon()
            }
        } else {
            updateBadgeAppearance()
        }
    }

    public fun setCustomBadgeDesc(desc: NotifierBadgeDrawable.CustomBadgeDescription?) {
        badge.customBadgeDesc = desc
    }

    override fun setChecked(checked: Boolean) {
        button.isChecked = checked
        if (checked) {
            // A checked tab has no width cap, while an unchecked one is limited to the resource
            // maximum.
            button.maxWidth = Int.MAX_VALUE
            badge.colorStyle = SELECTED_BADGE_COLORS
        } else {
            button.maxWidth = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_chip_tab_item_max_width_unselected
            )
            badge.colorStyle = UNSELECTED_BADGE_COLORS
        }
    }

    override fun isChecked(): Boolean {
        return button.isChecked
    }

    override fun toggle() {
        button.toggle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The badge icon is refreshed each time the tab is attached to a window.
        button.refreshIcon()
    }

    /**
     * The listener is set on the button, so taps are handled by the button rather than by the tab
     * view itself.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    public fun setText(text: CharSequence?) {
        button.setText(text)
    }

    public companion object {
        /**
         * Badge colour set applied while the tab is unchecked.
         */
        private val UNSELECTED_BADGE_COLORS = NotifierBadgeDrawable.ColorStyle.CustomStyle(
            R.color.fill_fill_global_primary,
            R.color.fill_fill_subtle_neutral,
            R.color.text_text_primary
        )
        /**
         * Badge colour set applied while the tab is checked.
         */
        private val SELECTED_BADGE_COLORS = NotifierBadgeDrawable.ColorStyle.CustomStyle(
            R.color.inverse_inverse_global_default,
            R.color.inverse_inverse_global_default,
            R.color.fill_fill_global_primary
        )
    }
}
