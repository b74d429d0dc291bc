package com.belrozo.videobox.provider

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.provider.stack.IMPageStack
import com.belrozo.videobox.provider.stack.ThreadDestroyStrategy
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.LogHelper

/**
 * Routes page records and strategy changes from the bridge to IMPageStack.
 */
class IMWindowManagerImpl : PageWindowManager {

    companion object {
        private const val TAG = "IMWindowManagerImpl"
    }

    override fun clear() {
        IMPageStack.clearAll()
    }

    override fun erase(path: String, activity: FragmentActivity) {
        IMPageStack.unrecordElement(path, activity)
    }

    override fun record(path: String, activity: FragmentActivity) {
        IMPageStack.recordElement(path, activity)
    }

    /**
     * Failures are logged rather than rethrown, so a bad group word does not abort the caller.
     */
    override fun register(word: String, activity: FragmentActivity) {
        try {
            IMPageStack.registerRecordGroup(word, activity)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[register]")
        }
    }

    override fun revertStrategy() {
        IMPageStack.clearUniqueInstances()
    }

    /**
     * The activity overload leaves the stack unchanged; groups are removed only by word.
     */
    override fun unregister(activity: FragmentActivity) {
        // Intentionally a no-op.
    }

    override fun unregister(word: String) {
        try {
            IMPageStack.unregisterRecordGroup(word)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[register]")
        }
    }

    override fun updateWindowCacheStratety(strategy: PageWindowManager.Strategy) {
        val s = strategy.isGlobally()
        val e = strategy.isSingleClassInstance()
        val x = strategy.isAdjacentSingleClassInstance()
        // Order matters: the global flag wins over the other two, and with neither single-instance
        // flag set, Duplicates is applied.
        when {
            s ->
                IMPageStack.applyStrategy(ThreadDestroyStrategy.SingleInstance)

            !e && x ->
                IMPageStack.applyStrategy(ThreadDestroyStrategy.SingleTop)

            e && !x ->
                IMPageStack.applyStrategy(ThreadDestroyStrategy.UniqueInstance)

            e && x ->
                IMPageStack.applyStrategy(ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances)

            else ->
                IMPageStack.applyStrategy(ThreadDestroyStrategy.Duplicates)
        }
    }

}
