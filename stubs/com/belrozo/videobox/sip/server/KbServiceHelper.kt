// Stand-in for the native engine's key-backup service (KbServiceHelper): the engine sends a key's
// requests to the key server and reports each answer through IZmKbServiceSinkUI. No key server
// can be had here and the account has no backup key stored, so each request is answered, on the
// main thread after it returns, with the error the service gives for a key that matches none.
package com.belrozo.videobox.sip.server

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.UUID

object KbServiceHelper {
    /** The key service's code for a backup key that matches no stored backup. */
    private const val ERROR_INCORRECT_KEY = 20002

    private val mainHandler = Handler(Looper.getMainLooper())

    fun newRequestId(): String = UUID.randomUUID().toString()

    /** Asks which identity and devices the backup key unlocks; the answer comes under sessionToken. */
    fun getDevicesToReviewForBackupKey(sessionToken: String, backupKey: String) {
        val answer = PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto.newBuilder()
            .setIsResult(false)
            .setErrorDesc(
                PTAppProtos.ZmKbErrorDescProto.newBuilder()
                    .setErrorCode(ERROR_INCORRECT_KEY)
                    .setErrorMsg("no backup key stored for this account")
            )
            .build()
        mainHandler.post {
            IZmKbServiceSinkUI.getInstance().onGetDevicesToReviewForBackupKey(sessionToken, answer)
        }
    }

    /** Applies the backup key to this device; false when the service took no key. */
    fun applyBackupKey(backupKey: String): Boolean = false
}
