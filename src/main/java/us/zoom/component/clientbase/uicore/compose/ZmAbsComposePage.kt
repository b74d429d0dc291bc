package us.zoom.component.clientbase.uicore.compose

import android.content.Intent
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.async
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.core.helper.LogHelper

abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) {

    companion object {
        private const val TAG = "ZmAbsComposePage"

        /**
         * Whether the page is composed as a preload. A preloaded page is only loaded
         * (or deactivated if it is active) by [MainPage] instead of being activated.
         */
        val LocalIsPreloadPage = compositionLocalOf { false }
    }

    var childPages: MutableMap<String, ZmAbsComposePage>? = null

    var onScreen = false
        private set

    val windowSizeState: MutableState<WindowSizeClass?> =
        mutableStateOf(null)

    val foldModeState: MutableState<ScreenFoldMode?> = mutableStateOf(null)

    /**
     * A child page starts with the parent's current fold mode and window size, so its first
     * composition matches the parent until the next change is pushed down.
     */
    init {
        foldModeState.value = parentPage?.foldModeState?.value
        windowSizeState.value = parentPage?.windowSizeState?.value
    }

    /**
     * This function is called when this child page is added to the parent page, aka., adding to the screen.
     *
     * @see onRemoveFromScreen
     */
    open fun onAddToScreen() {
        log("onAddToScreen")
        onScreen = true
    }

    /**
     * This function is called when this child page is removed from parent, aka., removing from screen.
     *
     * @see onAddToScreen
     */
    open fun onRemoveFromScreen() {
        log("onRemoveFromScreen")
        onScreen = false
    }

    /**
     * Called from [destroy] before the child pages are destroyed and the controller is asked to clear.
     */
    open fun onRequestClear() {
        log("onRequestClear")
    }

    /**
     * Runs [block] once the attached activity is at least STARTED. Does nothing without an attached activity.
     */
    fun runWhenStarted(block: () -> Unit) {
        val activity = host.attachedActivity ?: return
        // The work lives in the activity's lifecycle scope, so a block still waiting for STARTED
        // is dropped when the activity is destroyed.
        activity.lifecycle.coroutineScope.async {
            try {
                activity.lifecycle.withStarted {
                    block.invoke()
                }
            } catch (e: Exception) {
                // The lifecycle was destroyed before reaching STARTED, or the block failed.
            }
        }
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        log("onRequestPermissionsResult, requestCode=$requestCode")
        // Only children currently on screen receive the result; a child that is off screen when it
        // arrives never sees it.
        childPages?.values?.forEach {
            if(it.onScreen) {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        childPages?.values?.forEach {
            if(it.onScreen) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    open fun onWindowSizeChanged(wsc: WindowSizeClass) {
        log("onWindowSizeChanged, with=${wsc.widthSizeClass}, height=${wsc.heightSizeClass}")
        // The state is stored before forwarding, so this page recomposes with the new size even
        // when it has no children.
        windowSizeState.value = wsc
        childPages?.values?.forEach {
            if(it.onScreen) {
                it.onWindowSizeChanged(wsc)
            }
        }
    }

    open fun onScreenFoldModeChanged(mode: ScreenFoldMode) {
        log("onScreenFoldModeChanged, mode=$mode")
        foldModeState.value = mode
        childPages?.values?.forEach {
            if(it.onScreen) {
                it.onScreenFoldModeChanged(mode)
            }
        }
    }

    /**
     * Prepares the controller if it is not prepared yet.
     */
    fun prepare() {
        controller.prepare()
    }

    /**
     * The order is this page's clear hook, then children depth-first, then this controller. The
     * controller defers the clear while it is still loaded or active, until releasePage runs.
     */
    fun destroy() {
        onRequestClear()
        childPages?.values?.forEach { it.destroy() }
        controller.requestClear()
    }

    private fun log(s: String) {
        LogHelper.log(TAG, "(${javaClass.simpleName})->$s")
    }

    @Composable
    open fun MainPage() {
        // The key never changes, so add runs once on entering composition and the dispose block
        // once on leaving. releasePage unloads the controller and performs any clear that was
        // deferred.
        DisposableEffect(true) {
            onAddToScreen()
            onDispose {
                onRemoveFromScreen()
                controller.releasePage()
            }
        }
        // A preloaded page is not activated.
        if (LocalIsPreloadPage.current) {
            // An active controller is deactivated; otherwise it is only loaded. A preload never
            // activates it.
            LaunchedEffect(true) {
                controller.toggleActive()
            }
        } else {
            LaunchedEffect(true) {
                controller.activate()
            }
        }
    }
}
