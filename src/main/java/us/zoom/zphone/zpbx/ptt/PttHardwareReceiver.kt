/*
 * Translates vendor hardware-button broadcasts into onPttDown and onPttUp calls on a single
 * listener. A companion-held shared instance is registered for four actions, and unregister drops
 * it. Three payload formats are decoded: an integer key code with a report type, a KeyEvent extra,
 * and boolean down/up/long_press extras. Exceptions during decoding are logged and swallowed.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ReceiverRegistrar

class PttHardwareReceiver: BroadcastReceiver() {

    interface PttKeyListener {
        fun onPttDown()
        fun onPttUp()
    }

    /**
     * The lock is on this receiver instance, so deliveries to the shared instance are handled one
     * at a time.
     */
    @Synchronized
    override fun onReceive(context: Context?, intent: Intent?) {
        LogHelper.info(TAG, "onReceive,action:${intent?.action}")
        try {
            val action = intent?.action
            val keyCode: Int
            val keyReportType: Int
            val keyEvent: KeyEvent?
            when(action) {
                KNOX_HARD_KEY_ACTION -> {
                    if (intent != null) {
                        keyCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", -1)
                        keyReportType = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", -1)
                        LogHelper.info(TAG, "keyCode:$keyCode,keyReportType:$keyReportType")
                        // Report type 1 maps to down and 2 to up. Other key codes or types are
                        // ignored; for example, code 1015 with type 3 does nothing.
                        if (keyCode == KNOX_PTT_KEY_CODE && keyReportType == 1) {
                            listener?.onPttDown()
                        } else if (keyCode == KNOX_PTT_KEY_CODE && keyReportType == 2) {
                            listener?.onPttUp()
                        }
                    }
                }
                ZEBRA_L2_ACTION, ZEBRA_R2_ACTION -> {
                    if (intent != null) {
                        keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                        if (keyEvent != null) {
                            val keyAction = keyEvent.action
                            // Auto-repeat events of a held key are dropped, so one physical press
                            // yields a single down and a single up.
                            if (keyEvent.repeatCount == 0) {
                                LogHelper.info(TAG, "Receiving key intent:$keyAction,${if (keyAction == KeyEvent.ACTION_DOWN) "down" else "up"}")
                                if (keyAction == KeyEvent.ACTION_DOWN) {
                                    listener?.onPttDown()
                                } else if (keyAction == KeyEvent.ACTION_UP) {
                                    listener?.onPttUp()
                                }
                            }
                        }
                    }
                }
                // A matching action means intent?.action was non-null, so intent cannot be null
                // here.
                ZEBRA_PTT_ACTION -> handlePttButton(intent!!)
            }
        } catch (e: Exception) {
            LogHelper.error(TAG, "zebraPttReceiver error:$e")
        }
    }

    private fun handlePttButton(intent: Intent) {
        val down = intent.getBooleanExtra("down", false)
        val up = intent.getBooleanExtra("up", false)
        val longPress = intent.getBooleanExtra("long_press", false)
        LogHelper.info(TAG, "GrandStream,down:$down,up:$up,longpress:$longPress")
        // Events reach the listener only when long_press is true. A plain down or up is logged and
        // ignored. If both down and up are true, down wins.
        if (intent.getBooleanExtra("long_press", false)) {
            if (intent.getBooleanExtra("down", false)) {
                listener?.onPttDown()
            } else if (intent.getBooleanExtra("up", false)) {
                listener?.onPttUp()
            }
        }
    }

    companion object {

        const val TAG = "PttHardwareReceiver"

        /**
         * Symbol manufactory ptt action
         */
        private const val ZEBRA_L2_ACTION = "com.symbol.button.L2"

        /**
         * Symbol manufactory ptt action
         */
        private const val ZEBRA_R2_ACTION = "com.symbol.button.R2"

        /**
         * GrandStream ptt action
         */
        private const val ZEBRA_PTT_ACTION = "com.gs.intent.action.PTT_BUTTON"

        /**
         * Samsung ptt action
         */
        private const val KNOX_HARD_KEY_ACTION =
            "com.samsung.android.knox.intent.action.HARD_KEY_REPORT"

        /**
         * Samsung ptt button keycode
         */
        private const val KNOX_PTT_KEY_CODE = 1015

        /**
         * Every action here needs a matching branch in onReceive, or its broadcasts are received
         * but do nothing.
         */
        private val ACTIONS = arrayOf(
            ZEBRA_L2_ACTION,
            ZEBRA_R2_ACTION,
            ZEBRA_PTT_ACTION,
            KNOX_HARD_KEY_ACTION
        )

        /**
         * There is one shared receiver per process. The registered flag tracks whether it is
         * currently registered with the system.
         */
        private var instance: PttHardwareReceiver? = null

        private var registered = false

        fun isRegistered() = registered

        @JvmStatic
        fun register(context: Context, listener: PttKeyListener?) {
            // While registered, a second call returns here and does not replace the existing
            // listener.
            if (isRegistered()) {
                return
            }
            if (instance == null) {
                instance = PttHardwareReceiver()
            }
            val intentFilter = IntentFilter()
            for (action in ACTIONS) {
                intentFilter.addAction(action)
            }
            ReceiverRegistrar.registerReceiverWithExport(
                context,
                instance,
                intentFilter,
                true
            )
            registered = true
            instance?.listener = listener
            LogHelper.info(TAG, "registerZebraPttReceiver")
        }

        fun unregister(context: Context) {
            if (isRegistered()) {
                instance?.let {
                    // Android throws IllegalArgumentException if the receiver is not registered
                    // through this context. That exception is not caught here.
                    context.unregisterReceiver(it)
                    instance = null
                    registered = false
                    LogHelper.info(TAG, "unRegisterZebraPttReceiver")
                }
                instance?.listener = null
            }
        }
    }

    /**
     * This is set only through register().
     */
    private var listener: PttKeyListener? = null

}
