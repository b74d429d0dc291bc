package unnamed

import kotlinx.coroutines.CoroutineScope

/** Returns the coroutine body for [variant]; both variants work on [block] and [block2]. */
internal fun backgroundTask(
    variant: Byte,
    block: ee4,
    block2: Scope,
): suspend CoroutineScope.() -> Unit {
    // Variant 0 uses ConfigLoadCoroutine; any other value needs block to be an ho5, or the cast
    // throws.
    if (variant == 0.toByte()) {
        return { block.b(ConfigLoadCoroutine(this, block2, null)) }
    }
    return { (block as ho5).Q0(StateEventCollector(this, block2, null)) }
}
