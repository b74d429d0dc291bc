/*
 * Wraps a ZmPTTasksJniApp that is created once with the module and follows the module's lifetime:
 * initialize and unInitialize each run the base step first and then the app's. Each log line
 * records isInitialized before the base call changes it.
 */
package us.zoom.zoomtasks.module

import us.zoom.business.common.BusinessCommonModule
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.ZmMainboardType
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp

class ZmPTTasksModule(
    mainboardType: ZmMainboardType,
) : BusinessCommonModule(MODULE_NAME, mainboardType) {

    var app: ZmPTTasksJniApp = createApp()

    private fun createApp(): ZmPTTasksJniApp {
        return ZmPTTasksJniApp()
    }

    override fun initialize() {
        LogHelper.info(MODULE_NAME, "IsInitialized %s", isInitialized)
        super.initialize()
        app.initialize()
    }

    override fun unInitialize() {
        LogHelper.info(MODULE_NAME, "IsInitialized %s", isInitialized)
        super.unInitialize()
        app.unInitialize()
    }

    companion object {
        const val MODULE_NAME = "ZoomTasksBusinessModule"
    }
}
