@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.MutableState
import com.pelteza.app.ui.DashboardActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import java.util.UUID

/**
 * Suspend lambda shared by several call sites: [kind] selects the body to run,
 * [receiver] and [argument] hold the captured values.
 */
class MultiCaseCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Acts as the resume label. False means the first call runs the setup and may suspend; true
     * means the call is a resumption and only the tail after the suspension point runs.
     */
    var started: Boolean = false
    val kind: Byte
    var receiver: Any?
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Used by kinds whose receiver arrives later through create's `value`, so it starts as null
     * here.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.argument = argument
        this.receiver = null
    }

    /**
     * For kinds 2, 3, 4, 6, 11, 12, 17, 19, 22, 24 and 25, the receiver comes from the lambda
     * parameter `value`. The others copy the captured receiver. Any kind outside 0..28 becomes
     * kind 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val k = kind
        val arg = argument
        return when (k.toInt()) {
            0 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 0)
            1 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 1)
            2 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 2).also { it.receiver = value }
            3 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 3).also { it.receiver = value }
            4 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 4).also { it.receiver = value }
            5 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 5)
            6 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 6).also { it.receiver = value }
            7 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 7)
            8 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 8)
            9 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 9)
            10 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 10)
            11 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 11).also { it.receiver = value }
            12 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 12).also { it.receiver = value }
            13 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 13)
            14 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 14)
            15 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 15)
            16 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 16)
            17 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 17).also { it.receiver = value }
            18 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 18)
            19 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 19).also { it.receiver = value }
            20 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 20)
            21 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 21)
            22 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 22).also { it.receiver = value }
            23 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 23)
            24 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 24).also { it.receiver = value }
            25 -> MultiCaseCoroutine(arg, completion as Continuation<Any?>, 25).also { it.receiver = value }
            26 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 26)
            27 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 27)
            28 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 28)
            else -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 29)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val k = kind.toInt()
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        return when (k) {
            // These kinds always report COROUTINE_SUSPENDED to the caller, whatever their body
            // returned.
            2, 27, 29 -> {
                (create(p1, p2 as Continuation<*>) as MultiCaseCoroutine).invokeSuspend(Result.success(unit))
                suspended
            }
            else -> (create(p1, p2 as Continuation<*>) as MultiCaseCoroutine).invokeSuspend(Result.success(unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val k = kind.toInt()
        // Unit is the normal completion value for most kinds.
        val a: Any? = Unit
        val arg = argument
        // Any call returning this marker means it suspended, and the marker is passed straight up
        // unchanged.
        val o2: Any? = COROUTINE_SUSPENDED
        when (k) {
            0 -> {
                // Kinds 0 and 1 share one body and differ only in the event type passed to op3.a.
                val source: np3
                val event: jc2
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as np3
                    event = arg as jc2
                    started = true
                    if ((source as op3).a(event, this) === o2) return o2
                }
                return a
            }
            1 -> {
                val source: np3
                val event: kc2
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as np3
                    event = arg as kc2
                    started = true
                    if ((source as op3).a(event, this) === o2) return o2
                }
                return a
            }
            2 -> {
                val scope: cl2
                val owner: ae
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = receiver as cl2
                    owner = arg as ae
                    // Reassigned before suspending so the resumed call still has the scope in
                    // receiver.
                    receiver = scope
                    started = true
                    val continuation = ee0(1, rq7.b(this))
                    continuation.s()
                    val controller = owner.B
                    val current = controller.a
                    current.c()
                    // The pending gw5 is stored in controller.b before the resume callback is
                    // registered through continuation.u.
                    val pending = gw5(controller, current)
                    controller.b.set(pending)
                    continuation.u(zd(scope, owner, 1.toByte()))
                    if (continuation.r() === o2) return o2
                }
                u21.b()
                return null
            }
            3 -> {
                val scope: CoroutineScope
                if (started) {
                    // The resumed call finishes the position check of the pass that suspended,
                    // then continues the loop.
                    scope = receiver as CoroutineScope
                    result.throwOnFailure()
                    val popup = arg as se4
                    val location = popup.h0
                    // The location array keeps the last seen position. popup.q() runs only when x
                    // or y differs from it, so a popup that did not move is left alone. For
                    // example, (100, 40) becoming (100, 52) triggers it.
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.O.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) popup.q()
                    }
                } else {
                    result.throwOnFailure()
                    scope = receiver as CoroutineScope
                }
                // Runs only while oc8.f(scope) holds. Each pass waits for one frame and then
                // checks whether the anchor moved.
                while (true) {
                    if (!oc8.f(scope)) return a
                    val onFrame = ia.L
                    // Stored before suspending so the resumed call reads the same scope back from
                    // receiver.
                    receiver = scope
                    started = true
                    // If the context holds an im3.L element, ws2.n() is called and the loop ends,
                    // returning null without waiting for a frame.
                    if (context.get(im3.L) != null) {
                        ws2.n()
                        break
                    }
                    if (n28.b(context).b(onFrame, this) === o2) return o2

                    // Re-layout the popup when its anchor moved on screen
                    val popup = arg as se4
                    val location = popup.h0
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.O.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) popup.q()
                    }
                }
                return null
            }
            4 -> {
                val imageResult: Any?
                var painter = arg as lq
                if (started) {
                    painter = receiver as lq
                    result.throwOnFailure()
                    imageResult = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val request = receiver as th2
                    val loader = painter.V.getValue() as wm4
                    val builder = th2.a(request)
                    builder.d = wu3(painter, 6.toByte())
                    builder.k_2 = null
                    builder.l = null
                    builder.m = null
                    val defined = request.v
                    // The defaults below apply only when the request left that field undefined. A
                    // value the caller set explicitly is kept.
                    if (defined.a == null) {
                        builder.i = rq4(painter, 5.toByte())
                        builder.k_2 = null
                        builder.l = null
                        builder.m = null
                    }
                    if (defined.b == null) {
                        val scale = painter.R
                        val sizeDefault = za6.b
                        // Any scale other than tu0.b or tu0.c gets FILL. Those two get FIT.
                        builder.j_2 = if (!scale.equals(tu0.b) && !scale.equals(tu0.c)) ny4.FILL else ny4.FIT
                    }
                    // Precision becomes INEXACT unless the request asked for EXACT.
                    if (defined.c != xe4.EXACT) builder.e = xe4.INEXACT
                    val updated = builder.a()
                    // receiver switches from the request to the painter here, because after
                    // resumption only the painter is needed to build the result.
                    receiver = painter
                    started = true
                    val dispatcher = mb1.a
                    imageResult = l98.d(hb3.a.J, cw3(loader, updated, null, 3.toByte()), this)
                    if (imageResult === o2) return o2
                }
                val state = imageResult as uh2
                if (state is em5) {
                    val drawn = painter.j(state.a)
                    return eq(drawn, state)
                }
                if (state is em1) {
                    // This drawable may be null, in which case painter.j is skipped and cq gets
                    // null.
                    val error: Drawable? = state.a
                    return cq(if (error != null) painter.j(error) else null, state)
                }
                zf1.b()
                return null
            }
            5 -> {
                val owner = receiver as yx1
                val lock = arg as l06
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Suspends on lock.c only when owner.e() holds at start. Otherwise execution
                    // falls straight through to the release check.
                    if (owner.e()) {
                        started = true
                        if (lock.c(wq3.PreventUserInput, this) === o2) return o2
                    }
                }
                // Releases the lock only if it is held and owner.e() no longer holds. This runs
                // whether or not the call suspended.
                if (lock.b() && !owner.e()) lock.a()
                return a
            }
            6 -> {
                val task = arg as tk3
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = receiver as CoroutineScope
                    val target = task.b as ww0
                    val coroutineContext: CoroutineContext = scope.coroutineContext
                    val holder = n33(target, coroutineContext)
                    val block = task.c as MultiCaseCoroutine
                    started = true
                    // task.e runs only after the block completes. A failed resumption throws at
                    // throwOnFailure and skips it.
                    if (block.invoke(holder, this) === o2) return o2
                }
                (task.e as ff).invoke()
                return a
            }
            7 -> {
                val source: t40
                val handler: vn4
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as t40
                    handler = arg as vn4
                    val callback = p(handler, 5.toByte())
                    started = true
                    if (e98.a(source, callback, this) === o2) return o2
                }
                return a
            }
            8 -> {
                val source: a50
                val handler: sw
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as a50
                    handler = arg as sw
                    started = true
                    if (e98.a(source, handler, this) === o2) return o2
                }
                return a
            }
            9 -> {
                val source: op3
                val target: oe5
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as op3
                    target = arg as oe5
                    val collector = yc(target, 1.toByte())
                    started = true
                    val events = source.a
                    // The return value of d95.l is ignored. This kind always reports suspended on
                    // the first call and completes with Unit when resumed.
                    d95.l(events, collector, this)
                    return o2
                }
                return a
            }
            10 -> {
                val flow: Flow<Any?>
                val target: pt0
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    flow = receiver as Flow<Any?>
                    target = arg as pt0
                    val collector = yc(target, 2.toByte())
                    started = true
                    if (flow.collect(collector, this) === o2) return o2
                }
                return a
            }
            11 -> {
                val producer: mi4
                val source: ng0
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    producer = receiver as mi4
                    source = arg as ng0
                    started = true
                    if (source.e(producer, this) === o2) return o2
                }
                return a
            }
            12 -> {
                val collector: ov1
                val source: og0
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    collector = receiver as ov1
                    source = arg as og0
                    started = true
                    if (source.j(collector, this) === o2) return o2
                }
                return a
            }
            13 -> {
                val flow: Flow<Any?>
                val collector: n45
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    flow = receiver as Flow<Any?>
                    collector = arg as n45
                    started = true
                    if (flow.collect(collector, this) === o2) return o2
                }
                return a
            }
            14 -> {
                val state = receiver as rp0
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val offset = state.f
                    // The target is the negation of the current value. For example, offset.b = 12f
                    // gives -12f.
                    val target = 0.0f - offset.b
                    started = true
                    if (offset.b(target, this) === o2) return o2
                }
                // The flag is cleared and the Runnable runs only after the animation call
                // completes without failure.
                state.c.a.setValue(java.lang.Boolean.FALSE)
                (arg as Runnable).run()
                return a
            }
            15 -> {
                val source: ee4
                val target: jv5
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    source = receiver as ee4
                    target = arg as jv5
                    val callback = cw0(target, 1.toByte())
                    started = true
                    if (ir5.d(source, callback, this) === o2) return o2
                }
                return a
            }
            16 -> {
                val s: String
                val context: Context
                if (started) {
                    // Failures from the resumed registration are swallowed, so this kind always
                    // completes with Unit.
                    try {
                        result.throwOnFailure()
                    } catch (e: Exception) {
                    }
                } else {
                    result.throwOnFailure()
                    s = receiver as String
                    context = arg as DashboardActivity
                    try {
                        val api = ApiClient.getApi()
                        var s1: String? = null
                        try {
                            // Any exception while reading ANDROID_ID leaves s1 null, which selects
                            // the stored id below.
                            s1 = Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (e: Exception) {
                        }
                        // Without a usable ANDROID_ID, use a generated id kept in preferences
                        val deviceId = if (s1 == null || s1.isBlank()) {
                            // Mode 0 is Context.MODE_PRIVATE.
                            val sharedPreferences = context.getSharedPreferences("next21_device_prefs", 0)
                            val string = sharedPreferences.getString("device_id", null)
                            if (string != null && !string.isBlank()) {
                                string
                            } else {
                                val generated = UUID.randomUUID().toString()
                                // apply() writes asynchronously. The generated id is used at once
                                // and is reused on later calls once persisted.
                                sharedPreferences.edit().putString("device_id", generated).apply()
                                generated
                            }
                        } else {
                            s1
                        }
                        started = true
                        // The second argument is always 0 and the platform string is always
                        // "android".
                        if (api.registerFcmToken(s, 0, deviceId, "android", this) === o2) return o2
                    } catch (e: Exception) {
                    }
                }
                return a
            }
            17 -> {
                val scope: r01
                val list: List<*>
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = receiver as r01
                    list = arg as List<*>
                    started = true
                    if (tk7.a.o(list, scope, this) === o2) return o2
                }
                return a
            }
            18 -> {
                val r2: Any?
                if (started) {
                    result.throwOnFailure()
                    r2 = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val function = receiver as Function2<Any?, Any?, Any?>
                    val b = (arg as pz0).b
                    started = true
                    // Returns the function's own result rather than Unit, so the caller receives
                    // that value.
                    r2 = function.invoke(b, this)
                    if (r2 === o2) return o2
                }
                return r2
            }
            19 -> {
                val scope: sj3
                val handler: l11
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = receiver as sj3
                    handler = arg as l11
                    started = true
                    if (handler.d(scope, this) === o2) return o2
                }
                return a
            }
            20 -> {
                val owner: t31
                val block: h0
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    owner = receiver as t31
                    val mutex = owner.c
                    val scope = owner.b
                    block = arg as h0
                    started = true
                    // Runs the block under owner's mutex with UserInput priority. This differs
                    // from kind 5, which waits with PreventUserInput.
                    if (oc8.e(br3(wq3.UserInput, mutex, block, scope, null), this) === o2) return o2
                }
                return a
            }
            21 -> {
                val s: String
                val token: String
                if (started) {
                    try {
                        result.throwOnFailure()
                    } catch (e: Exception) {
                        // A failed registration is logged and the coroutine still completes
                        // normally with Unit.
                        Log.e("FCMService", "Failed to register token", e)
                        return a
                    }
                } else {
                    result.throwOnFailure()
                    s = receiver as String
                    token = arg as String
                    try {
                        val deviceInfo = ApiClient.getApi()
                        started = true
                        if (deviceInfo.registerFcmToken(s, 0, token, "android", this) === o2) return o2
                    } catch (e: Exception) {
                        Log.e("FCMService", "Failed to register token", e)
                        return a
                    }
                }
                // Reached only when registration finished without an exception, either directly or
                // after resumption.
                try {
                    Log.d("FCMService", "FCM token registered")
                } catch (e: Exception) {
                    Log.e("FCMService", "Failed to register token", e)
                }
                return a
            }
            22 -> {
                val producer: mi4
                val upstream: tw1
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    producer = receiver as mi4
                    upstream = arg as tw1
                    val forwarder = uv1(producer, 0.toByte())
                    started = true
                    if (upstream.collect(forwarder, this) === o2) return o2
                }
                return a
            }
            23 -> {
                val pendingHolder: ep4
                val collector: ov1
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    pendingHolder = receiver as ep4
                    val pending = pendingHolder.p
                    if (pending != null) {
                        // Cleared before emitting, so one pending value is emitted at most once.
                        pendingHolder.p = null
                        collector = arg as ov1
                        // qw7.a stands for a stored null, so it is emitted as null.
                        val value = if (pending != qw7.a) {
                            pending
                        } else {
                            null
                        }
                        started = true
                        if (collector.emit(value, this) === o2) return o2
                    }
                }
                return a
            }
            24 -> {
                val producer: mi4
                val upstream: hw1
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    producer = receiver as mi4
                    upstream = arg as hw1
                    val forwarder = uv1(producer, 1.toByte())
                    started = true
                    if (upstream.collect(forwarder, this) === o2) return o2
                }
                return a
            }
            25 -> {
                val holder: n33
                val flow: Flow<Any?>
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    holder = receiver as n33
                    flow = arg as Flow<Any?>
                    val collector = yc(holder, 5.toByte())
                    started = true
                    if (flow.collect(collector, this) === o2) return o2
                }
                return a
            }
            26 -> {
                val source: op3
                val state: MutableState<*>
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val list = ArrayList<Any?>()
                    source = receiver as op3
                    state = arg as MutableState<*>
                    val collector = lw1(list, state, 3.toByte())
                    started = true
                    val events = source.a
                    // Same as kind 9: always reports suspended first, and the list collects into
                    // state through the lw1 collector.
                    d95.l(events, collector, this)
                    return o2
                }
                return a
            }
            27 -> {
                val source: cz2
                val handler: cd
                if (started) {
                    // A resumption of this kind never completes normally. It always throws what
                    // s90.w builds from the result value.
                    throw s90.w(result.value)
                }
                result.throwOnFailure()
                source = receiver as cz2
                handler = arg as cd
                started = true
                // The return value of uc4.a is ignored. The first call always reports suspended.
                uc4.a(source, handler, this)
                return o2
            }
            28 -> {
                val holder = receiver as n33
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val signal = holder.a
                    started = true
                    signal.h(this)
                    if (a == o2) return o2
                }
                // Runs once signal.h returns, whether or not the call had suspended.
                holder.a.setValue(arg)
                return a
            }
            else -> {
                val flow: Flow<Any?>
                val target: dn3
                if (started) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The receiver must be a bi5. Any other flow fails this cast.
                    flow = receiver as bi5
                    target = arg as dn3
                    val collector = yc(target, 6.toByte())
                    started = true
                    if (flow.collect(collector, this) === o2) return o2
                }
                u21.b()
                return null
            }
        }
    }
}
