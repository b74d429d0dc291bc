/*
 * Lazily builds and holds the core business-line objects: a main coroutine scope, the shared
 * utils, the launch initializer, the wake-lock helper and the messenger. Each is created once on
 * first access and then reused.
 */
package us.zoom.component.blbase.blcore.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.blbase.blcore.BusinessLineHelper
import us.zoom.component.blbase.blcore.BusinessLineInitializer
import us.zoom.component.blbase.blcore.interfaces.LaunchHandler
import us.zoom.component.blbase.blcore.interfaces.ReadyCallback
import us.zoom.component.blbase.blcore.messenger.ZmBLMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils

class ZmBLCoreDIContainer {

    companion object {
        private const val TAG = "ZmBLCoreDIContainer"
    }

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val utils: BusinessLineUtils by lazy {
        BusinessLineUtils.instance
    }

    val blInitializer: LaunchHandler by lazy {
        BusinessLineInitializer(utils)
    }

    /**
     * Reads context when first accessed, so BLCoreMgr.appContext must be set before blHelper is
     * used.
     */
    val blHelper: ReadyCallback by lazy {
        BusinessLineHelper(context, utils)
    }

    val messenger: ChannelManager by lazy {
        ZmBLMessenger(BusinessLineUtils.instance)
    }

    /**
     * Not cached: each read returns BLCoreMgr's current app context.
     */
    val context: Context
        get() {
            return BLCoreMgr.appContext
        }
}
