@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.pelteza.app.ui.DashboardActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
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
     * Kinds 16 and 21 copy the captured receiver. Any other kind becomes kind 29, which runs no
     * body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val k = kind
        val arg = argument
        return when (k.toInt()) {
            16 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 16)
            21 -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 21)
            else -> MultiCaseCoroutine(receiver, arg, completion as Continuation<Any?>, 29)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return (create(p1, p2 as Continuation<*>) as MultiCaseCoroutine).invokeSuspend(Result.success(unit))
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
        }
        return a
    }
}
