/*
 * Runs one of three single-suspension bodies chosen by kind, each undoing its setup once its wait
 * ends. Kind 0 opens a floating ActionMode on a host's view and waits on the completion handed to
 * its callbacks. Kind 1 publishes a PendingRequest as the holder's active request and waits for
 * its result, and any other kind emits a ValueRef's value to a collector. invoke starts a fresh
 * copy from create, and started tells invokeSuspend whether it is setting up or resuming into the
 * cleanup.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode
import android.view.View

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ViewActionCoroutine(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    completion: Continuation<Unit>?,
    @JvmField val kind: Byte,
) : SuspendLambda(1, completion),
    Function1<Continuation<Unit>?, Any?> {
    /**
     * Serves as the resume label: false runs setup, and true means the body already reached its
     * suspension point, so invokeSuspend goes straight to cleanup.
     */
    @JvmField var started: Boolean = false

    /**
     * Copies source and target into a new coroutine of the same kind, checking their types per
     * kind.
     */
    override fun create(completion: Continuation<*>?): Continuation<Unit> {
        val target = target
        val source = source
        when (kind.toInt()) {
            0 ->
                return ViewActionCoroutine(
                    source as FloatingToolbarHost?,
                    target as ToolbarRequest?,
                    completion as Continuation<Unit>?,
                    0,
                )

            1 ->
                return ViewActionCoroutine(
                    source as ActiveRequestHolder?,
                    target as PendingRequest?,
                    completion as Continuation<Unit>?,
                    1,
                )

            else ->
                return ViewActionCoroutine(
                    source as ValueCollector?,
                    target as ValueRef?,
                    completion as Continuation<Unit>?,
                    2,
                )
        }
    }

    override fun invoke(p1: Continuation<Unit>?): Any? = (create(p1) as ViewActionCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val source = source
        val suspended = COROUTINE_SUSPENDED
        val target = target
        when (kind.toInt()) {
            0 -> {
                val receiver = source as FloatingToolbarHost
                val configuration = receiver.configuration
                val view: View = receiver.view
                var failure: Throwable? = null
                // On resume, a failed result is captured rather than thrown, so the cleanup below
                // still runs before it is rethrown.
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(`$result`)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultKt.throwOnFailure(`$result`)
                    val dismissal = ActionModeCompletion()
                    val request = target as ToolbarRequest?
                    var callbacks =
                        ToolbarCallbacks(
                            dismissal,
                            ToolbarAction(receiver, request, 0),
                            ToolbarAction(receiver, request, 1),
                            view,
                        )
                    // A decorator may replace the callbacks; a null result keeps the original set.
                    val decorator = receiver.callbackDecorator
                    if (decorator != null) {
                        val decorated = decorator.invoke(callbacks) as ToolbarCallbacks?
                        if (decorated != null) {
                            callbacks = decorated
                        }
                    }
                    // Off the view's handler thread the start is posted instead; the task is
                    // cached on the host and reused, and cleanup removes it if it has not run yet.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var launchTask: StartActionModeTask? = receiver.launchTask
                        if (launchTask == null) {
                            launchTask = StartActionModeTask(receiver, callbacks, dismissal, 0)
                            receiver.launchTask = launchTask
                        }
                        view.post(launchTask)
                    } else {
                        // A null ActionMode returns Unit at once, skipping both the wait and the
                        // cleanup.
                        val actionMode: ActionMode =
                            view.startActionMode(FloatingToolbarCallback(callbacks), ActionMode.TYPE_FLOATING)
                                ?: return Unit
                        receiver.actionMode = actionMode
                    }
                    try {
                        // started is set before the wait so that a resume lands in the cleanup
                        // path.
                        started = true
                        if (dismissal.deferred.await(this) === suspended) return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs after both a normal resume and a failure, so the ActionMode is finished and
                // the host cleared either way; the captured failure is rethrown last.
                configuration.reset()
                // Finishing the ActionMode follows the same thread rule as starting it, with its
                // own cached task.
                if (Looper.myLooper() !== view.handler?.looper) {
                    var cleanupTask: Runnable? = receiver.cleanupTask
                    if (cleanupTask == null) {
                        cleanupTask = HostRunnable(receiver, 4)
                        receiver.cleanupTask = cleanupTask
                    }
                    view.post(cleanupTask)
                } else {
                    receiver.actionMode?.finish()
                }
                val dismissTask: StartActionModeTask? = receiver.launchTask
                if (dismissTask != null) {
                    view.removeCallbacks(dismissTask)
                }
                receiver.actionMode = null
                if (failure != null) throw failure
            }

            1 -> {
                val coroutineContext = target as PendingRequest
                val coroutine = (source as ActiveRequestHolder).activeRequest
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(`$result`)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultKt.throwOnFailure(`$result`)
                    // If setting the active request throws, started stays false, but the failure
                    // is still captured and the request is cleared below.
                    try {
                        coroutine.setValue(coroutineContext)
                        started = true
                        if (coroutineContext.result.await(this) === suspended) return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Clears the active request whether the wait succeeded, failed or was never
                // reached.
                coroutine.setValue(null)
                if (failure != null) throw failure
            }

            else -> {
                val inputMode = target as ValueRef
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(`$result`)
                } else {
                    ResultKt.throwOnFailure(`$result`)
                    val receiver = source as ValueCollector
                    val pending: Any? = inputMode.value
                    // NullMarker.NULL stands for an emitted null value
                    val value: Any? = if (pending === NullMarker.NULL) null else pending
                    started = true
                    if (receiver.emit(value, this) === suspended) return suspended
                }
                // Cleared only after emit returns, so a failed emit leaves the value in place.
                inputMode.value = null
            }
        }
        return Unit
    }
}
