/*
 * A two-argument suspend lambda whose behaviour depends on caseId. Case 0 runs block on a
 * MutablePreferenceMap and sets the frozen flag on the map that block returns. Case 1 copies the
 * receiver's entries into a new MutablePreferenceMap, runs block on the copy and returns the copy.
 * Other cases run block in a CoroutineScope and return Unit. Each invoke goes through create,
 * giving every run its own receiver and invoked flag.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * 0：运行block并冻结返回的映射；1：复制映射后在副本上运行block；其他：在协程作用域中运行block
 */
class StateMapCopier(
    @JvmField val block: Function2<Any?, Any?, Any?>,
    continuation: Continuation?,
    @JvmField val caseId: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Tells the first start apart from a resume after block has suspended.
     */
    @JvmField
    var invoked = false

    @JvmField
    var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId.toInt()) {
            0 -> {
                val copier = StateMapCopier(block, completion, 0)
                copier.receiver = value
                copier
            }
            1 -> {
                val copier = StateMapCopier(block, completion, 1)
                copier.receiver = value
                copier
            }
            else -> {
                val copier = StateMapCopier(block, completion, 2)
                copier.receiver = value
                copier
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId.toInt()) {
            0 -> (create(p1 as MutablePreferenceMap, p2 as Continuation) as StateMapCopier).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(p1 as MutablePreferenceMap, p2 as Continuation) as StateMapCopier).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(p1 as CoroutineScope, p2 as Continuation) as StateMapCopier).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (caseId.toInt()) {
            0 -> {
                var value = result
                if (invoked) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val map = receiver as MutablePreferenceMap
                    invoked = true
                    value = block.invoke(map, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // On a resume, value is block's result delivered through the continuation, so both
                // paths reach this cast holding the map that block produced.
                val resultMap = value as MutablePreferenceMap
                (resultMap.frozen.flag as AtomicBoolean).set(true)
                resultMap
            }
            1 -> {
                if (invoked) {
                    val newMap = receiver as MutablePreferenceMap
                    Results.throwOnFailure(result)
                    newMap
                } else {
                    Results.throwOnFailure(result)
                    val map = (receiver as MutablePreferenceMap).asMap()
                    // LinkedHashMap keeps the source map's iteration order in the copy, and the
                    // receiver's own map is not modified here.
                    val copy = LinkedHashMap(map)
                    val newMap = MutablePreferenceMap(copy, false)
                    // receiver is replaced by the copy so that a resume after block suspends can
                    // return the same map from the invoked branch.
                    receiver = newMap
                    invoked = true
                    // The copy is returned, not block's result.
                    if (block.invoke(newMap, this) === suspended) suspended else newMap
                }
            }
            else -> {
                if (invoked) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val coroutineScope = receiver as CoroutineScope
                    invoked = true
                    if (block.invoke(coroutineScope, this) === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
        }
    }
}
