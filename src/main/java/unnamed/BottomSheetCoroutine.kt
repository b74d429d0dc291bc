/*
 * Runs one of four suspendable bodies chosen by kind, each a hand-written state machine: kind 0
 * awaits one suspending call on a SheetState, kind 1 sends Unit ticks into a producer's channel
 * with 300 ms delays, kind 2 invalidates a FrameLoopNode's redraw target on frames while woken by
 * its trigger channel, and any other kind runs a pointer node's event handler once. invoke builds
 * a fresh copy through create and starts it, and state holds the resume point for later
 * invokeSuspend calls.
 */
package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

class BottomSheetCoroutine : SuspendLambda, Function2<Any?, Continuation<Unit>?, Any?> {
    /**
     * Resume label, set just before each call that may suspend; a label the chosen body does not
     * expect makes invokeSuspend fail with an illegal-state error.
     */
    var state: Byte = 0
    /**
     * Values above 2 all select the pointer-handler body.
     */
    val kind: Byte
    /**
     * Holds the captured node for kinds 0, 2 and 3, or the TickerScope for kind 1, which is
     * rewritten before each suspension so a resume can read it back.
     */
    var receiver: Any?

    constructor(receiver: Any?, completion: Continuation<Unit>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
    }

    /**
     * Gives kind 1 with an empty receiver; create then fills receiver from the value passed to
     * invoke.
     */
    constructor(arity: Int, completion: Continuation<Unit>?) : super(arity, completion) {
        kind = 1
        receiver = null
    }

    /**
     * Kinds 0, 2 and 3 copy this receiver and ignore value; only kind 1 takes value as its
     * receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        when (kind.toInt()) {
            0 -> return BottomSheetCoroutine(receiver as SheetState?, completion as Continuation<Unit>?, 0)
            1 -> {
                val coroutine = BottomSheetCoroutine(2, completion as Continuation<Unit>?)
                coroutine.receiver = value
                return coroutine
            }
            2 -> return BottomSheetCoroutine(receiver as FrameLoopNode?, completion as Continuation<Unit>?, 2)
            else -> return BottomSheetCoroutine(receiver as PointerInputHandlerNode?, completion as Continuation<Unit>?, 3)
        }
    }

    /**
     * Kinds 1 and 2 discard what invokeSuspend returns and always report COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Continuation<Unit>?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> return (create(p1 as CoroutineScope?, p2) as BottomSheetCoroutine).invokeSuspend(Unit)

            1 -> {
                (create(p1 as TickerScope?, p2) as BottomSheetCoroutine).invokeSuspend(Unit)
                return suspended
            }

            2 -> {
                (create(p1 as CoroutineScope?, p2) as BottomSheetCoroutine).invokeSuspend(Unit)
                return suspended
            }

            else -> return (create(p1 as CoroutineScope?, p2) as BottomSheetCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val label = state.toInt()
                // Labels 1 and 2 both mean the single call has finished; the body then returns
                // Unit.
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(`$result`)
                } else {
                    ResultKt.throwOnFailure(`$result`)
                    val sheetState = receiver as SheetState
                    state = 1
                    if (sheetState.d(this) === suspended) return suspended
                }
                return Unit
            }

            1 -> {
                val target: TickerScope?
                when (state.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(`$result`)
                        target = receiver as TickerScope?
                        receiver = target
                        state = 1
                        if (Delays.delay(300L, this) === suspended) return suspended
                    }

                    1 -> {
                        target = receiver as TickerScope?
                        ResultKt.throwOnFailure(`$result`)
                    }

                    2 -> {
                        target = receiver as TickerScope?
                        ResultKt.throwOnFailure(`$result`)
                        receiver = target
                        state = 3
                        if (Delays.delay(300L, this) === suspended) return suspended
                    }

                    3 -> {
                        target = receiver as TickerScope?
                        ResultKt.throwOnFailure(`$result`)
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Sends a tick every 300 ms until suspended
                do {
                    val producer = target as TickerProducer
                    receiver = target
                    // Label 2 marks a pending send and label 3 a pending delay; the loop has no
                    // normal exit, so this body never returns Unit.
                    state = 2
                    if (producer.channel.send(this, Unit) === suspended) break
                    receiver = target
                    state = 3
                } while (Delays.delay(300L, this) !== suspended)
                return suspended
            }

            2 -> {
                val node = receiver as FrameLoopNode
                // Label 1 resumes after a trigger was received and skips the first wait; label 2
                // resumes after a frame, invalidates the target and then waits on the trigger
                // again.
                var awaitTrigger = true
                when (state.toInt()) {
                    0 -> ResultKt.throwOnFailure(`$result`)

                    1 -> {
                        ResultKt.throwOnFailure(`$result`)
                        awaitTrigger = false
                    }

                    2 -> {
                        ResultKt.throwOnFailure(`$result`)
                        val redrawTarget = node.redrawTarget
                        if (redrawTarget != null) {
                            (redrawTarget as RedrawTarget).invalidate()
                        }
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (awaitTrigger) {
                    val trigger = node.frameTrigger
                    if (trigger != null) {
                        state = 1
                        if (trigger.receive(this) === suspended) return suspended
                    }
                }
                // Both fields are reread from node on every pass, so a target or trigger set
                // between frames takes effect on the next pass.
                while (true) {
                    if (node.redrawTarget != null) {
                        val action = FrameAction(7)
                        state = 2
                        if (FrameClocks.clockFor(context).awaitFrame(FrameCallback(action, 1), this) === suspended) break
                        val redrawTarget = node.redrawTarget
                        if (redrawTarget != null) {
                            (redrawTarget as RedrawTarget).invalidate()
                        }
                    }
                    val trigger = node.frameTrigger
                    if (trigger != null) {
                        state = 1
                        if (trigger.receive(this) !== suspended) continue
                        break
                    }
                }
                return suspended
            }

            else -> {
                val node = receiver as PointerInputHandlerNode
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(`$result`)
                } else {
                    ResultKt.throwOnFailure(`$result`)
                    val handler: PointerInputEventHandler = node.pointerInputEventHandler
                    // Sets label 2 before calling the handler; a resume with either accepted label
                    // returns Unit.
                    state = 2
                    if (handler.invoke(node, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
