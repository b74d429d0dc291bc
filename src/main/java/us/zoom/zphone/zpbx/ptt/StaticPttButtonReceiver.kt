/*
 * Forwards KeyEvent broadcasts to CmmPttManager.INSTANCE as down or up calls with null arguments,
 * but only when PhoneConfig.isPttEnabled() is true.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import us.zoom.core.helper.LogHelper
import us.zoom.zphone.PhoneConfig

class StaticPttButtonReceiver : BroadcastReceiver() {

    companion object {

        val TAG = "StaticPttButtonReceiver"

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogHelper.info(TAG, "onReceive, action:${intent?.action}")
        // Intents without a KeyEvent extra are logged and otherwise ignored.
        val keyEvent = intent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        keyEvent?.let { event ->
            val action = event.action
            LogHelper.info(
                TAG,
                "Receiving key intent:$action,${if (action == KeyEvent.ACTION_DOWN) "down" else "up"}"
            )

            if (PhoneConfig.isPttEnabled()) {
                // Unlike PttHardwareReceiver, repeatCount is not checked, so each auto-repeat down
                // event is forwarded. The log prints up for any non-down action, but only
                // ACTION_UP triggers doOnActionUp.
                if (action == KeyEvent.ACTION_DOWN) {
                    CmmPttManager.INSTANCE.doOnActionDown(null, null)
                } else if (action == KeyEvent.ACTION_UP) {
                    CmmPttManager.INSTANCE.doOnActionUp(null, null)
                }
            }
        }
    }
}
