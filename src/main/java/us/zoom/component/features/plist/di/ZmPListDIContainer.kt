/*
 * Builds the plist feature's objects on first access and shares them: a main-thread coroutine
 * scope, the sink dispatcher running on that scope, the callbacks interface wrapping the
 * dispatcher, and the page controller that registers listeners with it.
 */
package us.zoom.component.features.plist.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.plist.PListManager
import us.zoom.component.features.plist.api.PListCallbacks
import us.zoom.component.features.plist.business.ZmPListInterface
import us.zoom.component.features.plist.business.ZmPListSinkDispatcher
import us.zoom.component.features.plist.controller.ZmPListPageController

class ZmPListDIContainer {
    /**
     * This getter rereads PListManager.appContext on every access instead of caching it.
     */
    val context: Context get() = PListManager.appContext
    val mainScope: CoroutineScope by lazy { MainScope() }

    private val dispatcherLazy = lazy { ZmPListSinkDispatcher(mainScope) }
    /**
     * Touching interf first also creates the dispatcher, and with it mainScope.
     */
    private val interfaceLazy = lazy {ZmPListInterface(dispatcher) }

    val dispatcher: ZmPListSinkDispatcher by dispatcherLazy
    val interf: PListCallbacks by interfaceLazy

    /**
     * The controller receives the same dispatcher instance as its listener registry.
     */
    private val plistControllerLazy = lazy {
        ZmPListPageController(
            provider = PListManager.INSTANCE.registeredApi,
            listenerRegistry = dispatcher,
            context = context
        )
    }

    val plistCtrl: ZmPListPageController by plistControllerLazy

    companion object {
        private const val TAG = "ZmPListDIContainer"
    }
}
