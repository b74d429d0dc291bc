/*
 * Builds the global navigation config for a navigation context. It wires in AicEnabledCheck, the
 * injected providers, the log delegate and a lambda that creates the top-bar avatar item. That
 * item gets its avatar from ServiceFragmentFactory over the configure object and sends its actions
 * to NavigationListener. The companion loads avatar drawables with Glide.
 */
package com.belrozo.videobox

import android.graphics.drawable.Drawable

import java.io.File

import com.bumptech.glide.signature.ObjectKey

import us.zoom.android.navigation.ActivityStarter
import us.zoom.android.navigation.TopBarAvatarState
import us.zoom.android.navigation.NavigationAvatarItem
import us.zoom.android.navigation.SharedPreferencesProvider
import us.zoom.android.navigation.ZmNavigationContext
import us.zoom.android.navigation.ZmNavigationGlobalConfig

internal class NavigationSupervisorFactory(private val sharedPreferenceProvider: SharedPreferencesProvider,
    private val userProfileProvider: NavigationUserProvider,
    private val accessibilityProvider: NavigationViewHelper,
    private val activityStarter: ActivityStarter,
    private val statusBarController: NavigationToastHandler,
    private val configure: ZmNavigationBarConfigure) : (ZmNavigationContext) -> ZmNavigationGlobalConfig {
    override fun invoke(navigatioContext: ZmNavigationContext): ZmNavigationGlobalConfig {
        // The trailing lambda keeps the context passed to invoke and the configure field. It runs
        // only when ZmNavigationGlobalConfig calls it.
        return ZmNavigationGlobalConfig(AicEnabledCheck, sharedPreferenceProvider,
            userProfileProvider, accessibilityProvider,
            activityStarter, statusBarController, ZmNavigationBarConfigure.LogDelegate) { createNavigation(navigatioContext, configure, it) }
    }

    companion object {

        @JvmStatic
        fun loadDrawableFrom(configure: ZmNavigationBarConfigure, uri: String, callback: (Drawable) -> Unit) {
            loadDrawable(configure, uri, callback)
        }

        private fun loadDrawable(configure: ZmNavigationBarConfigure, uri: String, callback: (Drawable) -> Unit) {
            val file = File(uri)
            val activity = configure.getActivity()
            // The file's last-modified time serves as the cache signature, so a file rewritten at
            // the same path loads again instead of coming from cache. If no file exists at the
            // path, lastModified returns 0, so all such loads share that one key.
            com.bumptech.glide.Glide.with(activity).asDrawable().load(uri).signature(ObjectKey(file.lastModified()))
                .into(DrawableTarget(callback))
        }

        private fun createNavigation(context: ZmNavigationContext, configure: ZmNavigationBarConfigure, navigationContext: ZmNavigationContext): TopBarAvatarState {
            return NavigationAvatarItem.Builder()
                .setAvatarProvider(ServiceFragmentFactory(configure, 0.toByte()))
                .setListener(NavigationListener(configure)).build(context)
        }
    }
}
