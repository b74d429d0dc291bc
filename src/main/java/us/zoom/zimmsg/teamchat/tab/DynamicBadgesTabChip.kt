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

    constructor(badgeChip: TabChipItem, newDesc: CharSequence? = null) : this(newDesc) {
        this.setCustomBadgeDesc(badgeChip.badgeDesc)
        // Bound before the badge values are copied, so the copied setters can post a change
        // notification.
        bindView(badgeChip.tabView)
        badgeStyle2 = badgeChip.badgeStyle2
        badgeCount = badgeChip.badgeCount
        maxBadgeCount = badgeChip.maxBadgeCount
        badgeChip.setCustomBadgeDesc(badgeChip.getCustomBadgeDesc())
    }

    companion object {
        private fun notifyListener(dynamicBadgesTabChip: DynamicBadgesTabChip) {
            dynamicBadgesTabChip.getListener()?.get()?.onBadgeChanged(
                dynamicBadgesTabChip.badgeStyle2,
                dynamicBadgesTabChip.badgeCount,
                dynamicBadgesTabChip.badgeCount > dynamicBadgesTabChip.maxBadgeCount
            )
        }
    }

    /**
     * Lazy so every setter posts and removes the same Runnable instance, which removeCallbacks
     * needs in order to match it.
     */
    private val badgeChangeRunnable: Runnable by lazy {
        Runnable {
            notifyListener(this@DynamicBadgesTabChip)
        }
    }

    /**
     * Held weakly, so a collected listener is skipped without any callback.
     */
    private var listener: WeakReference<BadgeChangeListener>? = null

    override fun getBadgeCount(): Int {
        return super.getBadgeCount()
    }

    override fun getBadgeStyle2(): NotifierBadgeStyle {
        return super.getBadgeStyle2()
    }

    override fun getMaxBadgeCount(): Int {
        return super.getMaxBadgeCount()
    }

    override fun setBadgeCount(count: Int) {
        super.setBadgeCount(count)
        boundView?.get()?.apply {
            // Removing before posting collapses several badge changes made before the next
            // view-thread run into a single listener call. Nothing is posted when no view is
            // bound.
            removeCallbacks(badgeChangeRunnable)
            post(badgeChangeRunnable)
        }
    }

    override fun setBadgeStyle2(style: NotifierBadgeStyle) {
        super.setBadgeStyle2(style)
        boundView?.get()?.apply {
            removeCallbacks(badgeChangeRunnable)
            post(badgeChangeRunnable)
        }
    }

    override fun setMaxBadgeCount(count: Int) {
        super.setMaxBadgeCount(count)
        boundView?.get()?.apply {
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
