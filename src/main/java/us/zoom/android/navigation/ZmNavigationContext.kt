/*
 * Holds one navigation screen's activity, binding and controllers, built from a dependencies
 * factory that receives this context. Property initializers run top to bottom. So dependencies
 * exist before the top bar and the preference-backed session read them, and the more sheet
 * controller exists before the tabs controller that takes it. postOnMainThread posts work on the
 * main looper and drops the post if its lifecycle owner is destroyed first.
 */
package us.zoom.android.navigation

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.videomeetings.databinding.NavigationContainerBinding

class ZmNavigationContext(
    val activity: FragmentActivity,
    val supervisor: ZmNavigationSupervisor,
    val binding: NavigationContainerBinding,
    dependenciesFactory: (ZmNavigationContext) -> ZmNavigationGlobalConfig
) {

    /**
     * The companion doubles as a CreationExtras key, so a context can be passed to view model
     * factories through extras.
     */
    companion object : CreationExtras.Key<ZmNavigationContext>

    /**
     * The factory gets this context while it is still being built, so properties declared below
     * are still null at that point.
     */
    val dependencies = dependenciesFactory(this)
    val moreSheetController = ZmNavigationMoreSheetController(activity, this, binding.moreSheetContainer)
    val tabsController = ZmNavigationTabsController(this, moreSheetController, binding.navigationTabs)
    val dispatcher = NavigationPagerController(this)
    /**
     * The cast throws ClassCastException if the configured top bar creates any other item type.
     */
    val topBarController = ZmNavigationTopBarController(
        this,
        dependencies.topBar.create(this) as NavigationAvatarItem
    )
    private val mainHandler = Handler(Looper.getMainLooper())
    val tabReorderer = NavigationUserSession(dependencies.preferenceProvider, this)
    val actionHandler = ZmNavigationLRUCache(this)

    /**
     * Fetched from the shared store on each read, so after that store is cleared a read gives a
     * new instance.
     */
    val viewModel: ZmNavigationInternalViewModel
        get() = ZmNavigationInternalViewModel.obtain()

    init {
        // As the last initializer, this sets the logger only after every controller above has been
        // built.
        NavigationLogger.INSTANCE.setLogger(dependencies.log)
    }

    // Runs the action after the delay unless the owner is destroyed first.
    fun postOnMainThread(host: LifecycleOwner, delayMillis: Long = 0, action: Runnable) {
        // Declared first and assigned below because the observer's onDestroy must refer to the
        // same runnable that gets posted.
        lateinit var wrapped: Runnable
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
            override fun onDestroy(owner: LifecycleOwner) {
                mainHandler.removeCallbacks(wrapped)
                host.lifecycle.removeObserver(this)
            }
        }
        host.lifecycle.addObserver(observer)

        wrapped = Runnable {
            action.run()
            // Detaches the observer once the action has run, so the lifecycle does not keep
            // holding it.
            host.lifecycle.removeObserver(observer)
        }
        // A delay of 0 still defers the action to a later pass of the main loop instead of running
        // it now.
        mainHandler.postDelayed(wrapped, delayMillis)
    }
}
