/*
 * Three suspend extensions on rw run event loops. runAttached reruns block while gw7.h(context)
 * holds, calling zk7.a(this, td4.Final) after each run; awaitPressRelease wraps its wait in
 * tracker.a and tracker.d; resolveResult writes the first matching outcome into result.p.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal suspend fun rw.runAttached(
    context: CoroutineContext,
    block: suspend rw.() -> Unit
) {
    while (gw7.h(context)) {
        try {
            block.invoke(this)
            zk7.a(this, td4.Final)
        } catch (e: CancellationException) {
            // Cancelled from outside: propagate; otherwise wait for the pointers before looping again
            if (!gw7.h(context)) {
                // A cancellation is swallowed while gw7.h(context) still holds, so block runs
                // again; it escapes only once that check fails.
                throw e
            }
            zk7.a(this, td4.Final)
        }
    }
}

internal suspend fun rw.awaitPressRelease(
    tracker: pt5
) {
    val down = ir5.b(this)
    tracker.a()
    do {
        val event = rw.r(this)
        val stillPressed = event.a.any { zd4.a(it.a, down.a) && it.d }
    } while (stillPressed)
    tracker.d()
}

internal suspend fun rw.resolveResult(
    pass: td4,
    result: ep4
) {
    val handler = this as go5
    while (true) {
        // The checks run in a fixed order each round, so an event whose changes all pass c78.f and
        // whose c is 2 yields k63, not l63.a.
        val event = handler.b(pass)
        val changes = event.a
        if (changes.all { c78.f(it) }) {
            result.p = k63(changes[0])
            return
        }
        if (event.c == 2) {
            result.p = l63.a
            return
        }
        if (changes.any { it.b() || c78.i(it, handler.J.c0, handler.e()) }) {
            result.p = j63.a
            return
        }
        // A later pass may still consume the changes
        val consumeCheck = handler.b(td4.Final)
        if (consumeCheck.a.any { it.b() }) {
            result.p = j63.a
            return
        }
    }
}
