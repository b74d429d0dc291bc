/*
 * Provides a coroutine scope tied to a view and a session listener, borrowing the parent scope's
 * context. runAttached wraps the request in session blocks that share currentJob and hands them to
 * SessionRunner. Its Nothing return type means the call never completes normally.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class ViewCoroutineScope(
    val view: View,
    val listener: SessionListener,
    val parentScope: CoroutineScope,
) : CoroutineScope {

    val currentJob = AtomicReference<Any?>(null)

    /**
     * As a getter, this reads the parent's context on every access instead of copying it once.
     */
    override val coroutineContext: CoroutineContext get() = parentScope.coroutineContext

    suspend fun runAttached(request: SessionRequest): Nothing {
        val sessionFactory = SessionFactoryBlock(request, this, 0)
        val onCancel = ScopeSuspendBlock(this, null, 2)

        SessionRunner.runSession(SessionSuspendBlock(sessionFactory, currentJob, onCancel, null, 8))
    }
}
