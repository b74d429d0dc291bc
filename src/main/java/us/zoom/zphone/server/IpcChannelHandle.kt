/*
 * Wraps the SIP IPC channel handle from the main service; fromService yields null when the service
 * is missing or returns zero.
 */
package us.zoom.zphone.server

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService

class IpcChannelHandle(val handle: Long) {

    companion object {
        fun fromService(): IpcChannelHandle? {
            val handle = ServiceBridge.getInstance().getService(IMainService::class.java)
                ?.getSIPIpcChannelServiceHandler()
            return if (handle == null || handle == 0L) null else IpcChannelHandle(handle)
        }
    }
}
