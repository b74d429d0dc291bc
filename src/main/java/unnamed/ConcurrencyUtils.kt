/*
 * Turns callback-based Cancellable tasks into suspending calls, rethrows an exception after a hop
 * through the default dispatcher, tests bit flags, and pins a widget's edges with solver
 * equalities. Both suspend-until calls hand coroutine cancellation to the task through a
 * CancelListener tagged 0 or 1, and let the task resume the coroutine through the listener added
 * after it.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

object ConcurrencyUtils {

    @JvmField
    val flags = BooleanArray(3)

    suspend fun suspendUntilDone(task: Cancellable) = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CancelListener(task, 0))
        task.addListener(ResumeListener(continuation))
    }

    suspend fun suspendUntilCancelled(task: Cancellable) = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CancelListener(task, 1))
        task.addListener(CompletionListener(continuation))
    }

    // Suspends and rethrows the exception after a round trip through the default dispatcher
    suspend fun dispatchException(e: Throwable): Nothing {
        // Returning COROUTINE_SUSPENDED makes the caller always suspend; intercepted() sends the
        // resumption back through the caller's own dispatcher before the exception is thrown.
        suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                continuation.intercepted().resumeWithException(e)
            })
            COROUTINE_SUSPENDED
        }
    }

    fun hasFlag(value: Int, flag: Int): Boolean {
        // Needs every bit of flag: value 6 with flag 2 is true, but with flag 5 the masked result
        // is 4, so false; flag 0 is always true.
        return (value and flag) == flag
    }

    fun resolveConstraints(
        container: LayoutContainer,
        system: EquationSolver,
        widget: LayoutWidget
    ) {
        // Both states stay -1 for any axis the checks below skip; index 0 of each behavior array
        // is horizontal, index 1 vertical.
        widget.horizontalState = -1
        val baseline: WidgetAnchor = widget.baseline
        val widgetBehaviors = widget.dimensionBehaviors
        val bottom: WidgetAnchor = widget.bottom
        val right: WidgetAnchor = widget.right
        val top: WidgetAnchor = widget.top
        val left: WidgetAnchor = widget.left
        widget.verticalState = -1
        val containerBehaviors = container.dimensionBehaviors
        if (containerBehaviors[0] != 2 && widgetBehaviors[0] == 4) {
            val startOffset = left.resolvedOffset
            // Example: container width 100, left offset 10 and right offset 15 pin left at 10 and
            // right at 85, so x is 10 and width 75.
            val endPosition = container.width - right.resolvedOffset
            left.solverVariable = system.createObjectVariable(left)
            right.solverVariable = system.createObjectVariable(right)
            system.addEquality(left.solverVariable, startOffset)
            system.addEquality(right.solverVariable, endPosition)
            widget.horizontalState = 2
            widget.x = startOffset
            widget.width = endPosition - startOffset
            val newWidth = widget.width
            val minWidth = widget.minWidth
            // Only widget.width is raised; with minWidth 80 the width becomes 80 while right stays
            // pinned at 85.
            if (newWidth < minWidth) {
                widget.width = minWidth
            }
        }
        if (containerBehaviors[1] != 2 && widgetBehaviors[1] == 4) {
            val startOffset = top.resolvedOffset
            val endPosition = container.height - bottom.resolvedOffset
            top.solverVariable = system.createObjectVariable(top)
            bottom.solverVariable = system.createObjectVariable(bottom)
            system.addEquality(top.solverVariable, startOffset)
            system.addEquality(bottom.solverVariable, endPosition)
            // The baseline is pinned baselineDistance below the top edge only for a positive
            // distance or visibility 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                baseline.solverVariable = system.createObjectVariable(baseline)
                system.addEquality(baseline.solverVariable, widget.baselineDistance + startOffset)
            }
            widget.verticalState = 2
            widget.y = startOffset
            widget.height = endPosition - startOffset
            val newHeight = widget.height
            val minHeight = widget.minHeight
            if (newHeight < minHeight) {
                widget.height = minHeight
            }
        }
    }
}
