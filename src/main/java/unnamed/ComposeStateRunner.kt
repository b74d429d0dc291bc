/*
 * A two-argument suspend lambda that, when invoked with a CoroutineScope and a continuation,
 * builds a StateProducerScope from the captured MutableState and that scope's coroutine context,
 * then runs the captured block on it. invoke always goes through create, so each run gets its own
 * receiver and invoked flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 以state和当前协程上下文构建作用域，再在其中运行block
 */
class ComposeStateRunner(
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val state: MutableState<Any?>,
    continuation: Continuation?,
    @JvmField val caseId: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Set just before block runs; a later resume sees it true and only rethrows a failed result or
     * returns Unit.
     */
    @JvmField
    var invoked = false

    @JvmField
    var receiver: Any? = null

    /**
     * Every case builds a new runner with the same block and state and keeps the passed value as
     * receiver, which invokeSuspend later casts to CoroutineScope.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId.toInt()) {
            0 -> {
                val runner = ComposeStateRunner(block, state, completion, 0)
                runner.receiver = value
                runner
            }
            1 -> {
                val runner = ComposeStateRunner(block, state, completion, 1)
                runner.receiver = value
                runner
            }
            else -> {
                val runner = ComposeStateRunner(block, state, completion, 2)
                runner.receiver = value
                runner
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation
        return (create(coroutineScope, continuation) as ComposeStateRunner).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (invoked) {
            Results.throwOnFailure(result)
            return unit
        }
        Results.throwOnFailure(result)
        val coroutineScope = receiver as CoroutineScope
        val producerScope = StateProducerScope(state, coroutineScope.coroutineContext)
        invoked = true
        // If block suspends, COROUTINE_SUSPENDED goes back to the caller, and the later resume of
        // this runner takes the invoked branch.
        return if (block.invoke(producerScope, this) === suspended) suspended else unit
    }
}
