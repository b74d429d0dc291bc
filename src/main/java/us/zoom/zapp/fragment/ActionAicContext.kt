package us.zoom.zapp.fragment

import us.zoom.module.api.bridge.aic.AicUIContext

/** The AI Companion opened from the Zoom Apps launcher's title bar. */
class ActionAicContext : AicUIContext() {
    override fun getContextName(): String = "apps"
}
