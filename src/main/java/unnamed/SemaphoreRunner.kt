/*
 * Runs the handler on the IO dispatcher while holding a semaphore permit, which limits how many
 * handlers run at once.
 */
package unnamed

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class SemaphoreRunner(
    val dispatcher: CloseableResponse,
    val handler: RequestHandler,
    val semaphore: Semaphore,
)
{
    suspend fun run(): Response {
        // The permit is taken before the try, so a failed acquire never releases a permit it does
        // not hold.
        semaphore.acquire()

        return try {
            withContext(IoDispatcher.instance) { handler.handle(dispatcher) }
        } finally {
            semaphore.release();
        }
    }
}
