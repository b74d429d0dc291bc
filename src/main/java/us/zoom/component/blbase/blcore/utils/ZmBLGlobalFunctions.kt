/*
 * Runs a block on the thread picked by a thread-mode ordinal, either waiting for its result or not
 * waiting at all. Unspecified runs the block inline on the caller's thread, Main uses the main
 * dispatcher, and Worker or any other value uses Dispatchers.Default.
 */
package us.zoom.component.blbase.blcore.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.core.helper.LogHelper

fun <T> runInThreadModeBlocked(mode: Int, block: () -> T): T? {
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        var result = block()
        return result
    } else {
        // When called on the main thread, Main.immediate runs the block inside async before async
        // returns, so runBlocking below does not wait on a thread it is itself blocking.
        val runContext = if (mode == IZmBusinessLineThreadMode.Main.ordinal) {
            Dispatchers.Main.immediate
        } else if (mode == IZmBusinessLineThreadMode.Worker.ordinal) {
            Dispatchers.Default
        } else {
            Dispatchers.Default
        }

        var scope = CoroutineScope(runContext)
        val deferred: Deferred<T> = scope.async(start = CoroutineStart.DEFAULT) {
            block()
        }
        // A null result means either a timeout or a block that itself returned null. Cancelling
        // does not stop a block that has no suspension points; it keeps running and its result is
        // discarded.
        val maxExecTime = 300L
        // Wait for the result at most maxExecTime, then give up and cancel the work.
        return runBlocking {
            try {
                withTimeout(maxExecTime) {
                    return@withTimeout deferred.await()
                }
            } catch (e: TimeoutCancellationException) {
                val logStr = "Waiting timeout, maxExecTime=300ms"
                LogHelper.error("runInThreadModeBlocked", logStr)
                deferred.cancel()
                return@runBlocking null
            }
        }
    }
}

fun <T> runInThreadModeNonBlocked(mode: Int, block: () -> T) {
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
    } else {
        val runContext = if (mode == IZmBusinessLineThreadMode.Main.ordinal) {
            // Plain Main always posts the block, so this call returns before the block runs, even
            // on the main thread.
            Dispatchers.Main
        } else if (mode == IZmBusinessLineThreadMode.Worker.ordinal) {
            Dispatchers.Default
        } else {
            Dispatchers.Default
        }

        var scope = CoroutineScope(runContext)
        scope.launch(start = CoroutineStart.DEFAULT) {
            block()
        }
    }
}
