/*
 * Handles nav-bar jump requests by reading a fragment path from the navigation bundle and asking
 * FeatureEnabledChecker for a tab code for that path. It then routes to the mmChatInIM activity
 * with that tab and the original bundle. Route outcomes go back through the navigation's onClick
 * and onResult callbacks. openNewActivity is a straight hand-off to SimpleActivityNavProxy.
 */
package com.belrozo.videobox.provider.deeplink2

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.module.data.model.navigation.BundleNavigation
import us.zoom.module.data.model.navigation.PendingNavigation

class PageNavProviderForNavBar : INavBarRouterService {

    companion object {
        private const val TAG = "PageNavProviderForNavBar"
    }

    override fun jump(navigation: BundleNavigation) {
        val path = navigation.bundle?.getString("bridgeCore/fragmentPath")
        if (path.isNullOrEmpty()) {
            LogHelper.warn(TAG, "[jump] path is empty, so exit navigation process.")
            return
        }

        LogHelper.info(TAG, "[jump] target path[$path]")

        val context = navigation.context
        // Only an Application or FragmentActivity context is routed; any other context ends the
        // call with no log and no callback.
        if (context is Application || context is FragmentActivity) {
            // A null or empty tab code is treated as the feature being off for this path, so only
            // a warning is logged.
            val tabCode = FeatureEnabledChecker.INSTANCE.isFeatureEnabled(path)
            if (!tabCode.isNullOrEmpty()) {
                PathReplaceRegistry.build("/videobox/activity/mmChatInIM").apply {
                    // The front check is added only when the caller asked for it; the tab code and
                    // the full bundle ride along as extras.
                    if (navigation.isFrontCheck) {
                        withCheck("main_interface_front_check")
                    }
                }.withString("mInitTabCodeInHome", tabCode)
                    .withBundle("mInitTabExtraInHome", navigation.bundle)
                    .navigation(context, navigation.requestCode, object : SimpleNavigationCallback() {
                        override fun onFound(fiche: Fiche) {
                            navigation.onClick?.invoke()
                        }

                        // Interception and loss both report a message through onResult, falling
                        // back to fixed text when the error carries no message.
                        override fun onIntercept(fiche: Fiche, e: Throwable) {
                            navigation.onResult?.invoke(e.message ?: "route intercepted.")
                        }

                        override fun onLost(fiche: Fiche) {
                            navigation.onResult?.invoke(fiche.getError().message ?: "route loss.")
                        }
                    })
            } else {
                LogHelper.warn(TAG, "[jump] no permission to jump to $path")
            }
        }
    }

    override fun openNewActivity(pendingNavigation: PendingNavigation) {
        SimpleActivityNavProxy.openNewActivity(pendingNavigation)
    }

}
