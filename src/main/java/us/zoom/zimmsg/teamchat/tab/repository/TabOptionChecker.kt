package us.zoom.zimmsg.teamchat.tab.repository

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/**
 * Which chat tabs the account can have: a known tab, while the messenger is up.
 */
object TabOptionChecker {

    fun isTabEnabled(tabKey: String?): Boolean {
        if (MMCLTabItemDef.fromTabKey(tabKey) == null) {
            return false
        }
        return MessengerModule.getInstance().zoomMessenger != null
    }
}
