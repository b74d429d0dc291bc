/*
 * Extends a tab chip so that changes to its badge count, style or maximum are reported to an
 * optional, weakly held listener. Each setter stores the value in the base item and, if a bound
 * view is still alive, reposts one shared runnable on that view, so several changes in a row yield
 * one callback reading the latest values.
 */
package us.zoom.zimmsg.teamchat.tab

import java.lang.ref.WeakReference
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout.TabChipItem

/**
 *
 * Dynamic Badge support Tab
 *
 */
class DynamicBadgesTabChip(desc: CharSequence? = null) : ZMPrismChipTabLayout.TabChipItem(desc) {

    /**
     * Binds to the source chip's view, if still alive, before the badge values are copied, so
     * those setters can post a notification.
     */
    constructor(badgeChip: TabChipItem, newDesc: CharSequence? = null) : this(newDesc) {
        this.customBadgeDesc = badgeChip.customBadgeDesc
        badgeChip.viewRef?.get()?.let { bindView(it) }
        badgeStyle = badgeChip.badgeStyle
        badgeCount = badgeChip.badgeCount
        maxBadgeCount = badgeChip.maxBadgeCount
        badgeChip.customBadgeDesc = badgeChip.customBadgeDesc
    }

    companion object {
        private fun notifyListener(dynamicBadgesTabChip: DynamicBadgesTabChip) {
            // Nothing happens if no listener is set or it was collected; the flag is true only
            // above the maximum, e.g. count 120 with maximum 99.
            dynamicBadgesTabChip.getListener()?.get()?.onBadgeChanged(
                dynamicBadgesTabChip.badgeStyle,
                dynamicBadgesTabChip.badgeCount,
                dynamicBadgesTabChip.badgeCount > dynamicBadgesTabChip.maxBadgeCount
            )
        }
    }

    /**
     * One lazily created instance, so removeCallbacks can find the copy posted earlier.
     */
    private val badgeChangeRunnable: Runnable by lazy {
        Runnable {
            notifyListener(this@DynamicBadgesTabChip)
        }
    }

    /**
     * Held weakly, so the chip does not keep the listener alive.
     */
    private var listener: WeakReference<BadgeChangeListener>? = null

    override var badgeCount: Int
        get() = super.badgeCount
        set(count) {
            super.badgeCount = count
            viewRef?.get()?.apply {
                // Removing first keeps at most one pending notification for this chip on the view.
                removeCallbacks(badgeChangeRunnable)
                post(badgeChangeRunnable)
            }
        }

    override var badgeStyle: NotifierBadgeStyle
        get() = super.badgeStyle
        set(style) {
            super.badgeStyle = style
            viewRef?.get()?.apply {
                removeCallbacks(badgeChangeRunnable)
                post(badgeChangeRunnable)
            }
        }

    override var maxBadgeCount: Int
        get() = super.maxBadgeCount
        set(count) {
            super.maxBadgeCount = count
            viewRef?.get()?.apply {
                removeCallbacks(badgeChangeRunnable)
                post(badgeChangeRunnable)
            }
        }

    /**
     * Listener getter
     */
    fun getListener(): WeakReference<BadgeChangeListener>? {
        return listener
    }

    /**
     * Listener setter
     */
    fun setListener(listener: WeakReference<BadgeChangeListener>?) {
        this.listener = listener
    }
}
