/*
 * Lazily builds one controls container, one observables container and one injectables container,
 * plus a main-thread coroutine scope that they can share. Each object is created on its first read
 * and reused after that. The controls container receives the app context and that scope, so
 * reading it also creates the scope.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.container.ControlsContainer
import us.zoom.component.sdk.meetingsdk.api.container.MeetingContainer
import us.zoom.component.sdk.meetingsdk.api.container.UiContainer

class ZmMeetingSDKDIContainer {

    companion object {
        private const val TAG = "ZmMeetingSDKDIContainer"
    }

    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still create only one
     * MainScope.
     */
    private val mainScopeLazy: Lazy<CoroutineScope> = lazy { MainScope() }
    val mainScope: CoroutineScope
        get() = mainScopeLazy.value

    /**
     * This is not cached: every read calls MeetingSdkMgr again.
     */
    val context: Context
        get() = MeetingSdkMgr.INSTANCE.getAppContext()

    /**
     * The first read of controlsContainer also forces mainScope to be created.
     */
    private val controlsContainerLazy: Lazy<ControlsContainer> = lazy {
        ZmControlsContainer(context, mainScope)
    }

    val controlsContainer: ControlsContainer
        get() = controlsContainerLazy.value

    private val observablesContainerLazy: Lazy<MeetingContainer> = lazy {
        ObservablesContainer()
    }

    val observablesContainer: MeetingContainer
        get() = observablesContainerLazy.value

    private val injectablesContainerLazy: Lazy<UiContainer> = lazy {
        InjectablesContainer()
    }

    val injectablesContainer: UiContainer
        get() = injectablesContainerLazy.value
}
