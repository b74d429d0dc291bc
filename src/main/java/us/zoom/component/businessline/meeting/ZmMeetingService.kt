package us.zoom.component.businessline.meeting

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Process
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.sdk.SDKNotificationMgr

/**
 * Foreground service kept while a meeting runs: when created it sets up the meeting manager (its UI
 * mode from the device: 0 phone, 1 tablet), it shows the meeting notification when started, and
 * when destroyed it removes the notification, releases the meeting manager and then ends the
 * meeting's process (subclasses that share the process with the app override exitProcess).
 */
open class ZmMeetingService : Service() {

    companion object {
        private const val TAG = "ZmMeetingService"

        /** The meeting service while it runs. */
        @Volatile
        private var current: ZmMeetingService? = null

        /**
         * Has the running meeting service post its notification again, so that it takes the
         * foreground types the granted permissions allow now. Nothing without a running service.
         */
        @JvmStatic
        fun refreshForegroundServiceType() {
            current?.showNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogHelper.i(TAG, "onCreate")
        MeetingManager.instance.initialize(if (ZmDeviceUtils.isTabletNew()) 1 else 0)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHelper.i(TAG, "onStartCommand")
        current = this
        showNotification()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        LogHelper.i(TAG, "onDestroy")
        if (current === this) {
            current = null
        }
        removeNotification()
        MeetingManager.instance.release()
        super.onDestroy()
        exitProcess()
    }

    open fun showNotification() {
        SDKNotificationMgr.showConfNotificationForSDK(this, true, getMeetingForegroundServiceType())
    }

    open fun removeNotification() {
        SDKNotificationMgr.showConfNotificationForSDK(this, false)
    }

    /**
     * The meeting runs in its own process, which ends with this service.
     */
    open fun exitProcess() {
        LogHelper.i(TAG, "exitProcess")
        Process.killProcess(Process.myPid())
    }

    /**
     * Media playback, plus microphone while RECORD_AUDIO is granted (the system rejects the
     * microphone type without it). 0 before the system takes a type.
     */
    fun getMeetingForegroundServiceType(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0
        }
        var type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)
        ) {
            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        }
        return type
    }
}
