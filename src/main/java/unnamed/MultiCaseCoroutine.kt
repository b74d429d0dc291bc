package unnamed

import android.provider.Settings
import android.util.Log
import com.pelteza.app.ui.DashboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Suspend lambda shared by several call sites: [kind] selects the body to run,
 * [receiver] and [argument] hold the captured values.
 */
class MultiCaseCoroutine : suspend (CoroutineScope) -> Unit {
    val kind: Byte
    var receiver: Any?
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, kind: Byte) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Used by kinds whose receiver arrives later through create's `value`, so it starts as null
     * here.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, kind: Byte) {
        this.kind = kind
        this.argument = argument
        this.receiver = null
    }

    /**
     * Kinds 16 and 21 run a body; any other kind runs none.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val k = kind.toInt()
        val arg = argument
        when (k) {
            16 -> {
                val s = receiver as String
                val context = arg as DashboardActivity
                // Failures of the registration are swallowed, so this kind always completes.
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
                    // The second argument is always 0 and the platform string is always
                    // "android".
                    api.registerFcmToken(s, 0, deviceId, "android")
                } catch (e: Exception) {
                }
            }
            21 -> {
                val s = receiver as String
                val token = arg as String
                try {
                    val deviceInfo = ApiClient.getApi()
                    deviceInfo.registerFcmToken(s, 0, token, "android")
                } catch (e: Exception) {
                    // A failed registration is logged and the coroutine still completes
                    // normally.
                    Log.e("FCMService", "Failed to register token", e)
                    return
                }
                // Reached only when registration finished without an exception.
                try {
                    Log.d("FCMService", "FCM token registered")
                } catch (e: Exception) {
                    Log.e("FCMService", "Failed to register token", e)
                }
            }
        }
    }
}
