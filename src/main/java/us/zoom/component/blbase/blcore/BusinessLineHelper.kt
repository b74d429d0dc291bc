/*
 * Holds at most one wake lock and replaces it whenever readiness changes. Each onReadyChanged call
 * first drops any held lock, and only a true value acquires a new screen-bright lock.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import android.os.PowerManager
import us.zoom.component.blbase.blcore.interfaces.ReadyCallback
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper

class BusinessLineHelper(
    private val context: Context,
    private val utils: BusinessLineUtils,
) : ReadyCallback {
    companion object {
        private const val TAG = "ZmBusinessLineHelper"
    }

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onReadyChanged(enable: Boolean) {
        LogHelper.debug(TAG, "enablePartialWake called, enable=$enable")
        // Releasing before acquiring keeps repeated true calls from stacking locks, and a false
        // call ends with no lock held.
        wakeLock?.release()
        wakeLock = null
        if (enable) {
            val systemService = context.getSystemService(Context.POWER_SERVICE)
            // If the power service is missing or of another type, no lock is taken.
            if (systemService is PowerManager) {
                val newWakeLock = systemService.run {
                    val levelAndFlags =
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE
                    newWakeLock(levelAndFlags, "zoom:ZoomMeetingLock")
                }
                wakeLock = newWakeLock
                // ON_AFTER_RELEASE keeps the screen on briefly after the lock is released.
                newWakeLock?.acquire()
            }
        }
    }
}
