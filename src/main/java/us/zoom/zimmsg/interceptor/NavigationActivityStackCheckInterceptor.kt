/*
 * Inspects navigation requests before they run. Any request whose original path is not "imThreads"
 * is logged and passed on through onContinued. For thread navigation it looks up the
 * PageWindowManager service through PathReplaceRegistry and returns.
 */
package us.zoom.zimmsg.interceptor

import android.os.Bundle
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.InterceptorCallback
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.bridge.template.IZmInterceptor
import us.zoom.core.helper.LogHelper

class NavigationActivityStackCheckInterceptor : IZmInterceptor {

    override fun proceed(fiche: Fiche, callback: InterceptorCallback) {
        val bundle: Bundle = fiche.getExtras()
        // we only do checking before navigate to thread
        val originalPath = bundle.getString("originalPath")
        // A null original path also counts as non-thread, because the check is a plain inequality.
        if (originalPath != "imThreads") {
            LogHelper.log(
                TAG,
                "[proceed] This does not navigate to the thread page."
            )
            callback.onContinued(fiche)
            return
        }

        // Navigation to the thread page is neither continued nor cancelled here.
        val pageManager =
            PathReplaceRegistry.getService(PageWindowManager::class.java)
    }

    companion object {

        private const val TAG = "NavigationActivityStackCheckInterceptor"
    }
}
