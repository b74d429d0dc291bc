/*
 * Forwards page-window bookkeeping from the PageWindowManager interface to the shared IMPageStack
 * singleton. It records and erases path/activity pairs, registers named record groups, clears the
 * stack and picks a thread destroy strategy. No state is kept here, so everything lives in
 * IMPageStack.INSTANCE. Only the two group calls catch exceptions; they log them instead of
 * letting them reach the caller.
 */
package com.belrozo.videobox.provider

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.provider.stack.IMPageStack
import com.belrozo.videobox.provider.stack.ThreadDestroyStrategy
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.LogHelper

class IMWindowManagerImpl : PageWindowManager {

    companion object {
        private const val TAG = "IMWindowManagerImpl"
    }

    override fun clear() {
        IMPageStack.INSTANCE.clearAll()
    }

    override fun erase(path: String, activity: FragmentActivity) {
        IMPageStack.INSTANCE.unrecordElement(path, activity)
    }

    override fun record(path: String, activity: FragmentActivity) {
        IMPageStack.INSTANCE.recordElement(path, activity)
    }

    override fun register(word: String, activity: FragmentActivity) {
        try {
            IMPageStack.INSTANCE.registerRecordGroup(word, activity)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[register]")
        }
    }

    /**
     * Resets the stack by dropping its unique-instance entries, not by applying a new strategy.
     */
    override fun revertStrategy() {
        IMPageStack.INSTANCE.clearUniqueInstances()
    }

    override fun unregister(activity: FragmentActivity) {
        // Intentionally a no-op.
    }

    override fun unregister(word: String) {
        try {
            IMPageStack.INSTANCE.unregisterRecordGroup(word)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[register]")
        }
    }

    /**
     * The global-only flag is checked first and overrides the other two. Otherwise the two
     * instance flags choose the mode: singleClassInstance=true with
     * adjacentSingleClassInstance=false gives UniqueInstance, and both false gives Duplicates.
     */
    override fun updateWindowCacheStratety(strategy: PageWindowManager.Strategy) {
        val s = strategy.glabollyOnly
        val e = strategy.singleClassInstance
        val x = strategy.adjacentSingleClassInstance
        when {
            s ->
                IMPageStack.INSTANCE.applyStrategy(ThreadDestroyStrategy.SingleInstance)

            !e && x ->
                IMPageStack.INSTANCE.applyStrategy(ThreadDestroyStrategy.SingleTop)

            e && !x ->
                IMPageStack.INSTANCE.applyStrategy(ThreadDestroyStrategy.UniqueInstance)

            e && x ->
                IMPageStack.INSTANCE.applyStrategy(ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances)

            else ->
                IMPageStack.INSTANCE.applyStrategy(ThreadDestroyStrategy.Duplicates)
        }
    }

}
