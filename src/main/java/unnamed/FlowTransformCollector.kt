/*
 * A three-argument suspend lambda for a flow transform: given a downstream ValueCollector, an
 * upstream value and a continuation, it waits for transform's result and emits it downstream. Case
 * 0 passes the single value to a two-argument transform. Case 1 receives an array and passes its
 * first two elements to a three-argument transform. label tracks the steps: 0 is the first run, 1
 * is the resume with transform's result, and 2 is the resume after emit.
 */
package unnamed

/**
 * 把上游的值（或两个组合值）经transform挂起转换后发送给下游collector
 */
class FlowTransformCollector(
    @JvmField val transform: AnyFunction,
    continuation: Continuation?,
    @JvmField val caseId: Byte
) : SuspendLambda(3, continuation), TriFunction {
    @JvmField
    var label: Byte = 0

    @JvmField
    var collector: ValueCollector? = null

    @JvmField
    var value: Any? = null

    /**
     * Each call builds a new instance that carries the collector and value, so every emission
     * starts from label 0 with its own state.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val target = p1 as ValueCollector
        return when (caseId.toInt()) {
            0 -> {
                val next = FlowTransformCollector(transform, p3 as Continuation, 0)
                next.collector = target
                next.value = p2
                next.invokeSuspend(UnitValue.INSTANCE)
            }
            else -> {
                val elements = p2 as Array<Any?>
                val next = FlowTransformCollector(transform, p3 as Continuation, 1)
                next.collector = target
                next.value = elements
                next.invokeSuspend(UnitValue.INSTANCE)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val target: ValueCollector
        var transformed = result
        when (label.toInt()) {
            0 -> {
                Results.throwOnFailure(result)
                target = collector!!
                // Set before transform is called, so a resume after transform suspends lands in
                // case 1 with the transformed value as result.
                label = 1
                transformed = if (caseId.toInt() == 0) {
                    val function = transform as Function2<Any?, Any?, Any?>
                    function.invoke(value, this)
                } else {
                    val elements = value as Array<Any?>
                    val function = transform as TriFunction
                    // Case 1 needs at least two elements; for example, an array [a, b] leads to
                    // transform(a, b, this).
                    function.invoke(elements[0], elements[1], this)
                }
                if (transformed === suspended) {
                    return suspended
                }
            }
            1 -> {
                target = collector!!
                Results.throwOnFailure(result)
            }
            2 -> {
                Results.throwOnFailure(result)
                return unit
            }
            else -> {
                Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The collector reference is dropped before emit, and label 2 makes the resume after emit
        // return Unit.
        collector = null
        label = 2
        return if (target.emit(transformed, this) === suspended) suspended else unit
    }
}
