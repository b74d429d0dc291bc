package us.zoom.bridge.core.interfaces.service

import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.template.BridgeTemplate

/**
 * According to the [FragmentActivity]，adsorbed in multi-windows for managing.
 * Recording/Erasing ,All possible method is provided.
 */
interface PageWindowManager : BridgeTemplate {

    /**
     * Page Window Caching policy. 4 parameters available.
     * @property[maxPageNum]  cache activities number, 5 by default.
     */
    data class Strategy(
        val singleClassInstance: Boolean = false,
        val maxPageNum: Int = 5,
        val adjacentSingleClassInstance: Boolean = false,
        val glabollyOnly: Boolean = false
    )

    /**
     * A cache chunk of a named [FragmentActivity]
     */
    class PageRecord(val name: String, val activity: FragmentActivity)

    /**
     * A single cache stack,collect several [PageRecord],act as Page Caching.
     */
    class PageStack(val name: String, val record: PageRecord) {

        /**
         * Starts empty. The record passed to the constructor is held in its own property and is
         * not added here.
         */
        val windows: MutableList<PageRecord> = mutableListOf()
    }

    /**
     * Replaces the active caching policy. revertStrategy returns to the original one.
     */
    fun updateWindowCacheStratety(strategy: Strategy)

    /**
     * Remove the indicated [FragmentActivity] or cache stack.
     */
    fun unregister(name: String)
    /**
     * Overload that removes entries by activity instead of by name.
     */
    fun unregister(activity: FragmentActivity)

    /**
     * cache a compatible [FragmentActivity]
     * @param[activity] A [FragmentActivity] to be caching.
     */
    fun record(name: String, activity: FragmentActivity)

    /**
     * Specified [FragmentActivity] will erased from cached stack.
     */
    fun erase(name: String, activity: FragmentActivity)

    /**
     * Specified root of cache name will be recorded to cache stack
     */
    fun register(name: String, activity: FragmentActivity)

    /**
     * Erase all the cache stack
     */
    fun clear()

    /**
     * Retrieve the origin strategy
     */
    fun revertStrategy()
}
