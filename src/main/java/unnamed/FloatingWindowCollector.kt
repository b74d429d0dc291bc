/*
 * Coroutine bodies that collect floating-window state while a lifecycle is at least STARTED. Cases
 * 1, 3 and 5 call repeatOnLifecycle with a new collector whose caseId is one lower. Cases 0, 2 and
 * 4 each collect one flow (the action panel's globalLayerUiState, the state holder's windowState
 * or its eventFlow) into a PipUiStateCollector. Cases 1 and 3 use owner.floatingWindowLifecycle,
 * while case 5 calls repeatOnLifecycle on owner itself. repeatOnLifecycle cancels the collecting
 * block when the lifecycle drops below STARTED and launches it again when it returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * PipService中在生命周期处于STARTED时收集状态的协程
 */
class FloatingWindowCollector(
    @JvmField val owner: FloatingWindowOwner,
    continuation: Continuation<*>?,
    @JvmField val caseId: Byte
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Marks that the body has started; a resume after that is treated as an error in cases 0, 2
     * and 4 and as normal completion in cases 1, 3 and 5.
     */
    @JvmField
    var invoked = false

    /**
     * The new instance keeps owner and caseId; the scope passed as value is not stored because no
     * case reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId.toInt()) {
            0 -> FloatingWindowCollector(owner, completion, 0)
            1 -> FloatingWindowCollector(owner, completion, 1)
            2 -> FloatingWindowCollector(owner, completion, 2)
            3 -> FloatingWindowCollector(owner, completion, 3)
            4 -> FloatingWindowCollector(owner, completion, 4)
            else -> FloatingWindowCollector(owner, completion, 5)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId.toInt()) {
            // 这些分支的collect不会正常返回，始终报告挂起
            0, 2, 4 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as FloatingWindowCollector).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as FloatingWindowCollector).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                // Collecting cases treat any resume as an error, because their collect is not
                // expected to return: a cancelled collect passes its cancellation on.
                if (invoked) {
                    throw result.exceptionOrNull() ?: IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure delivered on the first start is rethrown before any collection begins.
                result.getOrThrow()
                val flow = owner.pipActionPanel.globalLayerUiState
                // Cases 0, 2 and 4 pass 0, 1 and 2 as the second argument, one value per flow.
                val collector = PipUiStateCollector(owner, 0)
                invoked = true
                // The outcome of starting collect is ignored and suspended is returned anyway,
                // matching how invoke reports these cases.
                suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return suspended
            }
            1 -> {
                if (invoked) {
                    result.getOrThrow()
                    return unit
                }
                result.getOrThrow()
                val lifecycle = owner.floatingWindowLifecycle
                // Built with a null completion; each launch by repeatOnLifecycle goes through
                // invoke and create with a real continuation, so every launch runs a fresh copy.
                val block = FloatingWindowCollector(owner, null, 0)
                invoked = true
                // When repeatOnLifecycle returns, which happens once the lifecycle is destroyed,
                // this case resumes, sees invoked and returns Unit.
                return if (suspend { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else unit
            }
            2 -> {
                if (invoked) {
                    throw result.exceptionOrNull() ?: IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                val flow = owner.stateHolder.windowState
                val collector = PipUiStateCollector(owner, 1)
                invoked = true
                suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return suspended
            }
            3 -> {
                if (invoked) {
                    result.getOrThrow()
                    return unit
                }
                result.getOrThrow()
                val lifecycle = owner.floatingWindowLifecycle
                // Same pattern as case 1, but the inner block collects windowState instead of
                // globalLayerUiState.
                val block = FloatingWindowCollector(owner, null, 2)
                invoked = true
                return if (suspend { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else unit
            }
            4 -> {
                if (invoked) {
                    throw result.exceptionOrNull() ?: IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                val flow = owner.stateHolder.eventFlow
                val collector = PipUiStateCollector(owner, 2)
                invoked = true
                suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return suspended
            }
            else -> {
                if (invoked) {
                    result.getOrThrow()
                    return unit
                }
                result.getOrThrow()
                val block = FloatingWindowCollector(owner, null, 4)
                invoked = true
                // Unlike cases 1 and 3, the lifecycle here is owner itself rather than its
                // floatingWindowLifecycle, and the inner block collects eventFlow.
                return if (suspend { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else unit
            }
        }
    }
}
