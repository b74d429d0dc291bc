/*
 * Looks up the sign service through ServiceBridge on every call. It returns that service's login
 * app, or null if no service is found.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.LoginApp

object ZmLoginAppProvider : () -> LoginApp? {
    override fun invoke(): LoginApp? {
        val service = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        return service?.getLoginApp()
    }
}
