package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0

/**
 * Supplies a badge change listener that ignores every change.
 */
internal object BadgeChangeObserverFactory : Function0<BadgeChangeListener> {

    /**
     * Each call returns a new listener whose callback ignores everything.
     */
    override fun invoke(): BadgeChangeListener {
        return BadgeChangeListener { _, _, _ -> }
    }
}
