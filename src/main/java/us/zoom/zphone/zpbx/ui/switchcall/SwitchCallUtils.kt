package us.zoom.zphone.zpbx.ui.switchcall

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

/**
 * The device a call to switch is on, by the engine's device type: 1 a desk phone, 2 a mobile app,
 * 3 a desktop app; any other type is shown as a phone.
 */
object SwitchCallUtils {
    const val DEVICE_DESK_PHONE = 1
    const val DEVICE_MOBILE = 2
    const val DEVICE_DESKTOP = 3

    fun getDeviceIcon(deviceType: Int, context: Context?): Drawable? {
        context ?: return null
        val res = when (deviceType) {
            DEVICE_MOBILE -> R.drawable.zm_prism_avatar_shape_mobile_24
            DEVICE_DESKTOP -> R.drawable.zm_room_device_icon
            else -> R.drawable.zm_prism_avatar_shape_phone_24
        }
        return ContextCompat.getDrawable(context, res)
    }

    fun getDeviceName(deviceType: Int, context: Context?): String? {
        context ?: return null
        return context.getString(
            when (deviceType) {
                DEVICE_DESK_PHONE -> R.string.zm_pbx_switch_call_device_desk_phone
                DEVICE_MOBILE -> R.string.zm_pbx_switch_call_device_mobile
                DEVICE_DESKTOP -> R.string.zm_pbx_switch_call_device_desktop
                else -> R.string.zm_pbx_switch_call_device_phone
            }
        )
    }
}
