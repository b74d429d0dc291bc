package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.ReceiverRegistrar

/**
 * Registered while the push-to-talk manager has its receivers up: tells the manager each change
 * of the network connection, with the connection before it.
 */
class CmmPttReceiver : BroadcastReceiver() {

    private var lastConnection = false

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }
        val curConnection = AudioTypeUtils.isNetworkAvailable(context)
        val previous = lastConnection
        lastConnection = curConnection
        CmmPttManager.INSTANCE.onNetworkState(curConnection, previous)
    }

    companion object {
        private const val TAG = "CmmPttReceiver"
        private var instance: CmmPttReceiver? = null

        fun register(context: Context) {
            if (instance != null) {
                return
            }
            val receiver = CmmPttReceiver()
            receiver.lastConnection = AudioTypeUtils.isNetworkAvailable(context)
            instance = receiver
            ReceiverRegistrar.registerReceiverWithExport(context, receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), false)
            LogHelper.info(TAG, "register")
        }

        fun unregister(context: Context) {
            val receiver = instance ?: return
            instance = null
            context.unregisterReceiver(receiver)
            LogHelper.info(TAG, "unregister")
        }
    }
}
