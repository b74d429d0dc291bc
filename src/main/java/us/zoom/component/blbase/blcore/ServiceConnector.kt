/*
 * Manages one binding from a business line to a platform service, named by class within the same
 * package. startModule refuses while a messenger is held, binds, and stores the connection. The
 * binder callbacks then set or clear the messenger. Every messenger change is mirrored into the
 * shared messenger container. onAppContextSet unbinds the stored connection and clears both
 * fields.
 */
package us.zoom.component.blbase.blcore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import us.zoom.component.blbase.blcore.interfaces.AppContextHandler
import us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmOsUtils

class ServiceConnector(
    private val lineId: Int,
    private val utils: BusinessLineUtils,
) : AppContextHandler {

    companion object {
        private const val TAG = "ZmBLServiceConnector"
    }

    /**
     * Non-null only between a connected callback and a later disconnect or unbind. startModule
     * checks it to refuse a second connection.
     */
    private var messenger: IPlatformService? = null
    private var connection: ServiceConnection? = null

    override fun onAppContextSet(context: Context): Boolean {
        LogHelper.debug(TAG, "disconnectFromService called")
        // Returns false and changes nothing when no connection is stored or unbinding throws.
        // State is cleared only after a successful unbind.
        val connection = this.connection ?: return false
        try {
            context.unbindService(connection)
        } catch (e: Exception) {
            LogHelper.debug(TAG, "disconnectFromService called, unbindService failed")
            return false
        }
        this.connection = null
        updateMessenger(newMessenger = null)
        return true
    }

    override fun startModule(
        context: Context,
        serviceName: String,
        onConnected: ((ComponentName?, IBinder?) -> Unit)?,
        onDisconnected: ((ComponentName?) -> Unit)?,
    ): Boolean {
        LogHelper.debug(TAG, "connectToService called, serviceName=$serviceName")
        // A binding still waiting for its connected callback does not block a new call.
        if (messenger != null) {
            LogHelper.debug(TAG, "connectToService return false, already connected to a service")
            return false
        }
        try {
            val intent = Intent().apply {
                setClassName(context.packageName, serviceName)
            }
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // asInterface wraps the raw binder in the AIDL interface, returning the local
                    // object when the service runs in the same process.
                    updateMessenger(newMessenger = IPlatformService.Stub.asInterface(service))
                    onConnected?.invoke(name, service)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    updateMessenger(newMessenger = null)
                    onDisconnected?.invoke(name)
                }
            }
            // A pending or disconnected binding is released before it is replaced.
            this.connection?.let { old -> runCatching { context.unbindService(old) } }
            this.connection = connection
            // Auto-create starts the service if needed. When ZmOsUtils.isAtLeastU() holds, the
            // binding also allows the service to start activities.
            context.bindService(intent, connection, if (ZmOsUtils.isAtLeastU()) Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT or Context.BIND_ALLOW_ACTIVITY_STARTS else Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } catch (e: Exception) {
            LogHelper.debug(TAG, "connectToService failed")
            return false
        }
        return true
    }

    /**
     * A non-null messenger opens this line's sender channel in the shared container, and null
     * re-initializes the container entry for the line. The field is updated only after the
     * container.
     */
    private fun updateMessenger(newMessenger: IPlatformService?) {
        val context = BLCoreMgr.appContext
        if (newMessenger != null) {
            BLCoreMgr.INSTANCE.messengerContainer.initBLSenderChannel(
                context,
                lineId,
                newMessenger
            )
        } else {
            BLCoreMgr.INSTANCE.messengerContainer.init(
                context,
                lineId
            )
        }
        this.messenger = newMessenger
    }
}
