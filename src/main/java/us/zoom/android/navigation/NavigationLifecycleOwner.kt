package us.zoom.android.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of the signed-in user's navigation session: the session moves it on login and
 * sends ON_DESTROY on logout.
 */
class NavigationLifecycleOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: LifecycleRegistry
        get() = registry
}
