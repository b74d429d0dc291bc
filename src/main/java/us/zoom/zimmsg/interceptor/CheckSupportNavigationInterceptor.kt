/*
 * Blocks navigation to the thread page when its chat session is not accessible, and lets every
 * other navigation through. Only the "imThreads" original path is checked. The session id is read
 * from the extras or from a nested argument bundle, and a missing id also continues the chain.
 */
package us.zoom.zimmsg.interceptor

import android.os.Bundle
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.InterceptorCallback
import us.zoom.bridge.template.IZmInterceptor
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.zimmsg.navigation.ChatNavigationHelper

class CheckSupportNavigationInterceptor : IZmInterceptor {

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        val bundle: Bundle = fiche.getExtras()
        // we only do checking before navigate to thread
        val originalPath = bundle.getString("originalPath")
        if (originalPath != "imThreads") {
            LogHelper.log(
                TAG,
                "[proceed] This does not navigate to the thread page."
            )
            callback.onContinued(fiche)
            return
        }

        var sessionId = bundle.getString("sessionID")
        // A blank top-level id counts as missing, so the nested "navigateArgument" bundle is tried
        // next; for example, sessionID "  " falls back to navigateArgument's sessionID.
        if (sessionId == null || sessionId.isBlank()) {
            sessionId =
                bundle.getBundle("navigateArgument")?.getString("sessionID")
        }

        if (sessionId == null || sessionId.isBlank()) {
            LogHelper.log(TAG, "[proceed] session id is null.")
            callback.onContinued(fiche)
            return
        }

        // On the blocked branch onContinued is not called, and the user sees the admin message
        // only when it is non-empty.
        if (!ChatNavigationHelper.isSessionAccessible(sessionId)) {
            val message = ChatNavigationHelper.getDisabledByAdminMessage(sessionId)
            if (!StringUtils.isEmptyOrNull(message)) {
                ToastUtils.show(
                    message,
                    1
                )
            }

            LogHelper.log(
                TAG,
                "[proceed] The cur navigation action was intercepted."
            )
        } else {
            callback.onContinued(fiche)
        }
    }

    companion object {

        private const val TAG = "CheckSupportNavigationInterceptor"
    }
}
