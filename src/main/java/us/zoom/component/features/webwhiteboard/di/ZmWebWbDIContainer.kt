/*
 * Lazily builds and shares the whiteboard's collaborators: a main-thread coroutine scope, a sink
 * dispatcher that runs in that scope, a state listener wrapping the dispatcher, and a page
 * controller combining the API, dispatcher and app context. Each lazy object is created on first
 * read and then reused. The API and context are fetched from the manager singleton on every read
 * and are never cached.
 */
package us.zoom.component.features.webwhiteboard.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.webwhiteboard.WebWbManager
import us.zoom.component.features.webwhiteboard.api.WebWbApi
import us.zoom.component.features.webwhiteboard.api.WebWbStateListener
import us.zoom.component.features.webwhiteboard.business.WebWbSinkDispatcher
import us.zoom.component.features.webwhiteboard.business.ZmWebWbInterface
import us.zoom.component.features.webwhiteboard.controller.WebWbPageController

class ZmWebWbDIContainer {

    val wbApi: WebWbApi
        get() = WebWbManager.instance.getApi()

    val context: Context
        get() = WebWbManager.instance.getAppContext()

    /**
     * The first read of business also creates mainScope, because the dispatcher is built with that
     * scope.
     */
    private val businessLazy = lazy {
        WebWbSinkDispatcher(mainScope)
    }

    val business: WebWbSinkDispatcher
        get() = businessLazy.value

    private val interfaceLazy = lazy {
        ZmWebWbInterface(business)
    }

    val apiInterface: WebWbStateListener
        get() = interfaceLazy.value

    private val mainScopeLazy = lazy { MainScope() }
    val mainScope: CoroutineScope
        get() = mainScopeLazy.value

    private val controllerLazy = lazy {
        WebWbPageController(wbApi, business, context)
    }

    val controller: WebWbPageController
        get() = controllerLazy.value

    companion object {
        private const val TAG = "ZmWebWbDIContainer"
    }
}
