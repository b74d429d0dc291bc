/*
 * A suspend lambda that maps config.value through ValueMapper and animates owner.animator to that
 * target, suspending until animateTo completes. invoke builds a fresh instance through create, so
 * each run has its own invoked flag.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 把config的值经映射后交给owner的动画器
 */
class FloatValueUpdater(
    @JvmField val owner: AnimatedValueHost,
    @JvmField val config: AnimationTarget,
    continuation: Continuation?,
    @JvmField val caseId: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var invoked = false

    /**
     * The value argument is not kept, because the updater reads only owner and config.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (caseId.toInt()) {
            0 -> FloatValueUpdater(owner, config, completion, 0)
            else -> FloatValueUpdater(owner, config, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation
        return (create(coroutineScope, continuation) as FloatValueUpdater).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (invoked) {
            Results.throwOnFailure(result)
            return unit
        }
        Results.throwOnFailure(result)
        val animator = owner.animator
        val target = ValueMapper.INSTANCE.map(config.value)
        invoked = true
        // If animateTo suspends, it later resumes this updater, which then sees invoked and
        // returns Unit.
        return if (animator.animateTo(this, target) === suspended) suspended else unit
    }
}
